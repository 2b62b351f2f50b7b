/*
 * Subclasses SwipeRefreshLayout without changing behaviour; both constructors pass straight
 * through to the parent.
 */
package com.galdedex.pianoscene.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新控件
 */
public class WzhSwipeRefreshLayout extends SwipeRefreshLayout {

    public WzhSwipeRefreshLayout(Context context) {
        super(context);
    }

    public WzhSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
