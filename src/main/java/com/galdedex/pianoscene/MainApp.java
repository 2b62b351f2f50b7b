/*
 * Application class that runs once per app process: it starts the map SDK and the RongIM messaging
 * kit, swaps the kit's default extension module for PianoExtensionModule, registers Xiaomi push
 * only in the main process, and restores the saved user. Static fields give the rest of the app a
 * main-thread Handler, the main thread id, the application Context and the current UserModel.
 * saveUserModel keeps the in-memory user and the JSON stored under "userModel" in step, and
 * initUserModel reads that same key back at startup.
 */
package com.galdedex.pianoscene;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.mob.MobApplication;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.other.rong.PianoExtensionModule;
import com.galdedex.pianoscene.utils.WzhGson;
import com.galdedex.pianoscene.utils.WzhSpUtil;
import com.galdedex.pianoscene.utils.commonUtil.InstallationUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

import java.util.List;

/**
 * 功能：钢琴圈
 */

public class MainApp extends MobApplication {

    /**
     * 用户类型
     */
    public static final String USER_TYPE = "1";
    /**
     * Stays null until setMiToken is called, and getToken falls back to the installation id while
     * it is null or empty.
     */
    private static String sMiToken;
    private static Thread sThread;
    private static Handler sHandler;
    private static long sMainThreadId;
    private static Context sContext;

    /**
     * Null until initUserModel finds saved JSON or saveUserModel is called, and getCurrentUserId
     * turns that null into "".
     */
    public static UserModel sUserModel;

    /**
     * 保存用户model
     */
    public static void saveUserModel(UserModel userModel) {
        // A null argument is ignored, so this method cannot clear the current user; memory and
        // storage both keep the old value.
        if (userModel != null) {
            sUserModel = userModel;
            String s = WzhGson.toJson(userModel);
            // The "userModel" key must match the one initUserModel reads, or the user is lost on
            // the next launch.
            WzhSpUtil.putSp("userModel", s);
        }
    }

    /**
     * 获取用户id
     */
    public static String getCurrentUserId() {
        // Callers get "" rather than null when no user is loaded.
        return sUserModel == null ? "" : sUserModel.getId();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Handler() binds to the looper of the calling thread, and onCreate runs on the main
        // thread, so posts through getHandler run on the UI thread.
        sHandler = new Handler();
        sThread = new Thread();
        // Taken inside onCreate, so this is the main thread's id, and callers can compare it with
        // Process.myTid() to tell if they are on the UI thread.
        sMainThreadId = android.os.Process.myTid();
        sContext = this;

        //百度地图初始化
        SDKInitializer.initialize(this);

        //初始化融云
        RongIM.init(this);

        //设置自定义的菜单栏
        setMyExtensionModule();

        //小米推送初始化
        if (shouldInit()) {
            // onCreate runs again in every process of the app, so the shouldInit check keeps push
            // registration to the main process only.
            MiPushClient.registerPush(this, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        }

        //初始化保存的用户信息
        initUserModel();
    }

    /**
     * 初始化保存的用户信息
     */
    private void initUserModel() {
        // The "" default stands for "nothing saved", and then sUserModel keeps its current value.
        String json = WzhSpUtil.getSp().getString("userModel", "");
        if (!TextUtils.isEmpty(json)) {
            sUserModel = WzhGson.fromJson(json, UserModel.class);
        }
    }

    /**
     * 设置自定义融云的菜单栏
     */
    public void setMyExtensionModule() {
        // Only the first DefaultExtensionModule found is replaced; if the list is null or holds
        // none, PianoExtensionModule is never registered.
        List<IExtensionModule> defaultModules = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (defaultModules != null) {
            for (IExtensionModule module : defaultModules) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);

                RongExtensionManager.getInstance().registerExtensionModule(new PianoExtensionModule());

            }
        }
    }

    /**
     * 是否运行在主进程
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        // The main process is the one whose name equals the package name; if this pid is not
        // listed under that name, the method returns false.
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before onCreate, so classes in secondary dex files can
        // load when the SDKs start.
        MultiDex.install(this);
    }

    public static Handler getHandler() {
        return sHandler;
    }

    public static Thread getThread() {
        return sThread;
    }

    public static long getMainThreadId() {
        return sMainThreadId;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * 设备标识，优先使用小米推送的token
     */
    public static String getToken() {
        // Example: before the push token arrives, InstallationUtil.id(sContext) is returned; after
        // setMiToken("abc"), "abc" is returned.
        return TextUtils.isEmpty(sMiToken) ? InstallationUtil.id(sContext) : sMiToken;
    }

    public static void setMiToken(String miToken) {
        sMiToken = miToken;
    }

}
