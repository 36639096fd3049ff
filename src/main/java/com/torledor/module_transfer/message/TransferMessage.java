/*
 * Defines the chat message that announces a money transfer, registered with the io.rong message
 * framework under the tag RC:TransferMsg and counted as unread. It carries four strings: a
 * transfer id, an amount and the sender's and receiver's user ids. encode turns these, plus
 * optional user info and the burn-after-read settings, into UTF-8 JSON, and the byte-array
 * constructor reads the same keys back. As a Parcelable, writeToParcel and the Parcel constructor
 * must write and read the same seven values in the same order.
 */
package com.torledor.module_transfer.message;

import android.os.Parcel;
import android.os.Parcelable;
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
 * @Name: 消息实体
 */
@MessageTag(value = "RC:TransferMsg", flag = MessageTag.ISCOUNTED)
public class TransferMessage extends MessageContent {
    private static final String TAG = "TransferMessage";
    /**
     * All four fields stay plain strings here; only the item providers' formatDecimal ever parses
     * the amount.
     */
    private String transferId;  //转账流水id
    private String transferMoney;  //转账金额
    private String sendUserId;  //发送方用户id
    private String receiveUserId;  //接收方用户id


    /**
     * Leaves every field null; callers fill them through the setters.
     */
    public TransferMessage() {
    }


    public TransferMessage(String transferId, String transferMoney, String sendUserId, String receiveUserId) {
        this.transferId = transferId;
        this.transferMoney = transferMoney;
        this.sendUserId = sendUserId;
        this.receiveUserId = receiveUserId;
    }

    /**
     * 自己自定义的消息类的构造初始化
     *
     * @return 消息实例
     */
    public static TransferMessage obtain(String transferId, String transferMoney,
                                         String sendUserId, String receiveUserId) {

        // A thin wrapper over the four-argument constructor, with no checks on the values.
        return new TransferMessage(transferId, transferMoney, sendUserId, receiveUserId);
    }

    /**
     * 这里把需要传递的消息变成json字符串，再以utf-8编码
     */
    @Override
    public byte[] encode() {
        // Android's JSONObject.put with a null value removes the key instead of storing null, so
        // an unset field is left out of the JSON and stays null after decoding.
        JSONObject jsonObj = new JSONObject();
        try {

            jsonObj.put("transferId", getTransferId());
            jsonObj.put("transferMoney", getTransferMoney());
            jsonObj.put("sendUserId", getSendUserId());
            jsonObj.put("receiveUserId", getReceiveUserId());


            // User info is added only when the base class holds some, under the key "user" that
            // the byte-array constructor parses back.
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
            // The burn-after-read flag and its duration travel with the message so the receiver
            // can restore them with setDestruct and setDestructTime.
            jsonObj.put("isBurnAfterRead", isDestruct());
            jsonObj.put("burnDuration", getDestructTime());
        } catch (Exception e) {
            // A failure while filling the object is only logged, and whatever JSON was built up to
            // that point is still encoded below.
            Log.e(TAG, e.getMessage());
        }

        try {
            // UTF-8 is a charset every Java platform must support, so the catch branch returning
            // null is not reached in practice.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 给消息赋值。
     *
     * @param data 收到的消息实体。
     */
    public TransferMessage(byte[] data) {

        String jsonStr = null;

        try {
            // Uses the same UTF-8 charset as encode, so the bytes round-trip to the same JSON
            // text.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // Each key is read only when present, so a field missing from the payload keeps its
            // null default instead of becoming an empty string from optString.
            if (jsonObj.has("transferId")) {
                setTransferId(jsonObj.optString("transferId"));
            }
            if (jsonObj.has("transferMoney")) {
                setTransferMoney(jsonObj.optString("transferMoney"));
            }
            if (jsonObj.has("sendUserId")) {
                setSendUserId(jsonObj.optString("sendUserId"));
            }
            if (jsonObj.has("receiveUserId")) {
                setReceiveUserId(jsonObj.optString("receiveUserId"));
            }
            if (jsonObj.has("user")) {
                // getJSONObject throws if "user" is not an object, and that ends parsing here, so
                // the destruct settings after it stay unset.
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
            if (jsonObj.has("isBurnAfterRead")) {
                this.setDestruct(jsonObj.getBoolean("isBurnAfterRead"));
            }
            if (jsonObj.has("burnDuration")) {
                this.setDestructTime(jsonObj.getLong("burnDuration"));
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; the instance still exists with whichever fields were
            // set before the error.
            RLog.e(TAG, "JSONException " + e.getMessage());
        }

    }

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 将类的数据写入外部提供的 Parcel 中。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the contract with the Parcel constructor: four strings, then user info,
        // then the destruct flag, then the destruct time.
        dest.writeString(transferId);
        dest.writeString(transferMoney);
        dest.writeString(sendUserId);
        dest.writeString(receiveUserId);

        ParcelUtils.writeToParcel(dest, getUserInfo());
        // The boolean is stored as an Integer 1 or 0 because the reader gets it back with
        // readIntFromParcel and compares it to 1.
        ParcelUtils.writeToParcel(dest, Integer.valueOf(isDestruct() ? 1 : 0));
        ParcelUtils.writeToParcel(dest, Long.valueOf(getDestructTime()));
    }

    /**
     * Android looks up this field by name to rebuild instances from a Parcel; it hands the Parcel
     * to the Parcel constructor.
     */
    public static final Parcelable.Creator<TransferMessage> CREATOR = new Parcelable.Creator<TransferMessage>() {

        @Override
        public TransferMessage createFromParcel(Parcel source) {
            return new TransferMessage(source);
        }

        @Override
        public TransferMessage[] newArray(int size) {
            return new TransferMessage[size];
        }
    };

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     *
     * @param in 实现了Parcelable接口的对象
     */
    public TransferMessage(Parcel in) {
        // Reads in exactly the order writeToParcel wrote, so changing one side without the other
        // shifts every later value.
        this.transferId = in.readString();
        this.transferMoney = in.readString();
        this.sendUserId = in.readString();
        this.receiveUserId = in.readString();

        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        this.setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        this.setDestructTime(ParcelUtils.readLongFromParcel(in));
    }

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public String getTransferMoney() {
        return transferMoney;
    }

    public void setTransferMoney(String transferMoney) {
        this.transferMoney = transferMoney;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }
}
