/*
 * Robolectric tests that drive the Mine tab of MainActivity and the screens it leads to: the
 * QR-code popup, the customer-service call behind a runtime permission, feedback and about-us
 * under settings, and sharing after publishing a post and from the practice ranking. setUp logs in
 * a fresh user and writes the guide flag. It then builds MainActivity, switches to the Mine tab
 * and waits for the QR row to exist. Finally it drains every start intent queued so far, so a
 * test's getNextStartedActivity checks see only what that test triggers. Each test then follows
 * views, popups, toasts and started intents.
 */
package com.galdedex.pianoscene.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.WzhTestUtil;
import com.galdedex.pianoscene.activity.enjoy.PracticeTimeActivity;
import com.galdedex.pianoscene.activity.explore.PublishDynamicActivity;
import com.galdedex.pianoscene.activity.explore.PublishDynamicSuccessActivity;
import com.galdedex.pianoscene.activity.main.MainActivity;
import com.galdedex.pianoscene.activity.mine.setting.AboutUsActivity;
import com.galdedex.pianoscene.activity.mine.setting.FeedbackActivity;
import com.galdedex.pianoscene.activity.mine.setting.SettingActivity;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.fragment.enjoy.PRFragment;
import com.galdedex.pianoscene.utils.WzhSpUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.galdedex.pianoscene.WzhTestUtil.open;

