// Stands in for the RongCloud IM SDK (IMLib): the connection, kept locally (no network).
package io.rong.imlib;

import android.content.Context;
import android.text.TextUtils;

public class RongIMClient {
    private static RongIMClient sInstance = new RongIMClient();
    private static ConnectionStatusListener sStatusListener;
    private ConnectionStatusListener.ConnectionStatus mStatus = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String mUserId;

    public enum ErrorCode {
        UNKNOWN
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus connectionStatus);
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /** Starts afresh, as in a new process. */
    public static void init(Context context) {
        sInstance = new RongIMClient();
        sStatusListener = null;
    }

    public static RongIMClient getInstance() {
        return sInstance;
    }

    /** Any non-empty token connects at once; the token stands for the user's id. */
    public static void connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            if (callback != null) callback.onTokenIncorrect();
            return;
        }
        sInstance.mUserId = token;
        sInstance.setConnectionStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) callback.onSuccess(token);
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        sStatusListener = listener;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return mStatus;
    }

    public String getCurrentUserId() {
        return mUserId;
    }

    public void disconnect() {
        setConnectionStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /** Changes the status and tells the listener (tests use it to play a kick-off by another device). */
    public void setConnectionStatus(ConnectionStatusListener.ConnectionStatus status) {
        mStatus = status;
        if (sStatusListener != null) sStatusListener.onChanged(status);
    }
}
