/*
 * End-to-end tests of the Enjoy tab's practice features against the in-process replacement server.
 * Each test registers fresh users and seeds practice sessions, bookings and follows through form
 * posts. It then builds screens with Robolectric and checks what they show and which screens they
 * start. The QR scanner is fed hand-made camera frames. The practice timer service gets its start
 * intent by hand. The RunningServices shadow lets the app see that service as running.
 */
package com.galdedex.pianoscene.activity.enjoy;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.VideoView;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.WzhTestUtil;
import com.galdedex.pianoscene.activity.explore.UserDetailActivity;
import com.galdedex.pianoscene.activity.main.MainActivity;
import com.galdedex.pianoscene.activity.mine.other.BadgeActivity;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.utils.WzhSpUtil;
import com.google.gson.JsonElement;
import com.galdedex.pianoscene.other.QrScan;
import com.galdedex.pianoscene.services.PianoPracticeTimeService;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lib.qrcode.activity.QrCodeScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.galdedex.pianoscene.WzhTestUtil.text;
import static com.galdedex.pianoscene.WzhTestUtil.open;

/** J21–J27: practice statistics, ranking, postcard, stamps, badges, QR scan and the practice timer, from the Enjoy tab. */
@RunWith(RobolectricTestRunner.class)
public class PracticeJobsTest {
    /**
     * Date and time to the second, with no zone, as the server's endpoints take them.
     */
    private static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private Application mApp;

    @Before
    public void setUp() {
        // Runs first, so each test starts with no user, no kept screens and the server on its seed
        // data.
        WzhTestUtil.reset();
        mApp = RuntimeEnvironment.getApplication();
        // A static of the shadow survives between tests, so a stop seen by an earlier test is
        // forgotten here.
        RunningServices.sStopped = false;
        // bindService creates the real service and hands its binder over, as on a device
        System.setProperty("robolectric.bindRealServices", "true");
        // Stored before any screen is built, so MainActivity reads isNewGuide as false.
        WzhSpUtil.putSp("isNewGuide", false);
    }

    @After
    public void tearDown() {
        // Cleared so later test classes in the same JVM do not bind real services.
        System.clearProperty("robolectric.bindRealServices");
    }

    // ---- helpers ----

    private Activity enjoy() {
        // Builds MainActivity through create, start and resume, then lets it load for 300 ms.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WzhTestUtil.settle(300);
        // Drains every pending start, so later open and startNext calls see only what the test
        // triggers.
        while (shadowOf(mApp).getNextStartedActivity() != null) {
            // the location permission request of the Enjoy tab
        }
        return main;
    }

    /**
     * Puts the logged-in user's id and token in front of the given pairs. For example, me("toId",
     * "7") gives userId, id, tokenName, token, toId, 7. MainApp.sUserModel must already be set, as
     * loginNewUser does.
     */
    private static String[] me(String... more) {
        UserModel u = MainApp.sUserModel;
        String[] kv = new String[4 + more.length];
        kv[0] = "userId";
        kv[1] = u.getId();
        kv[2] = "tokenName";
        kv[3] = MainApp.getToken();
        System.arraycopy(more, 0, kv, 4, more.length);
        return kv;
    }

    /** A practice session of the logged-in user, minutes long, ending daysAgo days before now. */
    private static void practised(int minutes, int daysAgo) {
        // With minutes 30 and daysAgo 0 the session runs from 30 minutes ago until now. With
        // daysAgo 400 it lies more than a year back.
        LocalDateTime end = LocalDateTime.now().minusDays(daysAgo).withNano(0);
        WzhTestUtil.post("signApiController/addSign", me("timeStart", end.minusMinutes(minutes).format(FMT), "timeEnd", end.format(FMT)));
    }

    /**
     * Unlike WzhTestUtil.texts, this also walks views that are not shown and takes no hints, so it
     * works on row views that were never attached.
     */
    private static List<String> texts(View view) {
        List<String> l = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            l.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                l.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return l;
    }

