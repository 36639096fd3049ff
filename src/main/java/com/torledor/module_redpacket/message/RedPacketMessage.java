/*
 * Carries a red packet as message content: its id, sender id, packet count and remark, all held as
 * strings. encode and the byte[] constructor form a UTF-8 JSON format whose keys match the field
 * names. writeToParcel and the Parcel constructor form a parcel layout read in the same order it
 * is written. Both paths also carry the inherited user info and burn-after-read settings, so a
 * field added to one path of a pair has to be added to the other.
 */
package com.torledor.module_redpacket.message;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The value string is the type name this content is registered and matched under; the flag is
 * passed through to the IM library unchanged.
 */
@MessageTag(value = "RC:RedPacketMsg",
        flag = 3)
public class RedPacketMessage extends MessageContent {
    private static final String TAG = "RedPacketMessage";
    /**
     * 红包id
     */
    private String redPacketId;
    /**
     * 发送者id
     */
    private String sendUserId;
    /**
     * 红包个数
     */
    private String packetCount;
    /**
     * 红包备注
     */
    private String remark;


    /**
     * Leaves all four fields null; encode then writes no key for them, because JSONObject.put with
     * a null value removes the mapping.
     */
    public RedPacketMessage() {
    }

    public RedPacketMessage(String redPacketId, String sendUserId, String packetCount, String remark) {
        this.redPacketId = redPacketId;
        this.sendUserId = sendUserId;
        this.packetCount = packetCount;
        this.remark = remark;
    }

    /**
     * Factory with the same effect as the four-argument constructor.
     */
    public static RedPacketMessage obtain(String redPacketId, String sendUserId, String packetCount, String remark) {
        return new RedPacketMessage(redPacketId, sendUserId, packetCount, remark);
    }

    /**
     * Produces JSON bytes such as
     * {"redPacketId":"p1","sendUserId":"u1","packetCount":"3","remark":"hi","isBurnAfterRead":false,"burnDuration":0}.
     * An exception in any put is logged and skips the remaining puts, leaving only the keys
     * already written.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("redPacketId", getRedPacketId());
            jsonObj.put("sendUserId", getSendUserId());
            jsonObj.put("packetCount", getPacketCount());
            jsonObj.put("remark", getRemark());
            // The user key is written only when inherited user info exists, matching the
            // has("user") check in the decoder.
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
            jsonObj.put("isBurnAfterRead", this.isDestruct());
            jsonObj.put("burnDuration", this.getDestructTime());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        try {
            // UTF-8 is supported on every Java platform, so the null return below is reached only
            // if getBytes throws UnsupportedEncodingException.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rebuilds a message from encode's bytes, reading each key only when present so absent keys
     * leave defaults. A JSONException stops the remaining reads, e.g. a non-object "user" leaves
     * both burn settings unread.
     */
    public RedPacketMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("redPacketId")) {
                setRedPacketId(jsonObject.optString("redPacketId"));
            }
            if (jsonObject.has("sendUserId")) {
                setSendUserId(jsonObject.optString("sendUserId"));
            }
            if (jsonObject.has("packetCount")) {
                // optString converts a numeric JSON value to text, so a sender writing
                // "packetCount":3 still yields "3".
                setPacketCount(jsonObject.optString("packetCount"));
            }
            if (jsonObject.has("remark")) {
                setRemark(jsonObject.optString("remark"));
            }
            if (jsonObject.has("user")) {
                setUserInfo(this.parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
            if (jsonObject.has("isBurnAfterRead"))
                this.setDestruct(jsonObject.getBoolean("isBurnAfterRead"));
            if (jsonObject.has("burnDuration"))
                this.setDestructTime(jsonObject.getLong("burnDuration"));
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<RedPacketMessage> CREATOR = new Creator<RedPacketMessage>() {
        public RedPacketMessage createFromParcel(Parcel source) {
            return new RedPacketMessage(source);
        }

        public RedPacketMessage[] newArray(int size) {
            return new RedPacketMessage[size];
        }
    };

    /**
     * 给消息赋值。
     *
     * @param in 消息的属性
     */
    public RedPacketMessage(Parcel in) {
        // Reads in exactly the order writeToParcel writes: four strings, user info, destruct flag,
        // destruct time; reordering either side shifts every later field.
        this.redPacketId = in.readString();
        this.sendUserId = in.readString();
        this.packetCount = in.readString();
        this.remark = in.readString();
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        // The flag travels as an int, 1 for true and 0 for false, so only 1 restores true.
        this.setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        this.setDestructTime(ParcelUtils.readLongFromParcel(in));
    }

    /**
     * Writes the layout the Parcel constructor reads back, boolean as 1 or 0.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(redPacketId);
        dest.writeString(sendUserId);
        dest.writeString(packetCount);
        dest.writeString(remark);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        ParcelUtils.writeToParcel(dest, this.isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, this.getDestructTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getPacketCount() {
        return packetCount;
    }

    public void setPacketCount(String packetCount) {
        this.packetCount = packetCount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
