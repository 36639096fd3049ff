/*
 * Shows and edits the signed-in user's profile: each onResume fetches it through MineApi, stores
 * it in profileDto and fills the avatar and text rows. Row taps in onClick open another screen, an
 * input dialog, an action sheet, an address picker or a WeChat authorization request. Each edit
 * goes through updateUserInfo, bindWx or unBindWx, and each of those reloads the profile on
 * success, so the rows show what the server stored. The WeChat binding code arrives later as an
 * EventBus String in onGetMessage; that needs the bus registration made at the tap, which
 * onDestroy removes.
 */
package com.torledor.module_mine.ui.personInfo;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.util.LogUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.library.android.dialog.CommonDialog;
import com.library.android.dialog.InputDialog;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.ToolUtil;
import com.library.android.widget.ActionSheetDialog;
import com.library.android.widget.CircleImageView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torledor.common_resources.api.MineApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.ProfileDto;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_mine.R;
import com.torledor.module_mine.R2;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * 个人资料
 */
public class PersonInfoActivity extends BaseActivity {
    @BindView(R2.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R2.id.ll_avatar)
    LinearLayout llAvatar;
    @BindView(R2.id.txt_nick_name)
    TextView txtNickName;
    @BindView(R2.id.ll_nick_name)
    LinearLayout llNickName;
    @BindView(R2.id.ll_qrcode)
    LinearLayout llQrcode;
    @BindView(R2.id.txt_sex)
    TextView txtSex;
    @BindView(R2.id.ll_sex)
    LinearLayout llSex;
    @BindView(R2.id.txt_address)
    TextView txtAddress;
    @BindView(R2.id.ll_address)
    LinearLayout llAddress;
    @BindView(R2.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R2.id.txt_account)
    TextView txtAccount;
    @BindView(R2.id.txt_phone)
    TextView txtPhone;
    @BindView(R2.id.txt_wechat)
    TextView txtWechat;

    /**
     * Labels for the sex action sheet; their order fixes the item index that onItemClick maps to
     * gender codes, index 0 to "1" and index 1 to "2".
     */
    private String[] sexTitles;
    /**
     * Last area chosen in the picker: the joined province, city and county names, and the id of
     * the deepest level picked.
     */
    private String areaId = "", areaName = "";
    /**
     * Starts as an empty DTO so taps before the first profile load have an object to read (the
     * WeChat and phone rows wait for the load). Every successful getProfile replaces it.
     */
    private ProfileDto profileDto = new ProfileDto();

