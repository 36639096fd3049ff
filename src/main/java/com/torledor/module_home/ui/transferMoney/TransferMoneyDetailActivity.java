/*
 * Shows one money transfer and lets the payee receive it, or return it through the return link.
 * transferPage fetches a TransferPageDto from WalletApi and redraws the screen from its status and
 * from whether the current IM user is the payee. A successful receive or return writes the new
 * status into the chat message's expansion map, then calls transferPage again. Receiving also
 * sends a received message into the private conversation. transferId, messageUId and mTargetId
 * come from the intent bundle. transferPageDto and isPayee keep the last fetched page for the
 * click handlers.
 */
package com.torledor.module_home.ui.transferMoney;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.library.android.dialog.CommonDialog;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.ToolUtil;
import com.torledor.common_resources.api.WalletApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.TransferPageDto;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;
import com.torledor.module_transfer.message.TransferReceivedMessage;

import io.rong.imkit.IMCenter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class TransferMoneyDetailActivity extends BaseActivity {

    @BindView(R2.id.img_top)
    ImageView imgTop;
    @BindView(R2.id.txt_tip)
    TextView txtTip;
    @BindView(R2.id.txt_create_time)
    TextView txtCreateTime;
    @BindView(R2.id.txt_receive_time)
    TextView txtReceiveTime;
    @BindView(R2.id.btn_receive)
    Button btnReceive;
    @BindView(R2.id.txt_return)
    TextView txtReturn;
    @BindView(R2.id.txt_money)
    TextView txtMoney;
    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Record id used for the fetch, receive and return requests; an empty string when the bundle
     * lacked it.
     */
    private String transferId;
    /**
     * Id of the private-conversation peer; the received message is sent to this id.
     */
    private String mTargetId;
    @BindView(R2.id.txt_remake)
    TextView txtRemake;
    /**
     * Recomputed on every successful fetch by comparing the page's to-user id with the current IM
     * user id.
     */
    private boolean isPayee;
    /**
     * UID of the chat message for this transfer; its expansion "status" key is updated after
     * receive, after return, and whenever a fetch returns status 6.
     */
    private String messageUId;
    /**
     * Starts empty and is replaced on each successful fetch; receiveTransfer reads the amount from
     * it for the outgoing message.
     */
    private TransferPageDto transferPageDto = new TransferPageDto();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_transfer_money_detail;
    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        // Missing keys fall back to empty strings, not null.
        transferId = bundle.getString("transferId", "");
        messageUId = bundle.getString("messageUId","");
        mTargetId = bundle.getString("mTargetId", "");
    }

    @Override
    public void initView() {

    }

    @Override
    public void apiRequest() {
        // Reads transferId, so onGetIntentBundle must have filled it before this runs.
        transferPage(transferId);
    }


    @OnClick({R2.id.btn_receive, R2.id.txt_return})
    public void onClick(View view) {
        int id = view.getId();
        // Receiving needs a wallet: with no stored wallet id, a dialog offers to open real-name
        // verification and no receive request is sent.
        if (id == R.id.btn_receive) {
            //收款
            if (TextUtils.isEmpty(HawkUtils.getWalletId())) {
                new CommonDialog.Builder(mContext)
                        .setCanceledOnTouchOutside(false)
                        .isShowTitle(false)
                        .setContentTxt("你还未开通钱包，请先进行实名认证开通钱包")
                        .setSubmitTxt("去开通")
                        .setSubmitsBackgroundRes(R.drawable.bg_dialog_right_logout)
                        .setCancelTxt("取消")
                        .setOnBtnClickListener(new CommonDialog.Builder.OnBtnClickListener() {
                            @Override
                            public void onClick(boolean isOk) {
                                if (isOk) {
                                    ARouter.getInstance()
                                            .build("/module_mine/verified_real_name")
                                            .navigation();
                                }
                            }
                        })
                        .show();
                // Returns so that transferReceive runs only when a wallet id exists.
                return;
            }
            // On success this sends the received message and then reloads the page.
            transferReceive(transferId);
        } else if (id == R.id.txt_return) {
            //退还
            timeOutReturn(transferId);
        }
    }


    /**
     * 转账详情
     */
    private void transferPage(String transferRecordId) {
        Http.http.createApi(WalletApi.class)
                .transferPage(transferRecordId)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<TransferPageDto>(mContext, true) {
                    @Override
                    public void onSuccess(TransferPageDto data, String msg) {
                        transferPageDto = data;
                        // The payee is the page's to-user; only the payee gets the receive button
                        // and bottom bar below.
                        isPayee = data.getToUserId().equals(RongIMClient.getInstance().getCurrentUserId()); //是否是收款人
                        // Only status "4" (shown below as received) gets the success image; every
                        // other status gets the waiting image.
                        imgTop.setImageResource(data.getStatus().equals("4")
                                ? R.mipmap.transfer_success
                                : R.mipmap.transfer_wait);
                        // The remark row is hidden when empty, but its text is still set, so it
                        // reads "转账说明：" followed by the remark.
                        txtRemake.setVisibility(TextUtils.isEmpty(data.getRemark()) ? View.GONE : View.VISIBLE);
                        txtRemake.setText("转账说明：" + data.getRemark());
                        txtCreateTime.setText("转账时间：" + data.getCreateTime());
                        // Hidden when there is no completion time; the label set here is then
                        // replaced per status in the switch.
                        txtReceiveTime.setVisibility(TextUtils.isEmpty(data.getCompleteTime()) ? View.GONE : View.VISIBLE);
                        txtReceiveTime.setText("收账时间：" + data.getCompleteTime());
                        // Status sets the tip and the completion-time label: "3" waiting, "4"
                        // received, "5" returned with return time, "6" timed out with auto-return
                        // time. Any other value keeps the label from the line above and leaves the
                        // tip as it was.
                        switch (data.getStatus()) {
                            case "3":
                                txtTip.setText("等待收款");
                                break;
                            case "4":
                                txtTip.setText("已收款");
                                txtReceiveTime.setText("收账时间：" + data.getCompleteTime());
                                break;
                            case "5":
                                txtTip.setText("已退还");
                                txtReceiveTime.setText("退还时间：" + data.getCompleteTime());
                                break;
                            case "6":
                                txtTip.setText("超时未领取");
                                txtReceiveTime.setText("自动退还时间：" + data.getCompleteTime());
                                break;

                        }
                        //我是收款人
                        if (isPayee) {
                            btnReceive.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(data.getStatus().equals("3") ? View.VISIBLE : View.GONE);
                            switch (data.getStatus()) {
                                // Waiting: the button is enabled with the blue background, so the
                                // payee can receive.
                                case "3":
                                    btnReceive.setText("收款");
                                    btnReceive.setEnabled(true);
                                    btnReceive.setBackgroundResource(R.drawable.bg_1e5eff_25);
                                    break;
                                // Cases "4", "5" and "6" disable the button, grey it, label it
                                // with the outcome and hide the return link.
                                case "4":
                                    txtTip.setText("已收款");
                                    btnReceive.setText("已收款");
                                    btnReceive.setEnabled(false);
                                    btnReceive.setBackgroundResource(R.drawable.bg_d2d2d2_25);
                                    txtReturn.setVisibility(View.GONE);
                                    break;
                                case "5":
                                    txtTip.setText("已退还");
                                    btnReceive.setText("已退还");
                                    btnReceive.setEnabled(false);
                                    btnReceive.setBackgroundResource(R.drawable.bg_d2d2d2_25);
                                    txtReturn.setVisibility(View.GONE);
                                    break;
                                case "6":
                                    txtTip.setText("超时未领取");
                                    btnReceive.setText("超时未领取");
                                    btnReceive.setEnabled(false);
                                    btnReceive.setBackgroundResource(R.drawable.bg_d2d2d2_25);
                                    txtReturn.setVisibility(View.GONE);
                                    break;
                            }
                        } else {
                            // Any other viewer gets neither the button nor the bottom bar, so they
                            // can neither receive nor return.
                            btnReceive.setVisibility(View.GONE);
                            llBottom.setVisibility(View.GONE);
                        }

                        // Amount is formatted by ToolUtil.formatDecimal and prefixed with the yuan
                        // sign.
                        txtMoney.setText("¥" + ToolUtil.formatDecimal(data.getAmount()));

                        // A timed-out transfer writes status "6" into the chat message's
                        // expansion. This runs on every fetch that returns "6", not only the first
                        // one.
                        if (transferPageDto.getStatus().equals("6")) {
                            Map<String, String> hashMap = new HashMap<>();
                            hashMap.put("status", "6");

                            RongIMClient.getInstance().updateMessageExpansion(hashMap, messageUId, new RongIMClient.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                    Timber.e("消息扩展更新成功");
                                    // 刷新消息
                                    RongIMClient.getInstance().getMessageByUid(messageUId, new RongIMClient.ResultCallback<Message>() {
                                        @Override
                                        public void onSuccess(Message message) {
                                            Timber.e("获取消息并更新");
                                            IMCenter.getInstance().refreshMessage(message);

                                        }
                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {

                                        }
                                    });

                                }
                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    Timber.e("消息扩展更新失败：" + errorCode);
                                }
                            });
                        }

                    }

                    @Override
                    public void onError(String code, String msg) {
                        // Fetch failures go to showError and leave the fields from the previous
                        // page in place.
                        showError(code, msg);
                    }
                });
    }

    /**
     * 收款
     */
    private void transferReceive(String transferRecordId) {
        Http.http.createApi(WalletApi.class)
                .transferReceive(transferRecordId)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Runs before the reload, so the received message carries the amount from
                        // the page fetched before receiving.
                        receiveTransfer();
                        // Reloading redraws the screen with the new status from the server, which
                        // disables the button.
                        transferPage(transferRecordId);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });

    }


    /**
     * 收款成功 发送消息
     */
    private void receiveTransfer() {

        // Same expansion-then-refresh steps as the timeout path in transferPage, here with status
        // "4".
        Map<String,String> hashMap = new HashMap<>();
        hashMap.put("status","4");
        RongIMClient.getInstance().updateMessageExpansion(hashMap, messageUId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Timber.e("消息扩展更新成功");
                // 刷新消息
                RongIMClient.getInstance().getMessageByUid(messageUId, new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        Timber.e("获取消息并更新");
                        IMCenter.getInstance().refreshMessage(message);

                    }
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });

            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

                Timber.e("消息扩展更新失败：" + errorCode);
            }
        });



        // The send starts right away and does not wait for the expansion callbacks above. The
        // message is built from transferId, the last fetched amount, the current user id and
        // mTargetId.
        TransferReceivedMessage message = TransferReceivedMessage.obtain(transferId, transferPageDto.getAmount(), RongIMClient.getInstance().getCurrentUserId(), mTargetId);
        // Sent into the private conversation with mTargetId, with "已收款" as push content and no
        // push data; the result is only logged.
        IMCenter.getInstance().sendMessage(Message.obtain(mTargetId, Conversation.ConversationType.PRIVATE, message),
                "已收款", null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {
                        //成功
                        Log.e("message", "成功了");
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        Log.e("message", "失败了:::" + errorCode);
                    }
                });

   }


    /**
     * 超时退款
     */
    private void timeOutReturn(String recordId) {
        Http.http.createApi(WalletApi.class)
                .timeOutReturn(recordId)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String data, String msg) {

                        // The toast shows as soon as the server accepts, before the expansion
                        // write finishes.
                        toast("操作成功");

                        Map<String, String> hashMap = new HashMap<>();
                        // Writes status "5" into the chat message's expansion, the value that
                        // transferPage shows as returned.
                        hashMap.put("status", "5");
                        RongIMClient.getInstance().updateMessageExpansion(hashMap, messageUId, new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                Timber.e("消息扩展更新成功");
                                // 刷新消息
                                RongIMClient.getInstance().getMessageByUid(messageUId, new RongIMClient.ResultCallback<Message>() {
                                    @Override
                                    public void onSuccess(Message message) {
                                        Timber.e("获取消息并更新");
                                        IMCenter.getInstance().refreshMessage(message);

                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                                Timber.e("消息扩展更新失败：" + errorCode);
                            }
                        });


                        // The reload starts without waiting for the expansion callbacks, so the
                        // two run independently.
                        transferPage(recordId);

                    }

                    @Override
                    public void onError(String code, String msg) {
                        // On failure there is no expansion write and no reload.
                        showError(code, msg);
                    }
                });
    }
}
