/*
 * Shows the love-bound screen as tabbed pages of LoveBoundFragment, all built from one BoundModel.
 * loadHttpData posts the user id and token to GET_MY_SEER and stores the reply in mBoundModel.
 * Both callbacks then call loadDataFinish, and loadHttpDataResult passes mBoundModel to
 * checkLoadData. initData reads the tab titles from the love_bound array and links a ViewPager to
 * a TabLayout, and each page fragment receives the same BoundModel. The right title button opens
 * LoveBoundRuleActivity.
 */
package com.galdedex.pianoscene.activity.mine.love;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.BoundModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.fragment.mine.LoveBoundFragment;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhLoadPagerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 爱的牵绊
 */

public class LoveBoundActivity extends WzhBaseActivity {

    @BindView(R.id.tl_lb_tab)
    TabLayout tlLbTab;
    @BindView(R.id.vp_lb_content)
    ViewPager vpLbContent;

    private String[] mLoveBoundTitle;
    private UserModel mUserModel;
    private BoundModel mBoundModel;
    /**
     * Caches fragments by page position, so getItem builds a fragment and its arguments only the
     * first time that position is asked for and returns the same instance afterwards.
     */
    private Map<Integer, LoveBoundFragment> mLoveBoundFragments = new HashMap<>();

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("爱的牵绊");
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText("规则");
    }

    @Override
    protected void loadHttpData() {
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        WzhOkHttpManager.wzhPost(HttpUrl.GET_MY_SEER, map, new WzhRequestCallback<BoundModel>() {
            @Override
            public void onResponse(BoundModel boundModel) {
                // The stored model is what every page fragment later receives in its arguments, so
                // it has to be set before the adapter asks for pages.
                mBoundModel = boundModel;
                loadDataFinish();
            }

            @Override
            public void onError() {
                // On error mBoundModel keeps its previous value, which is null on the first load,
                // and checkLoadData receives that value.
                loadDataFinish();
            }
        });
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mBoundModel);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_love_bound;
    }

    @Override
    protected void initData() {
        mUserModel = WzhCommonUtil.getUserModel(getIntent());
        // The titles must be loaded before setAdapter, because the adapter takes its page count
        // and labels from this array.
        mLoveBoundTitle = getResources().getStringArray(R.array.love_bound);
        LoveBoundPagerAdapter loveBoundPagerAdapter = new LoveBoundPagerAdapter(getSupportFragmentManager());
        vpLbContent.setAdapter(loveBoundPagerAdapter);
        // setupWithViewPager creates one tab per adapter page and labels each with getPageTitle,
        // so the tabs follow the love_bound array.
        tlLbTab.setupWithViewPager(vpLbContent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_base_right:
                //规则
                WzhUIUtil.startActivity(LoveBoundRuleActivity.class);
                break;
        }
    }


    private class LoveBoundPagerAdapter extends FragmentPagerAdapter {
        public LoveBoundPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            LoveBoundFragment loveBoundFragment = mLoveBoundFragments.get(position);
            if (loveBoundFragment == null){
                loveBoundFragment = new LoveBoundFragment();

                Bundle bundle = new Bundle();
                bundle.putSerializable("boundModel", mBoundModel);
                // Only the first page is flagged as bound: with two titles, position 0 gets
                // isBound true and position 1 gets false, while both get the same boundModel.
                bundle.putBoolean("isBound",position == 0);
                loveBoundFragment.setArguments(bundle);

                // Caching the fragment by position keeps the arguments built above tied to that
                // page for the life of the activity.
                mLoveBoundFragments.put(position,loveBoundFragment);
            }

            return loveBoundFragment;
        }

        @Override
        public int getCount() {
            // The page count equals the title array length, so adding an entry to love_bound adds
            // a page and a tab.
            return mLoveBoundTitle.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mLoveBoundTitle[position];
        }
    }

}
