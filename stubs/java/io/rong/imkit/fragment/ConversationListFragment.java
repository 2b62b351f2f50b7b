// Stands in for the RongCloud IM SDK (IMKit): the conversation list, one row per conversation of the local store.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ConversationListFragment extends Fragment implements IUnReadMessageObserver {
    private List<Conversation> mConversations = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    /** Which conversation types to list and merge; every conversation here is private and listed by itself. */
    public void setUri(Uri uri) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens a private chat whatever the conversation's type, while IMKit's
                // list opens each conversation by its own type.
                RongIM.getInstance().startPrivateChat(getActivity(), mConversations.get(position).getTargetId(), mTitles.get(position));
            }
        });
        return listView;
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

    /** The store changed: list the conversations again, titled by the user info provider. */
    @Override
    public void onCountChanged(int count) {
        List<Conversation> conversations = RongIM.getInstance().getConversationList();
        List<String> titles = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        for (Conversation conversation : conversations) {
            UserInfo user = RongIM.getInstance().getUserInfo(conversation.getTargetId());
            String title = user != null ? user.getName() : conversation.getTargetId();
            int unread = conversation.getUnreadMessageCount();
            titles.add(title);
            // The unread count is added to the title as text, e.g. "title (3)", while IMKit shows
            // it as a badge.
            rows.add(unread > 0 ? title + " (" + unread + ")" : title);
        }
        mConversations = conversations;
        mTitles = titles;
        mAdapter.clear();
        mAdapter.addAll(rows);
    }
}
