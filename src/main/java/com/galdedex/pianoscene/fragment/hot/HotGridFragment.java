/*
 * Shows the article list as a grid with pull-to-refresh and paged loading, and opens an article's
 * detail screen on tap. refreshOrLoadData posts the user id, token, page and a page size of 10 to
 * the article-list endpoint, and hands the result to the base class with HotGridAdapter. A refresh
 * resets mCurrentPage to 0, and the adapter's adapterLoad increments it. A tapped article records
 * its grid position before it is passed to HotDetailActivity, and refreshArticleModel later writes
 * a returned article back at that recorded position.
 */
package com.galdedex.pianoscene.fragment.hot;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.hot.HotDetailActivity;
import com.galdedex.pianoscene.base.WzhBaseFragment;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.ArticleModel;
import com.galdedex.pianoscene.fragment.main.PianoHotFragment;
import com.galdedex.pianoscene.holder.HotGridHolder;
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

public class HotGridFragment extends WzhBaseFragment {
    @BindView(R.id.srl_hot_content)
    WzhSwipeRefreshLayout srlHotContent;
    @BindView(R.id.gv_hot_content)
    GridView gvHotContent;

    private HotGridAdapter mHotGridAdapter;
    /**
     * Parent whose title opacity is set on resume; it stays null unless setPianoHotFragment is
     * called.
     */
    private PianoHotFragment mPianoHotFragment;

    public HotGridFragment() {
    }

    @Override
    protected void loadHttpData() {
        refreshOrLoadData(false);
    }

    /**
     * isLoadMore is final so the callback can pass it to refreshListData, telling a load-more
     * response apart from a refresh or first load.
     */
    private void refreshOrLoadData(final boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        // The refresh listener resets mCurrentPage to 0, and HotGridAdapter.adapterLoad increments
        // it.
        map.put("page", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(10));

        WzhOkHttpManager.wzhPost(HttpUrl.GET_ARTICLE_LIST, map,
                new WzhRequestCallback<List<ArticleModel>>() {
                    @Override
                    public void onResponse(List<ArticleModel> articleModels) {
                        // The spinner is stopped on success and on error alike.
                        stopRefresh(srlHotContent);
                        refreshListData(articleModels, mHotGridAdapter, isLoadMore);
                    }

                    @Override
                    public void onError() {
                        // On failure the load is marked finished, and null is passed to
                        // setLoadList instead of a list.
                        stopRefresh(srlHotContent);
                        loadDataFinish();
                        setLoadList(null, mHotGridAdapter);
                    }
                });
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // The outcome is whatever checkLoadData returns for the list from the last refresh.
        return checkLoadData(getRefreshList());
    }

    @Override
    protected int successViewIds() {
        return R.layout.fragment_hot_grid;
    }

    @Override
    protected void initData() {
        // The adapter is created here, so refreshArticleModel does nothing if it is called before
        // initData.
        mHotGridAdapter = new HotGridAdapter(gvHotContent);
        gvHotContent.setAdapter(mHotGridAdapter);

        srlHotContent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh restarts paging from page 0.
                mCurrentPage = 0;
                refreshOrLoadData(false);
            }
        });

        gvHotContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<ArticleModel> articleModels = mHotGridAdapter.getListData();
                // Returns on a missing or empty list, and on a position equal to the list size,
                // which is a cell past the last article. The grid has no header, so position
                // indexes the list directly.
                if (articleModels == null || articleModels.size() <= 0 || articleModels.size() == position) {
                    return;
                }
                ArticleModel articleModel = articleModels.get(position);
                // The position travels with the article so refreshArticleModel can put an updated
                // copy back in the same slot; tapping the third cell stores 2.
                articleModel.setArticlePosition(position);
                WzhUIUtil.startActivity(HotDetailActivity.class, null, null,
                        new String[]{"articleModel"}, new Serializable[]{articleModel});
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the parent title to full opacity each time this fragment resumes.
        if (mPianoHotFragment != null) {
            mPianoHotFragment.setTitleAlpha(1);
        }

    }

    /**
     * Replaces the entry at the position stored in the article when it was tapped; the list must
     * still hold that index, and no redraw is requested here.
     */
    public void refreshArticleModel(ArticleModel articleModel) {
        if (mHotGridAdapter == null) {
            return;
        }
        List<ArticleModel> articleModels = mHotGridAdapter.getListData();
        articleModels.set(articleModel.getArticlePosition(), articleModel);
    }

    public void setPianoHotFragment(PianoHotFragment pianoHotFragment) {
        mPianoHotFragment = pianoHotFragment;
    }

    private class HotGridAdapter extends WzhBaseFragment.WzhBaseListAdapter {
        public HotGridAdapter(GridView gridView) {
            super(gridView);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new HotGridHolder();
        }

        @Override
        protected void adapterLoad() {
            // Increments the page before requesting, so the load after page 0 asks for page 1.
            mCurrentPage++;
            refreshOrLoadData(true);
        }
    }
}
