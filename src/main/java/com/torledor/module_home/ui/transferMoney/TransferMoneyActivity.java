/*
 * Lets the user send money to one chat contact and then announce it in a private chat. initView
 * reads the contact's id from the intent extras and shows their avatar and name, and the amount
 * watcher enables the transfer button only for values of at least 0.01. A click on the button
 * checks the amount and a stored wallet id, then asks the server to create the transfer and hands
 * the returned token to the wallet SDK. The SDK's callback starts an order query, which repolls
 * every 2 seconds while the order is processing. Once the order reports SEND, a transfer message
 * goes to the contact and the detail screen opens.
 */
package com.torledor.module_home.ui.transferMoney;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.net.bean.AuthType;
import com.library.android.dialog.CommonDialog;
import com.library.android.dialog.InputDialog;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.ToolUtil;
import com.library.android.widget.CircleImageView;
import com.library.android.widget.ClearEditText;
import com.torledor.common_resources.api.WalletApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.TransferDto;
import com.torledor.common_resources.dto.TransferQueryOrderDto;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;
import com.torledor.module_transfer.message.TransferMessage;

import io.rong.imkit.IMCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;

import timber.log.Timber;

/**
 * @Description: 转账
 */
public class TransferMoneyActivity extends BaseActivity {

    /**
     * Fields marked with BindView are assigned by TransferMoneyActivity_ViewBinding from the
     * layout and set back to null by its unbind, so they are usable only between those two calls.
     */
    @BindView(R2.id.txt_edit_remake)
    TextView txtEditRemake;
    @BindView(R2.id.txt_remake)
    TextView txtRemake;
    @BindView(R2.id.btn_transfer)
    Button btnTransfer;

    /**
     * Transfer note entered through the dialog; empty means no note, which hides the note row, and
     * it is passed unchanged as the remark of the transfer request.
     */
    private String transferRemake = "";
    /**
     * Recipient id from the "targetId" extra, used both as the receiving user of the transfer and
     * as the id of the private conversation the message is sent to.
     */
    private String targetId = "";
    @BindView(R2.id.et_money)
    ClearEditText etMoney;
    @BindView(R2.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R2.id.txt_name)
    TextView txtName;

    /**
     * Built once in initListener and handed to the wallet SDK on every successful transfer
     * request, so each payment reports back through the same lambda.
     */
    private WalletPay.WalletPayCallback callback;
    /**
     * Both ids come from the latest transfer response: requestId is the order number that gets
     * polled, transferRecordId goes into the chat message and the detail screen.
     */
    private String requestId;
    private String transferRecordId;

