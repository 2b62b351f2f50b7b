/*
 * Base fragment that stacks the subclass's content and a WzhLoadPagerView in one FrameLayout. That
 * layout is built once and reused each time the view is recreated. The content is inflated and
 * bound at once but stays hidden until the pager's createSuccessPager callback hides the pager,
 * shows the content and runs initData. Loading starts in onCreateView unless
 * isNeedLoadingInVisible is set. List paging goes through refreshListData and setLoadList into
 * mRefreshList and mLoadList, which WzhBaseListAdapter reads.
 */
package com.galdedex.pianoscene.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.ButterKnife;
import kr.co.namee.permissiongen.PermissionGen;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.view.WzhLoadPagerView;

import java.util.ArrayList;
import java.util.List;

public abstract class WzhBaseFragment<T> extends Fragment implements View.OnClickListener {
    /**
     * Kept for the fragment's lifetime, so the content and its loaded state survive when the view
     * is destroyed and recreated.
     */
    private FrameLayout rootView;
    public WzhLoadPagerView mWzhLoadPagerView;
    private List<T> mRefreshList;
    private List<T> mLoadList;
    protected int mCurrentPage;
    /**
     * When true, onCreateView does not start loading, and nothing in this class starts it later.
     */
    protected boolean isNeedLoadingInVisible;
    private WzhLoadPagerView.LoadTaskResult mLoadTaskResult;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = new FrameLayout(getContext());
            final View successPager = createSuccessPager();
            rootView.addView(successPager);
            // Stays hidden while the pager shows its loading, error or empty state.
            successPager.setVisibility(View.GONE);
            mWzhLoadPagerView = new WzhLoadPagerView(getActivity()) {
                @Override
                protected View createSuccessPager() {
                    // This callback does not build the content. It swaps which view is visible,
                    // runs initData and hands the pager an empty View.
                    mWzhLoadPagerView.setVisibility(View.GONE);
                    successPager.setVisibility(View.VISIBLE);
                    initData();
                    return new View(getContext());
                }

                protected void reloadData() {
                    loadHttpData();
                }

                @Override
                protected LoadTaskResult loadData() {
                    mLoadTaskResult = loadHttpDataResult();
                    // A null result from loadHttpDataResult, which is the default, counts as
                    // SUCCESS.
                    if (mLoadTaskResult == null) {
                        mLoadTaskResult = LoadTaskResult.SUCCESS;
                    }
                    return mLoadTaskResult;
                }
            };
            rootView.addView(mWzhLoadPagerView);
            if (!isNeedLoadingInVisible) {
                loadHttpData();
            }
        } else {
            // A View can have only one parent, and adding one that still has a parent throws
            // IllegalStateException. So the kept layout is detached from its old container before
            // being returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    public void loadDataFinish() {
        if (mWzhLoadPagerView != null) {
            mWzhLoadPagerView.showUi();
        }
    }

    protected void loadHttpData() {
        loadDataFinish();
    }

    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return null;
    }

    @Override
    public void onClick(View view) {
        WzhUIUtil.closeKeyboard(getActivity());
    }

    private View createSuccessPager() {
        // Inflated without a parent, then bound, so the fields are set before initData runs in the
        // pager callback.
        View view = View.inflate(getContext(), successViewIds(), null);
        ButterKnife.bind(this, view);
        return view;
    }

    protected abstract int successViewIds();

    protected abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * null gives ERROR, an empty List gives EMPTY, and a non-empty list or any other object gives
     * SUCCESS.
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
        getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_top_out);
    }

    protected void bottomOutActivity() {
        getActivity().overridePendingTransition(R.anim.slide_top_out, R.anim.slide_bottom_out);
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
     * A null page lowers mCurrentPage by one if it is above zero. With an adapter, the page is
     * then appended on the main thread.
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
     * Inner class, so it reads mRefreshList once at construction and reads mLoadList afresh on
     * each loadMoreData call.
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

    /**
     * A null list only shows the pager. A refresh refills the same mRefreshList object, points the
     * adapter at it, resets the footer and shows the pager. A load-more call goes through
     * setLoadList instead.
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
}
