/*
 * Shows the user's stamp collection as a paged grid, opens a piano detail screen for a tapped
 * stamp's seller, and can share a link to the collection. loadHttpData, pull-to-refresh and the
 * adapter's adapterLoad all call refreshOrLoad with the inherited mCurrentPage, and its callbacks
 * pass results to the base list helpers. Sharing runs from onClick to requestShareStampLink to
 * share, which fills a SharePianoModel and shows SharePop.
 */
package com.galdedex.pianoscene.activity.enjoy;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.SellerModel;
import com.galdedex.pianoscene.domain.ShareLinkModel;
import com.galdedex.pianoscene.domain.SharePianoModel;
import com.galdedex.pianoscene.domain.StampModel;
import com.galdedex.pianoscene.holder.StampHolder;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.other.SharePop;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhLoadPagerView;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StampActivity extends WzhBaseActivity {
    @BindView(R.id.srl_stamp)
    WzhSwipeRefreshLayout srlStamp;
    @BindView(R.id.gv_stamp)
    GridView gvStamp;
    private StampAdapter mStampAdapter;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("集邮册");
        iv_base_right.setVisibility(View.GONE);
        iv_base_right.setImageResource(R.mipmap.icon_share);
    }

    @Override
    protected void loadHttpData() {
        refreshOrLoad(false);
    }


    /**
     * Adds the user id and token to the page number and a page size of 10. isLoadMore goes to
     * refreshListData to separate scroll-triggered pages from a first load or refresh.
     */
    private void refreshOrLoad(final boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        map.put("page", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(10));
        WzhOkHttpManager.wzhPost(HttpUrl.GET_STAMP_LIST, map, new WzhRequestCallback<List<StampModel>>() {
            @Override
            public void onResponse(List<StampModel> stampModels) {
                refreshListData(stampModels, mStampAdapter, isLoadMore);
                stopRefresh(srlStamp);
            }

            @Override
            public void onError() {
                // On failure the spinner is stopped and the adapter gets a null list in place of a
                // page of results.
                loadDataFinish();
                stopRefresh(srlStamp);
                setLoadList(null, mStampAdapter);
            }
        });
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(getRefreshList());
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_stamp;
    }

    @Override
    protected void initData() {
        mStampAdapter = new StampAdapter(gvStamp);
        gvStamp.setAdapter(mStampAdapter);
        srlStamp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging restarts at 0 before the request, so the next adapterLoad fetches page 1.
                mCurrentPage = 0;
                refreshOrLoad(false);
            }
        });
        gvStamp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<StampModel> stampModels = mStampAdapter.getListData();
                // Clicks with no data, or at the position equal to the list size, which maps to no
                // stamp, are ignored before get(position) could throw.
                if (stampModels == null || stampModels.size() <= 0 || stampModels.size() == position) {
                    return;
                }
                StampModel stampModel = stampModels.get(position);
                SellerModel seller = stampModel.getSeller();
                // Stamps without a seller do nothing. Otherwise the seller is passed to
                // PianoDetailMsgActivity as the Serializable extra "sellerModel".
                if (seller != null) {
                    WzhUIUtil.startActivity(PianoDetailMsgActivity.class, null, null, new String[]{"sellerModel"}, new Serializable[]{seller});
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The base class handles its clicks first; only the right title-bar icon is handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_base_right:
                requestShareStampLink();
                break;
        }
    }

    /**
     * Shows the wait dialog, then requests share links with the user id and token. Only a
     * non-empty stamp link opens the share popup; an empty link or an error leads to nothing
     * further here.
     */
    private void requestShareStampLink() {
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost(HttpUrl.GET_SHARE_LINK, map, new WzhRequestCallback<ShareLinkModel>() {
            @Override
            public void onResponse(ShareLinkModel shareLinkModel) {
                String stamp = shareLinkModel.getStamp();
                if(!TextUtils.isEmpty(stamp)) {
                    share(stamp);
                }
            }

            @Override
            public void onError() {

            }
        });

    }

    /**
     * Uses the app name as the title and gives the same stamp URL to both the QQ/Qzone title link
     * and the Qzone/WeChat link, so every one of those targets shares one address.
     */
    private void share(String stampUrl) {
        String title = getResources().getString(R.string.app_name);
        SharePianoModel sharePianoModel = new SharePianoModel();
        sharePianoModel.setShareTitle(title);
        sharePianoModel.setQqAndZoneTitleUrl(stampUrl);
        sharePianoModel.setqZoneAndWechatUrl(stampUrl);
        sharePianoModel.setShareContent("我的集邮册");
        SharePop sharePop = new SharePop(sharePianoModel);
        sharePop.showSharePianoPop(this);
    }

    private class StampAdapter extends WzhBaseListAdapter {

        public StampAdapter(GridView gridView) {
            super(gridView);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new StampHolder();
        }

        @Override
        protected void adapterLoad() {
            // Moves to the next page before requesting it, the counterpart of the reset to 0 in
            // onRefresh.
            mCurrentPage++;
            refreshOrLoad(true);
        }
    }
}
