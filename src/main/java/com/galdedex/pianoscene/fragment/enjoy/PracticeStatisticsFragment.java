/*
 * Hosts a ViewPager whose page count and tab bar depend on the "practiceType" argument. The
 * statistics type gets four pages and the day/week/month/all tabs. The ranking type gets two pages
 * and the week/month tabs. A tab click moves the pager, and the page-change listener moves the
 * selection back to the tabs, so both routes keep one tab highlighted. Page fragments are built
 * lazily by the adapter and cached by pager index in a map owned by this fragment.
 */
package com.galdedex.pianoscene.fragment.enjoy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseFragment;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;

import java.util.HashMap;
import java.util.Map;

public class PracticeStatisticsFragment extends WzhBaseFragment {

    @BindView(R.id.ll_st_title)
    LinearLayout llStTitle;
    @BindView(R.id.ll_rt_title)
    LinearLayout llRtTitle;
    @BindView(R.id.vp_ps_content)
    ViewPager vpPsContent;
    @BindView(R.id.tv_st_day)
    TextView tvStDay;
    @BindView(R.id.tv_st_week)
    TextView tvStWeek;
    @BindView(R.id.tv_st_month)
    TextView tvStMonth;
    @BindView(R.id.tv_st_all)
    TextView tvStAll;
    @BindView(R.id.tv_rt_week)
    TextView tvRtWeek;
    @BindView(R.id.tv_rt_month)
    TextView tvRtMonth;

    private int mPracticeType;
    /**
     * Cache of page fragments keyed by pager index; getItem fills it, so each index is built at
     * most once per instance of this fragment.
     */
    private Map<Integer, WzhBaseFragment> mFragmentMap = new HashMap<>();
    private final int PS_DAY = 0;     //练琴统计 日
    private final int PS_WEEK = 1;    //练琴统计 周
    private final int PS_MONTH = 2;   //练琴统计 月
    private final int PS_ALL = 3;     //练琴统计 总

    /**
     * These indexes reuse 0 and 1 from the day/week constants; mPracticeType alone decides which
     * meaning applies.
     */
    private final int PR_WEEK = 0;    //练琴报告 周
    private final int PR_MONTH = 1;   //练琴报告 月

    @Override
    protected int successViewIds() {
        return R.layout.fragment_practice_statistics;
    }

    @Override
    protected void initData() {
        // getArguments() must be set before this runs or this line throws; a missing key reads as
        // 0.
        mPracticeType = getArguments().getInt("practiceType");
        // A type that matches neither constant hides both tab bars.
        llStTitle.setVisibility(mPracticeType == WzhCommonUtil.PRACTICE_STATISTICS ? View.VISIBLE : View.GONE);
        llRtTitle.setVisibility(mPracticeType == WzhCommonUtil.PRACTICE_RANKING ? View.VISIBLE : View.GONE);
        PracticeStatisticsPagerAdapter practiceStatisticsPagerAdapter = new PracticeStatisticsPagerAdapter(getFragmentManager());
        vpPsContent.setAdapter(practiceStatisticsPagerAdapter);
        vpPsContent.setOnPageChangeListener(new PracticeStatisticsPagerChangeListener());
        // The pager opens on page 0 without reporting a selection to the listener, so the first
        // tab is marked here by hand.
        if (mPracticeType == WzhCommonUtil.PRACTICE_STATISTICS) {
            tvStDay.setSelected(true);
        }
        if (mPracticeType == WzhCommonUtil.PRACTICE_RANKING) {
            tvRtWeek.setSelected(true);
        }
    }

    @OnClick(value = {R.id.tv_st_day, R.id.tv_st_week, R.id.tv_st_month, R.id.tv_st_all, R.id.tv_rt_week, R.id.tv_rt_month})
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Only the tab bar for the current type is visible, so clicks come from tabs whose indexes
        // fit the adapter's pages; for example, in ranking mode the month tab moves to page 1 of
        // 2.
        switch (viewId) {
            case R.id.tv_st_day:
                vpPsContent.setCurrentItem(PS_DAY);
                break;
            case R.id.tv_st_week:
                vpPsContent.setCurrentItem(PS_WEEK);
                break;
            case R.id.tv_st_month:
                vpPsContent.setCurrentItem(PS_MONTH);
                break;
            case R.id.tv_st_all:
                vpPsContent.setCurrentItem(PS_ALL);
                break;
            case R.id.tv_rt_week:
                vpPsContent.setCurrentItem(PR_WEEK);
                break;
            case R.id.tv_rt_month:
                vpPsContent.setCurrentItem(PR_MONTH);
                break;
        }
    }

    private class PracticeStatisticsPagerAdapter extends FragmentStatePagerAdapter {
        public PracticeStatisticsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A cached instance is returned as is, so it keeps the "position" argument it was
            // first given.
            WzhBaseFragment fragment = mFragmentMap.get(position);
            if (fragment == null) {
                // Any type other than statistics, not just ranking, gets the second kind of page.
                if (mPracticeType == WzhCommonUtil.PRACTICE_STATISTICS) {
                    fragment = new PSFragment();
                } else {
                    fragment = new PRFragment();
                }
                Bundle bundle = new Bundle();
                // The pager index is the only argument the page receives, so it is how a page
                // learns which tab it belongs to.
                bundle.putInt("position", position);
                fragment.setArguments(bundle);
                mFragmentMap.put(position, fragment);
            }
            return fragment;
        }

        /**
         * 4 and 2 equal PS_ALL + 1 and PR_MONTH + 1, so every tab index of the active bar is a
         * valid page.
         */
        @Override
        public int getCount() {
            //根据传进来的type显示不同数量的fragment
            return mPracticeType == WzhCommonUtil.PRACTICE_STATISTICS ? 4 : 2;
        }

        /**
         * 如果这里没有重写，那么在刷新时只是刷新位置所对应的fragment的位置不变
         * 左右切换时该没变过的fragment数据还是原来的数据
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    private class PracticeStatisticsPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // For example, in statistics mode, moving to position 2 selects only the month tab and
            // clears the other three.
            if (mPracticeType == WzhCommonUtil.PRACTICE_STATISTICS) {
                tvStDay.setSelected(position == PS_DAY);
                tvStWeek.setSelected(position == PS_WEEK);
                tvStMonth.setSelected(position == PS_MONTH);
                tvStAll.setSelected(position == PS_ALL);
            } else {
                tvRtWeek.setSelected(position == PR_WEEK);
                tvRtMonth.setSelected(position == PR_MONTH);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
