/*
 * Shows the red packet attached to one chat message and lets the user claim it. Intent arguments
 * fill the id fields first, then apiRequest loads the packet's cover, and its callback chooses the
 * starting state: open button, amount, expired notice or sold-out text. Tapping open first checks
 * for a wallet, then calls the private or group claim endpoint depending on the conversation type.
 * A successful claim writes to the chat message's expansion map and sends a receipt message to the
 * same target. Every later request reads the fields set in onGetIntentBundle, so that method must
 * run before apiRequest and the click handlers.
 */
package com.torledor.module_home.ui.redPacket;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.library.android.dialog.CommonDialog;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.ToolUtil;
import com.library.android.widget.CircleImageView;
import com.torledor.common_resources.api.WalletApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.ReceiveRedPackDto;
import com.torledor.common_resources.dto.RedPackCoverDto;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;
import com.torledor.module_redpacket.message.ReceiveRedPacketMessage;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

import timber.log.Timber;

public class OpenRedPacketActivity extends BaseActivity {

    @BindView(R2.id.img_user)
    CircleImageView imgUser;
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.ll_top)
    LinearLayout llTop;
    @BindView(R2.id.txt_remake)
    TextView txtRemake;
    @BindView(R2.id.img_open)
    ImageView imgOpen;
    @BindView(R2.id.txt_detail)
    TextView txtDetail;
    @BindView(R2.id.img_close)
    ImageView imgClose;

    /**
     * Parsed from the bundle. PRIVATE and GROUP pick the claim endpoint and the detail screen; for
     * any other type, open sends no claim request and detail only closes this screen.
     */
    private Conversation.ConversationType conversationType;

    /**
     * Sender id, passed into the receipt message that receiverRedPacket sends.
     */
    private String sendRedPacketUserId = "";
    /**
     * messageUId is the UID of the chat message that carries the packet; userExpansion writes to
     * and refreshes that message.
     */
    private String redPacketId = "";private String messageUId = "";
    /**
     * Conversation target that the receipt message is sent to.
     */
    private String mTargetId;
    @BindView(R2.id.img_open_red_packet)
    GifImageView imgOpenRedPacket;
    @BindView(R2.id.txt_tip)
    TextView txtTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_open_red_packet;
    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        // Missing keys fall back to empty strings rather than null, so the fields always hold a
        // string.
        redPacketId = bundle.getString("redPacketId","");
        sendRedPacketUserId = bundle.getString("sendRedPacketUserId","");
        messageUId = bundle.getString("messageUId","");
        mTargetId = bundle.getString("mTargetId","");
        // Upper-casing with Locale.US lets a value such as "group" map to GROUP on any device
        // locale; a Turkish locale would turn the "i" in "private" into a dotted capital. An empty
        // or unknown name makes valueOf throw IllegalArgumentException.
        conversationType = Conversation.ConversationType.valueOf(bundle.getString("conversationType", "").toUpperCase(Locale.US));
    }

    @Override
    public void initView() {
        initBarFitsSystemWindows(false);
        // MATCH_PARENT for both sizes, so the window fills the screen and the layout itself
        // centres the packet card.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.CENTER);

        // Only logs which kind of chat this is; no view state depends on it here.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)){
            Timber.e("单聊");
        }else {
            Timber.e("群聊");
        }

    }

    @Override
    public void apiRequest() {
        // The starting visibility of the button, tip and detail link is decided entirely in this
        // request's success callback.
        redPackCover(redPacketId);
    }

    @OnClick({R2.id.img_open, R2.id.txt_detail, R2.id.img_close})
    public void onClick(View view) {
        int viewId = view.getId();
        Bundle bundle = new Bundle();
        if (viewId == R.id.img_open) {
            // An empty wallet id means no wallet has been opened. Instead of claiming, a dialog
            // that cannot be dismissed by an outside touch offers the real-name verification
            // route; only the right button navigates there, and cancel does nothing.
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
                            public void onClick(boolean isRight) {
                                if (isRight) {
                                    ARouter.getInstance().build("/module_mine/verified_real_name").navigation();
                                }
                            }
                        }).show();
            }else {
                // The button is swapped for the opening animation before the request. Both claim
                // callbacks hide the animation again, and onError brings the button back so the
                // user can retry.
                imgOpen.setVisibility(View.GONE);
                imgOpenRedPacket.setVisibility(View.VISIBLE);
                if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
                    privateReceiveRedPack(redPacketId);
                } else if (conversationType.equals(Conversation.ConversationType.GROUP)) {
                    rushRedPack(redPacketId);
                }
            }
        } else if (viewId == R.id.txt_detail) {
            bundle.putString("redPacketId",redPacketId);
            if (conversationType == Conversation.ConversationType.PRIVATE){
                startActivity(bundle, PrivateRedPacketReceiverDetailActivity.class);
            }else if (conversationType == Conversation.ConversationType.GROUP){
                startActivity(bundle, RedPacketReceiveDetailActivity.class);
            }
            // Finishing after starting the detail screen means back returns to the chat, not to
            // this packet.
            finish();
        } else if (viewId == R.id.img_close) {
            finish();
        }
    }

    /**
     * The cover response maps to four states, checked in this order: expired; redPackStatus "2"
     * with status "0" (amount) or another status (sold-out text); another redPackStatus with
     * status "0" (amount, no button); and otherwise the open button. Each check calls equals on a
     * DTO field, so a null isExpire, redPackStatus or status throws NullPointerException.
     */
    private void redPackCover(String id) {
        Http.http.createApi(WalletApi.class)
                .redPackCover(id)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<RedPackCoverDto>(mContext) {
                    @Override
                    public void onSuccess(RedPackCoverDto redPackCoverDto, String msg) {
                        Glide.with(mContext)
                                .load(redPackCoverDto.getAvatar())
                                .apply(GlideUtils.avatarRequestOptions())
                                .into(imgUser);
                        // The sender's nickname followed by a fixed suffix that reads as "'s red
                        // packet".
                        txtTitle.setText(redPackCoverDto.getNickname()+"发出的红包");
                        txtRemake.setText(redPackCoverDto.getRemark());

                        if (redPackCoverDto.getIsExpire().equals("1")){

                            imgOpen.setVisibility(View.GONE);
                            imgOpenRedPacket.setVisibility(View.GONE);
                            txtTip.setVisibility(View.VISIBLE);
                            txtTip.setText("该红包已超过24小时。如已领取，可在“红包记录”中查看。");

                            // For an expired packet, isExpire=1 is also written into the chat
                            // message's expansion map, and userExpansion then refreshes that
                            // message.
                            Map<String, String> expansionMap = new HashMap<>();
                            expansionMap.put("isExpire","1");
                            userExpansion(expansionMap);
                        }else {
                            // In this branch the button and animation stay hidden whatever status
                            // says; status only chooses between the amount and the sold-out text.
                            if (redPackCoverDto.getRedPackStatus().equals("2")){
                                imgOpen.setVisibility(View.GONE);
                                imgOpenRedPacket.setVisibility(View.GONE);
                                if (redPackCoverDto.getStatus().equals("0")){
                                    txtTip.setVisibility(View.VISIBLE);
                                    txtTip.setText("¥"+ToolUtil.formatDecimal(redPackCoverDto.getAmount()));
                                }else {
                                    txtTip.setVisibility(View.VISIBLE);
                                    txtTip.setText("手慢了，红包派完了");
                                }

                            }else {
                                // Status "0" shows the amount and removes every way to claim
                                // again.
                                if (redPackCoverDto.getStatus().equals("0")){
                                    txtTip.setVisibility(View.VISIBLE);
                                    txtTip.setText("¥"+ToolUtil.formatDecimal(redPackCoverDto.getAmount()));
                                    imgOpen.setVisibility(View.GONE);
                                    imgOpenRedPacket.setVisibility(View.GONE);
                                }else {
                                    txtTip.setVisibility(View.GONE);
                                    imgOpen.setVisibility(View.VISIBLE);
                                    // Only the packet's own sender, whose login id equals the
                                    // cover's userId, sees the detail link before claiming.
                                    if (HawkUtils.getLoginDto().getId().equals(redPackCoverDto.getUserId())){
                                        txtDetail.setVisibility(View.VISIBLE);
                                    }else {
                                        // INVISIBLE rather than GONE keeps the link's space, so
                                        // the layout does not shift.
                                        txtDetail.setVisibility(View.INVISIBLE);
                                    }

                                }
                            }
                        }

                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });

    }

    /**
     * 单聊领取红包
     */
    private void privateReceiveRedPack(String id) {
        // The claim endpoint for one-to-one chats; the result handling matches rushRedPack's
        // exactly.
        Http.http.createApi(WalletApi.class)
                .privateReceiveRedPack(id)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<ReceiveRedPackDto>(mContext) {
                    @Override
                    public void onSuccess(ReceiveRedPackDto receiveRedPackDto, String msg) {
                        imgOpen.setVisibility(View.GONE);
                        imgOpenRedPacket.setVisibility(View.GONE);
                        // The detail link appears after any successful response, including the
                        // sold-out case.
                        txtDetail.setVisibility(View.VISIBLE);
                        // Only status "1" shows the amount and triggers receiverRedPacket; any
                        // other value shows the sold-out text and leaves the chat message
                        // unchanged.
                        if (receiveRedPackDto.getStatus().equals("1")){
                            txtTip.setVisibility(View.VISIBLE);
                            txtTip.setText("¥"+ToolUtil.formatDecimal(receiveRedPackDto.getAmount()));
                            receiverRedPacket();
                        }else {
                            txtTip.setVisibility(View.VISIBLE);
                            txtTip.setText("手慢了，红包派完了");
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // The error is shown, and the open button returns so another tap can retry
                        // the claim.
                        showError(code, msg);
                        imgOpen.setVisibility(View.VISIBLE);
                        imgOpenRedPacket.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * 群聊领取红包
     */
    private void rushRedPack(String id) {
        // The claim endpoint for group chats; only the endpoint differs from
        // privateReceiveRedPack.
        Http.http.createApi(WalletApi.class)
                .rushRedPack(id)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<ReceiveRedPackDto>(mContext) {
                    @Override
                    public void onSuccess(ReceiveRedPackDto receiveRedPackDto, String msg) {
                        imgOpen.setVisibility(View.GONE);
                        imgOpenRedPacket.setVisibility(View.GONE);
                        txtDetail.setVisibility(View.VISIBLE);
                        if (receiveRedPackDto.getStatus().equals("1")){
                            txtTip.setVisibility(View.VISIBLE);
                            txtTip.setText("¥"+ToolUtil.formatDecimal(receiveRedPackDto.getAmount()));
                            receiverRedPacket();
                        }else {
                            txtTip.setVisibility(View.VISIBLE);
                            txtTip.setText("手慢了，红包派完了");
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                        imgOpen.setVisibility(View.VISIBLE);
                        imgOpenRedPacket.setVisibility(View.GONE);
                    }
                });

    }
    /**
     * 修改消息
     */
    private void receiverRedPacket() {
        // The key is the current user's id, so each claimer adds its own entry to the message's
        // expansion map instead of overwriting a shared one.
        Map<String, String> expansionMap = new HashMap<>();
        expansionMap.put(RongIM.getInstance().getCurrentUserId(), "1");
        userExpansion(expansionMap);
        // The expansion write above and this send run independently; neither waits for the other's
        // result.
        ReceiveRedPacketMessage message = ReceiveRedPacketMessage.obtain(redPacketId,RongIMClient.getInstance().getCurrentUserId(), sendRedPacketUserId);
        // The push content is a fixed label and the push data is null. Send results are only
        // logged, so a failed receipt is not retried.
        IMCenter.getInstance().sendMessage(Message.obtain(mTargetId, conversationType, message), "红包", null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }
            @Override
            public void onSuccess(Message message) {
                Log.e("message","成功了");
            }
            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.e("message","失败了:::"+errorCode);
            }
        });
    }


    /**
     * 消息扩展
     * @param expansionMap
     */
    private void userExpansion(Map<String, String> expansionMap) {
        // 1、更新此消息内的扩展信息
        RongIMClient.getInstance().updateMessageExpansion(expansionMap, messageUId, new RongIMClient.OperationCallback() {
            // The message is fetched and refreshed only after the expansion write succeeds, so the
            // redrawn message already carries the new keys.
            @Override
            public void onSuccess() {
                Timber.e("消息扩展更新成功");
                // 2、获取消息实体
                RongIMClient.getInstance().getMessageByUid(messageUId, new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        Timber.e("获取消息并更新");
                        // 3、更新并展示消息
                        IMCenter.getInstance().refreshMessage(message);
                    }
                    // A failed lookup is ignored, and the message stays as it is shown.
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // A failed write is only logged; the message is not refreshed and the write is not
                // retried.
                Timber.e("消息扩展更新失败："+errorCode);
            }
        });
    }
}
