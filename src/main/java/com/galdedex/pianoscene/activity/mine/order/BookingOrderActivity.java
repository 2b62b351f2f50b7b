/*
 * Shows booking orders in swipeable tabs. The booking_order string array gives both the tab titles
 * and the page count. Each page is a BookingOrderFragment whose bookingStatus argument is derived
 * from its position. A position-to-fragment map and the selected index let the EventBus subscriber
 * route an updated OrderModel to the visible tab. Registration happens in initData and is undone
 * in onDestroy.
 */
package com.galdedex.pianoscene.activity.mine.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.OrderModel;
import com.galdedex.pianoscene.fragment.mine.BookingOrderFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BookingOrderActivity extends WzhBaseActivity {
    /**
     * getCount reads this array, so it must be loaded before the adapter is set in initData.
     */
    private String[] mBookingOrderArr;
    @BindView(R.id.tl_bo_title)
    TabLayout tlBoTitle;
    @BindView(R.id.vp_bo_content)
    ViewPager vpBoContent;
    //存放每个界面的对象
    private Map<Integer, BookingOrderFragment> mBookingOrderMap = new HashMap<>();
    //当前界面的位置
    private int mCurrentFragmentPosition;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("预约订单");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_category_order;
    }

    @Override
    protected void initData() {
        mBookingOrderArr = getResources().getStringArray(R.array.booking_order);
        // The adapter is set before setupWithViewPager so the tabs are built from its page titles.
        vpBoContent.setAdapter(new BookingOrderPagerAdapter(getSupportFragmentManager()));
        tlBoTitle.setupWithViewPager(vpBoContent);
        // The listener only records the selected index. The field starts at 0, which matches the
        // first page shown before any selection event.
        vpBoContent.setOnPageChangeListener(new BookingOrderPagerChangeListener());
        // Registration happens after the pager is set up, so routed events find the adapter
        // already in place.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void refreshOrderModel(OrderModel orderModel) {
        // The event goes to the page at the last selected index only; other tabs are not updated.
        // It relies on instantiateItem having stored that page in the map.
        BookingOrderFragment bookingOrderFragment = mBookingOrderMap.get(mCurrentFragmentPosition);
        bookingOrderFragment.refreshOrderModel(orderModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private class BookingOrderPagerAdapter extends FragmentPagerAdapter {

        public BookingOrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BookingOrderFragment bookingOrderFragment = mBookingOrderMap.get(position);
            if (bookingOrderFragment == null) {
                bookingOrderFragment = new BookingOrderFragment();
                Bundle bundle = new Bundle();
                // The status is derived from position: 0 gives 1, 1 gives 2, and 2 gives -1. Any
                // further position would give position + 1.
                bundle.putInt("bookingStatus", position == 2 ? -1 : position + 1);
                bookingOrderFragment.setArguments(bundle);//设置bundle
                mBookingOrderMap.put(position, bookingOrderFragment);
            }
            return bookingOrderFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //重建后由FragmentManager恢复的界面也记入map
            BookingOrderFragment bookingOrderFragment = (BookingOrderFragment) super.instantiateItem(container, position);
            // This overwrites any entry getItem stored, so the map holds the instance actually
            // attached to the pager.
            mBookingOrderMap.put(position, bookingOrderFragment);
            return bookingOrderFragment;
        }

        @Override
        public int getCount() {
            return mBookingOrderArr.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mBookingOrderArr[position];
        }
    }

    private class BookingOrderPagerChangeListener implements ViewPager.OnPageChangeListener {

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
}
