// Stand-in for MobSDK's MobApplication (com.mob, not served by any registry): a plain Application that
// keeps itself for the ShareSDK stand-in.
package com.mob;

import android.app.Application;
import android.content.Context;

public class MobApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
