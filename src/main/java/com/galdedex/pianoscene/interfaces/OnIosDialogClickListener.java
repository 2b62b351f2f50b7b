/*
 * Callbacks for an OK/cancel dialog, each receiving the Dialog it came from.
 */
package com.galdedex.pianoscene.interfaces;

import android.app.Dialog;

/**
 * Ios 样式Dialog 监听接口
 */

public interface OnIosDialogClickListener {
    void onOkClick(Dialog dialog);
    void onCancelClick(Dialog dialog);
}
