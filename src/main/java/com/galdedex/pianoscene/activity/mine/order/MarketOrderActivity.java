/*
 * Shows market orders in tabs, with one MarketOrderFragment per title from the market_order string
 * array. initData must run after the views are bound. It loads the titles, attaches the pager
 * adapter, links the TabLayout, starts tracking the selected page and registers on the default
 * EventBus, which onDestroy undoes. Fragments are cached in mMarketOrderMap by position, the same
 * key under which the page listener records the current tab.
 */
package com.galdedex.pianoscene.activity.mine.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.OrderModel;
import com.galdedex.pianoscene.fragment.mine.MarketOrderFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MarketOrderActivity extends WzhBaseActivity {
    @BindView(R.id.tl_bo_title)
    TabLayout tlBoTitle;
    @BindView(R.id.vp_bo_content)
    ViewPager vpBoContent;
    private String[] mMarketOrderArr;
    /**
     * Holds the last page reported by onPageSelected. It starts at 0 and changes only when the
     * user selects another page.
     */
    private int mCurrentFragmentPosition;
    /**
     * Maps position to fragment. getItem fills it lazily and refreshOrderModel reads it.
     */
    private Map<Integer, MarketOrderFragment> mMarketOrderMap = new HashMap<>();

    //数据处理
    @Override
    protected void initData() {
        // The titles must be loaded before setAdapter, because getCount and getPageTitle read this
        // array.
        mMarketOrderArr = getResources().getStringArray(R.array.market_order);
        vpBoContent.setAdapter(new MarketOrderPagerAdapter(getSupportFragmentManager()));
        tlBoTitle.setupWithViewPager(vpBoContent);

        vpBoContent.setOnPageChangeListener(new MarketOrderPagerChangeListener());
        // This registration pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus delivers each posted OrderModel here. The map lookup gives null for a tab whose
     * fragment getItem has not created yet.
     */
    @Subscribe()
    public void refreshOrderModel(OrderModel orderModel) {
        MarketOrderFragment marketOrderFragment = mMarketOrderMap.get(mCurrentFragmentPosition);
    }


    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("集市订单");
    }

    // 业务成功的布局
    @Override
    protected int successViewIds() {
        return R.layout.activity_category_order;
    }

    private class MarketOrderPagerAdapter extends FragmentPagerAdapter {

        public MarketOrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            MarketOrderFragment marketOrderFragment = mMarketOrderMap.get(position);
            if (marketOrderFragment == null) {
                marketOrderFragment = new MarketOrderFragment();
                Bundle bundle = new Bundle();
                // Each position maps to itself as the status, except position 3, which becomes -1;
                // tabs 0, 1, 2 and 3 get 0, 1, 2 and -1.
                bundle.putInt("marketStatus", position == 3 ? -1 : position);
                marketOrderFragment.setArguments(bundle);
                // Because of this cache, later getItem calls for the same position return the same
                // fragment, so its arguments are set only once.
                mMarketOrderMap.put(position, marketOrderFragment);
            }
            return marketOrderFragment;
        }

        @Override
        public int getCount() {
            return mMarketOrderArr.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mMarketOrderArr[position];
        }
    }

    private class MarketOrderPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            mCurrentFragmentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
