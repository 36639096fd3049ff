/*
 * Message content for a group announcement with a title and body, plus the sender info and
 * burn-after-read fields of the base class. encode writes these as UTF-8 JSON for sending, and the
 * byte[] constructor reads them back key by key. The Parcel constructor and writeToParcel copy the
 * object between processes in one fixed field order.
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
 * 群公告消息，存储并计未读；群成员未读时进入群聊会弹出公告
 */
@MessageTag(value = "ST:GroupNotice",
        flag = MessageTag.ISCOUNTED)
public class GroupNoticeMessage extends MessageContent {
    private static final String TAG = "GroupNoticeMessage";
    /**
     * 标题
     */
    private String title;
    /**
     * 公告内容
     */
    private String content;

    public GroupNoticeMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    /**
     * Factory equivalent to the two-argument constructor.
     */
    public static GroupNoticeMessage obtain(String title, String content) {
        return new GroupNoticeMessage(title, content);
    }

    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // A null title or content is dropped from the JSON by put, so the decoder leaves that
            // field null.
            jsonObj.put("title", getTitle());
            jsonObj.put("content", getContent());
            if (this.getJSONUserInfo() != null) {
                // User info is written under the key user only when the base class holds some.
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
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
        // Returned only if UTF-8 encoding is unavailable.
        return null;
    }

    /**
     * Each key is optional: for {"title":"A"} only title is set, content stays null, and no user
     * info or burn settings are applied.
     */
    public GroupNoticeMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("title")) {
                setTitle(jsonObject.optString("title"));
            }
            if (jsonObject.has("content")) {
                setContent(jsonObject.optString("content"));
            }
            if (jsonObject.has("user")) {
                setUserInfo(this.parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
            // getBoolean and getLong throw JSONException on a wrong type; fields set before that
            // point keep their values.
            if (jsonObject.has("isBurnAfterRead"))
                this.setDestruct(jsonObject.getBoolean("isBurnAfterRead"));
            if (jsonObject.has("burnDuration"))
                this.setDestructTime(jsonObject.getLong("burnDuration"));
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    /**
     * CREATOR lets Android rebuild the message from a Parcel through the Parcel constructor.
     */
    public static final Creator<GroupNoticeMessage> CREATOR = new Creator<GroupNoticeMessage>() {
        public GroupNoticeMessage createFromParcel(Parcel source) {
            return new GroupNoticeMessage(source);
        }

        public GroupNoticeMessage[] newArray(int size) {
            return new GroupNoticeMessage[size];
        }
    };

    /**
     * Reads in writeToParcel's order: title, content, user info, burn flag stored as 1 or 0, then
     * burn duration. Reordering either side shifts every later field.
     */
    public GroupNoticeMessage(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        this.setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        this.setDestructTime(ParcelUtils.readLongFromParcel(in));
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        ParcelUtils.writeToParcel(dest, this.isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, this.getDestructTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
