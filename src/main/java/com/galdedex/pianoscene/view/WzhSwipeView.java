/*
 * A swipe-to-reveal row. The first child fills the frame, and the second is laid out just past the
 * right edge and revealed by scrolling the whole view left. Touches are intercepted once
 * horizontal movement passes the touch slop and exceeds vertical movement. A drag scrolls between
 * 0 and the menu width. On release, the view animates open if more than half the menu is showing,
 * and closed otherwise. The listener hears when a drag starts, opens and closes.
 */
package com.galdedex.pianoscene.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 侧滑View：第一个子View是内容，第二个子View（如删除按钮）藏在右侧，左滑显示
 */
public class WzhSwipeView extends FrameLayout {

    public interface OnWzhSwipedListener {
        void onOpen(WzhSwipeView swipeView);

        void onClose(WzhSwipeView swipeView);

        void onSwipe(WzhSwipeView swipeView);
    }

    /**
     * The current open or close animation; it is cancelled on each touch down and before a new
     * animation starts.
     */
    private ValueAnimator mAnimator;
    private final int mTouchSlop;
    private OnWzhSwipedListener mOnWzhSwipedListener;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    /**
     * True once a horizontal drag has been claimed; reset on touch down and on release.
     */
    private boolean isDragging;

    public WzhSwipeView(Context context) {
        this(context, null);
    }

    public WzhSwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnWzhSwipedListener(OnWzhSwipedListener onWzhSwipedListener) {
        mOnWzhSwipedListener = onWzhSwipedListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 侧滑按钮放在内容的右边
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // Placed at x = width so it starts off screen; a scrollX equal to its width shows it
            // fully.
            menu.layout(getWidth(), menu.getTop(), getWidth() + menu.getMeasuredWidth(), menu.getBottom());
        }
    }

    private int getMenuWidth() {
        // 0 when there is no menu, which also keeps scrolling at 0.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                // Claims only mostly horizontal moves past the slop, so a parent can still scroll
                // vertically.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    startDrag();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Reached when no child handled the down, so events arrive here directly; only the
                // horizontal slop is checked.
                if (!isDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    startDrag();
                }
                if (isDragging) {
                    // Scrolls by the finger's movement since the last event. Moving left 30 px
                    // from scrollX 40 gives 70, which is then clamped to [0, menu width].
                    int x = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
                }
                // Updated before the drag starts too, so the first drag step uses only the
                // movement since the previous event.
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    // Half-width threshold: with a 200 px menu, a release at scrollX 101 opens and
                    // one at 100 closes.
                    if (getScrollX() > getMenuWidth() / 2) {
                        openSwipe();
                    } else {
                        closeSwipe();
                    }
                }
                break;
        }
        // Returns true for every event, so this view keeps the gesture once it reaches
        // onTouchEvent.
        return true;
    }

    private void down(MotionEvent ev) {
        mDownX = mLastX = ev.getX();
        mDownY = ev.getY();
        isDragging = false;
        // Stopping a running animation lets the finger take over from the current scroll position.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    private void startDrag() {
        isDragging = true;
        // Stops parents such as a list from taking over the horizontal drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (mOnWzhSwipedListener != null) {
            mOnWzhSwipedListener.onSwipe(this);
        }
    }

    /**
     * 展开
     */
    private void openSwipe() {
        smoothScrollTo(getMenuWidth());
        // The listener is told right away, before the 200 ms animation finishes.
        if (mOnWzhSwipedListener != null) {
            mOnWzhSwipedListener.onOpen(this);
        }
    }

    /**
     * 关闭
     */
    public void closeSwipe() {
        smoothScrollTo(0);
        // onClose fires even when the view is already closed.
        if (mOnWzhSwipedListener != null) {
            mOnWzhSwipedListener.onClose(this);
        }
    }

    private void smoothScrollTo(int x) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Animates from the current scroll position to x over 200 ms; this animator replaces the
        // cancelled one.
        mAnimator = ValueAnimator.ofInt(getScrollX(), x).setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        mAnimator.start();
    }
}
