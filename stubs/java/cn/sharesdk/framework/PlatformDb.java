// Stand-in for ShareSDK's PlatformDb (not served by any registry): the signed-in account of a platform,
// here an open id made once per install and platform and kept in SharedPreferences.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import com.mob.MobApplication;

import java.util.UUID;

public class PlatformDb {
    private final String mName;

    PlatformDb(String name) {
        mName = name;
    }

    public String getUserId() {
        SharedPreferences sp = MobApplication.getContext().getSharedPreferences("sharesdk", Context.MODE_PRIVATE);
        String id = sp.getString(mName, null);
        if (id == null) {
            id = mName + "_" + UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(mName, id).apply();
        }
        return id;
    }

    public String getUserIcon() {
        return "";
    }

    public String getUserName() {
        return mName + "用户";
    }
}
