/*
 * Gives each install a stable random UUID string. On the first call, if no file exists in the app
 * files dir, a new UUID is written to one; the file is then read back and the value cached in a
 * static field. Later calls return the cached value. Synchronization keeps concurrent first calls
 * from racing on the file.
 */
package com.galdedex.pianoscene.utils.commonUtil;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * 每次安装唯一的设备标识，保存在文件中
 */
public class InstallationUtil {

    private static String sId;

    public static synchronized String id(Context context) {
        if (sId == null) {
            File file = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!file.exists()) {
                    FileOutputStream out = new FileOutputStream(file);
                    out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
                    out.close();
                }
                RandomAccessFile in = new RandomAccessFile(file, "r");
                byte[] bytes = new byte[(int) in.length()];
                in.readFully(bytes);
                in.close();
                sId = new String(bytes, "UTF-8");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return sId;
    }
}
