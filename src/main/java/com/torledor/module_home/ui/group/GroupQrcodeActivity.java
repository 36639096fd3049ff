/*
 * Shows a group's card (avatar, name and a QR code) and lets the user share or save that card as
 * an image. The group id read from the intent drives one request, and its reply fills the card.
 * The QR code encodes a JSON object carrying the group id and type "2". The toolbar's right action
 * opens a two-item sheet. Sharing renders llContent to a bitmap, puts it in the media store and
 * opens ShareContactListActivity with its URI. Saving first asks for storage permissions, and the
 * save itself happens in permissionSuccess under the matching request code.
 */
package com.torledor.module_home.ui.group;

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

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.ImageUtils;
import com.library.android.utils.ToolUtil;
import com.library.android.widget.RoundAngleImageView;
import com.library.android.widget.Toolbar;
import com.torledor.common_resources.api.ContactPersonAPi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.GroupQrDto;
import com.torledor.common_resources.dto.QrResultDto;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.common_resources.utils.ZxingUtils;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;

public class GroupQrcodeActivity extends BaseActivity {


    @BindView(R2.id.toolbar_title)
    Toolbar toolbarTitle;
    @BindView(R2.id.img_group)
    RoundAngleImageView imgGroup;
    @BindView(R2.id.txt_group_name)
    TextView txtGroupName;
    @BindView(R2.id.img_qrcode)
    ImageView imgQrcode;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;

    /**
     * Sheet labels; their order fixes the positions handled in the item switch, 0 for share and 1
     * for save.
     */
    private String[] picTitles;

    /**
     * Stays empty when the intent has no "groupId", and the request and the saved file name then
     * use "".
     */
    private String groupId = "";

    private GroupQrDto groupQrDto = new GroupQrDto();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_group_qrcode;
    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        groupId = bundle.getString("groupId", "");
    }

    @Override
    public void initView() {
        // Filled once; the sheet reads this array each time it is opened.
        picTitles = new String[]{"分享给好友", "保存图片"};
    }

    @Override
    public void initListener() {
        super.initListener();
        toolbarTitle.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new com.library.android.widget.ActionSheetDialog.Builder(mContext)
                        .setCancelable(false)
                        .setNoTitle()
                        .addSheetItem(picTitles)
                        .setOnItemClickListener(new com.library.android.widget.ActionSheetDialog.Builder.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, String text) {
                                // position is the index into picTitles.
                                switch (position) {
                                    case 0:
                                        // The whole llContent card, with avatar, name and QR code
                                        // together, becomes the image. A null bitmap means nothing
                                        // could be drawn, so the share stops with a toast.
                                        Bitmap viewBitmap = ImageUtils.getCacheBitmapFromView(llContent);
                                        if (viewBitmap == null) {
                                            toast("分享失败，请稍后重试~");
                                            return;
                                        }
                                        // MediaStore.Images.Media.insertImage returns null when
                                        // the insert fails, which leads to the second failure
                                        // toast; the image is stored with no title or description.
                                        String uri = MediaStore.Images.Media.insertImage(GroupQrcodeActivity.this.getContentResolver(), viewBitmap, null, null);
                                        if (uri == null) {
                                            toast("分享失败，请稍后重试~");
                                            return;
                                        }
                                        Uri imgUri = Uri.parse(uri);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("imgUriStr", imgUri.toString());
                                        // The next screen receives the image as a content URI
                                        // string under "imgUriStr", not the bitmap itself.
                                        startActivity(bundle, ShareContactListActivity.class);
                                        break;
                                    case 1:
                                        // 指定需要的权限列表
                                        requestPermission(1023, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void apiRequest() {
        groupQrInfo(groupId);
    }

    @Override
    public void permissionSuccess(int code) {
        super.permissionSuccess(code);
        switch (code) {
            case 1023:
                // The bitmap is taken again at grant time, so it shows the card as it looks then.
                Bitmap viewBitmap = ImageUtils.getCacheBitmapFromView(llContent);
                if (viewBitmap == null) {
                    toast("保存失败，请稍后重试~");
                    return;
                }
                // The file is named after the group, e.g. "socialApp_88_qr_code" for group "88",
                // also when the card has not loaded yet.
                ImageUtils.saveBitmapToSdCard(mContext, viewBitmap, "socialApp_" + groupId + "_qr_code");
                break;
            default:
                break;
        }
    }


    /**
     * 群组二维码
     *
     */
    private void groupQrInfo(String groupId) {
        Http.http.createApi(ContactPersonAPi.class)
                .groupQrInfo(groupId)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<GroupQrDto>(mContext, true) {
                    @Override
                    public void onSuccess(GroupQrDto groupQrDto, String log) {
                        // Kept as the card this page shows.
                        GroupQrcodeActivity.this.groupQrDto = groupQrDto;
                        Glide
                                .with(mContext)
                                .load(groupQrDto.getAvatar())
                                .apply(GlideUtils.avatarRequestOptions())
                                .into(imgGroup);
                        txtGroupName.setText(groupQrDto.getName());
                        // The payload is the group id plus type "2", serialized by fastjson, so a
                        // scanner reads this JSON rather than a bare id.
                        QrResultDto resultDto = new QrResultDto();
                        resultDto.setId(groupQrDto.getId());
                        resultDto.setType("2");
                        String qrContent = JSON.toJSONString(resultDto);
                        // Both sides are 190 dp converted to pixels for this screen, giving a
                        // square bitmap at the display's resolution.
                        imgQrcode.setImageBitmap(ZxingUtils.encodeAsQrCode(
                                qrContent,
                                ToolUtil.dip2px(mContext, 190f),
                                ToolUtil.dip2px(mContext, 190f)));

                    }

                    @Override
                    public void onError(String msg, String log) {
                        // On error the card stays unfilled, but the toolbar actions still capture
                        // whatever llContent shows.
                        showError(msg, log);
                    }
                });
    }

}
