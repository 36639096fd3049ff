/*
 * Carries a notice that one user claimed another user's red packet, as message content the IM
 * library can send, store and pass between Android components. It holds three ids: the packet, the
 * user who claimed it (sendUserId, as the item provider words the notice) and the packet's owner
 * (sendRedPacketUserId). encode and the byte[] constructor are the two halves of one UTF-8 JSON
 * format with the same keys. writeToParcel and the Parcel constructor are the two halves of a
 * parcel layout whose field order must match. Both paths also carry the inherited user info and
 * burn-after-read settings.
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
 * The value string is the type name this content is registered and matched under, so changing it
 * separates new messages from ones already sent under the old value.
 */
@MessageTag(value = "ST:redTipNtf", flag = 1)
public class ReceiveRedPacketMessage extends MessageContent {
    private static final String TAG = "ReceiveRedPacketMessage";
    /**
     * 红包id
     */
    private String redPacketId;
    /**
     * 发送者id
     */
    private String sendUserId;
    /**
     * 红包所有者id
     */
    private String sendRedPacketUserId;
    /**
     * Leaves all three ids null; encode then writes no key for them, because JSONObject.put with a
     * null value removes the mapping.
     */
    public ReceiveRedPacketMessage() {
    }

    public ReceiveRedPacketMessage(String redPacketId, String sendUserId, String sendRedPacketUserId) {
        this.redPacketId = redPacketId;
        this.sendUserId = sendUserId;
        this.sendRedPacketUserId = sendRedPacketUserId;
    }

    /**
     * Factory with the same effect as the three-argument constructor.
     */
    public static ReceiveRedPacketMessage obtain(String redPacketId, String sendUserId, String sendRedPacketUserId) {
        return new ReceiveRedPacketMessage(redPacketId, sendUserId, sendRedPacketUserId);
    }

    /**
     * Produces JSON bytes such as
     * {"redPacketId":"p1","sendUserId":"u2","sendRedPacketUserId":"u1","isBurnAfterRead":false,"burnDuration":0}.
     * An exception in any put is logged and skips the remaining puts, so the bytes still hold
     * every key written before it.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("redPacketId", getRedPacketId());
            jsonObj.put("sendUserId", getSendUserId());
            jsonObj.put("sendRedPacketUserId", getSendRedPacketUserId());
            // The user key is written only when inherited user info exists, which is why the
            // decoder checks has("user") before reading it.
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
     * Rebuilds a message from encode's bytes; each key is read only if present, so an absent key
     * leaves that field at its default. A JSONException stops the remaining reads, e.g. a "user"
     * value that is not an object leaves both burn settings unread.
     */
    public ReceiveRedPacketMessage(byte[] data) {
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
            if (jsonObject.has("sendRedPacketUserId")){
                setSendRedPacketUserId(jsonObject.optString("sendRedPacketUserId"));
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
    public static final Creator<ReceiveRedPacketMessage> CREATOR = new Creator<ReceiveRedPacketMessage>() {
        public ReceiveRedPacketMessage createFromParcel(Parcel source) {
            return new ReceiveRedPacketMessage(source);
        }

        public ReceiveRedPacketMessage[] newArray(int size) {
            return new ReceiveRedPacketMessage[size];
        }
    };

    /**
     * 给消息赋值。
     *
     * @param in 消息的属性
     */
    public ReceiveRedPacketMessage(Parcel in) {
        // Reads in exactly the order writeToParcel writes: three strings, user info, destruct
        // flag, destruct time; reordering either side shifts every later field.
        this.redPacketId = in.readString();
        this.sendUserId = in.readString();
        this.sendRedPacketUserId = in.readString();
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
        dest.writeString(sendRedPacketUserId);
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

    public String getSendRedPacketUserId() {
        return sendRedPacketUserId;
    }

    public void setSendRedPacketUserId(String sendRedPacketUserId) {
        this.sendRedPacketUserId = sendRedPacketUserId;
    }
}
