/*
 * Defines the chat message that follows an accepted transfer, registered with the io.rong message
 * framework under the tag RC:TransferReceivedMsg and counted as unread. It carries the same
 * transfer id, amount and user ids as TransferMessage, with the same JSON keys and the same Parcel
 * layout. encode writes the fields, optional user info and burn-after-read settings as UTF-8 JSON,
 * and the byte-array constructor reads them back by key. writeToParcel and the Parcel constructor
 * must keep the same order of seven values.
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
 * @Name: 接收到转账后的消息实体
 */
@MessageTag(value = "RC:TransferReceivedMsg", flag = MessageTag.ISCOUNTED)
public class TransferReceivedMessage extends MessageContent {
    private static final String TAG = "TransferReceivedMessage";
    /**
     * The id, amount and both user ids are kept as plain strings; the amount is parsed only by
     * formatDecimal when shown.
     */
    private String transferId;
    private String transferMoney;
    private String sendUserId;
    private String receiveUserId;


    /**
     * Leaves every field null; callers fill them through the setters.
     */
    public TransferReceivedMessage() {
    }


    public TransferReceivedMessage(String transferId, String transferMoney, String sendUserId, String receiveUserId) {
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
    public static TransferReceivedMessage obtain(String transferId, String transferMoney,
                                                 String sendUserId, String receiveUserId) {

        // A thin wrapper over the four-argument constructor, with no checks on the values.
        return new TransferReceivedMessage(transferId, transferMoney, sendUserId, receiveUserId);
    }

    /**
     * 这里把需要传递的消息变成json字符串，再以utf-8编码
     */
    @Override
    public byte[] encode() {
        // Android's JSONObject.put with a null value removes the key, so a field that was never
        // set is simply absent from the payload.
        JSONObject jsonObj = new JSONObject();
        try {

            jsonObj.put("transferId", getTransferId());
            jsonObj.put("transferMoney", getTransferMoney());
            jsonObj.put("sendUserId", getSendUserId());
            jsonObj.put("receiveUserId", getReceiveUserId());


            // User info goes in under "user" only when the base class holds some; the byte-array
            // constructor parses the same key.
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
            // The burn-after-read flag and its duration are sent so that the receiving side can
            // restore them.
            jsonObj.put("isBurnAfterRead", isDestruct());
            jsonObj.put("burnDuration", getDestructTime());
        } catch (Exception e) {
            // Errors while filling the object are only logged; the partially built JSON is still
            // encoded below.
            Log.e(TAG, e.getMessage());
        }

        try {
            // UTF-8 is a charset every Java platform must support, so the null return in the catch
            // is not expected in practice.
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
    public TransferReceivedMessage(byte[] data) {

        String jsonStr = null;

        try {
            // Decodes with the UTF-8 charset that encode uses.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // Each key is read only when present, so a missing key leaves its field null rather
            // than setting the empty string that optString would give.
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
                // A "user" value that is not a JSON object throws here, and that ends parsing, so
                // the destruct settings after it are not read.
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
            if (jsonObj.has("isBurnAfterRead")) {
                this.setDestruct(jsonObj.getBoolean("isBurnAfterRead"));
            }
            if (jsonObj.has("burnDuration")) {
                this.setDestructTime(jsonObj.getLong("burnDuration"));
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; the instance keeps whatever fields were set before
            // the failure.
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
        // The order must match the Parcel constructor: four strings, then user info, then the
        // destruct flag, then the destruct time.
        dest.writeString(transferId);
        dest.writeString(transferMoney);
        dest.writeString(sendUserId);
        dest.writeString(receiveUserId);

        ParcelUtils.writeToParcel(dest, getUserInfo());
        // The boolean is written as an Integer 1 or 0, because the reader compares
        // readIntFromParcel's result to 1.
        ParcelUtils.writeToParcel(dest, Integer.valueOf(isDestruct() ? 1 : 0));
        ParcelUtils.writeToParcel(dest, Long.valueOf(getDestructTime()));
    }

    /**
     * Android finds this field by name to rebuild instances; it passes the Parcel to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<TransferReceivedMessage> CREATOR = new Parcelable.Creator<TransferReceivedMessage>() {

        @Override
        public TransferReceivedMessage createFromParcel(Parcel source) {
            return new TransferReceivedMessage(source);
        }

        @Override
        public TransferReceivedMessage[] newArray(int size) {
            return new TransferReceivedMessage[size];
        }
    };

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     *
     * @param in 实现了Parcelable接口的对象
     */
    public TransferReceivedMessage(Parcel in) {
        // Reads back in the exact order writeToParcel wrote, so reordering either side shifts
        // every later value.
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