    /**
     * WeChat SDK handle created in initView; onClick uses it to check that WeChat is installed and
     * to send the authorization request.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_person_info;
    }

    @Override
    public void apiRequest() {
    }

    @Override
    public void initView() {
        sexTitles = new String[]{"男", "女"};

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume means returning from the avatar, QR code or phone screens
        // shows their changes without any result callback.
        getProfile();
    }

    @OnClick({R2.id.ll_avatar, R2.id.ll_nick_name, R2.id.ll_qrcode, R2.id.ll_sex, R2.id.ll_address,
            R2.id.ll_wechat, R2.id.ll_phone})
    public void onClick(View view) {
        int i = view.getId();
        // 资料加载完成前不知道微信、手机号的绑定状态，这两行的点击不处理
        if (profileDto.getId() == null && (i == R.id.ll_wechat || i == R.id.ll_phone)) {
            return;
        }
        // Only the avatar branch fills this bundle; the other branches never read it.
        Bundle bundle = new Bundle();
        if (i == R.id.ll_avatar) {
            bundle.putString("avatarUrl", profileDto.getAvatar());
            bundle.putString("nickname", profileDto.getNickname());
            startActivity(bundle, EditAvatarActivity.class);
        } else if (i == R.id.ll_nick_name) {
            new InputDialog.Builder(mContext)
                    .setCanceledOnTouchOutside(false)
                    .setTitleTxt("修改昵称")
                    .setTitleColor(Color.parseColor("#333333"))
                    .setNullTip("请输入昵称")
                    .setContentHint("请输入昵称")
                    .setContent(profileDto.getNickname())
                    .setSubmitsBackgroundRes(R.drawable.bg_dialog_right_logout)
                    .setOnBtnClickListener(new InputDialog.Builder.OnBtnClickListener() {
                        @Override
                        public void onClick(boolean isRight, String name) {
                            // Only a right-button press sends the name; the other button closes
                            // the dialog without a request.
                            if (isRight) {
                                updateUserInfo(null, name, null, null, null);
                            }
                        }
                    })
                    .show();
        } else if (i == R.id.ll_qrcode) {
            startActivity(MyQrcodeActivity.class);
        } else if (i == R.id.ll_sex) {
            new ActionSheetDialog.Builder(mContext)
                    .setCancelable(false)
                    .addSheetItem(sexTitles)
                    .setNoTitle()
                    .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                        @Override
                        public void onItemClick(int which, String name) {
                            switch (which) {
                                case 0:
                                    // The label is set before the request answers; on success
                                    // getProfile rewrites it from the server value, and on error
                                    // this label stays until the next reload.
                                    txtSex.setText("男");
                                    updateUserInfo(null, null, "1", null, null);
                                    break;
                                case 1:
                                    txtSex.setText("女");
                                    updateUserInfo(null, null, "2", null, null);
                                    break;
                            }
                        }
                    })
                    .show();
        } else if (i == R.id.ll_address) {
            selectAddress();
        } else if (i == R.id.ll_wechat) {
            // A bound account ("1") gets an unbind confirmation; any other value starts a new
            // authorization.
            if (profileDto.getIsBindWx().equals("1")) {
                new CommonDialog.Builder(mContext)
                        .setCanceledOnTouchOutside(false)
                        .isShowTitle(false)
                        .setContentTxt("确定解除微信绑定吗？")
                        .setSubmitTxt("确定")
                        .setSubmitsBackgroundRes(R.drawable.bg_dialog_right_logout)
                        .setCancelTxt("再想想")
                        .setOnBtnClickListener(new CommonDialog.Builder.OnBtnClickListener() {
                            @Override
                            public void onClick(boolean isRight) {
                                if (isRight) {
                                    unBindWx();
                                }
                            }
                        })
                        .show();

            } else {
                if (api.isWXAppInstalled()) {
                    // Asks for the snsapi_userinfo scope; the resulting code is expected as a
                    // String event on the default EventBus, which onGetMessage handles.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "none";
                    api.sendReq(req);

                    // The isRegistered check stops repeated taps from registering twice, which
                    // EventBus rejects with an exception.
                    if (!EventBus.getDefault().isRegistered(mContext)) {
                        EventBus.getDefault().register(mContext);
                    }
                } else {
                    toast("当前手机未安装微信");
                }
            }
        } else if (i == R.id.ll_phone) {
            // A bound number goes to the change-number flow and an unbound one to binding; the
            // reload in onResume picks up the result.
            if (profileDto.getIsBindPhone().equals("1")) {
                startActivity(ChangeVerifyPhoneActivity.class);
            } else {
                startActivity(BindPhoneActivity.class);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Undoes the registration made when the WeChat row was tapped, so the bus drops its
        // reference once the activity is destroyed.
        if (EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().unregister(mContext);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String code) {
        Timber.e("wechat code received");
        bindWx(code);
    }

    /**
     * 选择地区
     */
    private void selectAddress() {
        // Any failure while reading or parsing the bundled area_json.json asset ends in the catch,
        // which shows the stack trace as a toast instead of opening the picker.
        try {
            ArrayList<Province> data = new ArrayList<>();

            String json = ConvertUtils.toString(getAssets().open("area_json.json"));
            data.addAll(JSON.parseArray(json, Province.class));

            AddressPicker picker = new AddressPicker(this, data);
            picker.setUseWeight(true);
            picker.setShadowVisible(true);
            picker.setTextSizeAutoFit(true);
            picker.setHideProvince(false);
            // The picker opens on this fixed selection each time, not on the user's saved address.
            picker.setSelectedItem("北京", "北京", "东城区");

            picker.setTopHeight(45);
            picker.setTopBackgroundColor(getResources().getColor(R.color.color_f6));
            picker.setTopLineVisible(false);
            picker.setLineSpaceMultiplier(3);
            picker.setTextSize(16);
            picker.setTextColor(getResources().getColor(R.color.color_666666));
            picker.setSubmitText("确定");
            picker.setSubmitTextSize(16);
            picker.setSubmitTextColor(Color.parseColor("#1E5EFF"));
            picker.setCancelText("取消");
            picker.setCancelTextSize(16);
            picker.setCancelTextColor(getResources().getColor(R.color.color_666666));
            picker.setCycleDisable(true);

            picker.setDividerColor(Color.parseColor("#EEEEEE"));
            picker.setShadowColor(getResources().getColor(R.color.white));
            picker.setCanceledOnTouchOutside(false);

            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    // City and county may be null when the picked province has fewer levels, and
                    // null levels are left out; for example, 北京 / 北京 / 东城区 gives "北京北京东城区".
                    String area = province.getAreaName() + (city == null ? "" : city.getAreaName()) + (county == null ? "" : county.getAreaName());
                    txtAddress.setText(area);
                    // Uses the deepest level picked: the county id if there is a county, else the
                    // city id, else the province id.
                    areaId = county != null ? county.getAreaId() : (city != null ? city.getAreaId() : province.getAreaId());
                    Timber.e("areaId===" + areaId);
                    areaName = province.getAreaName() + (city == null ? "" : city.getAreaName()) + (county != null ? county.getAreaName() : "");

                    updateUserInfo(null, null, null, areaName, areaId);
                }
            });
            picker.show();

        } catch (Exception e) {
            toast(LogUtils.toStackTraceString(e));
        }
    }


    /**
     * 获取个人资料
     */
    private void getProfile() {
        Http.http.createApi(MineApi.class)
                .getProfile()
                .compose(mContext.<ProfileDto>applySchedulers())
                .subscribe(new RxObserver<ProfileDto>(mContext, true) {
                    @Override
                    public void onSuccess(ProfileDto response, String msg) {
                        // Replaces the initial empty DTO; once it has an id, onClick stops
                        // ignoring the WeChat and phone rows.
                        profileDto = response;
                        Glide.with(mContext).load(response.getAvatar()).apply(GlideUtils.avatarRequestOptions()).into(imgAvatar);
                        txtNickName.setText(response.getNickname());
                        txtAccount.setText(response.getAccount());
                        // Gender "2" shows 女; every other value, including "1", shows 男.
                        txtSex.setText(response.getGender().equals("2") ? "女" : "男");
                        txtAddress.setText(response.getAddress());
                        // A bound phone is shown masked through ToolUtil.hidePhone; otherwise the
                        // row shows 未绑定 without reading the number.
                        txtPhone.setText(response.getIsBindPhone().equals("1") ? ToolUtil.hidePhone(response.getPhone()) : "未绑定");
                        txtWechat.setText(response.getIsBindWx().equals("1") ? "已绑定" : "未绑定");

                        // Persists the phone and wallet id through HawkUtils on every successful
                        // load.
                        HawkUtils.savePhone(response.getPhone());
                        HawkUtils.saveWalletId(response.getWalletId());
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });
    }


    /**
     * 修改个人信息
     *
     * @param avatar
     * @param nickname
     * @param gender
     * @param address
     * @param areaId
     */
    private void updateUserInfo(String avatar, String nickname, String gender, String address, String areaId) {
        // Each caller fills one field, or the address with its areaId, and leaves the rest null;
        // the areaId parameter shadows the field of the same name.
        Http.http.createApi(MineApi.class)
                .updateUserInfo(avatar, nickname, gender, address, areaId)
                .compose(mContext.<String>applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String response, String msg) {
                        toast("修改成功");
                        // Starts a new load, but profileDto still holds the previous profile while
                        // the nickname branch below reads its avatar.
                        getProfile();

                        // The Rong cache is refreshed only for nickname edits, with the current
                        // avatar of the loaded profile.
                        if (!TextUtils.isEmpty(nickname))
                            updateUserInfoCache(HawkUtils.getLoginDto().getId(), nickname, profileDto.getAvatar() == null ? null : Uri.parse(profileDto.getAvatar()));
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });
    }


    /**
     * 微信绑定
     *
     * @param code
     */
    private void bindWx(String code) {
        // code is the authorization code delivered to onGetMessage; on success the reload updates
        // the WeChat row and the bind flag that onClick checks.
        Http.http.createApi(MineApi.class)
                .bindWx(code)
                .compose(mContext.<String>applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String response, String msg) {
                        toast("绑定成功");
                        getProfile();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });
    }


    /**
     * 微信解绑
     */
    private void unBindWx() {
        // Runs only after the confirm dialog's right button; on success the reload resets the
        // WeChat label and the bind flag that onClick reads.
        Http.http.createApi(MineApi.class)
                .unBindWx()
                .compose(mContext.<String>applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String response, String msg) {
                        toast("解绑成功");
                        getProfile();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });
    }


    /**
     * 更新融云缓存的昵称、头像
     * @param userId
     * @param name
     * @param portraitUri
     */
    public void updateUserInfoCache(String userId, String name, Uri portraitUri) {
        // Reads the cached Rong user for userId, which can be null when nothing is cached yet.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(userId);

        // Refreshes when there is no entry, the cached name differs, or the cached portrait is
        // null or differs from portraitUri; for example, cached name "A" with new name "B"
        // refreshes, while a matching name and portrait skip the call.
        if (userInfo == null || (!userInfo.getName().equals(name) || (userInfo.getPortraitUri() == null || !userInfo.getPortraitUri().equals(portraitUri)))) {
            RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(userId, name, portraitUri));
        }
    }
}
