/*
 * A complaint form against a group (intent key "groupId") or a contact ("fid"). The user types
 * text, adds photos from the camera or album into a four-column grid, and presses OK. apiRequest
 * fetches the Qiniu upload domain and token up front. On submit, images upload one after another
 * on background threads, each completion starting the next, and once all succeed their URLs are
 * joined with commas and sent with the text; with no images, the text is sent directly. A
 * complaint goes out for each non-empty id, and a successful reply clears the picture cache and
 * closes the screen.
 */
package com.torledor.module_home.ui.group;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.android.common.Common;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.picture.PictureSelect;
import com.library.android.widget.ActionSheetDialog;
import com.library.android.widget.GridSpacingItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.torledor.common_resources.adapter.CommonUploadImgAdapter;
import com.torledor.common_resources.api.CommonApi;
import com.torledor.common_resources.api.ContactPersonAPi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.QiniuDto;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class ComplaintActivity extends BaseActivity {

    @BindView(R2.id.et_info)
    EditText etInfo;
    @BindView(R2.id.txt_num)
    TextView txtNum;
    @BindView(R2.id.rcy_img)
    RecyclerView rcyImg;
    @BindView(R2.id.btn_ok)
    Button btnOk;

    /**
     * Holds the last result handed back by the picture selector; imgList is the list the grid
     * shows and the upload reads.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private CommonUploadImgAdapter uploadImgAdapter;
    /**
     * Given to uploadImgAdapter at creation. Each change here is followed by notifyDataSetChanged,
     * and the upload reads compressed paths from it by index.
     */
    private List<LocalMedia> imgList = new ArrayList<>();

    /**
     * Sheet labels: titles serves an existing image (preview at 0, delete at 1) and picTitles
     * serves the add cell (camera at 0, album at 1). The position switches below depend on this
     * order.
     */
    private String[] titles;
    private String[] picTitles;

    /**
     * Built once in initView by uploadImageConfig and reused for every image.
     */
    private UploadManager uploadManager;
    //七牛云access url
    private String qnUrl = "";
    //七牛云token
    private String qnToken = "";

    //上传到七牛云的图片路径计数
    private int picNum = 0;
    /**
     * URLs uploaded during the current submit, in upload order; cleared at each press of OK before
     * the chain starts.
     */
    private List<String> uploadImgList = new ArrayList<>();
    /**
     * Either id or both may be set; an empty id means that kind of complaint is not sent.
     */
    private String groupId = "";
    private String fid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_complaint;
    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        groupId = bundle.getString("groupId", "");
        fid = bundle.getString("fid", "");
    }

    @Override
    public void initView() {
        titles = new String[]{"预览", "删除"};
        picTitles = new String[]{"拍照", "相册"};
        uploadImageConfig();
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        // The adapter gets a cap of 9, the same limit the album picker is given in
        // permissionSuccess.
        uploadImgAdapter = new CommonUploadImgAdapter(mContext, imgList, 9);
        rcyImg.setLayoutManager(manager);
        rcyImg.setNestedScrollingEnabled(false);
        rcyImg.setAdapter(uploadImgAdapter);

        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(4, 20, true);
        // The spacing decoration is added only when none exists, so running initView again does
        // not stack the spacing.
        if (rcyImg.getItemDecorationCount() == 0) {
            rcyImg.addItemDecoration(decoration);
        }
    }

    private void uploadImageConfig() {
        // Files above the 1 MB threshold go up in 512 KB parts, so a 1.5 MB photo is sent as three
        // parts. The storage region is fixed rather than detected.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshold(1024 * 1024)    // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时
                .responseTimeout(60)          // 服务器响应超时
                .zone(FixedZone.zone2)
                .build();
        uploadManager = new UploadManager(config);
    }


    @Override
    public void initListener() {
        super.initListener();
        uploadImgAdapter.setOnItemClickListener(new CommonUploadImgAdapter.OnItemClickListener() {
            @Override
            public void onItemAddClick() {
                new ActionSheetDialog.Builder(mContext).setCancelable(false).setNoTitle()
                        .addSheetItem(picTitles)
                        .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                            @Override
                            public void onItemClick(int postion, String strItem) {
                                // The camera needs camera and storage permissions, while the album
                                // needs only storage; the granted code comes back in
                                // permissionSuccess.
                                switch (postion) {
                                    case 0:
                                        requestPermission(Common.PERSSION.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                                        break;
                                    case 1:
                                        requestPermission(Common.PERSSION.ALBUM, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).show();
            }

            @Override
            public void onItemEditClick(final int index) {
                new ActionSheetDialog.Builder(mContext).setCancelable(false).setNoTitle()
                        .addSheetItem(titles)
                        .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                            @Override
                            public void onItemClick(int postion, String strItem) {
                                switch (postion) {
                                    case 0:
                                        PictureSelector.create(mContext)
                                                .themeStyle(R.style.picture_WeChat_style)
                                                .openExternalPreview(index, imgList);
                                        break;

                                    case 1:
                                        // Removing shifts every later image down by one, so the
                                        // whole grid is refreshed.
                                        imgList.remove(index);
                                        uploadImgAdapter.notifyDataSetChanged();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).show();

            }
        });

        etInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(etInfo.getText().toString())) {
                    // The counter shows the raw length, including spaces: "hello" gives "5/200".
                    txtNum.setText(etInfo.getText().toString().length() + "/200");
                } else {
                    txtNum.setText("0/200");
                }
            }
        });
    }

    @Override
    public void apiRequest() {
        getToken();
    }

    @Override
    public void permissionSuccess(int code) {
        super.permissionSuccess(code);
        // The camera result returns under REQUEST_CAMERA and the album result under
        // CHOOSE_REQUEST, which onActivityResult tells apart.
        switch (code) {
            //拍照
            case Common.PERSSION.CAMERA:
                PictureSelect.openCameraCrop(mContext, PictureConfig.REQUEST_CAMERA, 1, 1);
                break;
            //相册
            case Common.PERSSION.ALBUM:
                PictureSelect.openAlbumMoreNoCrop(mContext, imgList, PictureConfig.CHOOSE_REQUEST, 9);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves imgList as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    //清空之前的数据，选多少添加多少
                    imgList.clear();

                    selectList = PictureSelector.obtainMultipleResult(data);
                    imgList.addAll(selectList);
                    uploadImgAdapter.notifyDataSetChanged();

                    break;
                // A camera shot is appended instead: with three images shown, one photo makes
                // four, while an album pick of five would show exactly five.
                case PictureConfig.REQUEST_CAMERA:
                    // 结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    imgList.addAll(selectList);
                    uploadImgAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @OnClick({R2.id.btn_ok})
    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            // The index and URL list reset on every press, so a retry after a failed upload starts
            // again from the first image.
            picNum = 0;
            uploadImgList.clear();
            // Submission is refused only when the trimmed text is empty and there are no images;
            // either one alone is enough.
            if (TextUtils.isEmpty(etInfo.getText().toString().trim()) && imgList.size() <= 0) {
                toast("投诉内容和图片不能全为空");
            } else {
                if (imgList.size() > 0) {
                    showLoading();
                    // Starts the chain at index 0 and passes the total count; each later image is
                    // started from the previous one's completion handler.
                    uploadQiNiuYunMostLast(imgList.get(picNum).getCompressPath(), imgList.size(), qnToken);
                } else {
                    // Both checks can pass, which sends a group complaint and a contact complaint.
                    // With neither id set, no request is made.
                    if (!TextUtils.isEmpty(groupId)) {
                        groupComplaint(groupId, etInfo.getText().toString().trim(), "");
                    }
                    if (!TextUtils.isEmpty(fid)) {
                        contactsComplaint(fid, etInfo.getText().toString().trim(), "");
                    }
                }
            }
        }
    }

    //逐张上传到七牛云，全部完成后提交投诉
    private void uploadQiNiuYunMostLast(final String compressPath, final int picNum, final String token) {

        // The parameter picNum is the total image count and hides the field of the same name,
        // which holds the index of the image being uploaded; this method reaches the index through
        // ComplaintActivity.this.picNum.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    // The object key is a random UUID followed by the time to the second, so two
                    // images in the same second still get different keys. The public URL is qnUrl
                    // plus this key.
                    final String imageName = UUID.randomUUID().toString() + sdf.format(new Date());

                    // The outcome arrives in the handler; the final null passes no extra upload
                    // options.
                    uploadManager.put(compressPath, imageName, token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            if (info.isOK()) {


                                String imageUrl = qnUrl + imageName;

                                uploadImgList.add(imageUrl);
                                // With three images, the index goes 0 to 1 and starts image 1,
                                // then 1 to 2 and starts image 2, then 2 to 3, which equals the
                                // total and ends the chain.
                                ComplaintActivity.this.picNum++;
                                if (ComplaintActivity.this.picNum < picNum) {
                                    //未保存完毕,继续保存
                                    uploadQiNiuYunMostLast(imgList.get(ComplaintActivity.this.picNum).getCompressPath(), picNum, token);
                                } else {
                                    //保存完毕

                                    hideLoading();

                                    ComplaintActivity.this.picNum = 0;
                                    // Each URL gets a trailing comma, and the last one is cut off,
                                    // so URLs a and b give "a,b". At least one image uploaded to
                                    // reach this point, so the string is not empty here.
                                    String groupPicUrls = "";
                                    for (String picUrl : uploadImgList) {
                                        groupPicUrls = groupPicUrls + picUrl + ",";
                                    }
                                    if (!TextUtils.isEmpty(groupId)) {
                                        groupComplaint(groupId, etInfo.getText().toString().trim(), TextUtils.isEmpty(groupPicUrls) ? "" : groupPicUrls.substring(0, groupPicUrls.length() - 1));
                                    }
                                    if (!TextUtils.isEmpty(fid)) {
                                        contactsComplaint(fid, etInfo.getText().toString().trim(), TextUtils.isEmpty(groupPicUrls) ? "" : groupPicUrls.substring(0, groupPicUrls.length() - 1));
                                    }
                                }
                            } else {
                                // A failed image stops the chain. URLs already uploaded are not
                                // sent, and the next press starts over from the first image.
                                hideLoading();
                                toast("图片上传失败, 请稍后重试");
                            }
                        }
                    }, null);


                } catch (Exception e) {
                    // An exception thrown by put ends the chain the same way, told on the main
                    // thread: this one has no looper to toast from.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            toast("图片上传失败, 请稍后重试");
                        }
                    });
                }
            }
        }.start();


    }

    /**
     * Stores the upload domain and token that uploadQiNiuYunMostLast uses; until a reply succeeds,
     * both keep their empty initial values, and an error leaves them unchanged.
     */
    private void getToken() {
        Http.http.createApi(CommonApi.class)
                .getToken()
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<QiniuDto>(mContext) {
                    @Override
                    public void onSuccess(QiniuDto result, String message) {
                        qnUrl = result.getDomain();
                        qnToken = result.getToken();
                    }

                    @Override
                    public void onError(String result, String message) {
                        ComplaintActivity.this.showError(result, message);
                    }
                });
    }

    /**
     * picUrls is the comma-joined URL list, or empty when there are no images. On success, the
     * picture selector's local cache is cleared and the activity finishes.
     */
    private void groupComplaint(String groupId, String content, String picUrls) {
        Http.http.createApi(ContactPersonAPi.class)
                .groupComplaint(groupId, content, picUrls)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String result, String message) {
                        //投诉成功后清除所有缓存到本地的图片
                        PictureSelect.clearCache(mContext);
                        ComplaintActivity.this.toast("操作成功");
                        ComplaintActivity.this.finish();
                    }

                    @Override
                    public void onError(String result, String message) {
                        ComplaintActivity.this.showError(result, message);
                    }
                });
    }

    /**
     * Works like groupComplaint, but sends to the contact complaint endpoint with fid.
     */
    private void contactsComplaint(String fid, String content, String picUrls) {
        Http.http.createApi(ContactPersonAPi.class)
                .contactsComplaint(fid, content, picUrls)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String result, String message) {
                        //投诉成功后清除所有缓存到本地的图片
                        PictureSelect.clearCache(mContext);
                        ComplaintActivity.this.toast("操作成功");
                        ComplaintActivity.this.finish();
                    }

                    @Override
                    public void onError(String result, String message) {
                        ComplaintActivity.this.showError(result, message);
                    }
                });
    }
}