    /** The texts of every row the list's adapter makes (headers included), laid out or not. */
    private static List<String> rows(View list) {
        AdapterView<?> view = (AdapterView<?>) list;
        List<String> l = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // Each row is built fresh with no recycled view, so rows that are off screen are
            // included too.
            l.addAll(texts(((ListAdapter) view.getAdapter()).getView(i, null, (ViewGroup) view)));
        }
        return l;
    }

    /** The page of the practice pager at position, once its list has loaded. */
    private static View page(Activity activity, int position) {
        // Takes the fragment from the adapter and waits up to 5 s until its view holds a shown
        // list.
        ViewPager pager = activity.findViewById(R.id.vp_ps_content);
        Fragment f = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
        WzhTestUtil.idleUntil(() -> f.getView() != null && f.getView().findViewById(R.id.lv_base) != null
                && f.getView().findViewById(R.id.lv_base).isShown(), 5000);
        // One more idle after the list shows lets pending updates to the page's texts run.
        WzhTestUtil.idle();
        return f.getView();
    }

    private static void clickRow(AdapterView<?> list, int position) {
        // The position doubles as the row id; the click goes through the list's item-click
        // listener as a tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        WzhTestUtil.idle();
    }

    // ---- J21 practice statistics ----

    @Test
    public void practiceStatisticsShowDayAndAllTotals() {
        WzhTestUtil.loginNewUser("统计");
        // Two sessions: 30 minutes today and 45 minutes 400 days ago. The day page expects 1
        // session of 30 minutes. The all page expects 2 sessions, 30 + 45 = 75 minutes, on 2 days.
        practised(30, 0);
        practised(45, 400);
        Activity time = open(enjoy(), R.id.rl_fe_practice_time);
        // The statistics tab is selected on arrival.
        assertTrue(time.findViewById(R.id.tv_pt_tj).isSelected());
        View day = page(time, 0);
        assertEquals("1", text(day, R.id.tv_ps_day_num));
        assertEquals("30", text(day, R.id.tv_ps_day_time));
        assertTrue(rows(day.findViewById(R.id.lv_base)).toString(), rows(day.findViewById(R.id.lv_base)).contains("练习时长：30min"));

        // The all-time tab is page 3 of the pager.
        WzhTestUtil.click(time.findViewById(R.id.tv_st_all));
        View all = page(time, 3);
        assertTrue(time.findViewById(R.id.tv_st_all).isSelected());
        assertEquals("2", text(all, R.id.tv_ps_num));
        assertEquals("75", text(all, R.id.tv_ps_time));
        assertEquals("2", text(all, R.id.tv_ps_day));
        assertTrue(rows(all.findViewById(R.id.lv_base)).containsAll(Arrays.asList("练习时长：30min", "练习时长：45min")));
    }

    @Test
    public void statisticsPullToRefreshUpdatesTheTotals() {
        WzhTestUtil.loginNewUser("刷新统计");
        practised(30, 0);
        View day = page(open(enjoy(), R.id.rl_fe_practice_time), 0);
        assertEquals("1", text(day, R.id.tv_ps_day_num));
        // A 20-minute session is added on the server only. The page shows it after a refresh: 2
        // sessions and 30 + 20 = 50 minutes.
        practised(20, 0);
        WzhTestUtil.pullToRefresh(day.findViewById(R.id.srl_base));
        // Waits, because the refreshed totals arrive from another thread.
        WzhTestUtil.idleUntil(() -> "2".equals(text(day, R.id.tv_ps_day_num)), 5000);
        assertEquals("50", text(day, R.id.tv_ps_day_time));
    }

    // ---- J22 ranking and its share link ----

    @Test
    public void rankingListsFriendsByWeekMinutesOpensProfileAndShares() {
        // The friend registers and practises first. The next loginNewUser switches the app to a
        // second account, and the session and follow that come after belong to that account.
        UserModel friend = WzhTestUtil.loginNewUser("琴友");
        practised(60, 0);
        WzhTestUtil.loginNewUser("排名");
        practised(30, 0);
        // Following the friend puts the friend on the ranking.
        WzhTestUtil.post("attendApiController/addAttend", me("toId", friend.getId()));
        Activity time = open(enjoy(), R.id.rl_fe_ranking);
        // Switching to the ranking tab hides the postcard entry.
        WzhTestUtil.click(time.findViewById(R.id.tv_pt_pm));
        assertFalse(time.findViewById(R.id.ll_pt_card).isShown());
        View week = page(time, 0);
        List<String> shown = rows(week.findViewById(R.id.lv_base));
        // Both names must appear, with the friend's 60 minutes ranked above the user's 30.
        assertTrue(shown.toString(), shown.indexOf("琴友") >= 0 && shown.indexOf("琴友") < shown.indexOf("排名"));
        assertTrue(shown.containsAll(Arrays.asList("60min", "30min")));

        AdapterView<?> list = week.findViewById(R.id.lv_base);
        // Row 1 opens the friend's profile, which the test confirms by the name it shows.
        clickRow(list, 1);
        Activity profile = WzhTestUtil.startNext();
        assertEquals(UserDetailActivity.class, profile.getClass());
        WzhTestUtil.settle(500);
        assertTrue(WzhTestUtil.texts(profile).contains("琴友"));

        // The share button sits on the week page. Sharing to WeChat goes through a popup and ends
        // with a success toast.
        WzhTestUtil.click(week.findViewById(R.id.iv_head_pr_share));
        WzhTestUtil.idleUntil(() -> shadowOf(mApp).getLatestPopupWindow() != null, 5000);
        View pop = shadowOf(mApp).getLatestPopupWindow().getContentView();
        WzhTestUtil.click(pop.findViewById(R.id.ll_dialog_sp_wechat));
        WzhTestUtil.idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    // ---- J24 stamp album ----

    @Test
    public void stampAlbumShowsCheckedInStoreAndOpensIt() {
        WzhTestUtil.loginNewUser("集邮");
        String seller = bookNow("天安门琴房");
        // A scan check-in at the booked store puts that store's stamp in the album.
        WzhTestUtil.post("signApiController/signScan", me("sellerId", seller, "timeStart", LocalDateTime.now().format(FMT)));
        Activity stamps = open(enjoy(), R.id.iv_fe_stamp);
        // A stamp's text starts with the store name followed by a line break.
        WzhTestUtil.idleUntil(() -> WzhTestUtil.texts(stamps).stream().anyMatch(t -> t.startsWith("天安门琴房\n")), 5000);
        assertTrue(WzhTestUtil.texts(stamps).contains("集邮册"));
        // The first stamp opens the store's detail screen.
        clickRow(stamps.findViewById(R.id.gv_stamp), 0);
        Activity store = WzhTestUtil.startNext();
        assertEquals(PianoDetailMsgActivity.class, store.getClass());
        WzhTestUtil.settle(500);
        assertTrue(WzhTestUtil.texts(store).contains("天安门琴房"));
    }

    /**
     * Books and pays (by a completed Alipay trade) a free room of the store for 30 minutes starting a few minutes from
     * now (the server shares its bookings between tests); the store id.
     */
    private static String bookNow(String storeName) {
        // Finds the store by name among those listed around the given coordinates. If two stores
        // share the name, the last one listed wins.
        String seller = null;
        for (JsonElement e : WzhTestUtil.post("sellerApiController/findSellerList", me("lat", "39.9087", "lng", "116.3975")).getAsJsonArray()) {
            if (storeName.equals(e.getAsJsonObject().get("storeName").getAsString())) {
                seller = e.getAsJsonObject().get("id").getAsString();
            }
        }
        // Tries start times 2 to 14 minutes from now, and for each time every room. The first
        // order the server accepts is paid and the store id is returned.
        for (int minutes = 2; minutes < 15; minutes++) {
            LocalDateTime start = LocalDateTime.now().plusMinutes(minutes).withNano(0);
            for (JsonElement room : WzhTestUtil.post("sellerApiController/getRoomList", "sellerId", seller).getAsJsonArray()) {
                String trade;
                try {
                    // post throws AssertionError on a non-zero resultCode. Here that counts as the
                    // room being taken, so the next room is tried.
                    trade = WzhTestUtil.post("payApiController/addOrderAlipay", me("sellerId", seller, "roomId",
                            room.getAsJsonObject().get("id").getAsString(), "timeStart", start.format(FMT),
                            "timeEnd", start.plusMinutes(30).format(FMT))).getAsString();
                } catch (AssertionError taken) {
                    continue;
                }
                // The reply is a query string; the trade number lies between its out_trade_no=
                // prefix and the first '&'. For example, out_trade_no=A1&x=y gives A1. The payment
                // must complete for the booking to count as paid.
                assertTrue(WzhTestUtil.server().completePayment(trade.substring("out_trade_no=".length(), trade.indexOf('&'))));
                return seller;
            }
        }
        // Reached only when every room was refused for every start time tried.
        throw new AssertionError("no free room");
    }

    // ---- J25 badges ----

    @Test
    public void badgesLightPracticeLevelAndSwitchSectionTitle() {
        WzhTestUtil.loginNewUser("徽章");
        // 90 minutes of practice light the first practice badge but not the second.
        practised(90, 0);
        Activity badges = open(enjoy(), R.id.iv_fe_badge);
        assertEquals(BadgeActivity.class, badges.getClass());
        WzhTestUtil.idleUntil(() -> badges.findViewById(R.id.sgv_practice) != null && badges.findViewById(R.id.sgv_practice).isShown(), 5000);
        AdapterView<?> practice = badges.findViewById(R.id.sgv_practice), master = badges.findViewById(R.id.sgv_master);
        // 10 practice badges and 15 master badges, counted from the adapters whether shown or not.
        assertEquals(10, practice.getAdapter().getCount());
        assertEquals(15, master.getAdapter().getCount());
        assertTrue(badge(practice, 0).isEnabled());
        assertFalse(badge(practice, 1).isEnabled());
        // A master badge's text says how to earn it, and it stays unlit for a new user.
        assertEquals("点赞100次获得", badge(master, 0).getText().toString());
        assertFalse(badge(master, 0).isEnabled());
        View title = badges.findViewById(R.id.tv_badge_title);
        // Scrolling to the bottom shows the section title with the second section's name;
        // scrolling back to the top hides it.
        badges.findViewById(R.id.nsv_badge).scrollTo(0, 100000);
        assertTrue(title.isShown());
        assertEquals("社区达人徽章", text(badges, R.id.tv_badge_title));
        badges.findViewById(R.id.nsv_badge).scrollTo(0, 0);
        assertFalse(title.isShown());
    }

    /**
     * Builds the badge's view fresh and returns its text view, whose enabled state marks a lit
     * badge.
     */
    private static TextView badge(AdapterView<?> grid, int position) {
        ListAdapter adapter = (ListAdapter) grid.getAdapter();
        return adapter.getView(position, null, grid).findViewById(R.id.tv_badge);
    }

    // ---- J23 practice postcard ----

    @Test
    public void postcardTakesColourTextAndImageThenSharesItsSnapshot() {
        WzhTestUtil.loginNewUser("明信片");
        practised(30, 0);
        Activity time = open(enjoy(), R.id.rl_fe_practice_time);
        // Without storage permission the card button asks for it. The test answers the request by
        // hand.
        WzhTestUtil.click(time.findViewById(R.id.ll_pt_card));
        ShadowActivity.PermissionsRequest asked = shadowOf(time).getLastRequestedPermission();
        // Two results, one for each permission asked, and both refused.
        time.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("存储权限已被禁止", ShadowToast.getTextOfLatestToast());

        // Once both permissions are granted, the same button opens the postcard screen.
        shadowOf(mApp).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity card = open(time, R.id.ll_pt_card);
        // The card's default texts: 30 minutes in total, one session and the default two-line
        // text.
        assertTrue(WzhTestUtil.texts(card).containsAll(Arrays.asList("明信片", "练琴总时长：30min", "练琴次数：1次", "音乐是心灵的语言\n琴声伴我成长")));
        TextView content = card.findViewById(R.id.tv_postcard_content);
        WzhTestUtil.click(content);
        // The third colour of the popup sets the card's text colour to #E53935.
        clickRow(shadowOf(mApp).getLatestPopupWindow().getContentView().findViewById(R.id.gv_pop_color), 2);
        assertEquals(Color.parseColor("#E53935"), content.getCurrentTextColor());

        Activity words = open(card, R.id.iv_postcard_font);
        // Waits for more than one row so that row 1 exists. Picking it closes the list and puts
        // its text on the card.
        WzhTestUtil.idleUntil(() -> ((AdapterView<?>) words.findViewById(R.id.lv_base)).getAdapter().getCount() > 1, 5000);
        clickRow(words.findViewById(R.id.lv_base), 1);
        assertTrue(words.isFinishing());
        assertEquals("每一个音符都是坚持\n今天也在练琴", content.getText().toString());

        Activity images = open(card, R.id.iv_postcard_img);
        WzhTestUtil.idleUntil(() -> ((AdapterView<?>) images.findViewById(R.id.gv_spi_img)).getAdapter().getCount() > 1, 5000);
        ImageView background = card.findViewById(R.id.iv_postcard_bg);
        View share = card.findViewById(R.id.fab_postcard_share);
        // Waits for the share button before capturing the current background, then waits for the
        // background to change after image 1 is picked.
        WzhTestUtil.idleUntil(share::isShown, 10000);
        Drawable before = background.getDrawable();
        clickRow(images.findViewById(R.id.gv_spi_img), 1);
        assertTrue(images.isFinishing());
        // Compares by identity, so any new drawable counts as a change.
        WzhTestUtil.idleUntil(() -> background.getDrawable() != before, 10000);

        WzhTestUtil.click(share);
        // Waits for the share popup's QQ item, shares there, and waits for the success toast.
        WzhTestUtil.idleUntil(() -> shadowOf(mApp).getLatestPopupWindow().getContentView().findViewById(R.id.ll_dialog_sp_QQ) != null, 10000);
        WzhTestUtil.click(shadowOf(mApp).getLatestPopupWindow().getContentView().findViewById(R.id.ll_dialog_sp_QQ));
        WzhTestUtil.idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    // ---- J26 scan a QR code ----

    /** Opens the scanner from the Enjoy tab, shows the camera a blank frame and then a QR code of text, and hands its result back. */
    private void scan(Activity main, String text) throws Exception {
        // Granted before the scanner exists, so its onCreate makes no request and onResume opens
        // the camera.
        shadowOf(mApp).grantPermissions(Manifest.permission.CAMERA);
        WzhTestUtil.click(main.findViewById(R.id.iv_fe_scan));
        // The scan button starts the scanner for a result. The same intent is also taken off the
        // application's queue, so later startNext calls skip it.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(asked.intent, shadowOf(mApp).getNextStartedActivity());
        assertEquals(QrCodeScanActivity.class.getName(), asked.intent.getComponent().getClassName());
        // setup runs onResume, which opens the camera, so mCamera is set when it is read next.
        Activity scanner = Robolectric.buildActivity(QrCodeScanActivity.class, asked.intent).setup().get();
        java.lang.reflect.Field field = QrCodeScanActivity.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scanner);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A YUV 4:2:0-sized buffer: luminance plus half as much again. Filled with 0xff it is a
        // blank white image with no code, so the scanner asks for another frame and keeps running.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 0xff);
        shadowOf(camera).invokePreviewCallback(frame);
        assertFalse(scanner.isFinishing());
        // A 360 × 360 code, encoded as UTF-8 so Chinese text survives.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 360, 360,
                java.util.Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Writes dark modules as 0 and light modules as 0xff into the luminance plane,
                // starting at column 140, row 60. Each row of the code lands on a single frame row
                // only if the preview is at least 500 pixels wide; it also needs at least 420
                // rows.
                frame[(y + 60) * size.width + x + 140] = code.get(x, y) ? 0 : (byte) 0xff;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // The code decodes, so the scanner finishes with the text in qrContent.
        assertTrue(scanner.isFinishing());
        assertEquals(text, shadowOf(scanner).getResultIntent().getStringExtra("qrContent"));
        // Hands the scanner's result to MainActivity as the system would, then lets it act on it.
        shadowOf(main).receiveResult(asked.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        WzhTestUtil.idle();
    }

    private static AlertDialog alert() {
        // The latest dialog shown by any code, cast because the app shows the support AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message() {
        return text(alert().getWindow().getDecorView(), android.R.id.message);
    }

    @Test
    public void scanningAUsersCodeOpensTheProfile() throws Exception {
        UserModel friend = WzhTestUtil.loginNewUser("扫码好友");
        WzhTestUtil.loginNewUser("扫码");
        Activity main = enjoy();
        // A type 1 code carrying the friend's id opens that user's profile.
        scan(main, QrScan.getEwmJson("1", friend.getId()));
        Activity profile = WzhTestUtil.startNext();
        assertEquals(UserDetailActivity.class, profile.getClass());
        WzhTestUtil.settle(500);
        assertTrue(WzhTestUtil.texts(profile).contains("扫码好友"));
    }

    @Test
    public void scannedLinksAndOtherCodesAreOfferedOrIgnored() throws Exception {
        WzhTestUtil.loginNewUser("扫码");
        Activity main = enjoy();
        WzhTestUtil.click(main.findViewById(R.id.iv_fe_scan));
        // Without camera permission the scanner asks for it. Refusing shows a toast and finishes
        // with no result.
        Activity refused = Robolectric.buildActivity(QrCodeScanActivity.class, shadowOf(mApp).getNextStartedActivity()).setup().get();
        refused.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有相机权限，无法扫码", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
        assertNull(shadowOf(refused).getResultIntent());
        shadowOf(mApp).getNextStartedActivity(); // its camera permission request

        // A link is shown in a result dialog; its positive button opens the link with ACTION_VIEW.
        scan(main, "https://example.org/琴谱");
        AlertDialog dialog = alert();
        assertEquals("扫描结果", text(dialog.getWindow().getDecorView(), android.support.v7.appcompat.R.id.alertTitle));
        assertEquals("https://example.org/琴谱", message());
        WzhTestUtil.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent view = shadowOf(mApp).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/琴谱", view.getData().toString());

        // JSON without a logo field is treated as plain text and shown as it is.
        scan(main, "{\"type\":\"1\",\"content\":\"5\"}");
        assertEquals("{\"type\":\"1\",\"content\":\"5\"}", message());
        alert().dismiss();
        // JSON with another logo, and a type 3 code made by the app, are both ignored: no dialog
        // is shown and no screen is started.
        scan(main, "{\"logo\":\"other\",\"type\":\"1\",\"content\":\"5\"}");
        scan(main, QrScan.getEwmJson("3", "5"));
        // The latest dialog is still the one dismissed above.
        assertFalse(alert().isShowing());
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }

    @Test
    public void openingScannedTextNoAppCanOpenSaysSo() throws Exception {
        WzhTestUtil.loginNewUser("扫码");
        Activity main = enjoy();
        scan(main, "琴房三楼左转");
        assertEquals("琴房三楼左转", message());
        // Makes Robolectric throw ActivityNotFoundException when no activity matches, so opening
        // plain text fails and the app shows a toast.
        shadowOf(mApp).checkActivities(true);
        WzhTestUtil.click(alert().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("没有可以打开该内容的应用", ShadowToast.getTextOfLatestToast());
    }

    // ---- J26 + J27 store check-in starts the timer ----

    @Test
    @Config(shadows = RunningServices.class)
    public void storeCheckInStartsTimedPracticeOnlyWithABookingAndNotTwice() throws Exception {
        WzhTestUtil.loginNewUser("进场");
        String seller = bookNow("天安门琴房");
        Activity main = enjoy();
        // A type 2 code with the booked store checks in and opens the practice screen with a
        // 30-minute target.
        scan(main, QrScan.getEwmJson("2", seller));
        WzhTestUtil.idleUntil(() -> WzhTestUtil.peekNextScreen() != null, 5000);
        Activity practice = WzhTestUtil.startNext();
        assertEquals(PracticeActivity.class, practice.getClass());
        // The timer service gets its intent here, before the screen's texts are read.
        startedService();
        assertEquals("练习目标:30分钟", text(practice, R.id.tv_p_set));
        assertEquals("双击结束", text(practice, R.id.tv_p_start));
        assertEquals("00:30:00", text(practice, R.id.tv_p_time));
        // The order list filtered by status 2 now holds the booking with that status.
        assertEquals("2", WzhTestUtil.post("orderApiController/getOrderList", me("status", "2")).getAsJsonArray().get(0)
                .getAsJsonObject().get("status").getAsString());

        // the same store again: no booking left
        scan(main, QrScan.getEwmJson("2", seller));
        WzhTestUtil.settle(300);
        // The first check-in used up the booking, so the second scan shows a toast and starts
        // nothing.
        assertEquals("您在该琴房没有当前时段的预约", ShadowToast.getTextOfLatestToast());
        assertNull(WzhTestUtil.startNext());

        // another booking while the timer runs
        bookNow("天安门琴房");
        // With a new booking the scan does open a practice screen, but that screen refuses to
        // start while the first timer runs, which RunningServices reports. The first screen stays
        // open.
        scan(main, QrScan.getEwmJson("2", seller));
        WzhTestUtil.idleUntil(() -> shadowOf(mApp).peekNextStartedActivity() != null, 5000);
        Activity second = WzhTestUtil.startNext();
        assertEquals(PracticeActivity.class, second.getClass());
        assertEquals("请先结束当前的打卡,才能开始新的打卡~~", message());
        assertEquals("双击结束", text(second, R.id.tv_p_start));
        assertFalse(practice.isFinishing());
    }

    // ---- J27 practice timer ----

    /** What the system does after startService: the started intent reaches the (bound) service's onStartCommand. */
    private PianoPracticeTimeService startedService() {
        // the system hands the service its own copy of the intent (the extras are parcelled on the way)
        Parcel parcel = Parcel.obtain();
        // Peeks rather than takes, so the started intent stays recorded and RunningServices still
        // lists the service.
        shadowOf(mApp).peekNextStartedService().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Writing to a parcel and reading back gives a separate copy, as the system delivers.
        Intent started = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        PianoPracticeTimeService[] service = new PianoPracticeTimeService[1];
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service[0] = ((PianoPracticeTimeService.PianoPracticeTimeBinder) binder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // Binding only reaches the service instance; it is unbound before the start command is
        // handed over.
        mApp.bindService(new Intent(mApp, PianoPracticeTimeService.class), connection, Context.BIND_AUTO_CREATE);
        WzhTestUtil.idle();
        mApp.unbindService(connection);
        // Flags 0 and start id 1.
        service[0].onStartCommand(started, 0, 1);
        WzhTestUtil.idle();
        return service[0];
    }

    @Test
    public void practiceTimerRestartedByTheSystemWithoutItsIntentStopsItself() {
        // Created without any start command.
        PianoPracticeTimeService service = Robolectric.buildService(PianoPracticeTimeService.class).create().get();
        // a sticky service whose process was killed is started again with a null intent
        service.onStartCommand(null, android.app.Service.START_FLAG_RETRY, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /**
     * Opens the duration dialog, sets the hour and the minute index, and confirms. Minute index 1
     * gives a 30-minute target with hour 0 and a 90-minute target with hour 1.
     */
    private Dialog pick(Activity practice, int hour, int minuteIndex) {
        WzhTestUtil.click(practice.findViewById(R.id.tv_p_start));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.np_dialog_pt_hour)).setValue(hour);
        ((NumberPicker) dialog.findViewById(R.id.np_dialog_pt_minute)).setValue(minuteIndex);
        WzhTestUtil.click(dialog.findViewById(R.id.tv_dialog_pt_ok));
        return dialog;
    }

    @Test
    @Config(shadows = RunningServices.class)
    public void practiceTimerCountsDownToTheEndAndRecordsTheSession() {
        WzhTestUtil.loginNewUser("练琴");
        Activity main = enjoy();
        Activity practice = open(main, R.id.iv_fe_practice);
        assertEquals("开始", text(practice, R.id.tv_p_start));
        // The dialog closes once a valid duration is accepted.
        assertFalse(pick(practice, 0, 1).isShowing());
        startedService();
        assertEquals("练习目标:30分钟", text(practice, R.id.tv_p_set));
        // idleFor advances the looper's clock, so the countdown runs 10 simulated minutes: 30 − 10
        // leaves 00:20:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("00:20:00", text(practice, R.id.tv_p_time));
        // The remaining 20 minutes complete the target, closing the practice screen and opening
        // the finish screen with 30 minutes 0 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        assertTrue(practice.isFinishing());
        Activity finish = WzhTestUtil.startNext();
        assertEquals(PracticeFinishActivity.class, finish.getClass());
        assertEquals(mApp.getString(R.string.finish_practice_tip), text(finish, R.id.tv_pf_tip));
        assertEquals("30分钟0秒", text(finish, R.id.tv_pf_time));
        // Both the Enjoy tab's practice count and the server record one session.
        WzhTestUtil.idleUntil(() -> "1次".equals(text(main, R.id.tv_fe_practice_num)), 5000);
        assertEquals(1, WzhTestUtil.post("userApiController/getUserDesc", me()).getAsJsonObject().get("practiceTimes").getAsInt());
    }

    @Test
    @Config(shadows = RunningServices.class)
    public void practiceTimerRefusesZeroEndsOnlyOnADoubleTapAndClosesOnVideoError() throws Exception {
        WzhTestUtil.loginNewUser("双击");
        Activity main = enjoy();
        Activity practice = open(main, R.id.iv_fe_practice);
        // Hour 0 with minute index 0 is refused with a toast, and the dialog stays open until it
        // is dismissed.
        Dialog dialog = pick(practice, 0, 0);
        assertEquals("练习时长必须大于0", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        pick(practice, 1, 1);
        startedService();
        assertEquals("练习目标:90分钟", text(practice, R.id.tv_p_set));
        // 10 minutes into a 90-minute target.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        WzhTestUtil.click(practice.findViewById(R.id.tv_p_start));
        // Two taps 600 ms apart are not a double tap, so the screen stays. A third tap right after
        // the second ends the session.
        Thread.sleep(600); // the taps are timed by the wall clock
        WzhTestUtil.click(practice.findViewById(R.id.tv_p_start));
        assertFalse(practice.isFinishing());
        WzhTestUtil.click(practice.findViewById(R.id.tv_p_start));
        assertTrue(practice.isFinishing());
        Activity finish = WzhTestUtil.startNext();
        assertEquals(mApp.getString(R.string.no_finish_practice_tip), text(finish, R.id.tv_pf_tip));
        // Ending early shows the not-finished tip and the 10 minutes practised.
        assertEquals("10分钟0秒", text(finish, R.id.tv_pf_time));

        Activity again = open(main, R.id.iv_fe_practice);
        assertEquals("开始", text(again, R.id.tv_p_start));
        // A playback error from the practice video shows a toast and closes the screen.
        shadowOf((VideoView) again.findViewById(R.id.vv_practice)).getOnErrorListener().onError(null, 1, 0);
        assertEquals("播放错误", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());
    }

    /**
     * The device's list of running services: the timer service is listed from its start until stopService, as the
     * system lists it (Robolectric keeps no such list; its started-services record also holds the bound intents).
     */
    @Implements(ActivityManager.class)
    public static class RunningServices extends ShadowActivityManager {
        /**
         * Static, so the value is shared across shadow instances; setUp clears it for each test.
         */
        private static boolean sStopped;

        @Implementation
        protected List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            // getNextStoppedService removes what it returns, so the flag latches the first stop it
            // sees and keeps it.
            sStopped |= app.getNextStoppedService() != null;
            List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
            // Lists only the first started service, and nothing once a stop has been recorded.
            if (!app.getAllStartedServices().isEmpty() && !sStopped) {
                ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
                info.service = app.getAllStartedServices().get(0).getComponent();
                running.add(info);
            }
            return running;
        }
    }
}
