/*
 * Runs ShareSDK third-party login and sharing through one listener factory. threeLogin and
 * shareWherePlatformName each attach a new PlatformActionListener to the platform before starting
 * the action. The isLogin flag decides what happens on completion: a share shows a toast, while a
 * login forwards the platform data to the registered login listener on the main thread. Errors and
 * cancels only show toasts.
 */
package com.galdedex.pianoscene.utils;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.domain.SharePianoModel;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * ShareSDK三方登录与分享
 */
public class WzhShareSdkUtil {

    /**
     * Read when the login result is delivered, not when authorization starts, so it can be set or
     * replaced in between.
     */
    private onWzhThreeLoginListener mOnWzhThreeLoginListener;

    public interface onWzhThreeLoginListener {
        void onThreeLoginComplete(Platform platform, HashMap<String, Object> hashMap);
    }

    public void setOnWzhThreeLoginListener(onWzhThreeLoginListener onWzhThreeLoginListener) {
        mOnWzhThreeLoginListener = onWzhThreeLoginListener;
    }

    /**
     * 三方登录：授权前先给平台设置回调；授权完成后在主线程交给登录监听
     */
    public void threeLogin(String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        // Attached before authorize so that the outcome of this authorization reaches it.
        platform.setPlatformActionListener(getListener(true));
        platform.authorize();
    }

    /**
     * 分享到指定的平台
     */
    public void shareWherePlatformName(String platformName, SharePianoModel model) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(model.getShareTitle());
        sp.setTitleUrl(model.getQqAndZoneTitleUrl());
        sp.setText(model.getShareContent());
        sp.setImagePath(model.getShareImgPath());
        sp.setUrl(model.getqZoneAndWechatUrl());
        Platform platform = ShareSDK.getPlatform(platformName);
        // A non-login listener, so completion only shows the share toast.
        platform.setPlatformActionListener(getListener(false));
        platform.share(sp);
    }

    private PlatformActionListener getListener(final boolean isLogin) {
        return new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int action, final HashMap<String, Object> hashMap) {
                // Share completion ignores the returned platform data.
                if (!isLogin) {
                    WzhUIUtil.showSafeToast("分享成功");
                    return;
                }
                //总是放到主线程队列，登录监听可在授权开始后再设置
                MainApp.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // A login can complete with no listener set; the result is then dropped.
                        if (mOnWzhThreeLoginListener != null) {
                            mOnWzhThreeLoginListener.onThreeLoginComplete(platform, hashMap);
                        }
                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // Error and cancel only show a toast; the login listener is never told about them.
                WzhUIUtil.showSafeToast(isLogin ? "登录失败" : "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                WzhUIUtil.showSafeToast(isLogin ? "已取消登录" : "已取消分享");
            }
        };
    }
}
