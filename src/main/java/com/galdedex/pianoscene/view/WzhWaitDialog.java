/*
 * Keeps at most one progress dialog for the whole app in a static field. Showing it for a second
 * activity first hides the first activity's dialog, and hiding always forgets the dialog.
 */
package com.galdedex.pianoscene.view;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 全局唯一的等待对话框
 */
public class WzhWaitDialog {
    private static ProgressDialog sDialog;

    /**
     * 显示等待对话框，已显示时不再重复显示
     */
    public static void showDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (sDialog != null && sDialog.isShowing()) {
            // The same owner already shows it, so no second dialog is made.
            if (sDialog.getOwnerActivity() == activity) {
                return;
            }
            hideDialog();
        }
        sDialog = new ProgressDialog(activity);
        sDialog.setOwnerActivity(activity);
        sDialog.setMessage("加载中...");
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
    }

    /**
     * 隐藏等待对话框，没有显示时不做处理
     */
    public static void hideDialog() {
        if (sDialog != null && sDialog.isShowing() && !sDialog.getOwnerActivity().isDestroyed()) {
            sDialog.dismiss();
        }
        // Cleared even when no dismiss happened, so the next show starts fresh.
        sDialog = null;
    }
}
