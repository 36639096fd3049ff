/*
 * Carries a server-sent system notice as a counted IM message and converts it between three forms:
 * JSON bytes for the wire, a Parcel for passing between components, and plain fields for the UI.
 * encode() writes the five text fields, the inherited sender info and the burn-after-read settings
 * as one UTF-8 JSON object, and the byte[] constructor reads the same keys back. The Parcel
 * constructor and writeToParcel must list the fields in the same order, because a Parcel has no
 * keys. CREATOR is what Android uses to rebuild the object from a Parcel.
 */
package com.torledor.module_home.im.systemMsg;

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
 * 系统消息，由服务器以系统用户"12"发到用户的系统会话
 */
@MessageTag(value = "ST:SystemMsg",
        flag = MessageTag.ISCOUNTED)
public class CustomSystemMessage extends MessageContent {
    private static final String TAG = "CustomSystemMessage";
    /**
     * 类型：1文章 2充值 3提现 4其他 5转账 6红包
     */
    private String customType;
    /**
     * 文章id或记录id
     */
    private String msgId;
    /**
     * 记录名称，转账和红包记录详情使用
     */
    private String name;
    /**
     * 标题
     */
    private String title;
    /**
     * 内容
     */
    private String content;

    /**
     * Keys match the ones the byte[] constructor checks with has(). Android's JSONObject.put with
     * a null value removes the key, so unset fields are simply absent and decode back as null.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("customType", getCustomType());
            jsonObj.put("msgId", getMsgId());
            jsonObj.put("name", getName());
            jsonObj.put("title", getTitle());
            jsonObj.put("content", getContent());
            // Sender info is added only when present, so a message without it has no "user" key.
            if (this.getJSONUserInfo() != null) {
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
        // UTF-8 is a charset every Java platform must support, so this null is not reached in
        // practice.
        return null;
    }

    public CustomSystemMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // Each field is set only if its key exists, so a missing key leaves that field null. A
            // JSONException, such as a "user" value that is not an object, stops parsing at that
            // key: fields read before it keep their values and later ones stay unset.
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("customType")) {
                setCustomType(jsonObject.optString("customType"));
            }
            if (jsonObject.has("msgId")) {
                setMsgId(jsonObject.optString("msgId"));
            }
            if (jsonObject.has("name")) {
                setName(jsonObject.optString("name"));
            }
            if (jsonObject.has("title")) {
                setTitle(jsonObject.optString("title"));
            }
            if (jsonObject.has("content")) {
                setContent(jsonObject.optString("content"));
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

    public static final Creator<CustomSystemMessage> CREATOR = new Creator<CustomSystemMessage>() {
        public CustomSystemMessage createFromParcel(Parcel source) {
            return new CustomSystemMessage(source);
        }

        public CustomSystemMessage[] newArray(int size) {
            return new CustomSystemMessage[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: five strings, the sender info, the burn
     * flag as an int, then the burn time. Changing one side alone shifts every later value.
     */
    public CustomSystemMessage(Parcel in) {
        this.customType = in.readString();
        this.msgId = in.readString();
        this.name = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        this.setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        this.setDestructTime(ParcelUtils.readLongFromParcel(in));
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customType);
        dest.writeString(msgId);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(content);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        // The flag travels as 1 or 0, and the reading constructor turns it back into a boolean
        // with == 1.
        ParcelUtils.writeToParcel(dest, this.isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, this.getDestructTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
