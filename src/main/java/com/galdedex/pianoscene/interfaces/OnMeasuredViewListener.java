package com.galdedex.pianoscene.interfaces;

/**
 * 测量View接口
 */

public interface OnMeasuredViewListener {
    /**
     * onMeasureWH 已测量View的宽高
     * @param viewMeasuredWidth  view的测量宽
     * @param viewMeasuredHeight  view的测量高
     */
    void onMeasureWH(int viewMeasuredWidth, int viewMeasuredHeight);
}
