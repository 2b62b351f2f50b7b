/*
 * A ViewPager that ignores touch. It never intercepts and reports every touch as unhandled, so
 * touches pass to children and parents. Page changes come only from code.
 */
package com.galdedex.pianoscene.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能滑动的ViewPager，只能用setCurrentItem切换页面
 */
public class WzhNoScrollViewPager extends ViewPager {

    public WzhNoScrollViewPager(Context context) {
        super(context);
    }

    public WzhNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
