/*
 * Turns an image returned by a picker or camera into a downscaled JPEG temp file in the shared
 * image folder. A content Uri is first copied to a temp file, then decoded with power-of-two
 * subsampling and saved again through WzhToolUtil. A camera thumbnail Bitmap found in the extras
 * is saved directly. Every failure yields null.
 */
package com.galdedex.pianoscene.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;

/**
 * 图片工具类：选择的图片、压缩
 */
public class WzhImgUtil {

    /**
     * 相机或相册选择的图片(请求码100)，保存为临时文件；失败返回null
     */
    public static File getSelectImgFile(Activity activity, Intent data) {
        try {
            Uri uri = data.getData();
            // A non-null Uri takes priority; the extras thumbnail is checked only when there is no
            // Uri.
            if (uri != null) {
                //相册
                File file = File.createTempFile("select", ".jpg", WzhToolUtil.getImgDir());
                WzhToolUtil.copy(activity.getContentResolver().openInputStream(uri), file);
                // The copied "select" file stays in the image folder next to the compressed copy
                // until deleteAllFile clears it.
                return getCompressImgFile(file.getAbsolutePath());
            }
            //相机缩略图
            Object bitmap = data.getExtras() == null ? null : data.getExtras().get("data");
            if (bitmap instanceof Bitmap) {
                String path = WzhToolUtil.saveBitmapFile2String((Bitmap) bitmap);
                return path == null ? null : new File(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 压缩图片(最长边不超过1280)，返回压缩后的临时文件；失败返回null
     */
    public static File getCompressImgFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int size = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Doubles the sample size until the longest side fits. For 3000 px, 3000/1 and 3000/2 =
        // 1500 are both over 1280, but 3000/4 = 750 is not, so inSampleSize ends at 4.
        while (size / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // Null when the file cannot be decoded.
        if (bitmap == null) return null;
        String imgPath = WzhToolUtil.saveBitmapFile2String(bitmap);
        // Recycled once written, because the saved file replaces the in-memory bitmap.
        bitmap.recycle();
        return imgPath == null ? null : new File(imgPath);
    }
}
