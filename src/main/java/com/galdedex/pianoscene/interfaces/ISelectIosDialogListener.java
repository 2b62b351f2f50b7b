package com.galdedex.pianoscene.interfaces;

/**
 * ios Dialog 接口
 */

public interface ISelectIosDialogListener {
    /**
     * 第一个被选中
     */
    void onFirstSelect();

    /**
     * 第二个被选中
     */
    void onSecondSelect();
}
