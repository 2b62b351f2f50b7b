/*
 * Footer row for a paged list whose Integer item data is one of three load states: LOAD_MORE,
 * LOAD_NO_MORE or LOAD_FAIL. On each refresh, updateView shows only the sub-layout that matches
 * the state. The outer container stays hidden unless the holder was built for a list view. Asking
 * for the root view while in the LOAD_MORE state calls the adapter's loadMore, so fetching the
 * footer starts the next load. Tapping the failure row makes the same call to retry.
 */
package com.galdedex.pianoscene.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galdedex.pianoscene.R;

/**
 * @Description :列表底部加载更多的Holder.
 */
public class WzhMoreHolder extends WzhBaseHolder<Integer> {
    /**
     * 加载更多
     */
    public static final int LOAD_MORE = 0;
    /**
     * 没有更多
     */
    public static final int LOAD_NO_MORE = 1;
    /**
     * 加载失败
     */
    public static final int LOAD_FAIL = 2;
    @BindView(R.id.ll_load_more)
    LinearLayout ll_load_more;
    @BindView(R.id.ll_load_fail)
    LinearLayout ll_load_fail;
    @BindView(R.id.ll_load_no_more)
    LinearLayout ll_load_no_more;
    @BindView(R.id.ll_load_view)
    LinearLayout llLoadView;
    /**
     * Kept separately from the base class so that loadMore can reach the adapter's own loadMore
     * method.
     */
    private WzhBaseAdapter mWzhBaseAdapter;
    private boolean mIsListView;

    public WzhMoreHolder(WzhBaseAdapter wzhBaseAdapter, boolean mIsListView) {
        super(wzhBaseAdapter);
        this.mWzhBaseAdapter = wzhBaseAdapter;
        this.mIsListView = mIsListView;
        //设置默认值
        setItemData(LOAD_MORE);
    }

    /**
     * 更新布局的显示
     */
    @Override
    protected void updateView() {
        //更新界面
        int loadMoreStatus = getItemData();
        // This depends only on the constructor flag: when it is false, the whole footer stays gone
        // whatever the state is.
        llLoadView.setVisibility(mIsListView ? View.VISIBLE : View.GONE);
        ll_load_more.setVisibility(loadMoreStatus == LOAD_MORE ? View.VISIBLE : View.GONE);
        ll_load_no_more.setVisibility(loadMoreStatus == LOAD_NO_MORE ? View.VISIBLE : View.GONE);
        ll_load_fail.setVisibility(loadMoreStatus == LOAD_FAIL ? View.VISIBLE : View.GONE);
        ll_load_fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载数据
                loadMore();
            }
        });
    }

    /**
     * 返回当前对象的布局id
     */
    @Override
    protected int viewIds() {
        return R.layout.list_load_more;
    }

    /**
     * Every call made while the state is still LOAD_MORE asks the adapter again; leaving this
     * state is left to whoever sets the item data.
     */
    @Override
    public View getRootView() {
        //当前处于加载更多状态
        if (getItemData() == LOAD_MORE) {
            //开始加载更多
            loadMore();
        }
        return super.getRootView();
    }


    public void loadMore() {
        //加载更多
        mWzhBaseAdapter.loadMore();
    }
}
