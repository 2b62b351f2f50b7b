// Stands in for the RongCloud IM SDK (IMLib): a user's display name and avatar.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    private final String mUserId;
    private final String mName;
    private final Uri mPortraitUri;

    public UserInfo(String id, String name, Uri portraitUri) {
        mUserId = id;
        mName = name;
        mPortraitUri = portraitUri;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getName() {
        return mName;
    }

    public Uri getPortraitUri() {
        return mPortraitUri;
    }
}
