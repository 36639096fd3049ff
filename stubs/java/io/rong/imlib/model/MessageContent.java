// Stand-in for RongCloud's SDK class io.rong.imlib.model.MessageContent, which no registry serves.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The body of a message. A subclass carries a {@link io.rong.imlib.MessageTag}, goes on the wire as
 * the bytes of {@link #encode()}, and is rebuilt on the other side by its {@code (byte[])}
 * constructor once registered with {@code RongIMClient.registerMessageType}.
 */
public abstract class MessageContent implements Parcelable {

    private UserInfo userInfo;
    private boolean destruct;
    private long destructTime;

    public abstract byte[] encode();

    /** The words a search of the chat history finds this content by; null when none. */
    public List<String> getSearchableWord() {
        return null;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isDestruct() {
        return destruct;
    }

    public void setDestruct(boolean destruct) {
        this.destruct = destruct;
    }

    public long getDestructTime() {
        return destructTime;
    }

    public void setDestructTime(long destructTime) {
        this.destructTime = destructTime;
    }

    /** The attached user as JSON {id, name, portrait, extra}; null when none is attached. */
    public JSONObject getJSONUserInfo() {
        if (userInfo == null || userInfo.getUserId() == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("id", userInfo.getUserId());
            json.putOpt("name", userInfo.getName());
            json.putOpt("portrait", userInfo.getPortraitUri() == null ? null : userInfo.getPortraitUri().toString());
            json.putOpt("extra", userInfo.getExtra());
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    public UserInfo parseJsonToUserInfo(JSONObject json) {
        String id = json.optString("id");
        if (id.isEmpty()) {
            return null;
        }
        String portrait = json.optString("portrait");
        UserInfo info = new UserInfo(id, json.optString("name"), portrait.isEmpty() ? null : Uri.parse(portrait));
        info.setExtra(json.optString("extra", null));
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }
}
