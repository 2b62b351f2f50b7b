/*
 * Signs the user in by phone and password, by phone and SMS code, or through QQ, Weibo or WeChat
 * via ShareSDK. All three routes end in getRongToken. It stores the returned "token" as rongToken
 * and then calls loginSuccess, which saves the user and opens MainActivity or CompleteUserActivity
 * depending on whether an avatar is set. A third-party account without a phone is first sent to
 * BoundMobileActivity. The flow resumes when a BoundMobileModel arrives on the EventBus, which
 * this activity registers for in initData and leaves in onDestroy. isPwdLoginWay, set by
 * switchLoginWay, decides which fields and which login URL goToLogin uses.
 */
package com.galdedex.pianoscene.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.main.MainActivity;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.BoundMobileModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.interfaces.OnDialogNegativeAndPositiveListener;
import com.galdedex.pianoscene.services.PianoPracticeTimeService;
import com.galdedex.pianoscene.utils.WzhShareSdkUtil;
import com.galdedex.pianoscene.utils.WzhSpUtil;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.AppManager;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhEtWithLineView;
import com.galdedex.pianoscene.view.WzhTvWithLineView;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends WzhBaseActivity implements WzhShareSdkUtil.onWzhThreeLoginListener {

    @BindView(R.id.wel_login_phone)
    WzhEtWithLineView welLoginPhone;
    @BindView(R.id.wel_login_pwd)
    WzhEtWithLineView welLoginPwd;
    @BindView(R.id.ll_login_content)
    LinearLayout llLoginContent;
    @BindView(R.id.wel_phone)
    WzhEtWithLineView welPhone;
    @BindView(R.id.wel_code)
    WzhEtWithLineView welCode;
    @BindView(R.id.ll_phone_code)
    LinearLayout llPhoneCode;
    @BindView(R.id.wtl_login_pwd)
    WzhTvWithLineView wtlLoginPwd;
    @BindView(R.id.wtl_login_code)
    WzhTvWithLineView wtlLoginCode;
    @BindView(R.id.tv_login_forget)
    TextView tvLoginForget;
    @BindView(R.id.btn_login_login)
    Button btnLoginLogin;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @BindView(R.id.iv_login_qq)
    ImageView ivLoginQq;
    @BindView(R.id.iv_login_weibo)
    ImageView ivLoginWeibo;
    @BindView(R.id.iv_login_wechat)
    ImageView ivLoginWechat;
    @BindView(R.id.ll_login_bottom)
    LinearLayout llLoginBottom;

    /**
     * Defaults to false until initData calls switchLoginWay(true).
     */
    private boolean isPwdLoginWay;//true:密码登录;false:手机验证码登录

    private UserModel mUserModel;

    @Override
    protected void initTitleBar() {
        rl_base_title.setVisibility(View.GONE);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {//初始化数据
        // Takes this activity out of AppManager right after setup, before anything else in
        // initData.
        AppManager.getInstance().removeActivity(this);

        // A true "offLine" extra stops the practice service if it is running and shows a notice.
        // Both buttons on that notice do nothing beyond closing it.
        boolean offLine = getIntent().getBooleanExtra("offLine", false);
        if (offLine) {
            showOffLineDialog();
        }

        mUserModel = new UserModel();

        // Opens on the password panel and highlights the password tab.
        switchLoginWay(true);
        // goToLogin removes "loginPwd" after each successful login here, so the password field is
        // usually prefilled empty.
        String phone = WzhSpUtil.getSp().getString("loginPhone", "");
        String pwd = WzhSpUtil.getSp().getString("loginPwd", "");
        welLoginPhone.setWzhEtWithLineText(phone);
        welLoginPwd.setWzhEtWithLineText(pwd);

        welCode.getWzhEtWithLineRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserModel.setUsername(welPhone.getWzhEtWithLineText());
                // Requests a code of the general kind for the code-login panel, using whatever
                // phone is typed at click time.
                Map<String, String> map = mUserModel.getSmsCodeMap(WzhCommonUtil.SMS_OTHER_TYPE);
                WzhCommonUtil.sendSmsCode(map, LoginActivity.this, welCode.getWzhEtWithLineRightTv());
            }
        });
        // Registration is paired with the unregister in onDestroy. Both @Subscribe methods receive
        // events only between those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the values stored in preferences, not the text currently typed. A restored screen
        // therefore shows the last stored phone and password.
        String phone = WzhSpUtil.getSp().getString("loginPhone", "");
        String pwd = WzhSpUtil.getSp().getString("loginPwd", "");
        outState.putString("phone", phone);
        outState.putString("pwd", pwd);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android passes a non-null bundle here, so the keys written in onSaveInstanceState can be
        // read directly.
        String phone = savedInstanceState.getString("phone");
        String pwd = savedInstanceState.getString("pwd");
        welLoginPhone.setWzhEtWithLineText(phone);
        welLoginPwd.setWzhEtWithLineText(pwd);
    }

    /**
     * 下线
     */
    private void showOffLineDialog() {
        boolean currentServiceRunning = WzhUIUtil.currentServiceRunning(this, WzhCommonUtil.PRACTICE_SERVICE_NAME);
        if (currentServiceRunning) {
            Intent intent = new Intent(this, PianoPracticeTimeService.class);
            stopService(intent);
        }
        // Both null arguments are passed straight to showNormalDialog, together with a listener
        // whose two callbacks are empty.
        WzhUIUtil.showNormalDialog(this, "下线通知", "您的账号在其他设备登录,被迫下线", null, null, new OnDialogNegativeAndPositiveListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {

            }
        });
    }

    /**
     * 获取融云token
     */
    private void getRongToken(final UserModel userModel) {
        // The request carries the user's id, the app token from MainApp.getToken() and the fixed
        // user type.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userModel.getId());
        map.put("tokenName", MainApp.getToken());
        map.put("userType", MainApp.USER_TYPE);
        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost(HttpUrl.GET_RONG_YUN_TOKEN, map, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    String tokenName = "token";
                    JSONObject jsonObject = new JSONObject(response);
                    // The flow continues only when the response has a non-empty "token". If the
                    // key is missing or empty, nothing is stored and the user stays on this
                    // screen.
                    if (jsonObject.has(tokenName)) {
                        String token = jsonObject.optString(tokenName);
                        if (!TextUtils.isEmpty(token)) {
                            WzhSpUtil.putSp("rongToken", token);
                            loginSuccess(userModel);
                        }
                    }
                } catch (JSONException e) {
                    // A response that is not valid JSON is only logged, and the login does not
                    // proceed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {

            }
        });


    }

    /**
     * Receives any Boolean posted on the default bus. Only true closes this screen, and false is
     * ignored.
     */
    @Subscribe
    public void finishThis(Boolean isFinish) {
        if (isFinish) {
            finish();
        }
    }

    /**
     * Continues a third-party login after the phone has been bound. An event without a user model
     * is ignored.
     */
    @Subscribe
    public void boundMobile(BoundMobileModel boundMobileModel) {
        UserModel userModel = boundMobileModel.getUserModel();
        if (userModel != null) {
            getRongToken(userModel);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this call, the bus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    @OnClick({R.id.wtl_login_pwd, R.id.wtl_login_code, R.id.tv_login_forget, R.id.btn_login_login, R.id.tv_login_register
            , R.id.iv_login_qq, R.id.iv_login_weibo, R.id.iv_login_wechat})
    public void onClick(View view) {//点击事件处理
        switch (view.getId()) {
            //密码登录
            case R.id.wtl_login_pwd:
                switchLoginWay(true);
                break;
            //验证码登录
            case R.id.wtl_login_code:
                switchLoginWay(false);
                break;
            //忘记密码
            case R.id.tv_login_forget:
                goToForgetPwd();
                break;
            //登录
            case R.id.btn_login_login:
                goToLogin();
                break;
            //注册
            case R.id.tv_login_register:
                goToRegister();
                break;
            //qq登录
            case R.id.iv_login_qq:
                threeLogin(QQ.NAME);
                break;
            //微博登录
            case R.id.iv_login_weibo:
                threeLogin(SinaWeibo.NAME);
                break;
            //微信登录
            case R.id.iv_login_wechat:
                threeLogin(Wechat.NAME);
                break;
        }
    }

    /**
     * 三方登录
     *
     * @param platformName 三方
     */
    private void threeLogin(String platformName) {
        // Creates a fresh helper for each tap. The result comes back through onThreeLoginComplete
        // once this activity is set as its listener.
        WzhShareSdkUtil wzhShareSdkUtil = new WzhShareSdkUtil();
        wzhShareSdkUtil.threeLogin(platformName);
        wzhShareSdkUtil.setOnWzhThreeLoginListener(this);
    }

    /**
     * 转换登录方式
     */
    private void switchLoginWay(boolean isPwdLoginWay) {
        // Stores the mode for goToLogin, then updates both tabs and shows only the matching panel.
        // Example: false shows the phone and code panel and selects the code tab.
        this.isPwdLoginWay = isPwdLoginWay;
        wtlLoginPwd.setTvWithLineSelected(isPwdLoginWay);
        wtlLoginCode.setTvWithLineSelected(!isPwdLoginWay);
        llLoginContent.setVisibility(isPwdLoginWay ? View.VISIBLE : View.GONE);
        llPhoneCode.setVisibility(isPwdLoginWay ? View.GONE : View.VISIBLE);
    }

    /**
     * 注册
     */
    private void goToRegister() {
        WzhUIUtil.startActivity(RegisterActivity.class);
    }

    /**
     * 登录
     */
    private void goToLogin() {
        final String loginPhone = welLoginPhone.getWzhEtWithLineText();
        final String loginPwd = welLoginPwd.getWzhEtWithLineText();
        final String codePhone = welPhone.getWzhEtWithLineText();
        final String code = welCode.getWzhEtWithLineText();

        // Fills the model from both panels in every mode, and the mode flag decides what is used.
        // The username comes from the password panel's phone or from the code panel's phone.
        mUserModel.setPwdLogin(isPwdLoginWay);
        mUserModel.setUsername(mUserModel.isPwdLogin() ? loginPhone : codePhone);
        mUserModel.setFirstPwd(loginPwd);
        mUserModel.setSmsCode(code);

        // A null map sends nothing and shows no wait dialog.
        Map<String, String> map = mUserModel.getUserLoginMap();
        if (map != null) {
            WzhWaitDialog.showDialog(this);
            // The URL follows the same flag: LOGIN_BY_PHONE for password login, LOGIN_BY_CODE for
            // code login.
            WzhOkHttpManager.wzhPost(isPwdLoginWay
                            ? HttpUrl.LOGIN_BY_PHONE
                            : HttpUrl.LOGIN_BY_CODE
                    , map, new WzhRequestCallback<UserModel>() {
                        @Override
                        public void onResponse(UserModel userModel) {
                            // Saves the password panel's phone as "loginPhone" for the next
                            // prefill, which ForgetPwdActivity also reads. It also drops any
                            // stored password before fetching the token.
                            WzhSpUtil.putSp("loginPhone", loginPhone);
                            WzhSpUtil.removeSp("loginPwd");
                            getRongToken(userModel);
                        }

                        @Override
                        public void onError() {

                        }
                    });
        }
    }

    /**
     * 登录成功
     */
    private void loginSuccess(UserModel userModel) {
        // The user is saved before the avatar check, so both branches see the saved model.
        MainApp.saveUserModel(userModel);
        String avatar = userModel.getAvatar();
        // Example: a non-empty avatar opens MainActivity and closes this screen. An empty avatar
        // opens CompleteUserActivity and leaves this screen on the back stack.
        if (!TextUtils.isEmpty(avatar)) {
            WzhUIUtil.startActivity(MainActivity.class);
            finish();
        } else {
            WzhUIUtil.startActivity(CompleteUserActivity.class);
        }
    }

    /**
     * 忘记密码
     */
    private void goToForgetPwd() {
        WzhUIUtil.startActivity(ForgetPwdActivity.class);
    }

    @Override
    public void onThreeLoginComplete(Platform platform, HashMap<String, Object> hashMap) {
        // Only the Platform is passed on. The platform's id, name and icon are read from its
        // PlatformDb there.
        threeLogin(platform);
    }

    /**
     * 第三方登录
     */
    private void threeLogin(Platform platform) {
        PlatformDb platformDb = platform.getDb();
        String platformName = platform.getName();
        String userId = platformDb.getUserId();
        String userIcon = platformDb.getUserIcon();
        String userName = platformDb.getUserName();
        // Maps the platform to the server's login type: QQ gives "2", WeChat gives "3" and
        // SinaWeibo gives "4". Any other platform sends an empty string.
        String loginType = "";
        if (QQ.NAME.equals(platformName)) {
            loginType = "2";
        } else if (SinaWeibo.NAME.equals(platformName)) {
            loginType = "4";
        } else if (Wechat.NAME.equals(platformName)) {
            loginType = "3";
        }
        Map<String, String> map = new HashMap<>();
        map.put("openId", userId);
        map.put("tokenName", MainApp.getToken());
        map.put("avatar", userIcon);
        map.put("nickname", userName);
        map.put("loginType", loginType);
        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost(HttpUrl.LOGIN_BY_OPENID, map, new WzhRequestCallback<UserModel>() {
            @Override
            public void onResponse(UserModel userModel) {
                // Saves the user even before a phone is known. With a phone, the flow goes
                // straight to the token request. Without one, the model is passed to
                // BoundMobileActivity and the flow resumes in boundMobile.
                MainApp.saveUserModel(userModel);
                if (!TextUtils.isEmpty(userModel.getPhone())) {
                    getRongToken(userModel);
                } else {
                    WzhCommonUtil.goToActivityWithUserModel(BoundMobileActivity.class, userModel);
                }
            }

            @Override
            public void onError() {

            }
        });
    }
}