    /**
     * Poll budget for orders still in "PROCESS". Each paid transfer starts it again at 5.
     */
    private int maxCount=5;
    /**
     * Created while the activity is constructed on the main thread, so the delayed re-polls run
     * there; pending ones are cleared in onDestroy.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_transfer_money;
    }

    @Override
    public void initView() {
        // The note starts empty, so the note row starts hidden.
        txtRemake.setVisibility(TextUtils.isEmpty(transferRemake) ? View.GONE : View.VISIBLE);
        // getExtras() must be non-null, so the screen has to be started with extras; a missing key
        // gives an empty id.
        targetId = getIntent().getExtras().getString("targetId", "");
        Timber.e("targetId===" + targetId);
        // Avatar and name are filled only when the IM SDK returns info for this id right away;
        // otherwise the views keep their layout defaults.
        if (RongUserInfoManager.getInstance().getUserInfo(targetId) != null) {
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
            Glide.with(mContext).load(userInfo.getPortraitUri()).apply(GlideUtils.avatarRequestOptions()).into(imgAvatar);
            txtName.setText(userInfo.getName());
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field returns early and leaves the button in its current state.
                if (TextUtils.isEmpty(editable)) {
                    return;
                } else {
                    // A leading dot becomes "0." with the cursor moved to its end; setText runs
                    // this watcher again with "0.", which parses as 0 and disables the button.
                    if (editable.toString().startsWith(".")) {
                        etMoney.setText("0.");
                        etMoney.setSelection(etMoney.getText().toString().length());
                    } else {
                        // Threshold example: "0.01" enables the button with the blue background,
                        // while "0.009" or "0" disables it with the grey one.
                        if (Double.parseDouble(editable.toString()) >= 0.01) {
                            btnTransfer.setEnabled(true);
                            btnTransfer.setBackgroundResource(R.drawable.bg_1e5eff_25);
                        } else {
                            btnTransfer.setEnabled(false);
                            btnTransfer.setBackgroundResource(R.drawable.bg_d2d2d2_25);
                        }
                    }

                }
            }
        });

        // SUCCESS and PROCESS from the SDK both lead to the server query, which decides the final
        // state; the poll budget is reset to 5 before that first query, and any other status only
        // shows a failure toast.
        callback = (tradeId, status, errorMessage) -> {
            switch (status) {
                case "SUCCESS":
                case "PROCESS":
                    maxCount = 5;
                    transferQueryOrder(requestId);
                    break;
                default:
                    Timber.e("errorMessage===" + errorMessage);
                    toast("转账失败");
                    break;
            }
        };
    }

    @Override
    public void apiRequest() {

    }

    /**
     * One handler serves both bound views and branches on the clicked view's id.
     */
    @OnClick({R2.id.txt_edit_remake, R2.id.btn_transfer})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.txt_edit_remake) {
            // The note dialog is prefilled with the current note; on confirm the note, its row's
            // visibility and the edit label (add or change) are updated together, while cancel
            // keeps the old note.
            new InputDialog.Builder(mContext)
                    .setCanceledOnTouchOutside(false)
                    .setTitleTxt("转账说明")
                    .setTitleColor(Color.parseColor("#333333"))
                    .setNullTip("请输入转账说明")
                    .setContentHint("请输入转账说明")
                    .setContent(transferRemake)
                    .setSubmitsBackgroundRes(R.drawable.bg_dialog_right_logout)
                    .setOnBtnClickListener(new InputDialog.Builder.OnBtnClickListener() {
                        @Override
                        public void onClick(boolean isConfirm, String content) {
                            if (isConfirm) {
                                transferRemake = content;
                                txtRemake.setVisibility(TextUtils.isEmpty(transferRemake) ? View.GONE : View.VISIBLE);
                                txtRemake.setText(transferRemake);
                                txtEditRemake.setText(TextUtils.isEmpty(transferRemake) ? "添加转账说明" : "修改转账说明");
                            }

                        }
                    })
                    .show();
        } else if (id == R.id.btn_transfer) {
            // Only emptiness is checked here; the 0.01 minimum relies on the watcher having
            // disabled the button.
            if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
                toast("请输入金额");
                return;
            }

            // Without a stored wallet id nothing is sent; the dialog can open the real-name
            // verification route, and the id is read again on the next click.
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
                            public void onClick(boolean isConfirm) {
                                if (isConfirm) {
                                    ARouter.getInstance().build("/module_mine/verified_real_name").navigation();
                                }
                            }
                        })
                        .show();
                return;
            }

            transfer(targetId, etMoney.getText().toString().trim(), transferRemake);
        }
    }

    /**
     * Creates the transfer on the server; on success the returned ids are stored, and the wallet
     * SDK is initialised and evoked with the stored wallet id and the response token, so the
     * payment step happens inside the SDK and its result arrives in callback.
     */
    private void transfer(String toUserNo, String amount, String remark) {
        Http.http.createApi(WalletApi.class)
                .transfer(toUserNo, amount, remark)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<TransferDto>(mContext, true) {
                    @Override
                    public void onSuccess(TransferDto transferDto, String msg) {
                        requestId = transferDto.getRequestId();
                        transferRecordId = transferDto.getTransferRecordId();
                        WalletPay walletPay = WalletPay.Companion.getInstance();

                        // The callback is attached before evoke so the SDK's result for this
                        // payment reaches this screen.
                        walletPay.walletPayCallback = callback;
                        walletPay.init(mContext);
                        walletPay.evoke("YOUR_MERCHANT_ID", HawkUtils.getWalletId(),
                                transferDto.getToken(), AuthType.TRANSFER.name());
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // Codes 103 and 104 get their own toasts (wrong payment password,
                        // insufficient balance); every other code goes to the shared showError.
                        if (code.equals("103")){
                            toast("支付密码错误");
                        }
                        else if (code.equals("104")) {
                            toast("余额不足，请充值");
                        }
                        else showError(code, msg);
                    }
                });
    }

    /**
     * Queries the order once and branches on its status: SEND posts the chat message, PROCESS
     * schedules another query 2 seconds later, anything else shows a failure toast. With maxCount
     * reset to 5 by the callback, at most five queries run, because the delayed runnable lowers
     * the count to 4, 3, 2 and 1 before re-querying and stops with a still-processing toast when
     * it reaches 0.
     */
    private void transferQueryOrder(String orderNo) {
        Http.http.createApi(WalletApi.class)
                .transferQueryOrder(orderNo)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<TransferQueryOrderDto>(mContext, true) {
                    @Override
                    public void onSuccess(TransferQueryOrderDto transferQueryOrderDto, String msg) {
                        if (transferQueryOrderDto.getOrderStatus().equals("SEND")) {

                            //转账ID 转账数量 发起人Id 发起人对象Id
                            TransferMessage transferMessage = TransferMessage.obtain(transferRecordId, ToolUtil.formatDecimal(Double.parseDouble(transferQueryOrderDto.getAmount()) / 100), RongIMClient.getInstance().getCurrentUserId(), targetId);
                            // The message targets a private conversation with the recipient and
                            // allows expansion, with an expansion map carrying status "3" from the
                            // start.
                            Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, transferMessage);
                            message.setCanIncludeExpansion(true);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("status", "3");
                            message.setExpansion(map);

                            // The second argument is the push text for this message, and no push
                            // data is attached.
                            IMCenter.getInstance().sendMessage(message, "发起了一笔转账", null, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {

                                }

                                @Override
                                public void onSuccess(Message message) {
                                    Log.e("message", "成功了");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("transferId",transferRecordId);
                                    startActivity(bundle, TransferMoneyDetailActivity.class);
                                    finish();
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                    // A failed send is logged and its reason shown; the screen stays open.
                                    Log.e("message", "失败了:::" + errorCode);
                                    toast(errorCode.getMessage());
                                }
                            });
                        }
                        else if (transferQueryOrderDto.getOrderStatus().equals("PROCESS")) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The budget is spent before the check, so the first delayed
                                    // run leaves 4.
                                    maxCount=maxCount-1;
                                    if (maxCount<=0){
                                        toast("转账处理中");
                                        return;
                                    }
                                    transferQueryOrder(orderNo);
                                }
                            }, 2000);
                        } else {
                            toast("转账失败");
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // Query errors go to the shared error display and stop the polling.
                        showError(code, msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Polls still waiting are dropped with the screen.
        handler.removeCallbacksAndMessages(null);
    }
}
