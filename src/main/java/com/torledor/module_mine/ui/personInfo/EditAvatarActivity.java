/*
 * Lets the user replace their avatar. The screen first shows the image at the URL passed in the
 * bundle. A camera or album pick then goes through a cropping picker, and the cropped file is
 * uploaded to Qiniu storage under a random UUID key. The domain plus that key becomes the new
 * avatar URL, which is sent to the profile API. The upload token and domain come from getToken,
 * started in apiRequest, and are kept in qnToken and qnUrl until an upload reads them. Once the
 * profile update succeeds, the image view is reloaded and the chat SDK's cached user gets the new
 * portrait.
 */
package com.torledor.module_mine.ui.personInfo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.library.android.common.Common;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.picture.PictureSelect;
import com.library.android.widget.ActionSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.torledor.common_resources.api.CommonApi;
import com.torledor.common_resources.api.MineApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.QiniuDto;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_mine.R;
import com.torledor.module_mine.R2;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * 修改头像界面
 */
public class EditAvatarActivity extends BaseActivity {

    /**
     * Request code shared by the camera and album pickers, so onActivityResult treats a result
     * with this code as an avatar pick whichever source produced it.
     */
    private static final int IMG_AVATAR = 1001;
    //上传图片管理
    private UploadManager uploadManager;
    /**
     * Storage domain from getToken; the uploaded key is appended with plain concatenation and no
     * separator, so domain "d/" and key "k" give "d/k".
     */
    private String qnUrl = "";
    /**
     * Upload token from getToken; it stays empty until that request succeeds and is read by every
     * upload started in onActivityResult.
     */
    private String qnToken = "";
    @BindView(R2.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R2.id.txt_edit)
    TextView txtEdit;
    @BindView(R2.id.txt_cancel)
    TextView txtCancel;
    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Starts as the URL from the bundle, is replaced by the uploaded file's URL on a successful
     * upload, and is the source reloaded into imgAvatar after the profile update.
     */
    private String avatarUrl = "";
    /**
     * Used only as the display name when the chat user cache is refreshed, so the cached name
     * matches the profile the screen was opened with.
     */
    private String currentNickname = "";
    /**
     * Compressed path of the first picked item, the file that is actually uploaded.
     */
    private String tempImage;
    private List<LocalMedia> list;
    /**
     * Order matters: index 0 is handled as the camera and index 1 as the album in onItemClick.
     */
    private String[] picTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_edit_avatar;
    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        // Missing keys fall back to empty strings, so later loads and comparisons get an empty
        // value rather than null.
        avatarUrl = bundle.getString("avatarUrl", "");
        currentNickname = bundle.getString("nickname", "");
    }

    @Override
    public void initView() {
        picTitles = new String[]{"拍照", "从相册选择"};
        // Builds uploadManager here because onActivityResult uses it for every upload.
        uploadImageConfig();
        Glide.with(mContext)
                .load(avatarUrl)
                .apply(GlideUtils.avatarRequestOptions())
                .into(imgAvatar);
    }

    /**
     * 初始化上传图片设置
     */
    private void uploadImageConfig() {
        // Files larger than 1,048,576 bytes are uploaded in 524,288-byte pieces, so a 3 MB file
        // (3,145,728 bytes) goes up as 6 chunks, while smaller files go up in a single request.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshold(1024 * 1024)    // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时
                .responseTimeout(60)          // 服务器响应超时
                .zone(FixedZone.zone2)     // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();
        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
        uploadManager = new UploadManager(config);
    }

    @Override
    public void apiRequest() {
        // Requests the upload token when the screen loads so that it is normally stored before the
        // user returns from the picker.
        getToken();
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // The request code tells the two sources apart: onClick asks for camera permissions under
        // CAMERA and storage-only permissions under ALBUM, and both branches hand results back
        // under IMG_AVATAR.
        if (requestCode == Common.PERSSION.CAMERA) {
            PictureSelect.openCameraCrop(mContext, IMG_AVATAR, 1, 1);
        } else if (requestCode == Common.PERSSION.ALBUM) {
            PictureSelect.openAlbumCrop(mContext, IMG_AVATAR, 1, 1);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled or failed pick falls through to default and
        // leaves the current avatar untouched.
        switch (resultCode) {
            // 图片选择结果回调
            case Activity.RESULT_OK:
                if (requestCode == IMG_AVATAR) {
                    // Only the first selected item is used, and its compressed path rather than
                    // its original path is uploaded.
                    list = PictureSelector.obtainMultipleResult(data);
                    tempImage = list.get(0).getCompressPath();
                    //上传图片
                    final String fileKey = UUID.randomUUID().toString();
                    // The random UUID key gives each upload a new object name. The trailing null
                    // passes no extra upload options.
                    uploadManager.put(tempImage, fileKey, qnToken,
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    // On success the key echoed back in the completion callback,
                                    // not the local fileKey, is used to build the URL.
                                    if (info.isOK()) {
                                        avatarUrl = qnUrl + key;
                                        // The picker's cache is cleared only after a successful
                                        // upload.
                                        PictureSelect.clearCache(mContext);
                                        // Sends only the avatar; nickname, sex, address and area
                                        // are passed as null.
                                        updateUserInfo(avatarUrl, null, null, null, null);
                                    } else {
                                        // On failure the error is logged and a toast is shown, and
                                        // avatarUrl keeps its previous value.
                                        Timber.e("图片上传" + info.error);
                                        toast("上传失败，请稍后重试");
                                    }
                                }
                            }, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both the edit and cancel views are bound to this single handler, which branches on the
     * clicked view's id.
     */
    @OnClick({R2.id.txt_edit, R2.id.txt_cancel})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.txt_edit) {    //本地图片
            new ActionSheetDialog.Builder(mContext)
                    .setCancelable(false)
                    .setNoTitle()
                    .addSheetItem(picTitles)
                    .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, String item) {
                            switch (position) {
                                case 0:  //拍照
                                    // The camera path asks for storage plus camera permissions,
                                    // while the album path asks only for storage permissions.
                                    requestPermission(Common.PERSSION.CAMERA,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.CAMERA);
                                    break;
                                case 1:   //从相册选择
                                    requestPermission(Common.PERSSION.ALBUM,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    break;
                            }
                        }
                    })
                    .show();

        } else if (id == R.id.txt_cancel) {    //取消
            // Cancel closes the screen without uploading or updating anything.
            finish();
        }
    }

    /**
     * Stores the storage domain and upload token from the API. On error both fields keep their
     * empty defaults and the error is shown.
     */
    private void getToken() {
        Http.http.createApi(CommonApi.class)
                .getToken()
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<QiniuDto>(mContext) {
                    @Override
                    public void onSuccess(QiniuDto dto, String msg) {
                        qnUrl = dto.getDomain();
                        qnToken = dto.getToken();
                    }

                    @Override
                    public void onError(String errorCode, String msg) {
                        showError(errorCode, msg);
                    }
                });
    }

    /**
     * 请求更新用户信息
     */
    private void updateUserInfo(final String avatar, String nickname, String sex, String address, String areaId) {
        // On success the toast and the image reload read the avatarUrl field, which holds the same
        // value as the avatar argument in the single call from the upload callback.
        Http.http.createApi(MineApi.class)
                .updateUserInfo(avatar, nickname, sex, address, areaId)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext,true) {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast("修改成功");
                        // 刷新更新用户信息缓存
                        Glide.with(mContext)
                                .load(avatarUrl)
                                .apply(GlideUtils.avatarRequestOptions())
                                .into(imgAvatar);
                        // The chat SDK's cached user gets the new portrait so conversations show
                        // it. The id comes from the stored login data, the name from the profile.
                        updateUserInfoCache(HawkUtils.getLoginDto().getId(), currentNickname, Uri.parse(avatar));
                    }

                    @Override
                    public void onError(String errorCode, String msg) {
                        showError(errorCode, msg);
                    }
                });

    }

    /**
     * Refreshes the chat SDK's cached user only when something differs: no cached user, a
     * different name, or a missing or different portrait Uri. A cached user with the same name and
     * the same portrait Uri is left as is.
     */
    public void updateUserInfoCache(String id, String name, Uri portraitUri) {
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(id);
        if (user == null || !user.getName().equals(name) || (user.getPortraitUri() == null || !user.getPortraitUri().equals(portraitUri))) {
            RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(id, name, portraitUri));
        }
    }
}