/** J61 my QR code, J62 customer service call, J63 feedback, J64 about us, J68 sharing. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Application whose shadow supplies the latest popup, the queue of started intents and the
     * granted permissions.
     */
    private Application mApp;
    /**
     * User logged in by setUp; its id is what the QR payload must carry.
     */
    private UserModel mUser;
    /**
     * MainActivity already switched to its Mine tab by setUp.
     */
    private Activity mMain;

    @Before
    public void setUp() {
        WzhTestUtil.reset();
        mApp = RuntimeEnvironment.getApplication();
        mUser = WzhTestUtil.loginNewUser("我的");
        // Written before buildActivity, so the flag is in place while MainActivity starts up.
        WzhSpUtil.putSp("isNewGuide", false);
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        WzhTestUtil.click(mMain.findViewById(R.id.tv_main_mine));
        // Waits up to 5000 ms for the QR row, because the tests click it; the drain loop after
        // this wait clears intents started during startup and the tab switch.
        WzhTestUtil.idleUntil(() -> mMain.findViewById(R.id.wie_fm_ewm) != null, 5000);
        while (shadowOf(mApp).getNextStartedActivity() != null) ;
    }

    @Test
    public void myQrCodePopupHoldsMyIdAndClosesOnTap() throws Exception {
        WzhTestUtil.click(mMain.findViewById(R.id.wie_fm_ewm));
        PopupWindow popup = shadowOf(mApp).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertEquals(mApp.getString(R.string.friend_ewm), ((TextView) content.findViewById(R.id.tv_pop_ewm)).getText().toString());
        // The QR is checked by decoding it, not by comparing pixels: getPixels copies the bitmap
        // row by row with stride width into an ARGB int array, which RGBLuminanceSource wraps for
        // HybridBinarizer and QRCodeReader.
        Bitmap qr = ((BitmapDrawable) ((ImageView) content.findViewById(R.id.iv_pop_ewm)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // decode throws when no code is found, which is why the test method declares throws
        // Exception.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The payload is JSON; a type of "1", the user id as content and a fixed logo value must
        // all match.
        JsonObject code = new JsonParser().parse(text).getAsJsonObject();
        assertEquals("1", code.get("type").getAsString());
        assertEquals(mUser.getId(), code.get("content").getAsString());
        assertEquals("qinJingWin", code.get("logo").getAsString());
        // Tapping the popup's outer layout is what dismisses it.
        WzhTestUtil.click(content.findViewById(R.id.ll_pop_ewm));
        assertFalse(popup.isShowing());
    }

    @Test
    public void customerServiceDialsAfterPermission_deniedShowsTip() {
        View customer = mMain.findViewById(R.id.wie_fm_customer);
        WzhTestUtil.click(customer);
        // With CALL_PHONE not yet granted, the first tap must ask for it rather than dial.
        ShadowActivity.PermissionsRequest request = shadowOf(mMain).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // The denial is simulated by calling onRequestPermissionsResult directly with the recorded
        // request code, since the request only gets recorded and never answered.
        mMain.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("电话权限被禁止", ShadowToast.getTextOfLatestToast());
        // After a denial no dial intent may be queued.
        assertNull(shadowOf(mApp).getNextStartedActivity());

        // Once the permission is granted, the second tap dials straight away with ACTION_CALL and
        // a tel: URI, and no request comes first.
        shadowOf(mApp).grantPermissions(Manifest.permission.CALL_PHONE);
        WzhTestUtil.click(customer);
        Intent call = shadowOf(mApp).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:020-00000000", call.getDataString());
    }

    @Test
    public void feedbackFromSettings_emptyRefused_thenSubmitted_aboutUs() {
        // open returns the activity started from the given view; its class is asserted to show the
        // right screen came up.
        Activity settings = open(mMain, R.id.wie_fm_setting);
        assertEquals(SettingActivity.class, settings.getClass());
        Activity feedback = open(settings, R.id.wie_setting_advice);
        assertEquals(FeedbackActivity.class, feedback.getClass());
        View submit = feedback.findViewById(R.id.tv_base_right);
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("   ");
        // Content of only spaces counts as empty: the refusal toast appears and the screen stays
        // open.
        WzhTestUtil.click(submit);
        assertEquals("请输入反馈的内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("琴房地图很好用");
        WzhTestUtil.click(submit);
        // Submission completes asynchronously, so the test waits up to 5000 ms for the screen to
        // finish before reading the success toast.
        WzhTestUtil.idleUntil(feedback::isFinishing, 5000);
        assertEquals("反馈已提交", ShadowToast.getTextOfLatestToast());

        // The settings activity is still usable after feedback closed, so about-us is opened from
        // it.
        Activity about = open(settings, R.id.wie_setting_about);
        assertEquals(AboutUsActivity.class, about.getClass());
        assertTrue(WzhTestUtil.texts(about).contains("关于我们"));
    }

    @Test
    public void sharePublishedPostToEachPlatform() {
        WzhTestUtil.click(mMain.findViewById(R.id.tv_main_explore));
        // Switching to the explore tab starts the same wait-then-drain step as setUp, so the
        // publish screen is the next intent read.
        WzhTestUtil.idleUntil(() -> mMain.findViewById(R.id.iv_fe_edit) != null, 5000);
        while (shadowOf(mApp).getNextStartedActivity() != null) ;
        Activity publish = open(mMain, R.id.iv_fe_edit);
        assertEquals(PublishDynamicActivity.class, publish.getClass());
        ((EditText) publish.findViewById(R.id.et_pd_content)).setText("今天练了一小时");
        WzhTestUtil.click(publish.findViewById(R.id.tv_base_right));
        // One-element array lets the lambda keep the activity that startNext returns; the wait
        // ends at the first non-null result, i.e. once publishing has started the success screen.
        Activity[] next = new Activity[1];
        WzhTestUtil.idleUntil(() -> (next[0] = WzhTestUtil.startNext()) != null, 5000);
        assertEquals(PublishDynamicSuccessActivity.class, next[0].getClass());
        // Five share entries on the success screen, each expected to report success.
        for (int id : new int[]{R.id.ll_pds_wechat, R.id.ll_pds_friend, R.id.ll_pds_weibo, R.id.ll_pds_qq, R.id.ll_pds_zone}) {
            // Toasts are reset on each pass so the previous entry's success toast cannot satisfy
            // this entry's assertion.
            ShadowToast.reset();
            WzhTestUtil.click(next[0].findViewById(id));
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void shareRankingThroughSharePop() {
        Activity practice = open(mMain, R.id.tv_fm_time);
        assertEquals(PracticeTimeActivity.class, practice.getClass());
        // Tapping the ranking tab loads PRFragment, whose list fills in later.
        WzhTestUtil.click(practice.findViewById(R.id.tv_pt_pm));
        ListView[] list = new ListView[1];
        // Polls the fragments for a PRFragment with a view; map stores its lv_base in list[0] as a
        // side effect, and anyMatch stops once that list has an adapter.
        WzhTestUtil.idleUntil(() -> ((FragmentActivity) practice).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PRFragment && f.getView() != null)
                .map(f -> list[0] = f.getView().findViewById(R.id.lv_base))
                .anyMatch(l -> l != null && l.getAdapter() != null), 5000);
        // Row 0 is built from the adapter with a null convertView instead of taking a laid-out
        // child, and its share icon is clicked.
        WzhTestUtil.click(list[0].getAdapter().getView(0, null, list[0]).findViewById(R.id.iv_head_pr_share));
        WzhTestUtil.idleUntil(() -> shadowOf(mApp).getLatestPopupWindow() != null
                && shadowOf(mApp).getLatestPopupWindow().isShowing(), 5000);
        PopupWindow pop = shadowOf(mApp).getLatestPopupWindow();
        WzhTestUtil.click(pop.getContentView().findViewById(R.id.ll_dialog_sp_wechat));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The close icon dismisses the share popup.
        WzhTestUtil.click(pop.getContentView().findViewById(R.id.iv_dialog_sp_close));
        assertFalse(pop.isShowing());
    }
}
