/*
 * Shows a paged ranking list of users for one ranking type, below a header with the signed-in
 * user's avatar, grade name and a share button. The type comes from the "position" argument
 * (position + 1), and the first page is fetched the first time the fragment becomes visible; the
 * base fragment's loadHttpData makes the same request. Pull-to-refresh resets mCurrentPage to 0,
 * and the adapter's load-more hook increments it before calling refreshOrLoad(true), so both paths
 * share one request method and one page counter. Tapping a row opens that user's detail screen,
 * and the share button fetches a link before opening the share popup.
 */
package com.galdedex.pianoscene.fragment.enjoy;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.explore.UserDetailActivity;
import com.galdedex.pianoscene.base.WzhBaseFragment;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.ShareLinkModel;
import com.galdedex.pianoscene.domain.SharePianoModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.holder.PRHolder;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.other.SharePop;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.CircleImageView;
import com.galdedex.pianoscene.view.WzhLoadPagerView;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 排名
 */
public class PRFragment extends WzhBaseFragment {
    @BindView(R.id.lv_base)
    ListView lvBase;
    @BindView(R.id.srl_base)
    WzhSwipeRefreshLayout srlBase;
    private PRAdapter mPrAdapter;
    private List<UserModel> mUserModels;

    /**
     * Sent as the "type" parameter and derived from the tab position, so position 0 gives type 1
     * and position 2 gives type 3.
     */
    private int mType; //接口需要type
    /**
     * Only the first visible hint triggers a fetch; after that, new data comes only from
     * pull-to-refresh, load more or the base fragment's loadHttpData.
     */
    private boolean isAlreadyLoad; //fragment 加載过的标记

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        isNeedLoadingInVisible = true; //fragment是不可见的状态需要预先加载数据

        //只需要加载第一次数据
        if (isVisibleToUser && !isAlreadyLoad) {
            isAlreadyLoad = true;
            // The fragment must be created with arguments holding "position", or this lookup
            // fails.
            int position = getArguments().getInt("position");
            mType = position + 1;
            refreshOrLoad(false);
        }
    }

    /**
     * Posts one page request for the current type and mCurrentPage, at ten rows per page.
     * isLoadMore tells refreshListData whether the result is an appended page or a replacement,
     * and both callbacks end the swipe-refresh spinner.
     */
    private void refreshOrLoad(final boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        map.put("type", String.valueOf(mType));
        map.put("page", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(10));
        WzhOkHttpManager.wzhPost(HttpUrl.GET_RANK_LIST, map, new WzhRequestCallback<List<UserModel>>() {

            @Override
            public void onResponse(List<UserModel> userModels) {
                // Keeps only the latest page, which loadHttpDataResult checks. An error leaves the
                // previous value in place.
                mUserModels = userModels;
                refreshListData(userModels, mPrAdapter, isLoadMore);
                stopRefresh(srlBase);
            }

            @Override
            public void onError() {
                stopRefresh(srlBase);
                loadDataFinish();
                setLoadList(null, mPrAdapter);
            }
        });
    }

    @Override
    protected void loadHttpData() {
        refreshOrLoad(false);
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mUserModels);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        //头布局
        lvBase.addHeaderView(getPRHeadView(), null, false);

        //prAdapter
        mPrAdapter = new PRAdapter(lvBase);
        lvBase.setAdapter(mPrAdapter);

        srlBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                mCurrentPage = 0;
                refreshOrLoad(false);
            }
        });

        lvBase.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<UserModel> userModels = mPrAdapter.getListData();
                position = position - 1; //减去头布局
                // ListView row 3 maps to data index 2. A tap whose adjusted index equals the data
                // size, one past the last item, is ignored, as is any tap while the list is null
                // or empty.
                if (userModels != null && userModels.size() > 0 && userModels.size() != position) {
                    UserModel userModel = userModels.get(position);
                    WzhCommonUtil.goToActivityWithUserModel(UserDetailActivity.class, userModel);
                }
            }
        });
    }

    private View getPRHeadView() {
        // MainApp.sUserModel must be set before initData runs. The header is built only once here,
        // so later changes to that user do not show in it.
        UserModel userModel = MainApp.sUserModel;
        View view = WzhUIUtil.getContentView(getActivity(), R.layout.item_pr_head);
        ImageView iv_head_pr_share = (ImageView) view.findViewById(R.id.iv_head_pr_share);
        CircleImageView civ_head_pr_avatar = ((CircleImageView)view.findViewById(R.id.civ_head_pr_avatar));
        TextView tv_head_pr_status = (TextView) view.findViewById(R.id.tv_head_pr_status);

        WzhUIUtil.loadImage(userModel.getAvatar(), civ_head_pr_avatar);
        tv_head_pr_status.setText(userModel.getPracticeGradeName());

        iv_head_pr_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestShareFriendLink();
            }
        });

        return view;
    }

    private void requestShareFriendLink() {
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        // The wait dialog is shown before the request. The popup opens only when the response
        // carries a non-empty rank-list link, and an error does nothing further.
        WzhWaitDialog.showDialog(getActivity());

        WzhOkHttpManager.wzhPost(HttpUrl.GET_SHARE_LINK, map, new WzhRequestCallback<ShareLinkModel>() {

            @Override
            public void onResponse(ShareLinkModel shareLinkModel) {
                String rankList = shareLinkModel.getRankList();
                if (!TextUtils.isEmpty(rankList)) {
                    share(rankList);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * The same rank-list link is used for both the QQ title URL and the QZone/WeChat URL, and the
     * app name is the title.
     */
    private void share(String rankList) {
        String title = getResources().getString(R.string.app_name); //分享title
        SharePianoModel sharePianoModel = new SharePianoModel();
        sharePianoModel.setShareTitle(title);
        sharePianoModel.setQqAndZoneTitleUrl(rankList);
        sharePianoModel.setqZoneAndWechatUrl(rankList);
        sharePianoModel.setShareContent("我的练习好友排名"); //分享内容

        SharePop sharePop = new SharePop(sharePianoModel);
        sharePop.showSharePianoPop(getActivity());
    }

    /**
     * @description ：Adapter
     */
    private class PRAdapter extends WzhBaseListAdapter {

        public PRAdapter(ListView listView) {
            super(listView);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new PRHolder();
        }

        @Override
        protected void adapterLoad() {
            // The counter shared with pull-to-refresh is incremented before the request, so after
            // page 0 the next load-more asks for page 1.
            ++mCurrentPage;
            refreshOrLoad(true);
        }
    }
}
