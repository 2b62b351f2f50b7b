/*
 * Shows paged practice statistics for one type: a header with the signed-in user's avatar, grade
 * name and summary counts, followed by a list of item rows. The type comes from the "position"
 * argument (position + 1), and the first page is fetched when the fragment first becomes visible.
 * Each response that is not load-more stores the statistics and rebuilds the header so its counts
 * match, while load-more only appends rows. Pull-to-refresh resets mCurrentPage to 0, and the
 * adapter's load-more hook increments it before calling refreshOrLoad(true).
 */
package com.galdedex.pianoscene.fragment.enjoy;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseFragment;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.PracticeStatisticsModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.holder.PSHolder;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.CircleImageView;
import com.galdedex.pianoscene.view.WzhLoadPagerView;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 统计
 */
public class PSFragment extends WzhBaseFragment {
    @BindView(R.id.lv_base)
    ListView lvBase;
    @BindView(R.id.srl_base)
    WzhSwipeRefreshLayout srlBase;
    private PSAdapter mPsAdapter;

    /**
     * Type 1, the first tab, shows the day block in the header; any other value shows the week
     * block.
     */
    private int mType; //接口传的type
    private boolean isAlreadyLoad; //fragment 加載过的标记
    /**
     * Holds the latest response. The header reads its totals from it, and loadHttpDataResult
     * checks it.
     */
    private PracticeStatisticsModel mPracticeStatisticsModel; //统计的数据
    private View mPSHeadView; //头布局

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        isNeedLoadingInVisible = true; //fragment是不可见的状态需要预先加载数据

        //只需要加载第一次数据
        if (isVisibleToUser && !isAlreadyLoad) {
            isAlreadyLoad = true;
            int position = getArguments().getInt("position");
            mType = position + 1;
            refreshOrLoad(false);
        }
    }

    private void refreshOrLoad(final boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        map.put("type", String.valueOf(mType));
        map.put("page", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(10));
        // Requests one page of ten rows for the current type and page.
        WzhOkHttpManager.wzhPost(HttpUrl.GET_SIGN_LIST, map, new WzhRequestCallback<PracticeStatisticsModel>() {

            @Override
            public void onResponse(final PracticeStatisticsModel practiceStatisticsModel) {
                mPracticeStatisticsModel = practiceStatisticsModel;
                // The header copies its counts into TextViews when it is built, so the old header
                // is removed and a new one is built from the fresh model. The null check skips
                // this step until initData has added the first header.
                if (!isLoadMore && mPSHeadView != null) { //下拉刷新后头布局的统计数据也要更新
                    lvBase.removeHeaderView(mPSHeadView);
                    lvBase.addHeaderView(mPSHeadView = getPSHeadView(), null, false);
                }
                List<PracticeStatisticsModel.PSItemModel> list = practiceStatisticsModel.getList();
                refreshListData(list, mPsAdapter, isLoadMore);
                stopRefresh(srlBase);
            }

            @Override
            public void onError() {
                stopRefresh(srlBase);
                loadDataFinish();
                setLoadList(null, mPsAdapter);
            }
        });
    }

    @Override
    protected void loadHttpData() {
        refreshOrLoad(false);
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mPracticeStatisticsModel);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        //头布局
        lvBase.addHeaderView(mPSHeadView = getPSHeadView(), null, false);

        //psAdapter
        mPsAdapter = new PSAdapter(lvBase);
        lvBase.setAdapter(mPsAdapter);

        srlBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                mCurrentPage = 0;
                refreshOrLoad(false);
            }
        });
    }

    private View getPSHeadView() {
        View view = WzhUIUtil.getContentView(getActivity(), R.layout.item_ps_head);
        LinearLayout ll_ps_day = (LinearLayout) view.findViewById(R.id.ll_ps_day);
        LinearLayout ll_ps_week = (LinearLayout) view.findViewById(R.id.ll_ps_week);
        TextView tv_ps_day_num = (TextView) view.findViewById(R.id.tv_ps_day_num);
        TextView tv_ps_day_time = (TextView) view.findViewById(R.id.tv_ps_day_time);
        TextView tv_ps_num = (TextView) view.findViewById(R.id.tv_ps_num);
        TextView tv_ps_time = (TextView) view.findViewById(R.id.tv_ps_time);
        TextView tv_ps_day = (TextView) view.findViewById(R.id.tv_ps_day);
        CircleImageView civ_head_ps_avatar = ((CircleImageView) view.findViewById(R.id.civ_head_ps_avatar));
        TextView tv_head_ps_status = (TextView) view.findViewById(R.id.tv_head_ps_status);

        // With type 1 only the day block is visible; with type 2 or 3 only the week block is
        // visible.
        ll_ps_day.setVisibility(mType == 1 ? View.VISIBLE : View.GONE);
        ll_ps_week.setVisibility(mType == 1 ? View.GONE : View.VISIBLE);

        UserModel userModel = MainApp.sUserModel;
        WzhUIUtil.loadImage(userModel.getAvatar(), civ_head_ps_avatar);
        tv_head_ps_status.setText(userModel.getPracticeGradeName());

        // Times and minutes are written to both blocks, so whichever block is visible shows the
        // same numbers; the day count goes only to tv_ps_day.
        int times = mPracticeStatisticsModel.getTimes();
        int min = mPracticeStatisticsModel.getMin();
        tv_ps_day_num.setText(String.valueOf(times));
        tv_ps_num.setText(String.valueOf(times));
        tv_ps_day_time.setText(String.valueOf(min));
        tv_ps_time.setText(String.valueOf(min));
        tv_ps_day.setText(String.valueOf(mPracticeStatisticsModel.getDaysNum()));

        return view;
    }

    /**
     * @description ：Adapter
     */
    private class PSAdapter extends WzhBaseListAdapter {

        public PSAdapter(ListView listView) {
            super(listView);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new PSHolder();
        }

        @Override
        protected void adapterLoad() {
            // Shares mCurrentPage with pull-to-refresh. Incrementing it first means the request
            // after page 0 asks for page 1.
            ++mCurrentPage;
            refreshOrLoad(true);
        }
    }
}
