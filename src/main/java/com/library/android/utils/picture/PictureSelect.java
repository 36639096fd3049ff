/*
 * Opens the PictureSelector picker for the camera or the gallery, with or without cropping, and
 * always with compression on. Each launcher sends the result back to the calling Activity under
 * the given requestCode. All of them share one Glide-based image engine for thumbnails and
 * previews. clearCache removes the files that capture, crop and compression leave behind.
 */
package com.library.android.utils.picture;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.library.android.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.List;

/**
 * 图片选择：拍照或相册选图，结果在onActivityResult中用PictureSelector.obtainMultipleResult取出。
 * 所有图片都会压缩，上传用LocalMedia.getCompressPath()。
 */
public class PictureSelect {

    /**
     * 拍照，按aspectX:aspectY裁剪后压缩
     */
    public static void openCameraCrop(Activity activity, int requestCode, int aspectX, int aspectY) {
        // The camera goes straight to the crop screen at the given ratio, so 1 and 1 give a square
        // picture.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.instance)
                .isEnableCrop(true)
                .withAspectRatio(aspectX, aspectY)
                .isCompress(true)
                .forResult(requestCode);
    }

    /**
     * 相册选一张图，按aspectX:aspectY裁剪后压缩
     */
    public static void openAlbumCrop(Activity activity, int requestCode, int aspectX, int aspectY) {
        // SINGLE selection and isCamera(false) mean the grid has no camera tile and returns at
        // most one cropped picture.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_WeChat_style)
                .isWeChatStyle(true)
                .imageEngine(GlideEngine.instance)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .isEnableCrop(true)
                .withAspectRatio(aspectX, aspectY)
                .isCompress(true)
                .forResult(requestCode);
    }

    /**
     * 相册多选，最多max张，不裁剪；selectList为已选中的图片
     */
    public static void openAlbumMoreNoCrop(Activity activity, List<LocalMedia> selectList, int requestCode, int max) {
        // selectionData marks the previously chosen items as checked, so they count toward max:
        // with max 9 and 3 passed in, 6 more can be picked.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_WeChat_style)
                .isWeChatStyle(true)
                .imageEngine(GlideEngine.instance)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(max)
                .isCamera(false)
                .selectionData(selectList)
                .isCompress(true)
                .forResult(requestCode);
    }

    /**
     * 清除拍照、裁剪、压缩产生的缓存文件
     */
    public static void clearCache(Context context) {
        // Deletes the picker's cache directories, so compressed paths returned earlier may no
        // longer point to files afterward.
        PictureCacheManager.deleteAllCacheDirFile(context);
    }

    /**
     * 用Glide加载选择器中的图片
     */
    private static class GlideEngine implements ImageEngine {
        /**
         * A single shared instance is enough because the engine holds no state; every call gets
         * its context and target view as arguments.
         */
        static final GlideEngine instance = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // Loads into imageView in the same way as the three-argument form.
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder covers and grid cells use centerCrop so images of any shape fill the square
            // thumbnail.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
