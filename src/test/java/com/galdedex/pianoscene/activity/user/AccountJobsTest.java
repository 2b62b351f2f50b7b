/*
 * Drives the account screens end to end under Robolectric, against the test server reached through
 * WzhTestUtil. Each test starts at the launcher's GuideActivity, types into WzhEtWithLineView
 * fields and clicks. It then waits for the next screen the app starts and builds it with next(),
 * so screens advance one at a time in the order the app launches them. Setup and checks on the
 * server side post straight to the same endpoints through WzhTestUtil.post, so they see server
 * state apart from the UI. The tests share MainApp.sUserModel, the WzhSpUtil preferences and the
 * latest ShadowToast and ShadowDialog, and setUp calls WzhTestUtil.reset before each test.
 */
package com.galdedex.pianoscene.activity.user;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.WzhTestUtil;
import com.galdedex.pianoscene.activity.main.GuideActivity;
import com.galdedex.pianoscene.activity.main.MainActivity;
import com.galdedex.pianoscene.activity.mine.setting.SettingActivity;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.utils.WzhSpUtil;
import com.galdedex.pianoscene.utils.commonUtil.SHA;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhEtWithLineView;
import com.galdedex.pianoscene.view.WzhWaitDialog;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.galdedex.pianoscene.WzhTestUtil.awaitToast;

