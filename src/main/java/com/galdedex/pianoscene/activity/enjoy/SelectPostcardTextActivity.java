/*
 * Shows a paged list of postcard texts, posts the tapped one to EventBus subscribers, and closes.
 * loadHttpData, pull-to-refresh and the adapter's adapterLoad all call refreshOrLoadData with the
 * inherited mCurrentPage. Refresh resets that counter to 0 and adapterLoad advances it. The
 * request callbacks hand each page or failure to the base-class list helpers.
 */
package com.galdedex.pianoscene.activity.enjoy;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.PostcardTextModel;
import com.galdedex.pianoscene.holder.PostcardTextHolder;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.view.WzhLoadPagerView;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectPostcardTextActivity extends WzhBaseActivity {
    @BindView(R.id.srl_base)
    WzhSwipeRefreshLayout srlBase;
    @BindView(R.id.lv_base)
    ListView lvBase;
    private PostcardTextAdapter mPostcardTextAdapter;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("选择文字");
    }

    @Override
    protected void loadHttpData() {
        refreshOrLoadData(false);
    }


    /**
     * Requests one page of ten texts for mCurrentPage. isLoadMore is passed to refreshListData to
     * separate scroll-triggered pages from a first load or refresh. For example, after a refresh
     * sets the page to 0, two scroll loads request pages 1 and 2.
     */
    private void refreshOrLoadData(final boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(10));
        WzhOkHttpManager.wzhPost(HttpUrl.GET_CARD_WORD_LIST, map, new WzhRequestCallback<List<PostcardTextModel>>() {
            @Override
            public void onResponse(List<PostcardTextModel> postcardTextModels) {
                // The spinner is stopped on success and on error, so a failed request doesn't
                // leave it running.
                stopRefresh(srlBase);
                refreshListData(postcardTextModels, mPostcardTextAdapter, isLoadMore);
            }

            @Override
            public void onError() {
                stopRefresh(srlBase);
                loadDataFinish();
                // On failure the adapter is handed a null list in place of a page of results.
                setLoadList(null, mPostcardTextAdapter);
            }
        });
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
        mPostcardTextAdapter = new PostcardTextAdapter(lvBase);
        lvBase.setAdapter(mPostcardTextAdapter);
        srlBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging restarts at 0 here; without this, a refresh would re-request the last
                // page fetched.
                mCurrentPage = 0;
                refreshOrLoadData(false);
            }
        });

        lvBase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<PostcardTextModel> postcardTextModels = mPostcardTextAdapter.getListData();
                // Ignores clicks when there is no data, or when the position equals the list size
                // and so matches no item; get(position) would otherwise throw.
                if (postcardTextModels == null || postcardTextModels.size() <= 0 || position == postcardTextModels.size()) {
                    return;
                }
                PostcardTextModel postcardTextModel = postcardTextModels.get(position);
                // The choice reaches subscribers of PostcardTextModel before the screen finishes,
                // with no result Intent involved.
                EventBus.getDefault().post(postcardTextModel);
                finish();
            }
        });

    }

    private class PostcardTextAdapter extends WzhBaseListAdapter {

        public PostcardTextAdapter(ListView lvBase) {
            super(lvBase);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new PostcardTextHolder();
        }

        @Override
        protected void adapterLoad() {
            // Advances the shared page counter before requesting, so the next page is fetched and
            // flagged as load-more.
            mCurrentPage++;
            refreshOrLoadData(true);
        }
    }
}
