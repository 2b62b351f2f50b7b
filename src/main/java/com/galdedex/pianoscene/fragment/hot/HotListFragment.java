/*
 * Shows the article list in a ListView under a header banner, with pull-to-refresh, paged loading
 * and a parent title whose opacity follows the scroll. Paging works as in the grid variant:
 * refreshOrLoadData posts the user id, token, page and a page size of 10; a refresh resets
 * mCurrentPage to 0, and HotListAdapter.adapterLoad increments it. The header added in initData
 * shifts every list position by one, so item clicks subtract one before indexing the articles.
 * Each scroll recomputes an opacity from the header's offset and the banner image height, and
 * passes it to PianoHotFragment when one is set.
 */
package com.galdedex.pianoscene.fragment.hot;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.hot.HotDetailActivity;
import com.galdedex.pianoscene.base.WzhBaseFragment;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.ArticleModel;
import com.galdedex.pianoscene.fragment.main.PianoHotFragment;
import com.galdedex.pianoscene.holder.HotListHolder;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhLoadPagerView;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotListFragment extends WzhBaseFragment {
    @BindView(R.id.srl_base)
    WzhSwipeRefreshLayout srlBase;
    @BindView(R.id.lv_base)
    ListView lvBase;

    private HotListAdapter mHotListAdapter;
    /**
     * Height in pixels of the header image, written once after its first layout; it is 0 until
     * then.
     */
    private int mHotHeight;
    /**
     * Kept so setTitleAlpha can read how far the header has moved upward.
     */
    private View mHeadView;
    private PianoHotFragment mPianoHotFragment;

    public HotListFragment() {
    }

    @Override
    protected void loadHttpData() {
        refreshOrLoadData(false);
    }

    /**
     * isLoadMore is final so the callback can tell refreshListData whether this response is a
     * load-more.
     */
    private void refreshOrLoadData(final boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        map.put("page", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(10));

        WzhOkHttpManager.wzhPost(HttpUrl.GET_ARTICLE_LIST, map,
                new WzhRequestCallback<List<ArticleModel>>() {
                    @Override
                    public void onResponse(List<ArticleModel> articleModels) {
                        stopRefresh(srlBase);
                        refreshListData(articleModels, mHotListAdapter, isLoadMore);
                    }

                    @Override
                    public void onError() {
                        stopRefresh(srlBase);
                        loadDataFinish();
                        setLoadList(null, mHotListAdapter);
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
        mHeadView = initHeadView();
        // The header is added before setAdapter and is not selectable; it takes list position 0.
        lvBase.addHeaderView(mHeadView, null, false);

        mHotListAdapter = new HotListAdapter(lvBase);
        lvBase.setAdapter(mHotListAdapter);

        srlBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 0;
                refreshOrLoadData(false);
            }
        });

        lvBase.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs on every scroll callback, so the title tracks the header continuously.
                setTitleAlpha();
            }
        });

        lvBase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header row, not an article.
                if (position == 0) {
                    return;
                }
                List<ArticleModel> articleModels = mHotListAdapter.getListData();
                // Subtracts one for the header, so a tap on position 3 reads article index 2. A
                // truePosition equal to the list size is a row past the last article and is
                // ignored.
                int truePosition = position -1;
                if (articleModels == null || articleModels.size() <= 0 || articleModels.size() == truePosition) {
                    return;
                }
                ArticleModel articleModel = articleModels.get(truePosition);
                // Stores the list index, not the ListView position, for refreshArticleModel.
                articleModel.setArticlePosition(truePosition);
                WzhUIUtil.startActivity(HotDetailActivity.class, null, null,
                        new String[]{"articleModel"}, new Serializable[]{articleModel});
            }
        });
    }

    /**
     * Derives the title opacity from how far the header has scrolled up. hotHeight is the image
     * height plus 100 dp, and alpha is scrollY × hotHeight × 0.00003, capped at 1. For example,
     * with a 300 px image and 100 dp at 300 px, hotHeight is 600: scrolling 20 px gives 0.36, and
     * 56 px gives 1.008, which is capped to 1. Once scrollY exceeds hotHeight no update is sent,
     * so the last value stays.
     */
    private void setTitleAlpha() {
        if (mHeadView == null) {
            return;
        }
        // getTop turns negative as the header moves up, so its absolute value is the distance
        // scrolled.
        int scrollY = Math.abs(mHeadView.getTop());
        int hotHeight = mHotHeight + WzhUIUtil.dip2px(getContext(), 100);
        if (scrollY <= hotHeight) {
            float alpha = scrollY * hotHeight * 0.0001f * 0.3f;
            if (alpha > 1) {
                alpha = 1;
            }
            if (mPianoHotFragment != null) {
                mPianoHotFragment.setTitleAlpha(alpha);
            }
        }
    }

    public void refreshArticleModel(ArticleModel articleModel) {
        if (mHotListAdapter == null) {
            return;
        }
        List<ArticleModel> articleModels = mHotListAdapter.getListData();
        // Puts the updated article back at the index stored on tap; the list must still hold that
        // index, and no redraw is requested here.
        articleModels.set(articleModel.getArticlePosition(), articleModel);
    }

    public void setPianoHotFragment(PianoHotFragment pianoHotFragment) {
        mPianoHotFragment = pianoHotFragment;
    }

    private class HotListAdapter extends WzhBaseFragment.WzhBaseListAdapter {
        public HotListAdapter(ListView listView) {
            super(listView);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new HotListHolder();
        }

        @Override
        protected void adapterLoad() {
            mCurrentPage++;
            // Increments the page before requesting, so the load after page 0 asks for page 1.
            refreshOrLoadData(true);
        }
    }

    /**
     * Inflates the banner header, fills its month label, and measures the image once it has been
     * laid out.
     */
    private View initHeadView() {
        View headView = WzhUIUtil.getContentView(R.layout.item_head_hot);
        final ImageView iv_head_yl = headView.findViewById(R.id.iv_head_yl);

        TextView tv_head_hot_month = headView.findViewById(R.id.tv_head_hot_month);
        // getMonth is zero-based, so one is added; January shows as 1 before the fixed label text.
        tv_head_hot_month.setText(new Date().getMonth() + 1 + "月新资讯");

        iv_head_yl.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                           ViewTreeObserver.OnGlobalLayoutListener() {
                                                                               @Override
                                                                               public void onGlobalLayout() {
                                                                                   // Removing the listener first limits the measurement
                                                                                   // to one run; the height is read here because it is
                                                                                   // 0 before layout.
                                                                                   iv_head_yl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                                                                   mHotHeight = iv_head_yl.getHeight();
                                                                               }
                                                                           });
        return headView;
    }
}
