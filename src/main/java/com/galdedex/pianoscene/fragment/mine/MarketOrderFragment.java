/*
 * Shows a merchant's orders for one status, taken from the fragment arguments, in a
 * swipe-refreshable list fed by paged POST requests of 10 orders. The first request runs the first
 * time the fragment becomes visible. Pull-to-refresh resets the page and reloads, and the
 * adapter's load-more hook advances the page and appends. The inherited page counter mCurrentPage
 * is shared by all three paths, and every response goes to the base-class list helpers together
 * with the adapter built in initData. Tapping an order opens its detail screen.
 */
package com.galdedex.pianoscene.fragment.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.mine.order.MarketOrderDetailActivity;
import com.galdedex.pianoscene.base.WzhBaseFragment;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.MarketOrderModel;
import com.galdedex.pianoscene.holder.MarketOrderHolder;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhLoadPagerView;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类名：         MarketOrderFragment
 * 包路径：       com.galdedex.pianoscene.fragment.mine
 * 描述：        商家界面：订单
 */

public class MarketOrderFragment extends WzhBaseFragment {
    @BindView(R.id.srl_base)
    WzhSwipeRefreshLayout srlBase;
    @BindView(R.id.lv_base)
    ListView lvBase;
    /**
     * Set on the first visible callback so the initial request runs once per fragment instance,
     * although the hint fires again on every visibility change.
     */
    private boolean isAlreadyLoad;
    private int mMarketStatus;
    private MarketOrderAdapter mMarketOrderAdapter;

    //当该Fragment对于用户可见或者不可见的时候就会回调这个方法
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isNeedLoadingInVisible = true;
        if (isVisibleToUser && !isAlreadyLoad) {
            isAlreadyLoad = true;
            Bundle arguments = this.getArguments();
            // Arguments must be attached before the fragment first becomes visible; Bundle.getInt
            // yields 0 when the "marketStatus" key is absent, and that value is then sent as the
            // status on every later request.
            mMarketStatus = arguments.getInt("marketStatus");
            loadMarketData(false);
        }
    }

    //加载商家订单数据
    private void loadMarketData(final boolean isLoadMore) {
        // Each call asks for one page of 10 at the current mCurrentPage and never changes the
        // counter itself, so callers must set the page before calling.
        Map<String, String> map = new HashMap<>();
        //存入用户userId和token
        WzhCommonUtil.putUserIdAndToken(map);
        map.put("userType", "1");
        map.put("status", String.valueOf(mMarketStatus));
        map.put("page", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(10));
        WzhOkHttpManager.wzhPost(HttpUrl.GET_MY_MARKET_LIST, map, new WzhRequestCallback<List<MarketOrderModel>>() {
            @Override
            public void onResponse(List<MarketOrderModel> marketOrderModels) {
                // isLoadMore is handed through unchanged, so refreshListData learns whether this
                // page came from the adapter's load-more or from a first load or refresh.
                refreshListData(marketOrderModels, mMarketOrderAdapter,isLoadMore);
                stopRefresh(srlBase);
            }

            @Override
            public void onError() {
                // On failure the refresh spinner is stopped, the base class is told loading
                // finished, and the list helper receives a null list in place of data.
                stopRefresh(srlBase);
                loadDataFinish();
                setLoadList(null,mMarketOrderAdapter);
            }
        });
    }

    @Override
    protected void loadHttpData() {
        loadMarketData(false);
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(getRefreshList());
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        mMarketOrderAdapter = new MarketOrderAdapter(lvBase);
        lvBase.setAdapter(mMarketOrderAdapter);

        //下拉刷新
        srlBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0 before reloading, so the next load-more asks for page
                // 1.
                mCurrentPage = 0;
                loadMarketData(false);
            }
        });
        //点击订单listView的item
        lvBase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<MarketOrderModel> marketOrderModels = mMarketOrderAdapter.getListData();
                // A position equal to the data size is the row just past the last order (e.g. 10
                // orders, position 10), which has no model behind it, so the click is ignored.
                if (marketOrderModels.size() == position) return;
                MarketOrderModel marketOrderModel = marketOrderModels.get(position);
                // The tapped row index is stored on the model before it is passed as a
                // Serializable extra under the key "marketOrderModel".
                marketOrderModel.setOrderPosition(position);
                WzhUIUtil.startActivity(MarketOrderDetailActivity.class, null, null,
                        new String[]{"marketOrderModel"}, new Serializable[]{marketOrderModel});
            }
        });
    }

    public class MarketOrderAdapter extends WzhBaseListAdapter {
        public MarketOrderAdapter(ListView listView) {
            super(listView);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new MarketOrderHolder();
        }

        @Override
        protected void adapterLoad() {
            // Advances the shared page counter before requesting and passes true, so each
            // load-more fetches the page after the last one fetched.
            mCurrentPage++;
            loadMarketData(true);
        }
    }
}
