package com.galdedex.pianoscene.interfaces;

/**
 * Dialog按钮接口
 */

public interface OnDialogNegativeAndPositiveListener {
    /**
     * onCancel 取消监听器
     */
    void onCancel();

    /**
     * onOk 确定监听器
     */
    void onOk();
}
