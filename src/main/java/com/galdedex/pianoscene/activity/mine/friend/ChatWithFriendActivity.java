/*
 * Opens a RongIM conversation for a friend and sets the title bar from the conversation link in
 * the launching intent. While the screen is alive it is the SDK's conversation behavior listener:
 * it registers in initData and clears the listener in onDestroy. Location messages open a map
 * screen; every other tap or long press returns false, which leaves the event to the SDK's default
 * handling.
 */
package com.galdedex.pianoscene.activity.mine.friend;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.enjoy.PianoLocationActivity;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.LocationModel;
import com.galdedex.pianoscene.utils.WzhUIUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

import java.io.Serializable;

/**
 * 描    述：聊天
 */
public class ChatWithFriendActivity extends WzhBaseActivity implements RongIM.ConversationBehaviorListener {

    @Override
    protected void initTitleBar() {
        // The return value is not used here; the call only sets the title from the intent URI.
        getCurrentConversationType();
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_chat_with_friend;
    }

    @Override
    protected void initData() {
        //处理消息点击事件
        RongIM.setConversationBehaviorListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is set through a static RongIM method, so clearing it stops the SDK from
        // calling back into an activity that is already destroyed.
        RongIM.setConversationBehaviorListener(null);
    }

    /**
     * Reads the title query parameter into the title bar and returns the second path segment in
     * upper case. For example, .../conversation/private?targetId=7&title=Tom shows "Tom" and
     * returns "PRIVATE".
     */
    public String getCurrentConversationType() {
        Uri uri = getIntent().getData();

        String targetId = uri.getQueryParameter("targetId"); //获取当前点击的会话值
        String title = uri.getQueryParameter("title"); //获取当前点击的聊天标题
        tv_base_center_title.setText(title);
        return getIntent().getData().getPathSegments().get(1).toUpperCase();
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        boolean isFind = false;
        // Only location messages are handled. Any other content leaves isFind false, so the SDK
        // treats the click as usual.
        if (message.getContent() instanceof LocationMessage) {
            isFind = true;
            LocationMessage messageContent = (LocationMessage) message.getContent();
            LocationModel locationModel = new LocationModel();
            // Builds a view-only location: navigation is turned off and the coordinates come
            // straight from the message.
            locationModel.setShowNavigation(false);
            locationModel.setTitle("位置");
            locationModel.setLat(messageContent.getLat());
            locationModel.setLng(messageContent.getLng());
            WzhUIUtil.startActivity(PianoLocationActivity.class, null, null, new String[]{"locationModel"}, new Serializable[]{locationModel});
        }
        // Returns true only after the map screen was started, which tells the SDK the click was
        // handled.
        return isFind;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

}
