/*
 * Lets the user send a red packet into a private or group IM conversation, then posts it as a chat
 * message once payment is confirmed. A click on btn_ok validates the amount (and, for groups, the
 * count), checks for a stored wallet id, and asks the server to create an order. The order gives
 * redPackageId, requestId and a payment token. The token goes to the WalletPay SDK, whose callback
 * starts polling the order by requestId. When the order reaches "SEND", a RedPacketMessage goes
 * out through IMCenter and the screen finishes. The ids, maxCount and handler are shared between
 * these asynchronous steps, and initView must set conversationType before any click.
 */
package com.torledor.module_home.ui.redPacket;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.net.bean.AuthType;
import com.library.android.dialog.CommonDialog;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.ToolUtil;
import com.library.android.widget.ClearEditText;
import com.torledor.common_resources.api.WalletApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.RedPacketQueryDto;
import com.torledor.common_resources.dto.SendGroupRedPackDto;
import com.torledor.common_resources.dto.SendPrivateRedPackDto;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;
import com.torledor.module_redpacket.message.RedPacketMessage;

import io.rong.imkit.IMCenter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.Locale;

import timber.log.Timber;

public class SendRedPacketActivity extends BaseActivity {
    @BindView(R2.id.et_money)
    ClearEditText etMoney;
    @BindView(R2.id.et_num)
    ClearEditText etNum;
    @BindView(R2.id.ll_num)
    LinearLayout llNum;
    @BindView(R2.id.et_remake)
    EditText etRemake;
    @BindView(R2.id.txt_money)
    TextView txtMoney;
    @BindView(R2.id.btn_ok)
    Button btnOk;
    /**
     * Conversation id taken from the intent; it is both the order's recipient and the IM message
     * target.
     */
    private String targetId = "";
    /**
     * Set in initView; it chooses the layout, the order API and the count placed in the message.
     */
    private Conversation.ConversationType conversationType;
    /**
     * Written when the order is created and read later when the chat message is built, so it
     * belongs to the most recent order.
     */
    private String redPackageId;
    /**
     * Key for the status polls in redPacketQuery; it is overwritten by each new order.
     */
    private String requestId;
    /**
     * Remaining poll budget; the wallet callback resets it to 5 before the first query.
     */
    private int maxCount = 5;
    /**
     * Holds delayed poll retries; onDestroy clears its queue.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_send_red_packet;
    }

    @Override
    public void initView() {
        // Both extras are read with empty-string defaults.
        targetId = getIntent().getExtras().getString("targetId", "");
        // The extra must name a ConversationType constant in any letter case, because it is
        // upper-cased before valueOf; any other value makes valueOf throw
        // IllegalArgumentException.
        conversationType = Conversation.ConversationType.valueOf(getIntent().getExtras().getString("conversationType", "").toUpperCase(Locale.US));
        // A private packet is always a single packet, so the count row is hidden; every other type
        // shows it.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            llNum.setVisibility(View.GONE);
        } else {
            llNum.setVisibility(View.VISIBLE);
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
                // Empty text leaves the button in whatever state it already had.
                if (!TextUtils.isEmpty(editable)) {
                    // A leading "." is rewritten to "0." and the caret is moved to the end.
                    // setText re-enters this watcher with "0.", which parses to 0.0 and disables
                    // the button.
                    if (editable.toString().startsWith(".")) {
                        etMoney.setText("0.");
                        etMoney.setSelection(etMoney.getText().toString().length());
                    } else {
                        // Updates the preview. The button is enabled from 0.01, so "0.01" enables
                        // it and "0.009" disables it.
                        txtMoney.setText("¥" + ToolUtil.formatDecimal(editable.toString()));
                        if (Double.parseDouble(editable.toString()) >= 0.01) {
                            btnOk.setEnabled(true);
                            btnOk.setBackgroundResource(R.drawable.bg_1e5eff_25);
                        } else {
                            btnOk.setEnabled(false);
                            btnOk.setBackgroundResource(R.drawable.bg_d2d2d2_25);
                        }
                    }
                }
            }
        });

        // Assigned here so it exists before any order handler passes it to WalletPay.
        walletPayCallback = new WalletPay.WalletPayCallback() {
            @Override
            public void callback(String s, String s1, String s2) {
                // s1 is the payment status. SUCCESS and PROCESS both lead to a server query,
                // because only the order status decides whether the packet is sent; any other
                // status ends with a failure toast.
                switch (s1) {
                    case "SUCCESS":
                    case "PROCESS":
                        // Each payment gets a fresh budget of polls.
                        maxCount = 5;
                        redPacketQuery(requestId);
                        break;
                    default:
                        Timber.e("errorMessage===" + s2);
                        toast("红包发送失败");
                }
            }
        };
    }

    @OnClick({R2.id.btn_ok})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            // The amount is required and capped at 200, so exactly 200 passes.
            if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
                toast("请输入红包金额");
                return;
            }else if (Double.parseDouble(etMoney.getText().toString().trim())>200) {
                toast("单个红包金额最高上限为200元");
                return;
            }
            // Without a wallet id no order is created; the dialog only offers navigation to the
            // real-name verification route.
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
                            public void onClick(boolean isSubmit) {
                                if (isSubmit) {
                                    ARouter.getInstance().build("/module_mine/verified_real_name").navigation();
                                }
                            }
                        }).show();
                return;
            }

            // An empty remark is replaced by the default greeting. redPacketQuery repeats the same
            // rule so that the message carries the same text.
            if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
                sendPrivateRedPack(targetId, etMoney.getText().toString().trim(), !TextUtils.isEmpty(etRemake.getText().toString().trim()) ? etRemake.getText().toString().trim() : "恭喜发财，大吉大利");
            } else if (conversationType.equals(Conversation.ConversationType.GROUP)){
                // Group checks run in order: empty count, count not above 0, then a per-packet
                // share below 0.01. For example, 1.00 / 200 = 0.005 is rejected and 2.00 / 200 =
                // 0.01 passes.
                if (TextUtils.isEmpty(etNum.getText().toString().trim())) {
                    toast("请输入红包个数");
                    return;
                }else if (Double.parseDouble(etNum.getText().toString().trim()) <= 0 ) {
                    toast("红包个数必须大于0");
                    return;
                }else if ((Double.parseDouble(etMoney.getText().toString().trim())/Double.parseDouble(etNum.getText().toString().trim())) < 0.01) {
                    toast("单个红包金额必须大于等于0.01元");
                    return;
                }
                sendGroupRedPack(targetId, etMoney.getText().toString().trim(), etNum.getText().toString().trim(), !TextUtils.isEmpty(etRemake.getText().toString().trim()) ? etRemake.getText().toString().trim() : "恭喜发财，大吉大利");

            }
        }
    }

    /**
     * Creates a private order. On success it stores the ids, then hands the token and stored
     * wallet id to the WalletPay singleton; the result comes back through walletPayCallback.
     */
    private void sendPrivateRedPack(String toUserId, String orderAmount, String redPackageSummary) {
        Http.http.createApi(WalletApi.class)
                .sendPrivateRedPack(toUserId, orderAmount, redPackageSummary)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<SendPrivateRedPackDto>(mContext, true) {
                    @Override
                    public void onSuccess(SendPrivateRedPackDto sendPrivateRedPackDto, String msg) {
                        SendRedPacketActivity.this.redPackageId = sendPrivateRedPackDto.getRedPackageId();
                        SendRedPacketActivity.this.requestId = sendPrivateRedPackDto.getRequestId();
                        WalletPay instance = WalletPay.Companion.getInstance();
                        // The callback is set on the shared instance before evoke so the payment
                        // result reaches this screen.
                        instance.walletPayCallback = walletPayCallback;
                        instance.init(mContext);
                        instance.evoke("YOUR_MERCHANT_ID", HawkUtils.getWalletId(), sendPrivateRedPackDto.getToken(), AuthType.REDPACKET.name());
                    }

                    @Override
                    public void onError(String code, String msg) {
                        SendRedPacketActivity.this.showError(code, msg);
                    }
                });
    }

    /**
     * Same flow as sendPrivateRedPack, with the packet count also sent to the server.
     */
    private void sendGroupRedPack(String groupTargetId, String orderAmount, String redPackageCount, String redPackageSummary) {
        Http.http.createApi(WalletApi.class)
                .sendGroupRedPack(groupTargetId, orderAmount, redPackageCount, redPackageSummary)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<SendGroupRedPackDto>(mContext, true) {
                    @Override
                    public void onSuccess(SendGroupRedPackDto sendGroupRedPackDto, String msg) {
                        SendRedPacketActivity.this.redPackageId = sendGroupRedPackDto.getRedPackageId();
                        SendRedPacketActivity.this.requestId = sendGroupRedPackDto.getRequestId();
                        WalletPay instance = WalletPay.Companion.getInstance();
                        instance.walletPayCallback = walletPayCallback;
                        instance.init(mContext);
                        instance.evoke("YOUR_MERCHANT_ID", HawkUtils.getWalletId(), sendGroupRedPackDto.getToken(), AuthType.REDPACKET.name());
                    }

                    @Override
                    public void onError(String code, String msg) {
                        SendRedPacketActivity.this.showError(code, msg);
                    }
                });
    }

    /**
     * Checks the order status once and chooses one of three paths: send the chat message, schedule
     * another poll, or report failure.
     */
    private void redPacketQuery(String requestId) {
        Http.http.createApi(WalletApi.class)
                .redPacketQuery(requestId)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<RedPacketQueryDto>(mContext, true) {
                    @Override
                    public void onSuccess(RedPacketQueryDto redPacketQueryDto, String msg) {
                        if (redPacketQueryDto.getOrderStatus().equals("SEND")) {
                            // The message count is "1" for private chats and the count field for
                            // groups, read at send time.
                            RedPacketMessage redPacketMessage = RedPacketMessage.obtain(redPackageId, RongIMClient.getInstance().getCurrentUserId(), conversationType.equals(Conversation.ConversationType.PRIVATE) ? "1" : etNum.getText().toString().trim(), TextUtils.isEmpty(etRemake.getText().toString().trim()) ? "恭喜发财，大吉大利" : etRemake.getText().toString().trim());
                            //发送自定义消息
                            final Message redMsg = Message.obtain(targetId, conversationType, redPacketMessage);
                            // Expansion has to be enabled on the message for the isExpire entry to
                            // be attached.
                            redMsg.setCanIncludeExpansion(true);
                            //消息扩展：标记红包未失效
                            HashMap<String, String> expansionDic = new HashMap<>();
                            expansionDic.put("isExpire", "0");

                            redMsg.setExpansion(expansionDic);
                            IMCenter.getInstance().sendMessage(redMsg, "红包", null, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {
                                }

                                @Override
                                public void onSuccess(Message message) {
                                    Log.e("message", "成功了");
                                    // The screen closes only after the IM send succeeds. On error
                                    // it stays open with the reason shown, and the order has
                                    // already been paid.
                                    finishResult();
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                    Log.e("message", "失败了:::" + errorCode);
                                    toast(errorCode.getMessage());
                                }
                            });
                        }else if (redPacketQueryDto.getOrderStatus().equals("PROCESS")){
                            // Each retry waits 2 seconds and spends one unit of maxCount. From 5
                            // that gives the first query plus 4 retries, 5 queries in all, before
                            // the toast at 0 ends polling about 10 seconds later.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    maxCount--;
                                    if (maxCount <= 0) {
                                        toast("发红包处理中");
                                        return;
                                    }
                                    redPacketQuery(requestId);
                                }
                            }, 2000);
                        }else {
                            // Any status other than SEND or PROCESS is treated as a failed send.
                            toast("红包发送失败");
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // A network or server error ends polling; no retry is scheduled.
                        SendRedPacketActivity.this.showError(code, msg);
                    }
                });
    }

    private WalletPay.WalletPayCallback walletPayCallback;

    /**
     * Nothing is loaded when the screen opens; every request starts from a click.
     */
    @Override
    public void apiRequest() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Polls still waiting are dropped with the screen.
        handler.removeCallbacksAndMessages(null);
    }
}
