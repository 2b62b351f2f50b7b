// Stands in for the RongCloud IM SDK (IMKit): connection, user info and a local in-memory message store (no network).
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static RongIM sInstance = new RongIM();
    private static Context sContext;
    private static UserInfoProvider sUserInfoProvider;
    private static ConversationBehaviorListener sBehaviorListener;
    private final Map<String, Conversation> mConversations = new LinkedHashMap<>();
    private final Map<String, UserInfo> mUserInfos = new HashMap<>();
    private final List<IUnReadMessageObserver> mObservers = new ArrayList<>();

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    /** Starts afresh (as a new process would): empty store, the default extension module, no listeners. */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
        sInstance = new RongIM();
        sUserInfoProvider = null;
        sBehaviorListener = null;
        RongExtensionManager.sInstance = new RongExtensionManager();
        RongIMClient.init(context);
    }

    public static RongIM getInstance() {
        return sInstance;
    }

    public static RongIM connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
        return sInstance;
    }

    /**
     * The cache flag is ignored; answers are always cached here, whereas the kit caches them only
     * when the flag is true.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        sUserInfoProvider = provider;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        sBehaviorListener = listener;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return sBehaviorListener;
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    /** Opens the app's conversation screen (rong://<package>/conversation/private?targetId=..&title=..). */
    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        mUserInfos.put(userInfo.getUserId(), userInfo);
        notifyChanged();
    }

    /** The cached info, else the provider's answer (asked once per id; it may answer later through refreshUserInfoCache). */
    public UserInfo getUserInfo(String userId) {
        if (!mUserInfos.containsKey(userId) && sUserInfoProvider != null) {
            mUserInfos.put(userId, null);
            UserInfo userInfo = sUserInfoProvider.getUserInfo(userId);
            if (userInfo != null) mUserInfos.put(userId, userInfo);
        }
        return mUserInfos.get(userId);
    }

    /** Stores the message in the conversation with its target, sent by the current user. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // Nothing is sent and the push texts are ignored: the message is stored at once and the
        // callback hears success before this returns, whereas the kit reports success only after
        // the server accepts the message.
        message.setSenderUserId(RongIMClient.getInstance().getCurrentUserId());
        if (callback != null) callback.onAttached(message);
        store(message, false);
        if (callback != null) callback.onSuccess(message);
    }

    /** A message arriving from its target (sender = target unless set); only tests deliver them here. */
    public void receiveMessage(Message message) {
        if (message.getSenderUserId() == null) message.setSenderUserId(message.getTargetId());
        store(message, true);
    }

    private void store(Message message, boolean unread) {
        // Conversations are keyed by target id alone, so one id under two conversation types
        // shares one conversation here, unlike the kit, which keeps them apart.
        Conversation conversation = mConversations.remove(message.getTargetId());
        if (conversation == null) conversation = new Conversation(message.getConversationType(), message.getTargetId());
        conversation.getMessages().add(message);
        if (unread) conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        mConversations.put(message.getTargetId(), conversation);
        notifyChanged();
    }

    /** Conversations, latest first. */
    public List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>(mConversations.values());
        Collections.reverse(list);
        return list;
    }

    public List<Message> getMessages(String targetId) {
        Conversation conversation = mConversations.get(targetId);
        return conversation == null ? new ArrayList<Message>() : conversation.getMessages();
    }

    /**
     * The type is ignored here too, as the store is keyed by target id only.
     */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Conversation conversation = mConversations.get(targetId);
        if (conversation != null && conversation.getUnreadMessageCount() > 0) {
            conversation.setUnreadMessageCount(0);
            notifyChanged();
        }
    }

    public int getTotalUnreadCount() {
        int count = 0;
        for (Conversation conversation : mConversations.values()) count += conversation.getUnreadMessageCount();
        return count;
    }

    /** The observer hears the total unread count now and after every change of the store. */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        // The types are ignored: the count covers every conversation, whereas the kit counts only
        // conversations of the given types.
        mObservers.add(observer);
        observer.onCountChanged(getTotalUnreadCount());
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        mObservers.remove(observer);
    }

    private void notifyChanged() {
        int count = getTotalUnreadCount();
        for (IUnReadMessageObserver observer : new ArrayList<>(mObservers)) observer.onCountChanged(count);
    }
}
