// Stand-in for the Mi Push client (com.xiaomi.mipush.sdk, not served by any registry): registering does
// nothing, so no push token arrives and the app falls back to its installation id.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }
}
