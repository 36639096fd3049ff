/*
 * Shows the current user's profile header and opens the person info, wallet, privacy and setting
 * screens. getProfile fetches the profile, fills avatar, nickname and account, and saves phone and
 * wallet ID to Hawk. It runs from apiRequest and whenever the fragment becomes visible again after
 * being hidden. onResume clears mHasLoadedOnce while the page is visible, and only a successful
 * load sets it.
 */
package com.torledor.module_mine.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.widget.CircleImageView;
import com.torledor.common_resources.api.MineApi;
import com.torledor.common_resources.base.BaseFragment;
import com.torledor.common_resources.dto.ProfileDto;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_mine.R;
import com.torledor.module_mine.R2;
import com.torledor.module_mine.ui.myWallet.MyWalletActivity;
import com.torledor.module_mine.ui.personInfo.PersonInfoActivity;
import com.torledor.module_mine.ui.privacy.PrivacyActivity;
import com.torledor.module_mine.ui.setting.SettingActivity;

/**
 * 我的：个人资料头部，钱包、隐私、设置入口。
 */
public class MineFragment extends BaseFragment {
    @BindView(R2.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R2.id.txt_nick_name)
    TextView txtNickName;
    @BindView(R2.id.txt_account)
    TextView txtAccount;
    @BindView(R2.id.ll_person_info)
    LinearLayout llPersonInfo;
    @BindView(R2.id.ll_wallet)
    LinearLayout llWallet;
    @BindView(R2.id.ll_privacy)
    LinearLayout llPrivacy;
    @BindView(R2.id.ll_setting)
    LinearLayout llSetting;

    @Override
    public int bindLayout() {
        return R.layout.mine_fragment_mine;
    }

    /**
     * Views are bound through the annotated fields, so nothing is set up here.
     */
    @Override
    public void initView(View view) {

    }

    @Override
    public void apiRequest() {
        getProfile();
    }

    @Override
    public void onResume() {
        // 显示时回到前台刷新；隐藏时只在首次加载，切换到本页时再刷新
        if (!isHidden()) {
            // Cleared before super.onResume() runs, so the base class sees it as false during
            // resume.
            mHasLoadedOnce = false;
        }
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hide and show transactions, such as those MainActivity's showTab commits, call this.
        super.onHiddenChanged(hidden);
        // 切回本页时刷新资料，资料页修改后这里随之更新
        if (!hidden) {
            // Only becoming visible fetches; hiding does not.
            getProfile();
        }
    }

    @OnClick({R2.id.ll_person_info, R2.id.ll_wallet, R2.id.ll_privacy, R2.id.ll_setting})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_person_info) {
            startActivity(PersonInfoActivity.class);
        } else if (id == R.id.ll_wallet) {
            startActivity(MyWalletActivity.class);
        } else if (id == R.id.ll_privacy) {
            startActivity(PrivacyActivity.class);
        } else if (id == R.id.ll_setting) {
            startActivity(SettingActivity.class);
        }
    }

    /**
     * 获取个人资料，并保存手机号和钱包ID：改密码、发红包、转账等页面从Hawk读取它们。
     * 停在本页时每次回到主页都重新请求，资料页修改的昵称、头像随之显示。
     */
    private void getProfile() {
        Http.http.createApi(MineApi.class)
                .getProfile()
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<ProfileDto>(mContext) {
                    @Override
                    public void onSuccess(ProfileDto response, String msg) {
                        // Set only on success, so a failed load leaves the flag unchanged.
                        mHasLoadedOnce = true;
                        Glide.with(mContext).load(response.getAvatar()).apply(GlideUtils.avatarRequestOptions()).into(imgAvatar);
                        txtNickName.setText(response.getNickname());
                        // The account is shown after a fixed label.
                        txtAccount.setText("账号：" + response.getAccount());
                        // Overwritten on every successful load, so Hawk keeps the latest values.
                        HawkUtils.savePhone(response.getPhone());
                        HawkUtils.saveWalletId(response.getWalletId());
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // Errors go to showError; the header keeps whatever it showed before.
                        showError(code, msg);
                    }
                });
    }
}
