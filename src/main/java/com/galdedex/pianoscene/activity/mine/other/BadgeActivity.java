/*
 * Shows the signed-in user's badges in two grids inside a scroll view. loadHttpData posts the user
 * id and token to the badge endpoint and stores the reply in mBadgeModel, and loadHttpDataResult
 * reports success or failure from that field. initData fills the practice grid with badges chosen
 * by the practice grade of the UserModel read from the launching intent. It fills the master grid
 * with the master badges. It then measures the practice grid and the floating title, and a scroll
 * listener uses those heights to switch the floating title between the two section names.
 */
package com.galdedex.pianoscene.activity.mine.other;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.base.WzhBaseAdapter;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.BadgeModel;
import com.galdedex.pianoscene.domain.MyBadgeModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.holder.BadgeHolder;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.interfaces.OnMeasuredViewListener;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhLoadPagerView;
import com.galdedex.pianoscene.view.WzhScrollGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BadgeActivity extends WzhBaseActivity {

    @BindView(R.id.sgv_practice)
    WzhScrollGridView sgvPractice;
    @BindView(R.id.sgv_master)
    WzhScrollGridView sgvMaster;
    @BindView(R.id.tv_badge_title)
    TextView tvBadgeTitle;
    @BindView(R.id.nsv_badge)
    NestedScrollView nsvBadge;

    private BadgeModel mBadgeModel;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("我的徽章");
    }

    @Override
    protected void loadHttpData() {
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        WzhOkHttpManager.wzhPost(HttpUrl.GET_MY_LOGO, map, new WzhRequestCallback<BadgeModel>() {
            @Override
            public void onResponse(BadgeModel badgeModel) {
                // Kept for loadHttpDataResult and initData; the error path leaves this field
                // unchanged, so checkLoadData judges whatever it already held.
                mBadgeModel = badgeModel;
                loadDataFinish();
            }

            @Override
            public void onError() {
                loadDataFinish();
            }
        });
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mBadgeModel);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_badge;
    }

    @Override
    protected void initData() {
        UserModel userModel = WzhCommonUtil.getUserModel(getIntent());
        // Dereferences mBadgeModel and the intent's UserModel without null checks, so both must be
        // present when the success view is built.
        List<MyBadgeModel> practiceLogo = mBadgeModel.getPracticeBadge(userModel.getPracticeGrade());
        BadgeAdapter badgeAdapter = new BadgeAdapter(practiceLogo, sgvPractice);
        sgvPractice.setAdapter(badgeAdapter);

        List<MyBadgeModel> masterLogo = mBadgeModel.getMasterBadge();
        BadgeAdapter masterAdapter = new BadgeAdapter(masterLogo, sgvMaster);
        sgvMaster.setAdapter(masterAdapter);

        // Both heights start at 0 and are filled in only once the views are measured; until then
        // the switch point below is 0, so any scroll away from the top shows the second section's
        // title.
        WzhUIUtil.getViewWidthWithHeight(sgvPractice, new OnMeasuredViewListener() {
            @Override
            public void onMeasureWH(int w, int h) {
                gvPracticeHeight = h;
            }
        });
        WzhUIUtil.getViewWidthWithHeight(tvBadgeTitle, new OnMeasuredViewListener() {
            @Override
            public void onMeasureWH(int w, int h) {
                tvTitleHeight = h;
            }
        });
        nsvBadge.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The floating title is hidden only at scrollY 0. It names the practice section
                // while scrollY is at most the title height plus the practice grid height: with 40
                // and 300 it shows the practice name up to 340 and switches at 341.
                tvBadgeTitle.setVisibility(scrollY == 0?View.GONE:View.VISIBLE);
                tvBadgeTitle.setText(scrollY <= tvTitleHeight + gvPracticeHeight ?"练习徽章":"社区达人徽章");
            }
        });
    }

    private int gvPracticeHeight = 0;
    private int tvTitleHeight = 0;

    /**
     * Fixed-list adapter: load-more is turned off in the constructor, adapterLoad does nothing and
     * loadMoreData returns null.
     */
    private class BadgeAdapter extends WzhBaseAdapter<MyBadgeModel> {

        public BadgeAdapter(List<MyBadgeModel> listData, GridView gridView) {
            super(listData, gridView);
            setLoadMoreMode(false);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new BadgeHolder();
        }

        @Override
        protected void adapterLoad() {
        }

        @Override
        protected List loadMoreData() {
            return null;
        }
    }
}
