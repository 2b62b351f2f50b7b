/*
 * Shows the hot section as either a list or a grid page inside fl_hot_content, switched by the
 * iv_hot_yl button. Each page is created once and cached by index, where 0 is the list and 1 is
 * the grid. Each switch replaces the container contents through the activity's support
 * FragmentManager. The fragment is an EventBus subscriber from initData until onDestroy, and it
 * forwards each ArticleModel event to whichever cached pages exist. setTitleAlpha lets a page fade
 * the title and show the divider line.
 */
package com.galdedex.pianoscene.fragment.main;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nineoldandroids.view.ViewHelper;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseFragment;
import com.galdedex.pianoscene.domain.ArticleModel;
import com.galdedex.pianoscene.fragment.hot.HotGridFragment;
import com.galdedex.pianoscene.fragment.hot.HotListFragment;
import com.galdedex.pianoscene.utils.WzhUIUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PianoHotFragment extends WzhBaseFragment {

    @BindView(R.id.tv_hot_title)
    TextView tvHotTitle;
    @BindView(R.id.iv_hot_yl)
    ImageView ivHotYl;
    @BindView(R.id.v_hot_line)
    View vHotLine;
    @BindView(R.id.fl_hot_content)
    FrameLayout flHotContent;

    //判断是列表还是网格
    private boolean isShowGird;
    // 用来存放hot模块的fragment
    private Map<Integer,WzhBaseFragment> mHotFragmentMap = new HashMap<>();

    /**
     * 成功的布局xml资源id
     */
    @Override
    protected int successViewIds() {
        return R.layout.fragment_hot;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

        // 显示内容
        switchFragment(0);//列表

        // 使用 EventBus 注册
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.iv_hot_yl)
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_hot_yl:
                // 切换热门页面的显示
                isShowGird = !isShowGird;
                // Example: from the initial list, the first click sets isShowGird to true and
                // shows page 1, the grid, and a second click returns to page 0.
                switchFragment(isShowGird ? 1 : 0);

                break;
        }
    }

    /**
     * The line appears only when fraction is exactly 1. For anything else, such as 0.99, it is
     * GONE. The title alpha comes from WzhUIUtil.evaluate with bounds 0f and 1f and is applied
     * through ViewHelper.
     */
    public void setTitleAlpha(float fraction) {
        // 根据比例显示不同的透明度
        vHotLine.setVisibility(fraction == 1 ? View.VISIBLE : View.GONE);
        float alpha = WzhUIUtil.evaluate(fraction, 0f, 1f);
        ViewHelper.setAlpha(tvHotTitle, alpha);
    }

    private void switchFragment(int index) {
        // 取出对应的Fragment对象
        WzhBaseFragment hotFragment = mHotFragmentMap.get(index);

        if (hotFragment == null) {
            switch (index) {
                case 0:// 列表
                    hotFragment = new HotListFragment();

                    HotListFragment hotListFragment = (HotListFragment) hotFragment;
                    hotListFragment.setPianoHotFragment(this);

                    break;
                case 1:
                    hotFragment = new HotGridFragment();

                    HotGridFragment hotGridFragment = (HotGridFragment) hotFragment;
                    hotGridFragment.setPianoHotFragment(this);

                    break;
            }

            // 保存当前的fragment到Map中
            mHotFragmentMap.put(index, hotFragment);
        }

        // FragmentManager管理Fragment
        FragmentManager fragmentManager = this.getActivity()
                .getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.fl_hot_content, hotFragment).commit();
    }

    @Subscribe
    public void refreshArticleModel(ArticleModel articleModel){
        HotListFragment hotListFragment = (HotListFragment) mHotFragmentMap.get(0);
        if (hotListFragment != null) {
            hotListFragment.refreshArticleModel(articleModel);
        }

        HotGridFragment hotGridFragment = (HotGridFragment) mHotFragmentMap.get(1);
        if (hotGridFragment != null) {
            hotGridFragment.refreshArticleModel(articleModel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 使用 EventBus 解绑
        EventBus.getDefault().unregister(this);
    }
}
