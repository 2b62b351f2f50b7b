/*
 * Collects stateless helpers used across the app: temp image files in the cache folder (copy, save
 * and purge), stream reading, text formatting for money, dates and durations, phone checks, QR
 * code rendering, an HTML wrapper, a dial intent and a verification-code countdown. The image
 * helpers all go through getImgDir, so files from saveBitmapFile2String and WzhImgUtil build up
 * there until deleteAllFile removes them.
 */
package com.galdedex.pianoscene.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.galdedex.pianoscene.MainApp;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 常用工具类：日期时间、数字格式、手机号、文件等
 */
public class WzhToolUtil {

    /**临时图片的文件夹(头像、明信片、压缩图片)*/
    static File getImgDir() {
        // Placed under the app cache directory, which needs no storage permission and which the
        // system may clear.
        File dir = new File(MainApp.getContext().getCacheDir(), "wzhImg");
        // The result of mkdirs is ignored; it is false when the folder already exists, which is
        // the usual case.
        dir.mkdirs();
        return dir;
    }

    /**把流写入文件*/
    static void copy(InputStream in, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        // Both streams are closed in finally, so the caller hands ownership of in to this method.
        try {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            out.close();
            in.close();
        }
    }

    /**删除临时图片*/
    public static void deleteAllFile() {
        // Deletes only the direct children of the folder; listFiles gives null if the folder
        // cannot be listed.
        File[] files = getImgDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**读取流中的文字(UTF-8)*/
    public static String getStringWithFile(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int len;
        while ((len = inputStream.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        inputStream.close();
        // Bytes are decoded only after the whole stream is read, so a multi-byte character split
        // across two buffer reads still decodes correctly.
        return out.toString("UTF-8");
    }

    /**金额输入框只能输入两位小数*/
    public static void edit2Point(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Only the first dot is considered.
                int point = text.indexOf(".");
                // A leading dot gets a 0 in front, so .5 becomes 0.5. The insert runs this watcher
                // again, which now finds the dot at index 1 and changes nothing.
                if (point == 0) {
                    s.insert(0, "0");
                } else if (point > 0 && text.length() - point > 3) {
                    s.delete(point + 3, text.length());
                }
            }
        });
    }

    /**保留两位小数*/
    public static String get2FloatPoint(float f) {
        // Locale.CHINA keeps the dot as the decimal separator whatever the device locale is.
        return String.format(Locale.CHINA, "%.2f", f);
    }

    /**保留一位小数*/
    public static String get1FloatPoint(float f) {
        return String.format(Locale.CHINA, "%.1f", f);
    }

    /**当前时间 HH:mm*/
    public static String getCurrentTime() {
        // A new formatter is built on each call, because a shared SimpleDateFormat is not
        // thread-safe.
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
    }

    /**当前日期 yyyy-MM-dd HH:mm:ss*/
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**两位数字，如 5 -> 05*/
    public static String formatterStr(int value) {
        // Pads to at least two digits: 123 stays 123, and -5 stays -5.
        return String.format(Locale.CHINA, "%02d", value);
    }

    /**截取时分 HH:mm(日期时间或 HH:mm:ss)*/
    public static String subHourMin(String date) {
        if (date == null) return "";
        // Takes the text after the last space and keeps its first five characters, so a value
        // ending in " 08:05:30" gives 08:05. Without a space the whole string is used.
        String time = date.substring(date.lastIndexOf(' ') + 1);
        return time.length() > 5 ? time.substring(0, 5) : time;
    }

    /**截取年月日 yyyy-MM-dd*/
    public static String subYearMonthDay(String date) {
        if (date == null) return "";
        // Keeps the first ten characters, the yyyy-MM-dd part; shorter strings are returned
        // unchanged.
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    /**按格式把日期转成毫秒，格式不对返回0*/
    public static long convertStringDate2long(String date, String pattern) {
        try {
            // A null date, an unparsable date or an invalid pattern all return 0, so 0 cannot be
            // told apart from the epoch.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**毫秒转小时*/
    public static float getHour(long millis) {
        // Float division, so 5400000 ms gives 1.5.
        return millis / 3600000f;
    }

    /**把秒数转成练琴时长文字，如 1小时5分钟3秒*/
    public static String getFormatterMillis(long second) {
        long hour = second / 3600;
        // The hour part appears only when it is non-zero, but minutes always appear. For example,
        // 125 s gives 125%3600/60 = 2 and 125%60 = 5, which prints as 2分钟5秒.
        return (hour > 0 ? hour + "小时" : "") + second % 3600 / 60 + "分钟" + second % 60 + "秒";
    }

    /**倒计时文字 HH:mm:ss(参数为秒)*/
    public static String getDownTime(long second) {
        // Hours are not capped at 24: 90061 s gives 25:01:01.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }

    /**文章内容包成网页，图片宽度适应屏幕*/
    public static String getWebContent(String html) {
        // A null html gives an empty body.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
    }

    /**拨打电话*/
    public static void callPhone(Activity activity, String phone) {
        // ACTION_CALL dials at once and needs the CALL_PHONE permission; without it startActivity
        // throws SecurityException.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    /**生成二维码图片*/
    public static Bitmap create2DCode(String content) throws WriterException {
        // Asks for a 500x500 matrix; the real width and height are read back from the matrix
        // rather than assumed.
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, 500, 500);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Fills row by row at index y*width+x: set modules are black and all others white.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**保存图片到临时文件，返回路径，失败返回null*/
    public static String saveBitmapFile2String(Bitmap bitmap) {
        try {
            // Each call creates a uniquely named file, so repeated saves never overwrite each
            // other.
            File file = File.createTempFile("img", ".jpg", getImgDir());
            FileOutputStream out = new FileOutputStream(file);
            // Saved as JPEG at quality 80, so any transparency is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**把assets中的文件拷贝到files文件夹(已存在不拷贝)*/
    public static void copyFileAssets2Data(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        // An existing file is kept as it is, so each asset is copied at most once per install.
        if (file.exists()) return;
        try {
            copy(context.getAssets().open(name), file);
        } catch (IOException e) {
            e.printStackTrace();
            // A partial copy is deleted so that the next call tries again instead of keeping a
            // truncated file.
            file.delete();
        }
    }

    /**null转成空字符串*/
    public static String changeStringNull(String s) {
        return s == null ? "" : s;
    }

    /**sd卡是否可用*/
    public static boolean isSDCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**是否手机号码(1开头11位)*/
    public static boolean isPhone(String phone) {
        // Eleven digits: a 1, a second digit from 3 to 9, then nine more. String.matches requires
        // the whole string to match.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**是否固定电话(区号+号码，如 010-12345678)*/
    public static boolean isFixedPhone(String phone) {
        // A 0 plus two or three digits, an optional dash, then seven or eight digits starting with
        // 1-9. Without the dash, 01012345678 also matches.
        return phone != null && phone.matches("0\\d{2,3}-?[1-9]\\d{6,7}");
    }

    /**获取验证码的倒计时，结束后恢复原文字*/
    public static void sendCountDownTimeVcode(int second, final TextView textView) {
        final CharSequence text = textView.getText();
        // Disabled during the countdown so the button cannot be tapped again.
        textView.setEnabled(false);
        // Multiplying by 1000L avoids int overflow; ticks come once per second.
        new CountDownTimer(second * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining milliseconds up: 59001 ms shows 60, and 1 ms still shows 1.
                textView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                // Restores the text captured before the countdown started.
                textView.setText(text);
                textView.setEnabled(true);
            }
        }.start();
    }
}
