// Stands in for the RongCloud IM SDK (IMLib): a conversation with one target, its messages and unread count.
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Conversation {
    public enum ConversationType {
        PRIVATE, GROUP, DISCUSSION, SYSTEM;

        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    private final ConversationType mConversationType;
    private final String mTargetId;
    private final List<Message> mMessages = new ArrayList<>();
    private int mUnreadMessageCount;

    public Conversation(ConversationType type, String targetId) {
        mConversationType = type;
        mTargetId = targetId;
    }

    public ConversationType getConversationType() {
        return mConversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    /**
     * IMLib's Conversation keeps only its latest message; this stub holds every message, in a list
     * returned uncopied.
     */
    public List<Message> getMessages() {
        return mMessages;
    }

    public int getUnreadMessageCount() {
        return mUnreadMessageCount;
    }

    public void setUnreadMessageCount(int count) {
        mUnreadMessageCount = count;
    }
}
