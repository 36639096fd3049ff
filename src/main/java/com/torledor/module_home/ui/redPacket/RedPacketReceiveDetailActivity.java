/*
 * Shows a red packet's details together with the list of users who claimed it. initView builds the
 * claim list's adapter and attaches it to the RecyclerView, and onSuccess later fills that
 * adapter, so initView has to run before the response arrives. apiRequest sends the redPacketId
 * from the launch bundle to WalletApi.redPackDetail. The result sets the header, then a tip or
 * amount chosen from status "2", the viewer's amount and isExpire "1". Last come a summary line
 * and the claim rows. A wallet button leaves through ARouter.
 */
package com.torledor.module_home.ui.redPacket;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.ToolUtil;
import com.library.android.widget.CircleImageView;
import com.torledor.common_resources.api.WalletApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.RedPackDetailDto;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;

import java.util.ArrayList;

/**
 * 收到的红包详情
 */
public class RedPacketReceiveDetailActivity extends BaseActivity {

    @BindView(R2.id.rcy_record)
    RecyclerView rcyRecord;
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

    /**
     * Declared as a raw type. Its rows are replaced only by setList in onSuccess.
     */
    private BaseQuickAdapter adapter;

    private String redPacketId;

    @Override
    public int bindLayout() {
        return R.layout.home_activity_red_packet_receive_detail;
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
        // Starts with an empty list, so no rows show until the detail response arrives.
        adapter = new BaseQuickAdapter<RedPackDetailDto.LuckyListBean, BaseViewHolder>(R.layout.home_item_red_packet_receive, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, RedPackDetailDto.LuckyListBean item) {
                Glide.with(mContext).load(item.getAvatar()).apply(GlideUtils.avatarRequestOptions())
                        .into((ImageView) helper.getView(R.id.img_avatar));
                helper.setText(R.id.txt_name, item.getNickname());
                helper.setText(R.id.txt_money, ToolUtil.formatDecimal(item.getAmount()) + "元");
                helper.setText(R.id.txt_time, item.getGotTime());
                // setGone(true) hides the badge. For example, isBestLuck "1" gives !true, which is
                // false, so the badge shows, and any other value hides it.
                helper.setGone(R.id.ll_isBestLuck, !item.getIsBestLuck().equals("1"));
            }
        };
        rcyRecord.setLayoutManager(new LinearLayoutManager(mContext));
        rcyRecord.setAdapter(adapter);
    }

    @Override
    public void apiRequest() {
        redPackDetail(redPacketId);
    }

    @OnClick({R2.id.txt_to_wallet})
    public void onClick(View v) {
        if (v.getId() == R.id.txt_to_wallet) {
            ARouter.getInstance().build("/module_mine/my_wallet").navigation();
        }
    }

    private void redPackDetail(String redPacketId) {
        Http.http.createApi(WalletApi.class)
                .redPackDetail(redPacketId).compose(mContext.applySchedulers())
                .subscribe(new RxObserver<RedPackDetailDto>(mContext, true) {
                    @Override
                    public void onSuccess(RedPackDetailDto info, String msg) {
                        Glide.with(mContext).load(info.getAvatar()).apply(GlideUtils.avatarRequestOptions())
                                .into(imgAvatar);
                        txtTitle.setText(info.getNickname() + "发出的红包");
                        txtRemake.setText(info.getRemark());
                        if (info.getStatus().equals("2")) {
                            // The viewer counts as having received nothing when amount is empty or
                            // parses to 0 or less. For example, "0.00" gives 0, which shows the
                            // "手慢了" tip instead of an amount.
                            if (TextUtils.isEmpty(info.getAmount()) || Double.parseDouble(info.getAmount()) <= 0) {
                                txtTip.setVisibility(View.VISIBLE);
                                txtTip.setText("手慢了，红包派完了");
                                llMoney.setVisibility(View.GONE);
                            } else {
                                txtTip.setVisibility(View.GONE);
                                llMoney.setVisibility(View.VISIBLE);
                                // A positive amount such as "1.5" is shown through formatDecimal,
                                // with no unit appended.
                                txtMoney.setText(ToolUtil.formatDecimal(info.getAmount()));
                            }
                        } else {
                            // An expired packet hides the amount block even if the viewer's amount
                            // is positive. Only the expired tip shows.
                            if (info.getIsExpire().equals("1")) {
                                txtTip.setVisibility(View.VISIBLE);
                                txtTip.setText("红包已过期");
                                llMoney.setVisibility(View.GONE);
                            } else {
                                txtTip.setVisibility(View.GONE);
                                // A packet that is not expired applies the same
                                // empty-or-non-positive test as the status "2" branch, but it
                                // never shows a tip.
                                if (TextUtils.isEmpty(info.getAmount()) || Double.parseDouble(info.getAmount()) <= 0) {
                                    llMoney.setVisibility(View.GONE);
                                } else {
                                    llMoney.setVisibility(View.VISIBLE);
                                    txtMoney.setText(ToolUtil.formatDecimal(info.getAmount()));
                                }
                            }
                        }
                        // The status "2" test is repeated here for the summary, independent of the
                        // tip logic above. For example, totalCount 5 with surplusCount 2 gives
                        // "5个红包共…元，还剩2个红包未领取", while status "2" appends the duration before 被抢光.
                        if (info.getStatus().equals("2")) {
                            txtDesc.setText(info.getTotalCount() + "个红包共" + ToolUtil.formatDecimal(info.getTotalAmount()) + "元，" + info.getDuration() + "被抢光");
                        } else {
                            txtDesc.setText(info.getTotalCount() + "个红包共" + ToolUtil.formatDecimal(info.getTotalAmount()) + "元，还剩" + info.getSurplusCount() + "个红包未领取");
                        }
                        // Replaces the adapter's whole list with luckyList, and convert then fills
                        // one row per claimer.
                        adapter.setList(info.getLuckyList());
                    }

                    @Override
                    public void onError(String errCode, String msg) {
                        // Errors go to the base showError. The claim list keeps its previous
                        // contents, which is empty on first load.
                        showError(errCode, msg);
                    }
                });
    }
}
