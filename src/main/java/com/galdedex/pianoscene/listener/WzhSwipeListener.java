/*
 * Keeps one shared list of currently open WzhSwipeView rows and closes them when the user touches
 * the scroll container or starts dragging the ListView. Each row reports opening, closing and
 * swiping through the three callbacks, which add to, remove from or close the list. Either
 * constructor only wires up its container; the list passed in is stored and changed directly.
 */
package com.galdedex.pianoscene.listener;

import android.support.v4.widget.NestedScrollView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.galdedex.pianoscene.view.WzhSwipeView;

import java.util.List;

/**
 * 侧滑View的监听器
 * 作用：主要是用来在滑动ListView或者手动点击ScrollView能把所有的侧滑的View都关闭
 */
public class WzhSwipeListener implements WzhSwipeView.OnWzhSwipedListener{
    /**
     * Holds only open views, without duplicates, as kept by onOpen and onClose.
     */
    public List<WzhSwipeView> mSwipeViews;

    //ListView
    public WzhSwipeListener(ListView listView, List<WzhSwipeView> swipeViews){
        mSwipeViews=swipeViews;

        //ListView也需要用到滚动监听器 不然不知道ListView的二级View什么时候被滚动了 同步侧滑View的状态
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Only a finger drag closes rows; flings and the idle state leave them open.
                if(scrollState==SCROLL_STATE_TOUCH_SCROLL){
                    isCloseSwipe();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    //ScrollView
    public WzhSwipeListener(NestedScrollView scrollView,List<WzhSwipeView> swipeViews){
        mSwipeViews=swipeViews;

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //手动点击ScrollView会把具有滑动功能的View全部关闭
                isCloseSwipe();

                // Returning false lets the scroll view still handle the touch.
                return false;
            }
        });
    }

    @Override
    /**
     * 侧滑View 展开时  把所有打开的View保存在集合里
     */
    public void onOpen(WzhSwipeView opeSwipeView) {
        if(!mSwipeViews.contains(opeSwipeView)){
            mSwipeViews.add(opeSwipeView);
        }
    }

    @Override
    /**
     * 侧滑View 关闭后 把当前View移除掉
     */
    public void onClose(WzhSwipeView closeSwipeView) {
        mSwipeViews.remove(closeSwipeView);
    }

    @Override
    /**
     * 侧滑过程 如果滑动的不是已打开的View 关闭所有已打开的View
     */
    public void onSwipe(WzhSwipeView swipeSwipeView) {
        // Swiping an already open row leaves the others alone, while starting to swipe a closed
        // row closes every open one.
        if(!mSwipeViews.contains(swipeSwipeView)){
            closeSwipeView();
        }
    }

    //关闭所有的侧边View
    private void closeSwipeView(){
        for(int i=0;i<mSwipeViews.size();i++){
            mSwipeViews.get(i).closeSwipe();
        }
    }

    //关闭所有的侧边View 没有打开的View时返回true
    public boolean isCloseSwipe(){
        // Returns false after closing the open rows, and true when there were none.
        if(mSwipeViews.size()>0){
            closeSwipeView();
            return false;
        }

        return true;
    }
}
