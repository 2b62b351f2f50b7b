/*
 * Base screen that locks subclasses to portrait, registers them with AppManager and puts their
 * content below a shared title bar inside a WzhLoadPagerView. onCreate finds the title views,
 * calls initTitleBar and then starts loading. The pager calls back into createSuccessPager,
 * loadHttpData and loadHttpDataResult, which subclasses fill in. List screens keep their first
 * page in mRefreshList and load-more pages in mLoadList; WzhBaseListAdapter reads both.
 * refreshListData and setLoadList are the ways to feed them.
 */
package com.galdedex.pianoscene.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import kr.co.namee.permissiongen.PermissionGen;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.AppManager;
import com.galdedex.pianoscene.view.WzhLoadPagerView;

import java.util.ArrayList;
import java.util.List;

public abstract class WzhBaseActivity<T> extends AppCompatActivity implements View.OnClickListener, TextWatcher {
    protected RelativeLayout rl_base_title;
    protected ImageView iv_base_back;
    protected TextView tv_base_center_title;
    protected TextView tv_base_right;
    protected ImageView iv_base_right;
    protected ImageView iv_base_notice;
    protected LinearLayout ll_base_content;
    /**
     * Page counter that subclasses advance. setLoadList steps it back by one when a load-more page
     * comes back null, but never below zero.
     */
    protected int mCurrentPage;
    /**
     * Set on every onCreate, so it points to the most recently created instance, not necessarily
     * the one on screen. onDestroy does not clear it.
     */
    private static WzhBaseActivity sWzhBaseActivity;
    private WzhLoadPagerView mWzhLoadPagerView;
    /**
     * Shared with WzhBaseListAdapter, whose constructors hand this reference to the base adapter.
     * If it is still null when the adapter is built, the adapter starts empty until setAdapterData
     * is called.
     */
    private List<T> mRefreshList;
    /**
     * Latest load-more page. WzhBaseListAdapter.loadMoreData returns it, and the base adapter
     * appends it to the shown list.
     */
    private List<T> mLoadList;

