/*
 * Turns a laid-out View into a Bitmap and saves a Bitmap to the system gallery; the two can be
 * chained, drawing a view and then saving the result.
 */
package com.library.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

/**
 * 图片工具类
 */
public class ImageUtils {

    /**
     * 把已布局的View画成Bitmap，View还没有大小时返回null
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        // Before the first layout pass the size is 0, and Bitmap.createBitmap would throw for a
        // zero width or height, so null is returned instead.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 保存图片到相册，并提示结果
     */
    public static void saveBitmapToSdCard(Context context, Bitmap bitmap, String fileName) {
        // insertImage returns null when the gallery write fails, which picks the failure toast
        // below.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, null);
        if (uri == null) {
            Toast.makeText(context.getApplicationContext(), "保存失败，请稍后重试~", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context.getApplicationContext(), "已保存到相册", Toast.LENGTH_SHORT).show();
        }
    }
}
