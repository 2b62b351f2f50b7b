/*
 * Hosts two tabs in one container: a friends list and a RongIM conversation list. Each tab's
 * fragment is created on first use, kept in a map keyed by tab code, and swapped in by
 * switchFragment. The unread-message badge comes from the RongMsgCountModel passed in the intent.
 * It is then kept current by EventBus events, from registration in initData until unregistration
 * in onDestroy. The starting tab depends on whether that model was passed.
 */
package com.galdedex.pianoscene.activity.mine.friend;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.main.MainActivity;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.RongMsgCountModel;
import com.galdedex.pianoscene.fragment.explore.FriendFragment;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描    述：我的好友
 */
public class MyFriendActivity extends WzhBaseActivity {
    @BindView(R.id.iv_mf_back)
    ImageView ivMfBack;
    @BindView(R.id.tv_mf_friend)
    TextView tvMfFriend;
    @BindView(R.id.tv_mf_chat)
    TextView tvMfChat;
    @BindView(R.id.tv_mf_msg_num)
    TextView tvMfMsgNum;
    @BindView(R.id.fl_mf_content)
    FrameLayout flMfContent;
    /**
     * Each tab code maps to a single fragment instance, created once and reused on every later
     * switch.
     */
    private Map<Integer, Fragment> mFriendFragmentMap = new HashMap<>();//我的好友界面碎片缓存
    private final int FRIEND_TYPE = 0; //好友
    private final int FRIEND_CHAT_TYPE = 1; //好友聊天

    @Override
    protected void initTitleBar() {
        rl_base_title.setVisibility(View.GONE);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_my_friend;
    }

    @Override
    protected void initData() {
        RongMsgCountModel rongMsgCountModel = (RongMsgCountModel) getIntent().getSerializableExtra("rongMsgCountModel");
        // If a count model was passed, the badge is drawn and the friends tab opens. Without one
        // the chat tab opens and the badge keeps its layout default.
        if(rongMsgCountModel != null){
            rongMsgCountModel.showMsgCount(tvMfMsgNum);
            switchFragment(FRIEND_TYPE);
        }else{
            switchFragment(FRIEND_CHAT_TYPE);
        }
        // Registration comes after the first fragment switch. From here on, any posted
        // RongMsgCountModel updates the badge.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void refreshRongMsgCountModel(RongMsgCountModel rongMsgCountModel) {
        rongMsgCountModel.showMsgCount(tvMfMsgNum);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The cached friends page is added again after each switch, so it leaves the EventBus here.
        Fragment friendFragment = mFriendFragmentMap.get(FRIEND_TYPE);
        if (friendFragment != null) {
            EventBus.getDefault().unregister(friendFragment);
        }
    }
    /**
     * 切换碎片
     */
    private void switchFragment(int fragmentCode) {
        // A cache hit skips creation, so switching back to a tab shows the same fragment object
        // again.
        Fragment currentFragment = mFriendFragmentMap.get(fragmentCode);
        if (currentFragment == null) {
            switch (fragmentCode) {
                case FRIEND_TYPE:
                    currentFragment = new FriendFragment();
                    ((FriendFragment) currentFragment).setMyFriendActivity(this);
                    break;
                case FRIEND_CHAT_TYPE:
                    currentFragment = initConversationListFragment();
                    break;
                default:
                    break;
            }

            mFriendFragmentMap.put(fragmentCode, currentFragment);

        }
        // replace removes whatever fragment is currently in fl_mf_content before adding the chosen
        // one. commit() is queued rather than run immediately.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_mf_content, currentFragment).commit();
        // For the two known codes exactly one tab label is selected. For example, code 1 selects
        // tvMfChat and clears tvMfFriend.
        tvMfFriend.setSelected(fragmentCode == FRIEND_TYPE ? true : false);
        tvMfChat.setSelected(fragmentCode == FRIEND_CHAT_TYPE ? true : false);
    }

    @Override
    @OnClick({R.id.iv_mf_back, R.id.tv_mf_friend, R.id.tv_mf_chat})
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.iv_mf_back:
                onBackPressed();
                break;
            //好友
            case R.id.tv_mf_friend:
                switchFragment(FRIEND_TYPE);
                break;
            //聊天
            case R.id.tv_mf_chat:
                switchFragment(FRIEND_CHAT_TYPE);
                break;
        }
    }

    public void showExploreFirst(){
        // Opens MainActivity with the isFindPiano flag and finishes this screen, so Back does not
        // return to the friends page.
        Intent intent=new Intent(this, MainActivity.class);
        intent.putExtra("isFindPiano",true);
        startActivity(intent);
        finish();
    }
    /**
     * 会话列表
     */
    private Fragment initConversationListFragment() {
        ConversationListFragment fragment = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + MainApp.getContext().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true")//群组
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//讨论组
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//系统
                .build();

        fragment.setUri(uri);
        return fragment;
    }
}
