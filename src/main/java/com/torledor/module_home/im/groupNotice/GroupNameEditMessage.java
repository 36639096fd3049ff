/*
 * Message content for a group rename notice, carrying the new name plus the sender info and
 * burn-after-read fields of the base class. encode turns it into UTF-8 JSON for sending, and the
 * byte[] constructor reads that JSON back. The Parcel constructor and writeToParcel copy the
 * message between processes and must agree on field order.
 */
package com.torledor.module_home.im.groupNotice;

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
 * 修改群名称的群通知消息，存储但不计未读
 */
@MessageTag(value = "ST:GroupNameEdit",
        flag = MessageTag.ISPERSISTED)
public class GroupNameEditMessage extends MessageContent {
    private static final String TAG = "GroupNameEditMessage";
    /**
     * 新的群名称
     */
    private String name;

    public GroupNameEditMessage(String name) {
        this.name = name;
    }

    public static GroupNameEditMessage obtain(String name) {
        return new GroupNameEditMessage(name);
    }

    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null name is left out and the
            // decoder then leaves name null.
            jsonObj.put("name", getName());
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
            // Burn-after-read fields go out under the keys isBurnAfterRead and burnDuration, which
            // the decoder reads.
            jsonObj.put("isBurnAfterRead", this.isDestruct());
            jsonObj.put("burnDuration", this.getDestructTime());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 encoding is unavailable.
        return null;
    }

    /**
     * Every key is optional: a missing key keeps the field's default, so a payload with only a
     * name yields no user info and no burn settings.
     */
    public GroupNameEditMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("name")) {
                setName(jsonObject.optString("name"));
            }
            if (jsonObject.has("user")) {
                setUserInfo(this.parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
            // A value of the wrong type throws JSONException; fields already set by then keep
            // their values and the rest stay at their defaults.
            if (jsonObject.has("isBurnAfterRead"))
                this.setDestruct(jsonObject.getBoolean("isBurnAfterRead"));
            if (jsonObject.has("burnDuration"))
                this.setDestructTime(jsonObject.getLong("burnDuration"));
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    public static final Creator<GroupNameEditMessage> CREATOR = new Creator<GroupNameEditMessage>() {
        public GroupNameEditMessage createFromParcel(Parcel source) {
            return new GroupNameEditMessage(source);
        }

        public GroupNameEditMessage[] newArray(int size) {
            return new GroupNameEditMessage[size];
        }
    };

    /**
     * Reads in the exact order writeToParcel writes: name, user info, burn flag as 1 or 0, then
     * burn duration.
     */
    public GroupNameEditMessage(Parcel in) {
        this.name = in.readString();
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        this.setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        this.setDestructTime(ParcelUtils.readLongFromParcel(in));
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        ParcelUtils.writeToParcel(dest, this.isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, this.getDestructTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
