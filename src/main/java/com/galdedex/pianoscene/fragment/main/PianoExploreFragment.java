/*
 * Shows the explore section as a tabbed ViewPager whose tab titles come from the explore_title
 * string array, and opens on the second page. Pages are created on demand by the adapter and
 * cached in a map by position, so the pager gets the same instance back each time it asks for a
 * position. Each page receives a back reference to this fragment, and the first page can be
 * selected from outside through showViewPagerMoveFirst. The edit button opens the publish screen
 * and is hidden on the last tab. When the fragment is destroyed, the cached pages are unregistered
 * from the EventBus.
 */
package com.galdedex.pianoscene.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.explore.PublishDynamicActivity;
import com.galdedex.pianoscene.base.WzhBaseFragment;
import com.galdedex.pianoscene.fragment.explore.FindPianoManFragment;
import com.galdedex.pianoscene.fragment.explore.FriendFragment;
import com.galdedex.pianoscene.utils.WzhUIUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PianoExploreFragment extends WzhBaseFragment {

    @BindView(R.id.tl_pe_title)
    XTabLayout tlPeTitle;
    @BindView(R.id.vp_fe_content)
    ViewPager vpFeContent;
    @BindView(R.id.iv_fe_edit)
    ImageView ivFeEdit;

    //标题
    private String[] mExploreTitle;

    // 用来存放explore模块的fragment
    private Map<Integer, WzhBaseFragment> mExploreFragmentMap = new HashMap<>();

    /**
     * 成功的布局xml资源id
     */
    @Override
    protected int successViewIds() {
        return R.layout.fragment_explore;
    }

    /**
     * Order matters here. Titles are loaded first, then the adapter is set, then the tab layout is
     * linked so it can build one tab per page title.
     */
    @Override
    protected void initData() {
        mExploreTitle = getResources().getStringArray(R.array.explore_title);

        // ViewPager初始化
        ExplorePagerAdapter explorePagerAdapter = new ExplorePagerAdapter(getChildFragmentManager());
        vpFeContent.setAdapter(explorePagerAdapter);
        vpFeContent.setOnPageChangeListener(new ExplorePagerChangeListener());

        // 设置内容
        tlPeTitle.setTabGravity(Gravity.RIGHT);
        tlPeTitle.setupWithViewPager(vpFeContent);

        // 默认选中第二页
        vpFeContent.setCurrentItem(1);
    }

    @OnClick(R.id.iv_fe_edit)
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_fe_edit:
                WzhUIUtil.startActivity(PublishDynamicActivity.class);
                break;
        }
    }

    /**
     * getItem is called whenever the state adapter needs a fragment for a position. Returning the
     * cached instance keeps each page's arguments and back reference the same across page
     * recreation.
     */
    private class ExplorePagerAdapter extends FragmentStatePagerAdapter {
        public ExplorePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mExploreTitle.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mExploreTitle[position];
        }

        /**
         * Example: position 1 on first request builds a FindPianoManFragment with argument
         * "position"=1, stores it under key 1, and returns it. Later requests for 1 return that
         * same object.
         */
        @Override
        public Fragment getItem(int position) {
            WzhBaseFragment wzhBaseFragment = mExploreFragmentMap.get(position);
            if (wzhBaseFragment == null) {
                switch (position) {
                    case 0:
                    // Positions 0 and 1 share one page class. The "position" argument is the only
                    // thing telling the two instances apart.
                    case 1:
                        wzhBaseFragment = new FindPianoManFragment();

                        FindPianoManFragment findPianoManFragment = (FindPianoManFragment) wzhBaseFragment;
                        Bundle bundle = new Bundle();
                        bundle.putInt("position",position);
                        findPianoManFragment.setArguments(bundle);
                        findPianoManFragment.setPianoExploreFragment(PianoExploreFragment.this);

                        break;
                    case 2:
                        wzhBaseFragment = new FriendFragment();

                        FriendFragment friendFragment = (FriendFragment) wzhBaseFragment;
                        friendFragment.setPianoExploreFragment(PianoExploreFragment.this);

                        break;
                }

                mExploreFragmentMap.put(position, wzhBaseFragment);
            }

            return wzhBaseFragment;
        }
    }


    private class ExplorePagerChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The edit button is hidden only on the last tab. With three titles, position 2 hides
            // it and positions 0 and 1 show it.
            ivFeEdit.setVisibility(position == mExploreTitle.length - 1 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * The pages are kept in mExploreFragmentMap and added again after the pager removes them, so
     * they leave the EventBus with this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (WzhBaseFragment wzhBaseFragment : mExploreFragmentMap.values()) {
            EventBus.getDefault().unregister(wzhBaseFragment);
        }
    }

    /**
     * vpFeContent is null before the views are bound and after the binding is cleared, so calls
     * made at those times are ignored.
     */
    public void showViewPagerMoveFirst(){
        if (vpFeContent != null){
            vpFeContent.setCurrentItem(0);
        }
    }
}
