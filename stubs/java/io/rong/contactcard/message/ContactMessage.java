// Stand-in for RongCloud's SDK class io.rong.contactcard.message.ContactMessage, which no registry serves.
package io.rong.contactcard.message;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** A contact card: {"userId", "name", "portraitUri"} of the user it shows. */
@MessageTag(value = "RC:CardMsg", flag = MessageTag.ISCOUNTED)
public class ContactMessage extends MessageContent {

    /**
     * This stub keeps only the card user's id, name and portrait, while the RongCloud card also
     * carries the sender's id and name and an extra string in its JSON.
     */
    private String id;
    private String name;
    private String imgUrl;

    public static ContactMessage obtain(String userId, String name, String imgUrl) {
        ContactMessage message = new ContactMessage();
        message.id = userId;
        message.name = name;
        message.imgUrl = imgUrl;
        return message;
    }

    private ContactMessage() {
    }

    public ContactMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            id = json.optString("userId");
            name = json.optString("name");
            imgUrl = json.optString("portraitUri");
        } catch (JSONException e) {
            RLog.e("ContactMessage", "JSONException " + e.getMessage());
        }
    }

    /** The user id of the user on the card. */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", id);
            json.put("name", name);
            json.put("portraitUri", imgUrl);
        } catch (JSONException e) {
            RLog.e("ContactMessage", "JSONException " + e.getMessage());
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return "ContactMessage{id=" + id + ", name=" + name + ", imgUrl=" + imgUrl + "}";
    }
}
