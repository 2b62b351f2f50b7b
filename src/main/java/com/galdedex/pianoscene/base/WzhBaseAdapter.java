/*
 * Base adapter for a ListView or GridView that renders each item through a WzhBaseHolder. In
 * load-more mode it adds one footer row once the data has 10 or more items. loadMore sets a busy
 * flag and calls the subclass's adapterLoad. Later, notifyAdapterUpdateUi fetches loadMoreData
 * and, on the main thread, updates the footer, appends the page and clears the flag. Holders are
 * reused through view tags and tracked in a list that the scrap-heap callback trims.
 */
package com.galdedex.pianoscene.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.galdedex.pianoscene.utils.WzhUIUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class WzhBaseAdapter<T> extends BaseAdapter implements AbsListView.RecyclerListener {
    private List<T> mListData;
    private static final int LOAD_MORE_ITEM_TYPE = 1;
    private static final int NORMAL_ITEM_TYPE = 0;
    private WzhBaseHolder mWzhBaseHolder;
    private WzhMoreHolder mWzhMoreHolder;
    private int mPosition;
    private GridView mGridView;
    private List<WzhBaseHolder> mWzhBaseHolders;
    private ListView mListView;
    /**
     * Blocks overlapping loads. It is set in loadMore and cleared only at the end of the runnable
     * posted by loadAndUpdateUi, so further loadMore calls do nothing until notifyAdapterUpdateUi
     * has run.
     */
    private boolean isLoadMore;
    private boolean mLoadMoreMode = true;

    public void setLoadMoreMode(boolean loadMoreMode) {
        mLoadMoreMode = loadMoreMode;
    }

    public WzhBaseAdapter(List<T> listData, GridView gridView) {
        mGridView = gridView;
        setAdapterData(listData);
        mWzhBaseHolders = new ArrayList<>();
        mGridView.setRecyclerListener(this);
    }

    public WzhBaseAdapter(List<T> listData, ListView listView) {
        mListView = listView;
        setAdapterData(listData);
        mWzhBaseHolders = new ArrayList<>();
        mListView.setRecyclerListener(this);
    }

    @Override
    public int getCount() {
        // Example: in load-more mode, 12 items give 13 rows, the last being the footer, while 9
        // items give 9 rows. With the mode off, 12 items give 12 rows.
        return mListData == null ? 0 : mLoadMoreMode && mListData.size() >= 10 ? mListData.size() + 1 : mListData.size();
    }

    @Override
    public Object getItem(int i) {
        return mListData.get(i);
    }

    @Override
    public int getViewTypeCount() {
        // One extra view type is reserved for the footer row when load-more mode is on.
        return mLoadMoreMode ? super.getViewTypeCount() + 1 : super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the last position only under the same condition that makes getCount add
        // the extra row.
        return mListData != null && mLoadMoreMode && mListData.size() >= 10 && position == getCount() - 1 ? LOAD_MORE_ITEM_TYPE : NORMAL_ITEM_TYPE;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            if (getItemViewType(position) == NORMAL_ITEM_TYPE) {
                mWzhBaseHolder = getItemHolder();
            } else if (getItemViewType(position) == LOAD_MORE_ITEM_TYPE) {
                mWzhBaseHolder = getMoreHolder();
            }
        } else {
            // WzhBaseHolder's constructor stores each holder in its root view's tag, which is what
            // lets a recycled view lead back to its holder.
            mWzhBaseHolder = (WzhBaseHolder) convertView.getTag();
        }
        // The footer gets no item data. For a normal row, setItemData triggers the holder's
        // updateView with the item at this position.
        if (getItemViewType(position) == NORMAL_ITEM_TYPE) {
            mPosition = position;
            mWzhBaseHolder.setPosition(position);
            mWzhBaseHolder.setItemData(mListData.get(position));
        }
        mWzhBaseHolders.add(mWzhBaseHolder);
        return mWzhBaseHolder.getRootView();
    }

    public int getPosition() {
        return mPosition;
    }

    public void setAdapterData(List<T> listData) {
        mListData = listData;
        super.notifyDataSetChanged();
    }

    public List<T> getListData() {
        return mListData;
    }

    protected abstract WzhBaseHolder getItemHolder();

    private WzhBaseHolder getMoreHolder() {
        if (mWzhMoreHolder == null) {
            // One footer holder is shared by all footer rows. The second argument is true when the
            // adapter was built for a ListView.
            mWzhMoreHolder = new WzhMoreHolder(this, mGridView == null);
        }
        return mWzhMoreHolder;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        if (view != null) {//此处所有泛型引用皆可，只要满足T类型即可
            WzhBaseHolder recycleHolder = (WzhBaseHolder) view.getTag();
            if (recycleHolder != null) {
                synchronized (mWzhBaseHolders) {
                    mWzhBaseHolders.remove(recycleHolder);
                }
            }
        }
    }

    public void loadMore() {
        if (!isLoadMore) {
            isLoadMore = true;
            setLoadMore();
            adapterLoad();
        }
    }

    protected abstract void adapterLoad();

    public void notifyAdapterUpdateUi() {
        loadAndUpdateUi();
    }

    /**
     * Puts the footer in state LOAD_MORE, the same state used after a page of 10 or more items.
     */
    public void setLoadMore() {
        if (mWzhMoreHolder != null) {
            mWzhMoreHolder.setItemData(WzhMoreHolder.LOAD_MORE);
        }
    }

    protected abstract List loadMoreData();

    private void loadAndUpdateUi() {
        // loadMoreData is read on the calling thread, while all changes to views and mListData are
        // posted to the main thread.
        final List moreData = loadMoreData();
        WzhUIUtil.postMainThread(new Runnable() {
            @Override
            public void run() {
                if (mWzhMoreHolder != null) {
                    // null gives footer state LOAD_FAIL, fewer than 10 items give LOAD_NO_MORE, and
                    // otherwise the footer goes back to LOAD_MORE.
                    if (moreData == null) {
                        mWzhMoreHolder.setItemData(WzhMoreHolder.LOAD_FAIL);
                    } else if (moreData.size() < 10) {
                        mWzhMoreHolder.setItemData(WzhMoreHolder.LOAD_NO_MORE);
                    } else {
                        setLoadMore();
                    }
                }
                // A null page adds nothing. When there is no list yet, the page itself becomes the
                // adapter's list.
                if (moreData != null) {
                    if (mListData == null) {
                        setAdapterData(moreData);
                    } else {
                        mListData.addAll(moreData);
                    }
                }
                notifyDataSetChanged();
                isLoadMore = false;
            }
        });
    }
}
