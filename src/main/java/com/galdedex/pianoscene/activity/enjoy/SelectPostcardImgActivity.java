/*
 * Loads postcard background images page by page over an HTTP POST and shows them in a GridView
 * with pull-to-refresh and load-more. Tapping an image posts its PostcardImgModel on the default
 * EventBus and closes the screen. mCurrentPage, from the base class, is set to 0 by a
 * pull-to-refresh and raised by one by the adapter's load-more hook before each request. Each
 * response goes to refreshListData with the isLoadMore flag of its request, and any error goes to
 * setLoadList with null.
 */
package com.galdedex.pianoscene.activity.enjoy;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.PostcardImgModel;
import com.galdedex.pianoscene.holder.PostcardImgHolder;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.view.WzhLoadPagerView;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择背景图片
 */
public class SelectPostcardImgActivity extends WzhBaseActivity {
    @BindView(R.id.srl_spi)
    WzhSwipeRefreshLayout srlSpi;
    @BindView(R.id.gv_spi_img)
    GridView gvSpiImg;
    private PostcardImgAdapter mPostcardImgAdapter;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("选择图片");
    }

    @Override
    protected void loadHttpData() {
        refreshOrLoadData(false);
    }

    private void refreshOrLoadData(final boolean isLoadMore) {
        // Request body: the current page number and a fixed page size of 10.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(10));
        WzhOkHttpManager.wzhPost(HttpUrl.GET_CARD_IMG_LIST, map, new WzhRequestCallback<List<PostcardImgModel>>() {
            @Override
            public void onResponse(List<PostcardImgModel> postcardImgModels) {
                // The refresh indicator is stopped on both success and error, so it never stays
                // spinning.
                stopRefresh(srlSpi);
                refreshListData(postcardImgModels, mPostcardImgAdapter, isLoadMore);
            }

            @Override
            public void onError() {
                stopRefresh(srlSpi);
                loadDataFinish();
                // On error, a null list is passed to the base class's list handling.
                setLoadList(null, mPostcardImgAdapter);
            }
        });
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // The initial load state comes from the base class's check of the list it loaded.
        return checkLoadData(getRefreshList());
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_select_postcard_img;
    }

    @Override
    protected void initData() {
        mPostcardImgAdapter = new PostcardImgAdapter(gvSpiImg);
        gvSpiImg.setAdapter(mPostcardImgAdapter);
        srlSpi.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh returns to page 0 and requests with isLoadMore false.
                mCurrentPage = 0;
                refreshOrLoadData(false);
            }
        });
        gvSpiImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                List<PostcardImgModel> postcardImgModels = mPostcardImgAdapter.getListData();
                //通过EventBus返回所选图片
                if (postcardImgModels != null && postcardImgModels.size() > 0) {
                    // A position equal to the list size lies past the last model, so get() is
                    // never called with it.
                    if (position != postcardImgModels.size()) {
                        // Subscribers receive the chosen PostcardImgModel before this screen
                        // finishes.
                        EventBus.getDefault().post(postcardImgModels.get(position));
                        finish();
                    }
                }
            }
        });


    }

    private class PostcardImgAdapter extends WzhBaseListAdapter {
        public PostcardImgAdapter(GridView mGridView) {
            super(mGridView);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new PostcardImgHolder();
        }

        @Override
        protected void adapterLoad() {
            // The page is raised before the request, so the first load-more after page 0 asks for
            // page 1.
            mCurrentPage++;
            refreshOrLoadData(true);
        }
    }
}
