// Stand-in for ShareSDK's Platform (not served by any registry). There is no sign-in or sharing service here:
// authorize and share complete on the main thread, with a stable open id (see PlatformDb); nothing is sent.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 2;
    private final String mName;
    private final PlatformDb mDb;
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
        mDb = new PlatformDb(name);
    }

    public String getName() {
        return mName;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void authorize() {
        complete(ACTION_AUTHORIZING);
    }

    public void share(ShareParams params) {
        complete(ACTION_SHARE);
    }

    private void complete(final int action) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onComplete(Platform.this, action, new HashMap<String, Object>());
                }
            }
        });
    }

    /** What to share; nothing is sent, so the values are not kept. */
    public static class ShareParams {
        public void setTitle(String title) {
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setText(String text) {
        }

        public void setImagePath(String imagePath) {
        }

        public void setUrl(String url) {
        }
    }
}
