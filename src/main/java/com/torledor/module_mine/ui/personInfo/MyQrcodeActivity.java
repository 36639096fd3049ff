/*
 * Shows the user's profile card with a personal QR code. getProfile fills in the avatar, nickname
 * and address. It also serialises a QrResultDto holding the user's id and type "1" to JSON and
 * draws that JSON as a 190dp-square QR bitmap. The toolbar's right button opens a sheet to share
 * or save the card. Both options snapshot the llContent layout as a bitmap. Sharing goes through
 * the media store to the contact-list route, while saving first asks for storage permission under
 * request code 1023 and writes the file in permissionSuccess.
 */
package com.torledor.module_mine.ui.personInfo;

import android.Manifest;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.ImageUtils;
import com.library.android.utils.ToolUtil;
import com.library.android.widget.ActionSheetDialog;
import com.library.android.widget.RoundAngleImageView;
import com.library.android.widget.Toolbar;
import com.torledor.common_resources.api.MineApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.ProfileDto;
import com.torledor.common_resources.dto.QrResultDto;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.common_resources.utils.ZxingUtils;
import com.torledor.module_mine.R;
import com.torledor.module_mine.R2;

/**
 * 我的二维码界面
 */
public class MyQrcodeActivity extends BaseActivity {


    @BindView(R2.id.toolbar_title)
    Toolbar toolbarTitle;
    @BindView(R2.id.img_avatar)
    RoundAngleImageView imgAvatar;
    @BindView(R2.id.txt_nick_name)
    TextView txtNickName;
    @BindView(R2.id.txt_address)
    TextView txtAddress;
    @BindView(R2.id.img_qrcode)
    ImageView imgQrcode;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;

    /**
     * Index 0 is handled as share and index 1 as save in onItemClick.
     */
    private String[] picTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_my_qrcode;
    }

    @Override
    public void initView() {
        picTitles = new String[]{"分享给好友", "保存图片"};
    }

    @Override
    public void initListener() {
        super.initListener();
        // The sheet is built anew on each tap of the toolbar's right button.
        toolbarTitle.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionSheetDialog.Builder(mContext)
                        .setCancelable(false)
                        .setNoTitle()
                        .addSheetItem(picTitles)
                        .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, String item) {
                                if (position == 0) {//发送给好友
                                    // Captures the whole llContent layout, including the QR image,
                                    // so the shared picture matches what is on screen; a null
                                    // snapshot ends with a toast.
                                    Bitmap mShareBitmap = ImageUtils.getCacheBitmapFromView(llContent);
                                    if (mShareBitmap == null) {
                                        toast("分享失败，请稍后重试~");
                                    } else {
                                        // The snapshot is inserted into the media store so the
                                        // share screen receives a content Uri string instead of a
                                        // bitmap. insertImage gives null when the store refuses it.
                                        String path = MediaStore.Images.Media.insertImage(getContentResolver(), mShareBitmap, null, null);
                                        if (path == null) {
                                            toast("分享失败，请稍后重试~");
                                            return;
                                        }
                                        Uri uri = Uri.parse(path);
                                        // The media-store Uri is passed as a string extra named
                                        // imgUriStr to the share contact list route.
                                        ARouter.getInstance()
                                                .build("/module_home/share_contact_list")
                                                .withString("imgUriStr", uri.toString())
                                                .navigation();
                                    }
                                } else if (position == 1) {//保存图片
                                    // 1023 must match the check in permissionSuccess; saving does
                                    // not happen here but only once that callback runs with this
                                    // code.
                                    requestPermission(1023,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }
                        })
                        .show();

            }
        });

    }

    @Override
    public void apiRequest() {
        getProfile();
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        if (requestCode == 1023) {
            // Takes a fresh snapshot at save time, so the saved file reflects the view as it is
            // after the permission grant.
            Bitmap bitmap = ImageUtils.getCacheBitmapFromView(llContent);
            if (bitmap == null) {
                toast("保存失败，请稍后重试~");
            } else {
                // The bitmap is saved under the name "socialApp_my_qr_code".
                ImageUtils.saveBitmapToSdCard(mContext, bitmap, "socialApp_my_qr_code");
            }
        }
    }

    private void getProfile() {
        Http.http.createApi(MineApi.class)
                .getProfile()
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<ProfileDto>(mContext) {
                    @Override
                    public void onSuccess(ProfileDto dto, String msg) {
                        //头像
                        Glide.with(mContext)
                                .load(dto.getAvatar())
                                .apply(GlideUtils.avatarRequestOptions())
                                .into(imgAvatar);
                        //昵称
                        txtNickName.setText(dto.getNickname());
                        //地址
                        txtAddress.setText(dto.getAddress());
                        // 二维码
                        QrResultDto qrResultDto = new QrResultDto();
                        // The QR payload carries only the user id and type "1", not the nickname
                        // or avatar.
                        qrResultDto.setId(dto.getId());
                        qrResultDto.setType("1");
                        // fastjson turns the DTO into a JSON string, and that string is the exact
                        // text encoded in the QR code.
                        String content = JSON.toJSONString(qrResultDto);
                        // Width and height are both 190dp converted to pixels, so the code is
                        // square and keeps the same physical size across screen densities.
                        imgQrcode.setImageBitmap(ZxingUtils.encodeAsQrCode(
                                content,
                                ToolUtil.dip2px(mContext, 190.0F),
                                ToolUtil.dip2px(mContext, 190.0F)));
                    }

                    @Override
                    public void onError(String errorCode, String msg) {
                        showError(errorCode, msg);
                    }
                });
    }
}
