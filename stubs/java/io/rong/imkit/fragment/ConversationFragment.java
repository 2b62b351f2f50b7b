// Stands in for the RongCloud IM SDK (IMKit): the conversation screen, listing the local store's messages with one target.
package io.rong.imkit.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment implements IUnReadMessageObserver {
    private Conversation.ConversationType mType;
    private String mTargetId;
    private List<Message> mMessages = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private RongExtension mExtension;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        mTargetId = uri.getQueryParameter("targetId");
        mType = Conversation.ConversationType.valueOf(uri.getPathSegments().get(1).toUpperCase());
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView listView = new ListView(getActivity());
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                if (listener != null) listener.onMessageClick(getActivity(), view, mMessages.get(position));
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        mExtension = new RongExtension(this, mType, mTargetId);
        root.addView(mExtension);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().addUnReadMessageCountChangedObserver(this);
    }

    @Override
    public void onPause() {
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(this);
        super.onPause();
    }

    /** The store changed: mark this conversation read and list its messages again. */
    @Override
    public void onCountChanged(int count) {
        RongIM.getInstance().clearMessagesUnreadStatus(mType, mTargetId);
        mMessages = new ArrayList<>(RongIM.getInstance().getMessages(mTargetId));
        List<String> rows = new ArrayList<>();
        String me = RongIMClient.getInstance().getCurrentUserId();
        for (Message message : mMessages) {
            String sender = message.getSenderUserId();
            UserInfo user = RongIM.getInstance().getUserInfo(sender);
            String name = sender != null && sender.equals(me) ? "我" : user != null ? user.getName() : sender;
            Object content = message.getContent();
            // Only text and location bodies get row text, shown as "name: text"; any other body
            // gives an empty text, while IMKit draws each message type as a bubble through its own
            // template.
            String text = content instanceof TextMessage ? ((TextMessage) content).getContent()
                    : content instanceof LocationMessage ? "[位置] " + ((LocationMessage) content).getPoi() : "";
            rows.add(name + ": " + text);
        }
        mAdapter.clear();
        mAdapter.addAll(rows);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mExtension.onActivityResult(requestCode, resultCode, data);
    }
}
