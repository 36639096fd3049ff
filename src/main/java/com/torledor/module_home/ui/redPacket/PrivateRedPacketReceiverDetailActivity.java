/*
 * Shows the details of a one-to-one red packet. onGetIntentBundle stores redPacketId, and
 * apiRequest sends it to WalletApi.privateRedPackDetail, so the id must be read before the request
 * goes out. The returned PrivateRedPackDetailDto fills the header and then one of two layouts.
 * Which one depends on whether the current Rong IM user is the packet's sender, then on status "2"
 * and isExpire "1". A wallet button leaves the screen through ARouter.
 */
package com.torledor.module_home.ui.redPacket;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.ToolUtil;
import com.library.android.widget.CircleImageView;
import com.torledor.common_resources.api.WalletApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.PrivateRedPackDetailDto;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;

import io.rong.imlib.RongIMClient;

/**
 * 收到的一对一红包
 */
public class PrivateRedPacketReceiverDetailActivity extends BaseActivity {

    @BindView(R2.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.txt_remake)
    TextView txtRemake;
    @BindView(R2.id.txt_tip)
    TextView txtTip;
    @BindView(R2.id.txt_money)
    TextView txtMoney;
    @BindView(R2.id.ll_money)
    LinearLayout llMoney;
    @BindView(R2.id.txt_desc)
    TextView txtDesc;
    @BindView(R2.id.img_toUser_avatar)
    CircleImageView imgToUserAvatar;
    @BindView(R2.id.txt_name)
    TextView txtName;
    @BindView(R2.id.txt_money_1)
    TextView txtMoney1;
    @BindView(R2.id.txt_time)
    TextView txtTime;
    @BindView(R2.id.ll_receiver_info)
    LinearLayout llReceiverInfo;

    /**
     * Set once from the launch bundle and read only by apiRequest. If the bundle has no
     * "redPacketId", the default "" is stored and sent as the id.
     */
    private String redPacketId;

    @Override
    public int bindLayout() {
        return R.layout.home_activity_private_red_packet_receiver_detail;
    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        redPacketId = bundle.getString("redPacketId", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

    }

    @Override
    public void apiRequest() {
        // Sends the single detail request. Until onSuccess runs, the views keep whatever state the
        // layout gives them.
        privateRedPackDetail(redPacketId);
    }

    @OnClick({R2.id.txt_to_wallet})
    public void onClick(View v) {
        // The binding attaches this handler only to txt_to_wallet. Any id added to @OnClick later
        // would pass through here and do nothing unless it gets its own branch.
        if (v.getId() == R.id.txt_to_wallet) {
            // Passes no extras, so the wallet screen opens without any reference to this packet.
            ARouter.getInstance().build("/module_mine/my_wallet").navigation();
        }
    }

    /**
     * Fetches the packet by id. It composes the request with the activity's applySchedulers()
     * before subscribing. Success and failure then come back through the RxObserver below.
     */
    private void privateRedPackDetail(String redPacketId) {
        Http.http.createApi(WalletApi.class)
                .privateRedPackDetail(redPacketId).compose(mContext.applySchedulers())
                .subscribe(new RxObserver<PrivateRedPackDetailDto>(mContext, true) {
                    @Override
                    public void onSuccess(PrivateRedPackDetailDto info, String msg) {
                        // The sender's avatar, title and remark are set the same way for both
                        // viewers. Only the views below differ.
                        Glide.with(mContext).load(info.getAvatar()).apply(GlideUtils.avatarRequestOptions())
                                .into(imgAvatar);
                        txtTitle.setText(info.getNickname() + "发出的红包");
                        txtRemake.setText(info.getRemark());
                        // The viewer is the sender when the Rong current user id equals the DTO's
                        // userId. The sender never sees the large amount block, because that block
                        // shows what the viewer received.
                        if (RongIMClient.getInstance().getCurrentUserId().equals(info.getUserId())) {
                            llMoney.setVisibility(View.GONE);
                            // Status "2" is the only case where the sender sees who took the
                            // packet and how much. Any other status falls through to the expiry
                            // check.
                            if (info.getStatus().equals("2")) {
                                txtTip.setVisibility(View.GONE);
                                // The packet count is fixed at 1 here. For example, a totalAmount
                                // of "8.8" goes through formatDecimal and is followed by 元.
                                txtDesc.setText("1个红包共" + ToolUtil.formatDecimal(info.getTotalAmount()) + "元");
                                llReceiverInfo.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(info.getToUserAvatar()).apply(GlideUtils.avatarRequestOptions())
                                        .into(imgToUserAvatar);
                                txtName.setText(info.getToUserNickname());
                                txtMoney1.setText(ToolUtil.formatDecimal(info.getAmount()) + "元");
                                txtTime.setText(info.getGoTime());
                            } else {
                                // No taker is shown for a status other than "2". Here isExpire "1"
                                // shows the expired tip, and any other value shows the waiting
                                // text with the tip hidden.
                                llReceiverInfo.setVisibility(View.GONE);
                                if (info.getIsExpire().equals("1")) {
                                    txtTip.setVisibility(View.VISIBLE);
                                    txtTip.setText("红包已过期");
                                    txtDesc.setText("1个红包共" + ToolUtil.formatDecimal(info.getTotalAmount()) + "元，红包已过期");
                                } else {
                                    txtTip.setVisibility(View.GONE);
                                    txtDesc.setText("1个红包共" + ToolUtil.formatDecimal(info.getTotalAmount()) + "元，等待对方领取");
                                }
                            }
                        } else {
                            // The receiver view never shows the taker row, since that row
                            // describes the receiver themselves.
                            llReceiverInfo.setVisibility(View.GONE);
                            if (info.getStatus().equals("2")) {
                                txtTip.setVisibility(View.GONE);
                                llMoney.setVisibility(View.VISIBLE);
                                // The amount goes here without the 元 unit, unlike txtMoney1 in the
                                // sender branch.
                                txtMoney.setText(ToolUtil.formatDecimal(info.getAmount()));
                                txtDesc.setText("1个红包共" + ToolUtil.formatDecimal(info.getTotalAmount()) + "元");
                            } else {
                                // If the status is not "2", the receiver sees no amount. An
                                // expired packet (isExpire "1") also shows the expired tip and an
                                // expired description, while any other value shows only the plain
                                // total.
                                if (info.getIsExpire().equals("1")) {
                                    txtTip.setVisibility(View.VISIBLE);
                                    txtTip.setText("红包已过期");
                                    llMoney.setVisibility(View.GONE);
                                    txtDesc.setText("1个红包共" + ToolUtil.formatDecimal(info.getTotalAmount()) + "元，红包已过期");
                                } else {
                                    txtTip.setVisibility(View.GONE);
                                    llMoney.setVisibility(View.GONE);
                                    txtDesc.setText("1个红包共" + ToolUtil.formatDecimal(info.getTotalAmount()) + "元");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String errCode, String msg) {
                        // Failures are handed to the base class's showError with the server's code
                        // and message. The views are left untouched.
                        showError(errCode, msg);
                    }
                });
    }
}
