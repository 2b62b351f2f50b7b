/*
 * Makes a ViewPager take over a touch gesture as soon as a move event lands at a different point
 * than the down event, instead of leaving the gesture to its child views.
 */
package com.galdedex.pianoscene.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class WzhConflictViewPager extends ViewPager {
    private int x;
    private int y;

    public WzhConflictViewPager(Context context) {
        super(context);
    }

    public WzhConflictViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Saves the down point, truncated to whole pixels, for comparison with later
                // moves.
                x = (int) ev.getX();
                y = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int lastX = (int) ev.getX();
                int lastY = (int) ev.getY();
                // Any change in either axis, even 1 pixel after truncation, returns true. The
                // children then receive ACTION_CANCEL and the pager handles the rest of the
                // gesture. An unchanged point falls through to the default check.
                if (x == lastX && y == lastY){

                }else{
                    return true;//表示有滑动，拦截事件
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
