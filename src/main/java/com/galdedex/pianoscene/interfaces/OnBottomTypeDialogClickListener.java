package com.galdedex.pianoscene.interfaces;

/**
 * 底部对话框 Item点击接口
 */

public interface OnBottomTypeDialogClickListener {
    /**
     * 当Item被点击
     * @param  position  item索引
     */
    void onTypeItemClick(int position);
}