/** J3–J11: log in (password, SMS code, third party), bind a phone, register, reset the password, complete the profile, forced offline, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The tests treat this number as already registered: SMS login with it reaches MainActivity in
     * j4, and binding it is refused with a toast.
     */
    private static final String SEEDED_PHONE = "13800000001";
    /**
     * The Robolectric application, set in setUp, used for the launch intent, the content resolver,
     * the location service and shadow permission grants.
     */
    private Application mApp;

    @Before
    public void setUp() {
        WzhTestUtil.reset();
        mApp = RuntimeEnvironment.getApplication();
        // Reports external storage as mounted for every test, since the avatar steps in two tests
        // go through storage permissions and image data.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    // ---- jobs ----

    @Test
    public void j3_passwordLoginWithoutAvatarOpensCompleteProfileAndRemembersThePhoneNotThePassword() {
        // The account exists only on the server, with no avatar, and the test expects that to
        // route password login to CompleteUserActivity rather than the main tabs.
        String phone = registerOnServer("123456");
        LoginActivity login = launchToLogin();
        Activity complete = passwordLogin(login, phone, "123456");
        assertEquals(CompleteUserActivity.class, complete.getClass());
        // The login screen stays alive underneath, which is why leaving the profile screen can
        // return to it.
        assertFalse(login.isFinishing());
        assertEquals(phone, MainApp.sUserModel.getPhone());
        // The chat token must be saved under rongToken as "token-" plus the user id, so id 42
        // would give token-42.
        assertEquals("token-" + MainApp.sUserModel.getId(), WzhSpUtil.getSp().getString("rongToken", ""));
        // leaving the profile screen goes back to the login screen
        complete.onBackPressed();
        // Confirming the exit dialog with the positive button finishes the profile screen.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(complete.isFinishing());
        // A fresh LoginActivity reads only preferences: the phone is prefilled, while the password
        // is neither stored under loginPwd nor prefilled.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(phone, ((WzhEtWithLineView) again.findViewById(R.id.wel_login_phone)).getWzhEtWithLineText());
        assertFalse(WzhSpUtil.getSp().contains("loginPwd"));
        assertEquals("", ((WzhEtWithLineView) again.findViewById(R.id.wel_login_pwd)).getWzhEtWithLineText());
    }

    @Test
    public void j4_smsCodeLoginWithAvatarOpensMainTabs() {
        LoginActivity login = launchToLogin();
        // Switching to the code tab must show the phone/code panel and hide the password panel.
        WzhTestUtil.click(login.findViewById(R.id.wtl_login_code));
        assertTrue(login.findViewById(R.id.ll_phone_code).isShown());
        assertFalse(login.findViewById(R.id.ll_login_content).isShown());
        type(login, R.id.wel_phone, SEEDED_PHONE);
        // The phone has to be typed before typeCode, because tapping send with an empty phone only
        // shows a toast, as the validation test checks.
        typeCode(login, SEEDED_PHONE);
        WzhTestUtil.click(login.findViewById(R.id.btn_login_login));
        assertEquals(MainActivity.class, next().getClass());
        // Unlike the profile route in j3, reaching the main tabs finishes the login screen.
        assertTrue(login.isFinishing());
        assertEquals(SEEDED_PHONE, MainApp.sUserModel.getPhone());
        assertEquals("琴友小林", MainApp.sUserModel.getNickname());
    }

    @Test
    public void j5_thirdPartyLoginAsksForAPhoneOnceThenGoesStraightOn() {
        LoginActivity login = launchToLogin();
        // A first third-party login creates an account with an empty phone, already held in
        // sUserModel, and hands the same user to BoundMobileActivity through the intent.
        WzhTestUtil.click(login.findViewById(R.id.iv_login_wechat));
        Activity bound = next();
        assertEquals(BoundMobileActivity.class, bound.getClass());
        UserModel user = WzhCommonUtil.getUserModel(bound.getIntent());
        assertEquals("", user.getPhone());
        assertEquals("Wechat用户", user.getNickname());
        assertEquals(user.getId(), MainApp.sUserModel.getId());
        bound.onBackPressed();
        assertTrue(bound.isFinishing());

        // the same account, once it has a phone (bound on the server), logs straight in
        String phone = WzhTestUtil.newPhone();
        // Binds the phone on the server directly: an SMS code of type 4, then bindPhone with the
        // code the test server recorded. Registration in registerOnServer uses type 1 instead.
        WzhTestUtil.post("loginApiController/smsCode", "phone", phone, "type", "4");
        WzhTestUtil.post("userApiController/bindPhone", "userId", user.getId(), "tokenName", MainApp.getToken(),
                "phone", phone, "code", WzhTestUtil.server().getLastSmsCode(phone), "password", SHA.encryptToSHA("123456"));
        // With a phone now bound, the same icon skips the binding screen and lands on
        // CompleteUserActivity with the same id.
        WzhTestUtil.click(login.findViewById(R.id.iv_login_wechat));
        assertEquals(CompleteUserActivity.class, next().getClass());
        assertEquals(user.getId(), MainApp.sUserModel.getId());
        assertEquals(phone, MainApp.sUserModel.getPhone());
    }

    @Test
    public void j6_bindPhoneAfterQqLoginThenLogInWithIt() {
        LoginActivity login = launchToLogin();
        WzhTestUtil.click(login.findViewById(R.id.iv_login_qq));
        Activity bound = next();
        assertEquals(BoundMobileActivity.class, bound.getClass());
        String phone = WzhTestUtil.newPhone();
        type(bound, R.id.wel_phone, phone);
        typeCode(bound, phone);
        TextView button = bound.findViewById(R.id.btn_forget_next);
        // The first click checks the code and turns the button into the submit step with the
        // password fields shown; the second click submits.
        WzhTestUtil.click(button);
        assertEquals("提交", button.getText().toString());
        assertTrue(bound.findViewById(R.id.ll_pwd).isShown());
        type(bound, R.id.wel_first_pwd, "qq123456");
        type(bound, R.id.wel_second_pwd, "qq123456");
        WzhTestUtil.click(button);
        assertEquals(CompleteUserActivity.class, next().getClass());
        assertEquals("已绑定该手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(bound.isFinishing());
        // A server login with the new phone and password proves that binding stored the password
        // on the third-party account, keeping its id and nickname.
        JsonObject user = serverLogin(phone, "qq123456");
        assertEquals(MainApp.sUserModel.getId(), user.get("id").getAsString());
        assertEquals("QQ用户", user.get("nickname").getAsString());
    }

    @Test
    public void j7_registerWithCodeProtocolAndPasswordTwice() {
        LoginActivity login = launchToLogin();
        WzhTestUtil.click(login.findViewById(R.id.tv_login_register));
        Activity register = next();
        assertEquals(RegisterActivity.class, register.getClass());
        // The protocol link opens a screen whose body must hold more than 100 characters, not just
        // a title.
        WzhTestUtil.click(register.findViewById(R.id.ll_register_protocol));
        Activity protocol = next();
        assertTrue(WzhTestUtil.texts(protocol).contains("用户协议"));
        assertTrue(((TextView) protocol.findViewById(R.id.tv_up_content)).getText().length() > 100);
        String phone = WzhTestUtil.newPhone();
        type(register, R.id.wel_phone, phone);
        typeCode(register, phone);
        WzhTestUtil.click(register.findViewById(R.id.btn_register_next));
        // The first next click passes the code step and hides it; the same button then submits the
        // passwords.
        assertFalse(register.findViewById(R.id.ll_phone_code).isShown());
        type(register, R.id.wel_first_pwd, "abc12345");
        type(register, R.id.wel_second_pwd, "abc12345");
        WzhTestUtil.click(register.findViewById(R.id.btn_register_next));
        Activity success = next();
        assertEquals(RegisterSuccessActivity.class, success.getClass());
        assertTrue(register.isFinishing());
        assertEquals(phone, MainApp.sUserModel.getPhone());
        WzhTestUtil.click(success.findViewById(R.id.btn_rs_next));
        assertEquals(CompleteUserActivity.class, next().getClass());
        // Logging in on the server with the new password must return the same id the app now
        // holds.
        assertEquals(MainApp.sUserModel.getId(), serverLogin(phone, "abc12345").get("id").getAsString());
    }

    @Test
    public void j8_resetForgottenPassword() {
        String phone = registerOnServer("old123456");
        // A saved loginPhone is expected to prefill the phone field on the forgot-password screen.
        WzhSpUtil.putSp("loginPhone", phone);
        LoginActivity login = launchToLogin();
        WzhTestUtil.click(login.findViewById(R.id.tv_login_forget));
        Activity forget = next();
        assertEquals(ForgetPwdActivity.class, forget.getClass());
        assertEquals(phone, ((WzhEtWithLineView) forget.findViewById(R.id.wel_phone)).getWzhEtWithLineText());
        typeCode(forget, phone);
        TextView button = forget.findViewById(R.id.btn_forget_next);
        WzhTestUtil.click(button);
        assertEquals("提交", button.getText().toString());
        type(forget, R.id.wel_first_pwd, "new123456");
        type(forget, R.id.wel_second_pwd, "new123456");
        WzhTestUtil.click(button);
        // The screen finishes only after the server replies, so the test polls for up to 5000 ms
        // instead of asserting at once.
        WzhTestUtil.idleUntil(forget::isFinishing, 5000);
        assertEquals("密码已修改", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, serverLogin(phone, "new123456").get("phone").getAsString());
    }

    @Test
    public void j9_completeProfileWithPickedAvatarAndLocationThenGuideThenMainTabs() throws Exception {
        LoginActivity login = launchToLogin();
        CompleteUserActivity complete = (CompleteUserActivity) passwordLogin(login, registerOnServer("123456"), "123456");
        View nextButton = complete.findViewById(R.id.ibtn_next);
        ViewPager pager = complete.findViewById(R.id.vp_cu_content);
        // On the first page, next stays disabled until a gender is chosen; here male, which the
        // server later stores as "1".
        assertFalse(nextButton.isEnabled());
        WzhTestUtil.click(complete.findViewById(R.id.iv_cs_male));
        assertTrue(nextButton.isEnabled());
        WzhTestUtil.click(nextButton);
        // Page index 1 holds the avatar and name, and next is disabled again until both are set.
        assertEquals(1, pager.getCurrentItem());
        assertFalse(nextButton.isEnabled());

        // avatar: permissions granted in the system dialog, then the album
        WzhTestUtil.click(complete.findViewById(R.id.civ_ca_avatar));
        // The avatar tap first requests runtime permissions; only after they are granted does the
        // select dialog appear.
        answerPermissions(complete, true);
        Dialog select = ShadowDialog.getLatestDialog();
        // The second select button leads to an ACTION_PICK album intent; the first leads to the
        // camera in the other profile test.
        WzhTestUtil.click(select.findViewById(R.id.btn_dialog_second_select));
        Intent pick = startedForResult(complete, Intent.ACTION_PICK);
        Uri image = Uri.parse("content://media/external/images/media/7");
        // Registers the PNG bytes under the picked URI so the app can open the image through the
        // content resolver.
        shadowOf(mApp.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png()));
        shadowOf(complete).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        WzhTestUtil.idle();
        // An avatar alone does not enable next; the name set below does.
        assertFalse(nextButton.isEnabled());
        ((EditText) complete.findViewById(R.id.et_ca_name)).setText("新琴友");
        assertTrue(nextButton.isEnabled());
        WzhTestUtil.click(nextButton);
        // On the location page the skip link becomes visible.
        assertTrue(complete.findViewById(R.id.tv_cu_skip).isShown());

        // location: device fix, province and city looked up in city.db
        setDeviceLocation();
        WzhTestUtil.click(complete.findViewById(R.id.btn_cl_location));
        answerPermissions(complete, true);
        WzhTestUtil.idle();
        // The button shows province and city joined with no separator, here "北京市" twice.
        assertEquals("北京市北京市", ((TextView) complete.findViewById(R.id.btn_cl_location)).getText().toString());
        WzhTestUtil.click(nextButton);
        ((EditText) complete.findViewById(R.id.et_cs_name)).setText("每天弹一首");
        WzhTestUtil.click(nextButton);

        // The last page leads to GuideActivity, whose next screen is MainActivity, and both
        // earlier screens must be finishing.
        assertEquals(GuideActivity.class, next().getClass());
        assertEquals(MainActivity.class, WzhTestUtil.startNext().getClass());
        assertTrue(complete.isFinishing());
        assertTrue(login.isFinishing());
        JsonObject user = userOnServer();
        assertEquals("新琴友", user.get("nickname").getAsString());
        assertEquals("1", user.get("gender").getAsString());
        assertEquals("每天弹一首", user.get("label").getAsString());
        // These region ids are what the test expects the city.db lookup to give for the geocoded
        // province and city.
        assertEquals("110000", user.get("provinceId").getAsString());
        assertEquals("110100", user.get("cityId").getAsString());
        assertFalse(user.get("avatar").getAsString().isEmpty());
        // After completion, loginPhone in preferences must equal the phone the server holds.
        assertEquals(user.get("phone").getAsString(), WzhSpUtil.getSp().getString("loginPhone", ""));
    }

    @Test
    public void j10_requestAnsweredWith1005ForcesOfflineToLogin() {
        // Logs in a new user, then logs the same account in again on the server under the token
        // name other-device.
        UserModel user = WzhTestUtil.loginNewUser("下线");
        // the same account logs in on another device
        WzhTestUtil.post("loginApiController/loginByPhone", "phone", user.getPhone(), "password",
                SHA.encryptToSHA("123456"), "tokenName", "other-device");
        // On launch, the app's first request is expected, as the test name says, to be answered
        // with 1005. That sends it to LoginActivity with the saved user and chat token cleared.
        Activity main = launchToMain();
        Intent intent = nextIntent();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull(MainApp.sUserModel);
        assertFalse(WzhSpUtil.getSp().contains("userModel"));
        assertFalse(WzhSpUtil.getSp().contains("rongToken"));
        // Building the login screen must show the forced-offline message in a dialog.
        WzhTestUtil.startNext();
        assertEquals("您的账号在其他设备登录,被迫下线", dialogMessage());
    }

    @Test
    public void j11_logOutFromSettings() {
        WzhTestUtil.loginNewUser("退出");
        Activity main = launchToMain();
        WzhTestUtil.click(main.findViewById(R.id.tv_main_mine));
        WzhTestUtil.click(main.findViewById(R.id.wie_fm_setting));
        Activity setting = next();
        assertEquals(SettingActivity.class, setting.getClass());
        WzhTestUtil.click(setting.findViewById(R.id.tv_login_out));
        assertEquals("是否退出当前账号?", dialogMessage());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        Intent intent = nextIntent();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The default passed here is true, so this passes only when the offLine extra is present
        // and false.
        assertFalse(intent.getBooleanExtra("offLine", true));
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
        assertNull(MainApp.sUserModel);
        assertFalse(WzhSpUtil.getSp().contains("userModel"));
    }

    // ---- rules and error paths ----

    @Test
    public void serverErrorOrDataOfAnotherShapeEndsInOnErrorWithTheWaitDialogHidden() throws Exception {
        // A loopback server on a free port. Every path gets resultCode 0 with a plain string as
        // resultData, a shape UserModel cannot parse, and only /500 also gets status 500.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", x -> {
            byte[] b = "{\"resultCode\":0,\"resultData\":\"文本\"}".getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(x.getRequestURI().getPath().equals("/500") ? 500 : 200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        server.start();
        try {
            LoginActivity login = launchToLogin();
            // Two failures: an HTTP 500, and a 200 whose data has the wrong shape; each must reach
            // onError exactly once.
            for (String path : new String[]{"/500", "/user"}) {
                // A one-element array so the anonymous callback can count calls through an
                // effectively final local.
                int[] errors = new int[1];
                // The wait dialog is shown first so the test can check that the error path hides
                // it.
                WzhWaitDialog.showDialog(login);
                WzhOkHttpManager.wzhPost("http://127.0.0.1:" + server.getAddress().getPort() + path, null,
                        new WzhRequestCallback<UserModel>() {
                            @Override
                            public void onResponse(UserModel userModel) {
                            }

                            @Override
                            public void onError() {
                                errors[0]++;
                            }
                        });
                WzhTestUtil.idleUntil(() -> errors[0] == 1, 5000);
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        } finally {
            // Stopping with no delay in finally releases the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void loginChecksPhonePasswordAndCodeBeforeAskingTheServer() {
        // Each click is expected to stop at the first failing check, in this order: empty phone,
        // bad format, empty password, length outside 6–16, and only then the server.
        LoginActivity login = launchToLogin();
        View button = login.findViewById(R.id.btn_login_login);
        assertToast(button, "请输入手机号");
        type(login, R.id.wel_login_phone, "12345");
        assertToast(button, "手机号格式不正确");
        type(login, R.id.wel_login_phone, WzhTestUtil.newPhone());
        assertToast(button, "请输入密码");
        type(login, R.id.wel_login_pwd, "12345");
        assertToast(button, "密码只能输入6-16个字符");
        type(login, R.id.wel_login_pwd, "123456");
        WzhTestUtil.click(button);
        // The phone is new and never registered, so the server rejects the login and no user is
        // set.
        awaitToast("手机号或密码错误");
        assertNull(MainApp.sUserModel);

        WzhTestUtil.click(login.findViewById(R.id.wtl_login_code));
        TextView sendCode = ((WzhEtWithLineView) login.findViewById(R.id.wel_code)).getWzhEtWithLineRightTv();
        assertToast(sendCode, "请输入手机号");
        type(login, R.id.wel_phone, SEEDED_PHONE);
        // With SEEDED_PHONE typed, an empty code is caught locally; the made-up code below is
        // rejected by the server.
        assertToast(button, "请输入验证码");
        type(login, R.id.wel_code, "000000");
        WzhTestUtil.click(button);
        awaitToast("验证码错误");
        // Sending a login code to an unregistered number is refused by the server.
        type(login, R.id.wel_phone, WzhTestUtil.newPhone());
        WzhTestUtil.click(sendCode);
        awaitToast("该手机号未注册");
        assertNull(MainApp.sUserModel);
    }

    @Test
    public void twoStepFormsCheckCodeAndBothPasswordsAndStepBack() {
        LoginActivity login = launchToLogin();
        WzhTestUtil.click(login.findViewById(R.id.tv_login_register));
        Activity register = next();
        View button = register.findViewById(R.id.btn_register_next);
        // Ten digits fail the local phone-format check.
        type(register, R.id.wel_phone, "1380000000");
        assertToast(button, "手机号格式不正确");
        type(register, R.id.wel_phone, WzhTestUtil.newPhone());
        assertToast(button, "请输入验证码");
        // The code is not checked at the first step; the server rejects it only at the final
        // submit.
        type(register, R.id.wel_code, "000000");
        WzhTestUtil.click(button);
        assertTrue(register.findViewById(R.id.ll_pwd).isShown());
        // Only the first password typed gives the empty-password toast, and then a second that
        // differs gives the mismatch toast.
        type(register, R.id.wel_first_pwd, "abc123");
        assertToast(button, "请输入密码");
        type(register, R.id.wel_second_pwd, "abc124");
        assertToast(button, "两次输入的密码不一致");
        type(register, R.id.wel_second_pwd, "abc123");
        WzhTestUtil.click(button);
        awaitToast("验证码错误");
        assertNull(MainApp.sUserModel);
        // The first back steps from the password step to the code step; only the second back
        // finishes the screen.
        register.onBackPressed();
        assertTrue(register.findViewById(R.id.ll_phone_code).isShown());
        assertFalse(register.isFinishing());
        register.onBackPressed();
        assertTrue(register.isFinishing());

        // an already registered phone gets no code for binding
        WzhTestUtil.click(login.findViewById(R.id.iv_login_weibo));
        Activity bound = next();
        type(bound, R.id.wel_phone, SEEDED_PHONE);
        WzhTestUtil.click(((WzhEtWithLineView) bound.findViewById(R.id.wel_code)).getWzhEtWithLineRightTv());
        awaitToast("该手机号已注册");
    }

    @Test
    public void completeProfileGatesEachPageAndSkipsOrLeaves() {
        LoginActivity login = launchToLogin();
        CompleteUserActivity complete = (CompleteUserActivity) passwordLogin(login, registerOnServer("123456"), "123456");
        // the margin goes on each dot; the dot row keeps its own size
        ViewGroup dots = complete.findViewById(R.id.ll_cu_dot);
        // The dot row keeps MATCH_PARENT width, and the margin of 10 sits on each dot, checked
        // here on the fourth dot.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dots.getLayoutParams().width);
        assertEquals(10, ((ViewGroup.MarginLayoutParams) dots.getChildAt(3).getLayoutParams()).rightMargin);
        View nextButton = complete.findViewById(R.id.ibtn_next);
        complete.onBackPressed();
        assertEquals("是否退出完善信息，回到登录界面?", dialogMessage());
        // The negative button cancels leaving, so the screen stays open.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(complete.isFinishing());

        // Female is saved as "0" on the server, checked at the end.
        WzhTestUtil.click(complete.findViewById(R.id.iv_cs_female));
        WzhTestUtil.click(nextButton);
        // storage permission refused, then granted: the camera
        WzhTestUtil.click(complete.findViewById(R.id.civ_ca_avatar));
        // Denying the storage request shows a toast and no select dialog.
        answerPermissions(complete, false);
        assertEquals("您已禁止了存储权限，请到设置中修改", ShadowToast.getTextOfLatestToast());
        // Granting through the shadow app lets the next avatar tap open the select dialog without
        // a permission request to answer.
        shadowOf(mApp).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WzhTestUtil.click(complete.findViewById(R.id.civ_ca_avatar));
        WzhTestUtil.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_first_select));
        Intent camera = startedForResult(complete, android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        Intent photo = new Intent();
        // The camera result carries a 60×60 bitmap under the "data" extra.
        photo.putExtra("data", Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
        shadowOf(complete).receiveResult(camera, Activity.RESULT_OK, photo);
        ((EditText) complete.findViewById(R.id.et_ca_name)).setText("  ");
        assertFalse(nextButton.isEnabled());
        ((EditText) complete.findViewById(R.id.et_ca_name)).setText("跳过者");
        WzhTestUtil.click(nextButton);

        // location refused: no address, so no next; skip instead
        WzhTestUtil.click(complete.findViewById(R.id.btn_cl_location));
        // With location denied there is no address, so next stays disabled.
        answerPermissions(complete, false);
        assertEquals("您已禁止了定位权限，请到设置中修改", ShadowToast.getTextOfLatestToast());
        assertFalse(nextButton.isEnabled());
        // located without a fix: no address saved, the button stays for another try
        WzhTestUtil.click(complete.findViewById(R.id.btn_cl_location));
        answerPermissions(complete, true);
        WzhTestUtil.idle();
        // No last known location was set in this test, so locating fails, and the button shows the
        // retry text and stays enabled.
        assertEquals("定位失败，请重试", ((TextView) complete.findViewById(R.id.btn_cl_location)).getText().toString());
        assertTrue(complete.findViewById(R.id.btn_cl_location).isEnabled());
        assertFalse(nextButton.isEnabled());
        WzhTestUtil.click(complete.findViewById(R.id.tv_cu_skip));
        assertEquals("是否跳过完善信息?", dialogMessage());
        // In this dialog the negative button is the one that confirms skipping, and it leads to
        // GuideActivity.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(GuideActivity.class, next().getClass());
        JsonObject user = userOnServer();
        assertEquals("0", user.get("gender").getAsString());
        assertEquals("跳过者", user.get("nickname").getAsString());
        // An absent, JSON-null or empty provinceId all count as no saved location.
        assertFalse(user.has("provinceId") && !user.get("provinceId").isJsonNull() && !user.get("provinceId").getAsString().isEmpty());
    }

    // ---- helpers ----

    /** The launcher on a new install: the guide, then the login screen. */
    private LoginActivity launchToLogin() {
        // Resolves the manifest's launch intent so GuideActivity starts as the launcher would
        // start it.
        Intent launch = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
        Activity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Jumps to the last page before clicking the start button, which the test only expects
        // there.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        WzhTestUtil.click(guide.findViewById(R.id.btn_guide_start));
        return (LoginActivity) WzhTestUtil.startNext();
    }

    /** The launcher with a saved user, the guide already seen: the main tabs. */
    private Activity launchToMain() {
        // Marking the first run and the new-user guide as done makes GuideActivity move straight
        // on to MainActivity.
        WzhSpUtil.putSp(WzhCommonUtil.IS_FIRST_APP, false);
        WzhSpUtil.putSp("isNewGuide", false);
        Intent launch = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
        // Only the screen that GuideActivity starts matters here, so its own instance is not kept.
        Robolectric.buildActivity(GuideActivity.class, launch).setup();
        Activity main = WzhTestUtil.startNext();
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    /**
     * Returns whatever screen follows the login click, leaving each caller to assert which one it
     * is.
     */
    private Activity passwordLogin(LoginActivity login, String phone, String password) {
        type(login, R.id.wel_login_phone, phone);
        type(login, R.id.wel_login_pwd, password);
        WzhTestUtil.click(login.findViewById(R.id.btn_login_login));
        return next();
    }

    /** A phone registered on the server (not logged in here). */
    private String registerOnServer(String password) {
        // Registers with a code of type 1 taken from the test server's record; the app's own state
        // stays logged out.
        String phone = WzhTestUtil.newPhone();
        WzhTestUtil.post("loginApiController/smsCode", "phone", phone, "type", "1");
        WzhTestUtil.post("loginApiController/regist", "phone", phone, "code", WzhTestUtil.server().getLastSmsCode(phone),
                "password", SHA.encryptToSHA(password), "tokenName", MainApp.getToken());
        return phone;
    }

    private JsonObject serverLogin(String phone, String password) {
        // Posts straight to the server, bypassing the UI, and returns the JSON user record that
        // callers read id, phone and nickname from.
        return WzhTestUtil.post("loginApiController/loginByPhone", "phone", phone, "password",
                SHA.encryptToSHA(password), "tokenName", MainApp.getToken()).getAsJsonObject();
    }

    private JsonObject userOnServer() {
        // Needs a logged-in user, because it reads MainApp's current user id and token.
        return WzhTestUtil.post("userApiController/getUserDesc", "userId", MainApp.getCurrentUserId(), "tokenName",
                MainApp.getToken()).getAsJsonObject();
    }

    /**
     * Sets the text on the EditText inside the custom field, not on the wrapper view.
     */
    private static void type(Activity activity, int id, String text) {
        ((WzhEtWithLineView) activity.findViewById(id)).getEt_with_line().setText(text);
    }

    /** Taps "get code" beside wel_code and types the code the server sent. */
    private static void typeCode(Activity activity, String phone) {
        // Keeps the code sent before so the wait below ignores a stale one from an earlier send.
        String before = WzhTestUtil.server().getLastSmsCode(phone);
        TextView send = ((WzhEtWithLineView) activity.findViewById(R.id.wel_code)).getWzhEtWithLineRightTv();
        WzhTestUtil.click(send);
        // Waits up to 5000 ms until the server holds a new code and the send view's text contains
        // a digit.
        WzhTestUtil.idleUntil(() -> WzhTestUtil.server().getLastSmsCode(phone) != null
                && !WzhTestUtil.server().getLastSmsCode(phone).equals(before) && send.getText().toString().matches(".*\\d+.*"), 5000);
        type(activity, R.id.wel_code, WzhTestUtil.server().getLastSmsCode(phone));
    }

    private Intent nextIntent() {
        // Only peeks, so the intent stays queued for startNext in next().
        WzhTestUtil.idleUntil(() -> WzhTestUtil.peekNextScreen() != null, 5000);
        return WzhTestUtil.peekNextScreen();
    }

    /** Waits for the screen the app starts next and builds it. */
    private Activity next() {
        nextIntent();
        return WzhTestUtil.startNext();
    }

    /** Answers the runtime-permission request the screen last made, as the system's permission screen would. */
    private void answerPermissions(Activity activity, boolean grant) {
        // Answers every permission in the last request the same way: two permissions denied give
        // {DENIED, DENIED}.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // A grant must also reach the shadow application, or later permission checks in the
            // app would still fail.
            shadowOf(mApp).grantPermissions(request.requestedPermissions);
        }
        // Delivers the answer as the result of the system request intent, with the names and
        // results extras that the platform request code reads.
        shadowOf(activity).receiveResult(startedForResult(activity, "android.content.pm.action.REQUEST_PERMISSIONS"), Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        // Runs the main looper so the screen's permission callback runs before the caller asserts.
        WzhTestUtil.idle();
    }

    /** The intent the screen last started for a result with this action. */
    private static Intent startedForResult(Activity activity, String action) {
        // Skips and consumes started-for-result intents with other actions; when the queue runs
        // out, assertNotNull fails with the action as its message.
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(activity).getNextStartedActivityForResult();
            assertNotNull(action, started);
        } while (!action.equals(started.intent.getAction()));
        return started.intent;
    }

    private void setDeviceLocation() {
        // A GPS location at 39.9087, 116.3975, returned as the provider's last known one.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(39.9087);
        location.setLongitude(116.3975);
        shadowOf((LocationManager) mApp.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("北京市");
        address.setLocality("北京市");
        // The geocoder returns one address whose province and city are both "北京市", which j9
        // expects to map to 110000 and 110100.
        shadowOf(SDKInitializer.getGeocoder()).setFromLocation(Collections.singletonList(address));
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 80×80 blank bitmap, compressed to PNG at quality 100, serves as the picked album
        // image.
        Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static void assertToast(View view, String toast) {
        // Clears earlier toasts so a stale one cannot pass; if the click shows none, the latest
        // text is null and the assertion fails.
        ShadowToast.reset();
        WzhTestUtil.click(view);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must still be showing, and its text is read from the platform message view.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void clickDialog(int which) {
        // Assumes the latest dialog is a support AlertDialog; any other dialog makes the cast
        // fail.
        WzhTestUtil.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
    }
}
