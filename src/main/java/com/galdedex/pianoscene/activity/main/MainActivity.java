/*
 * Hosts four tab fragments in one content frame and switches them from the tab text views.
 * initData labels the tabs from main_tabs, shows tab 0, applies an "isFindPiano" request from the
 * launching Intent and connects to RongIM. onNewIntent repeats the isFindPiano check for later
 * Intents. An unread-message observer copies RongIM's count into one shared RongMsgCountModel and
 * posts it on EventBus; the same instance goes to the fourth fragment as an argument. Fragments
 * are added once under the tags "tab0" to "tab3" and afterwards only hidden or shown.
 */
package com.galdedex.pianoscene.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.RongMsgCountModel;
import com.galdedex.pianoscene.fragment.main.PianoEnjoyFragment;
import com.galdedex.pianoscene.fragment.main.PianoExploreFragment;
import com.galdedex.pianoscene.fragment.main.PianoHotFragment;
import com.galdedex.pianoscene.fragment.main.PianoMusicianFragment;
import com.galdedex.pianoscene.other.rong.RongConnect;
import com.galdedex.pianoscene.utils.WzhSpUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页：乐享、探索、热门、我的四个标签
 */
public class MainActivity extends WzhBaseActivity {
    @BindView(R.id.tv_main_enjoy)
    TextView tvMainEnjoy;
    @BindView(R.id.tv_main_explore)
    TextView tvMainExplore;
    @BindView(R.id.tv_main_hot)
    TextView tvMainHot;
    @BindView(R.id.tv_main_mine)
    TextView tvMainMine;

    /**
     * Array order fixes the tab index, 0 to 3, and it must match mTabFragments and
     * createTabFragment.
     */
    private TextView[] mTabViews;
    /**
     * Filled lazily, either by creating a fragment or by finding one the FragmentManager already
     * holds under its tag.
     */
    private Fragment[] mTabFragments = new Fragment[4];
    /**
     * Starts at -1 so the first switchTab(0) is not skipped as a repeat.
     */
    private int mCurrentTab = -1;
    /**
     * One instance is changed and reposted on each count change, so every subscriber and the
     * fourth fragment see the same object.
     */
    private RongMsgCountModel mRongMsgCountModel = new RongMsgCountModel();
    private IUnReadMessageObserver mUnReadMessageObserver = new IUnReadMessageObserver() {
        @Override
        public void onCountChanged(int count) {
            // The count covers the private, group, discussion and system conversation types
            // registered in connectRong.
            mRongMsgCountModel.setMsgCount(count);
            EventBus.getDefault().post(mRongMsgCountModel);
        }
    };

    @Override
    protected void initTitleBar() {
        rl_base_title.setVisibility(View.GONE);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // Setting mTabViews here also marks the screen as ready for showFindPiano, which does
        // nothing while it is null.
        mTabViews = new TextView[]{tvMainEnjoy, tvMainExplore, tvMainHot, tvMainMine};
        String[] tabs = getResources().getStringArray(R.array.main_tabs);
        // main_tabs needs at least four entries, or the loop throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < mTabViews.length; i++) {
            mTabViews[i].setText(tabs[i]);
        }
        switchTab(0);
        showFindPiano(getIntent());
        connectRong();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer Intent instead of the launching
        // one.
        setIntent(intent);
        showFindPiano(intent);
    }

    //找琴友：打开探索的第一页
    private void showFindPiano(Intent intent) {
        if (mTabViews != null && intent.getBooleanExtra("isFindPiano", false)) {
            switchTab(1);
            // Posted because commit is asynchronous, so the fragment is attached only after the
            // transaction runs. The cast expects tab 1 to hold a PianoExploreFragment.
            rl_base_title.post(new Runnable() {
                @Override
                public void run() {
                    ((PianoExploreFragment) mTabFragments[1]).showViewPagerMoveFirst();
                }
            });
        }
    }

    //连接融云，未读消息数通过EventBus通知
    private void connectRong() {
        // An empty string is passed when no token has been stored.
        new RongConnect().setRongConnect(WzhSpUtil.getSp().getString(WzhCommonUtil.RONG_TOKEN, ""));
        RongIM.getInstance().addUnReadMessageCountChangedObserver(mUnReadMessageObserver,
                Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP,
                Conversation.ConversationType.DISCUSSION, Conversation.ConversationType.SYSTEM);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observer stops RongIM from calling back into this destroyed activity.
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(mUnReadMessageObserver);
    }

    private void switchTab(int tab) {
        // Tapping the current tab again does no fragment work.
        if (tab == mCurrentTab) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < mTabFragments.length; i++) {
            if (mTabFragments[i] == null) {
                // After the activity is recreated, fragments the FragmentManager restored are
                // found by tag, so new copies are not stacked on top of them.
                mTabFragments[i] = fragmentManager.findFragmentByTag("tab" + i);
            }
            if (mTabFragments[i] != null && i != tab) {
                transaction.hide(mTabFragments[i]);
            }
        }
        // For example, the first switch to 2 hides every existing fragment other than 2, then adds
        // a new PianoHotFragment tagged "tab2".
        if (mTabFragments[tab] == null) {
            mTabFragments[tab] = createTabFragment(tab);
            transaction.add(R.id.fl_main_content, mTabFragments[tab], "tab" + tab);
        } else {
            transaction.show(mTabFragments[tab]);
        }
        transaction.commit();
        mCurrentTab = tab;
        for (int i = 0; i < mTabViews.length; i++) {
            mTabViews[i].setSelected(i == tab);
            mTabViews[i].setTextColor(getResources().getColor(i == tab ? R.color.black : R.color.gray_text));
        }
    }

    private Fragment createTabFragment(int tab) {
        switch (tab) {
            case 0:
                return new PianoEnjoyFragment();
            case 1:
                return new PianoExploreFragment();
            case 2:
                return new PianoHotFragment();
            // The default branch covers 3 and any other index.
            default:
                PianoMusicianFragment musicianFragment = new PianoMusicianFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("rongMsgCountModel", mRongMsgCountModel);
                musicianFragment.setArguments(bundle);
                return musicianFragment;
        }
    }

    @OnClick({R.id.tv_main_enjoy, R.id.tv_main_explore, R.id.tv_main_hot, R.id.tv_main_mine})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Ids other than the four tabs get only the base class handling.
        switch (v.getId()) {
            case R.id.tv_main_enjoy:
                switchTab(0);
                break;
            case R.id.tv_main_explore:
                switchTab(1);
                break;
            case R.id.tv_main_hot:
                switchTab(2);
                break;
            case R.id.tv_main_mine:
                switchTab(3);
                break;
        }
    }
}