    public static WzhBaseActivity getWzhBaseActivity() {
        return sWzhBaseActivity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sWzhBaseActivity = this;
        AppManager.getInstance().addActivity(this);
        // The check skips the call when portrait is already requested.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_base);
        //findViews
        rl_base_title = findViewById(R.id.rl_base_title);
        iv_base_back = findViewById(R.id.iv_base_back);
        tv_base_center_title = findViewById(R.id.tv_base_center_title);
        tv_base_right = findViewById(R.id.tv_base_right);
        iv_base_right = findViewById(R.id.iv_base_right);
        iv_base_notice = findViewById(R.id.iv_base_notice);
        ll_base_content = findViewById(R.id.ll_base_content);
        //setListeners
        iv_base_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        iv_base_right.setOnClickListener(this);
        tv_base_right.setOnClickListener(this);

        // Runs after the title views are found and their listeners set, so subclasses can use
        // those fields here.
        initTitleBar();
        // The pager delegates back to this activity: content creation to the private
        // createSuccessPager, reloads to loadHttpData and the load result to loadHttpDataResult.
        mWzhLoadPagerView = new WzhLoadPagerView(this) {

            @Override
            protected View createSuccessPager() {
                return WzhBaseActivity.this.createSuccessPager();
            }

            @Override
            protected void reloadData() {
                WzhBaseActivity.this.loadHttpData();
            }

            @Override
            protected LoadTaskResult loadData() {
                LoadTaskResult loadTaskResult = WzhBaseActivity.this.loadHttpDataResult();
                // Subclasses that keep the default loadHttpDataResult return null, so their load
                // counts as SUCCESS.
                return loadTaskResult == null ? LoadTaskResult.SUCCESS : loadTaskResult;
            }
        };
        ll_base_content.addView(mWzhLoadPagerView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Loading starts only after the pager is attached. With the default loadHttpData this
        // shows the UI at once.
        loadHttpData();
    }

    /**
     * Subclasses call this once their data has arrived, so the pager can show its current state.
     * The null check covers calls made before onCreate has built the pager.
     */
    protected void loadDataFinish() {
        if (mWzhLoadPagerView != null) {
            mWzhLoadPagerView.showUi();
        }
    }

    protected abstract void initTitleBar();

    private View createSuccessPager() {
        // Fields are bound to the inflated content before initData runs, so initData can already
        // use them.
        View view = WzhUIUtil.getContentView(this, successViewIds());
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    protected abstract int successViewIds();

    protected abstract void initData();

    /**
     * The default makes no request and finishes at once. Subclasses that override it must call
     * loadDataFinish when their data is ready.
     */
    protected void loadHttpData() {
        loadDataFinish();
    }

    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return null;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onClick(View v) {
        WzhUIUtil.closeKeyboard(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Maps a loaded value to a pager state: null gives ERROR, an empty List gives EMPTY, and any
     * non-empty list or other object gives SUCCESS. For example, an empty ArrayList gives EMPTY
     * and a String gives SUCCESS.
     */
    protected WzhLoadPagerView.LoadTaskResult checkLoadData(Object object) {
        if (object == null) {
            return WzhLoadPagerView.LoadTaskResult.ERROR;
        } else if (object instanceof List) {
            List list = (List) object;
            if (list.size() == 0) {
                return WzhLoadPagerView.LoadTaskResult.EMPTY;
            } else {
                return WzhLoadPagerView.LoadTaskResult.SUCCESS;
            }
        } else {
            return WzhLoadPagerView.LoadTaskResult.SUCCESS;
        }
    }

    protected void bottomInActivity() {
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_top_out);
    }

    protected void bottomOutActivity() {
        overridePendingTransition(R.anim.slide_top_out, R.anim.slide_bottom_out);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to PermissionGen so it can dispatch the outcome for this activity.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is closed after the default back handling has run.
        WzhUIUtil.closeKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    public List<T> getRefreshList() {
        return mRefreshList;
    }

    public void setRefreshList(List<T> refreshList) {
        mRefreshList = refreshList;
    }

    public List<T> getLoadList() {
        return mLoadList;
    }

    /**
     * Stores a load-more page. When an adapter is given, it also asks the adapter to append the
     * page on the main thread. A null page with mCurrentPage at 3 lowers it to 2, while at 0 it
     * stays 0. Without an adapter only the field changes.
     */
    public void setLoadList(List<T> loadList, WzhBaseAdapter wzhBaseAdapter) {
        mLoadList = loadList;
        if (wzhBaseAdapter != null) {
            if (mLoadList == null && mCurrentPage > 0) {
                mCurrentPage--;
            }
            wzhBaseAdapter.notifyAdapterUpdateUi();
        }
    }

    protected void startRefresh(SwipeRefreshLayout srl) {
        if (srl != null) {
            srl.setRefreshing(true);
        }
    }

    protected void stopRefresh(SwipeRefreshLayout srl) {
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }

    /**
     * A null list leaves all data untouched and only shows the pager. A refresh replaces the
     * contents of mRefreshList, points the adapter at it, resets the footer to LOAD_MORE and shows
     * the pager. A load-more call goes through setLoadList instead.
     */
    protected void refreshListData(List<T> list, WzhBaseListAdapter adapter, boolean isLoadMore) {
        if (list == null) {
            loadDataFinish();
            return;
        }
        if (mRefreshList == null) {
            mRefreshList = new ArrayList<>();
        }
        if (!isLoadMore) {
            // The same list object is emptied and refilled rather than replaced, so an adapter
            // that already holds this reference sees the new rows.
            mRefreshList.clear();
            mRefreshList.addAll(list);
            if (adapter != null) {
                adapter.setAdapterData(mRefreshList);
                adapter.setLoadMore();
            }
            loadDataFinish();
        } else {
            setLoadList(list, adapter);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Inner class, so it reads mRefreshList once at construction and reads mLoadList afresh on
     * every loadMoreData call.
     */
    public abstract class WzhBaseListAdapter extends WzhBaseAdapter {

        public WzhBaseListAdapter(ListView listView) {
            super(mRefreshList, listView);
        }

        public WzhBaseListAdapter(GridView gridView) {
            super(mRefreshList, gridView);
        }

        @Override
        protected abstract void adapterLoad();

        @Override
        protected List loadMoreData() {
            return mLoadList;
        }

        @Override
        protected abstract WzhBaseHolder getItemHolder();

    }
}
