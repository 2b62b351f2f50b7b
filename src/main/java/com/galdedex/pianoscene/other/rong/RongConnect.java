/*
 * Connects the RongIM client with a token and installs two global hooks. A user-info provider
 * resolves chat user ids through the account-info endpoint, and a connection listener clears local
 * user data when another client takes over the account. The connect callbacks have empty bodies,
 * so success, a token error and a failure all pass without any action here.
 */
package com.galdedex.pianoscene.other.rong;

import android.net.Uri;

import com.galdedex.pianoscene.domain.AccountModel;
import com.galdedex.pianoscene.domain.SellerModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongConnect {

    public void setRongConnect(String rongToken) {
        RongIM.connect(rongToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });

        //设置用户信息提供者。
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            // The true flag asks RongIM to cache the info it gets back. Because the lookup returns
            // null, that cache is instead filled later through refreshUserInfoCache.
            @Override
            public UserInfo getUserInfo(String s) {
                System.out.println("s:" + s);
                return getRongUserInfo(s);
            }
        }, true);

        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
                // Only KICKED_OFFLINE_BY_OTHER_CLIENT is handled; every other status change is
                // ignored.
                switch (connectionStatus) {
                    case KICKED_OFFLINE_BY_OTHER_CLIENT:
                        new UserModel().cleanUserMsg(true);
                        break;
                }

            }
        });
    }

    // Loads the user info asynchronously and refreshes the cache; returns null right away
    private UserInfo getRongUserInfo(String s) {

        Map<String, String> params = new HashMap<>();
        // The request carries the caller's own id and token, while toId names the user whose
        // profile is wanted.
        WzhCommonUtil.putUserIdAndToken(params);
        params.put("toId", s);
        WzhOkHttpManager.wzhPost(HttpUrl.GET_ACCOUNT_INFO, params, new WzhRequestCallback<AccountModel>() {
            @Override
            public void onResponse(AccountModel accountModel) {
                SellerModel seller = accountModel.getSeller();
                UserModel user = accountModel.getUser();
                // A seller account takes priority, so its id, store name and store logo are used;
                // otherwise the plain user's id, name and avatar are used. For example, a response
                // that includes a seller yields UserInfo(sellerId, storeName, logo).
                String id = seller == null ? user.getId() : seller.getId();
                String name = seller == null ? user.getName() : seller.getStoreName();
                String avatar = seller == null ? user.getAvatar() : seller.getStoreLogo();
                UserInfo userInfo = new UserInfo(id, name, Uri.parse(avatar));
                // Pushing into the cache fills in the entries for which the provider returned
                // null.
                RongIM.getInstance().refreshUserInfoCache(userInfo);
            }

            @Override
            public void onError() {

            }
        });
        return null;
    }
}
