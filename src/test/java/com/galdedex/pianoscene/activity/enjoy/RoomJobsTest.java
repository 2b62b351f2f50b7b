/*
 * Robolectric tests for the Enjoy tab and the screens reached from it: the practice summary, the
 * nearby-room map and its store dialog, the room list and detail pages, the room location map, the
 * deposit payment, and booking and paying for a room. Each test sets up its data by posting
 * straight to the test server through me(), then drives the activities and compares what they show
 * with the server's own answers. setUp must run first, because me() needs the logged-in mUser and
 * its token. Asynchronous loading is waited out with await(), which advances the main looper clock
 * in 50 ms steps until a condition holds.
 */
package com.galdedex.pianoscene.activity.enjoy;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.WzhTestUtil;
import com.galdedex.pianoscene.activity.main.MainActivity;
import com.galdedex.pianoscene.activity.mine.order.BookingOrderActivity;
import com.galdedex.pianoscene.activity.mine.wallet.PayDepositActivity;
import com.galdedex.pianoscene.domain.LocationModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.utils.WzhSpUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhAutoScrollViewPager;
import com.galdedex.pianoscene.wxapi.WXPayEntryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.galdedex.pianoscene.WzhTestUtil.text;

/**
 * J12-J20: the Enjoy tab's practice summary and nearby rooms, the full-screen map, the room list, a room's details and
 * location, the deposit, booking a room and paying for it; the booking checks and the deposit gate.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {
    /**
     * The five permissions the main screen requests. The denial tests answer with five -1 (denied)
     * results, one for each entry in this order.
     */
    private static final String[] PERMS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The Robolectric application, used to grant permissions, read the shadow location service and
     * catch activities started with an intent.
     */
    private Application mApp;
    /**
     * A user created fresh for each test. Its balance and deposit start at zero: 200 charged and
     * 99 paid leaves 101.
     */
    private UserModel mUser;

    @Before
    public void setUp() {
        // Clears shared test state first, so whatever an earlier test left behind does not leak
        // into the flags, location and login set below.
        WzhTestUtil.reset();
        mApp = RuntimeEnvironment.getApplication();
        // Stores false for the guide flag and the first-launch flag, so MainActivity is built as
        // for a returning user.
        WzhSpUtil.putSp("isNewGuide", false);
        WzhSpUtil.putSp(WzhCommonUtil.IS_FIRST_APP, false);
        // A last-known GPS fix at the same coordinates sellers() sends to the server, so the
        // distances and map targets the app shows line up with the server's list. The fix is
        // stamped with the current time.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) mApp.getSystemService(Application.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Logs the user in, which also sets the token that me() sends with every request.
        mUser = WzhTestUtil.loginNewUser("琴友");
    }

    /**
     * One practice record, the store dialog from a map marker, its switch and navigation buttons,
     * and the deposit gate on booking.
     */
    @Test
    public void enjoyTabShowsPracticeSummaryAndNearbyRooms_storeDialogSwitchesNavigatesAndAsksForTheDeposit() {
        // A single sign-in record today from 00:00 to 00:45 gives the summary 45 minutes, one
        // session and one day.
        String day = LocalDate.now() + " ";
        me("signApiController/addSign", "timeStart", day + "00:00:00", "timeEnd", day + "00:45:00");
        Activity main = enjoyTab(true);
        await(() -> "45".equals(text(main, R.id.tv_fe_time)));
        assertEquals("45", text(main, R.id.tv_fe_time));
        assertEquals("1次", text(main, R.id.tv_fe_practice_num));
        assertEquals("1天", text(main, R.id.tv_fe_day));
        // The level text is compared with the user's practice grade name as the server reports it,
        // so the test does not depend on how grades are named.
        assertEquals(me("userApiController/getUserDesc", "toId", mUser.getId()).getAsJsonObject().get("practiceGradeName")
                .getAsString(), text(main, R.id.tv_fe_level));
        // The map should be centred on the fix from setUp.
        BaiduMap map = ((MapView) main.findViewById(R.id.mv_fe_map)).getMap();
        assertEquals(39.9087, map.getMapStatus().target.latitude, 1e-9);
        // Clearing the markers before the relocate tap proves the tap itself reloads the four
        // nearby rooms. A marker left over from the first load would not count.
        map.clear();
        WzhTestUtil.click(main.findViewById(R.id.iv_fe_location));
        await(() -> map.getMarkers().size() == 4);

        // The marker order follows the server's seller order, so marker 0 is compared with
        // sellers[0].
        JsonArray sellers = sellers();
        map.clickMarker(map.getMarkers().get(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("天安门琴房", text(dialog, R.id.tv_dialog_bp_name));
        assertEquals("3", text(dialog, R.id.tv_dialog_bp_num));
        assertEquals("00:00~23:59", text(dialog, R.id.tv_dialog_bp_time));
        assertEquals(sellers.get(0).getAsJsonObject().get("distance").getAsString() + "m", text(dialog, R.id.tv_dialog_bp_km));
        // The change button moves the dialog on to the next store, so the dialog now shows
        // sellers[1].
        dialog.findViewById(R.id.tv_dialog_bp_change).performClick();
        assertEquals(sellers.get(1).getAsJsonObject().get("storeName").getAsString(), text(dialog, R.id.tv_dialog_bp_name));

        // The navigation chooser offers two map apps. The first one starts a route URI that goes
        // from the setUp fix to the store shown at that moment, sellers[1].
        dialog.findViewById(R.id.ll_dialog_navigation).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertEquals("百度地图", text(chooser, R.id.btn_dialog_first_select));
        assertEquals("高德地图", text(chooser, R.id.btn_dialog_second_select));
        chooser.findViewById(R.id.btn_dialog_first_select).performClick();
        String uri = shadowOf(mApp).getNextStartedActivity().getDataString();
        assertTrue(uri, uri.startsWith("baidumap://map/direction?origin=39.9087,116.3975&destination=" + sellers.get(1)
                .getAsJsonObject().get("lat").getAsDouble()));

        // the deposit gate: no deposit paid yet
        dialog.findViewById(R.id.btn_dialog_bp_booking).performClick();
        // Without a paid deposit, booking shows a toast and opens the deposit screen instead of
        // the booking screen.
        assertEquals("请先支付押金", ShadowToast.getTextOfLatestToast());
        assertEquals(PayDepositActivity.class, WzhTestUtil.startNext().getClass());
    }

    /** A room's photo carousel laid out before its photos are set shows no page, then the photos once set. */
    @Test
    public void photoCarouselLaidOutBeforeItsPhotos() {
        // A bare activity holds the pager, so no room data is involved, only the pager's own
        // layout.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WzhAutoScrollViewPager pager = new WzhAutoScrollViewPager(activity);
        activity.setContentView(pager);
        // An exact 360 px spec in both directions. Measuring before any images are set must leave
        // the pager with no pages.
        int size = View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY);
        pager.measure(size, size);
        assertEquals(0, pager.getChildCount());
        // After two image ids are set, measuring again creates one child per image.
        pager.setImageIds(java.util.Arrays.asList("a.png", "b.png"));
        pager.measure(size, size);
        assertEquals(2, pager.getChildCount());
    }

    /**
     * Tapping the small map opens the full-screen map. Each of the three buttons (relocate, store
     * and title-bar right) has to reload all four rooms.
     */
    @Test
    public void fullScreenMapShowsNearbyRooms_itsButtonsRelocate() {
        Activity main = enjoyTab(true);
        ((MapView) main.findViewById(R.id.mv_fe_map)).getMap().clickMap(null);
        // The small map's listener is called with a null point. The test only needs the screen it
        // starts.
        Activity full = WzhTestUtil.startNext();
        assertEquals(NearbyMapActivity.class, full.getClass());
        assertEquals("附近琴房", text(full, R.id.tv_base_center_title));
        BaiduMap map = ((MapView) full.findViewById(R.id.mv_nm_map)).getMap();
        await(() -> map.getMarkers().size() == 4);
        assertEquals(116.3975, map.getMapStatus().target.longitude, 1e-9);
        // Each button is checked on a cleared map, so four markers appearing again shows that this
        // button reloaded them.
        for (int id : new int[]{R.id.iv_nm_location, R.id.iv_nm_seller, R.id.iv_base_right}) {
            map.clear();
            WzhTestUtil.click(full.findViewById(id));
            await(() -> map.getMarkers().size() == 4);
        }
        // Marker 3 opens the dialog for sellers[3], which checks the marker order on this map too.
        map.clickMarker(map.getMarkers().get(3));
        assertEquals(sellers().get(3).getAsJsonObject().get("storeName").getAsString(),
                text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_bp_name));
    }

    /**
     * Goes from the room list to a store's details, with a review shown, and then on to the
     * store's location map and the second navigation choice.
     */
    @Test
    public void roomListOpensDetailsWithReviews_mapShowsTheRoomAndOffersNavigation() {
        // The review shown later needs a finished order with a comment at the nearest store. The
        // order is paid with 100 charged coins for the slot starting one half hour after slot(0).
        JsonObject nearest = sellers().get(0).getAsJsonObject();
        String seller = nearest.get("id").getAsString();
        charge(100);
        String order = book(seller, slot(1));
        me("orderApiController/orderFinish", "orderId", order);
        me("commentApiController/addComment", "type", "1", "objectId", order, "content", "琴音很准");

        Activity main = enjoyTab(true);
        WzhTestUtil.click(main.findViewById(R.id.rl_fe_booking));
        Activity list = WzhTestUtil.startNext();
        // The list shows both store names and the nearest store's distance in metres, as the
        // server reports it.
        assertEquals(NearbyPianoRoomActivity.class, list.getClass());
        List<String> texts = WzhTestUtil.texts(list);
        assertTrue(texts.toString(), texts.contains("天安门琴房") && texts.contains("西单音乐空间")
                && texts.contains("距离:" + nearest.get("distance").getAsString() + "m"));
        ListView rooms = list.findViewById(R.id.lv_base);
        rooms.performItemClick(rooms.getChildAt(0), 0, 0);

        // The reviews load asynchronously. The first review is at adapter position 1, so the wait
        // is for more than one item.
        Activity detail = WzhTestUtil.startNext();
        await(() -> detail.findViewById(R.id.lv_base) != null
                && ((ListView) detail.findViewById(R.id.lv_base)).getAdapter().getCount() > 1);
        ListView reviews = detail.findViewById(R.id.lv_base);
        assertEquals("琴音很准", ((TextView) reviews.getAdapter().getView(1, null, reviews)
                .findViewById(R.id.tv_item_cp_comment)).getText().toString());
        texts = WzhTestUtil.texts(detail);
        // Fixed store data from the test server: the name, the introduction, a price of 15 per
        // half hour, the phone number, the hours and three rooms.
        for (String t : new String[]{"琴行信息", "天安门琴房", "#琴行介绍#立式钢琴独立琴房，安静整洁，适合日常练习。", "￥15.0/半小时",
                "010-65120001", "00:00~23:59", "3间"}) {
            assertTrue(t + " in " + texts, texts.contains(t));
        }
        // The comment tab's count must be a positive integer in parentheses, for example 3 in
        // parentheses. It is not fixed at 1, because other tests may add reviews.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("评论\\([1-9]\\d*\\)")));

        WzhTestUtil.click(detail.findViewById(R.id.tv_pd_map));
        Activity location = WzhTestUtil.startNext();
        assertEquals(PianoLocationActivity.class, location.getClass());
        assertEquals("琴行位置", text(location, R.id.tv_base_center_title));
        BaiduMap map = ((MapView) location.findViewById(R.id.mv_pl_map)).getMap();
        await(() -> map.getMarkers().size() == 1);
        // The location map is centred on the store's own latitude, 39.91, not on the user's.
        assertEquals(39.91, map.getMapStatus().target.latitude, 1e-9);
        TextView navigate = location.findViewById(R.id.tv_base_right);
        assertTrue(navigate.isShown());
        assertEquals("导航", navigate.getText().toString());
        WzhTestUtil.click(navigate);
        // The second choice in the chooser starts a route URI for the other map app.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_second_select).performClick();
        assertTrue(shadowOf(mApp).getNextStartedActivity().getDataString().startsWith("amapuri://route/plan/"));
    }

    @Test
    public void aRoomWithOnePhotoShowsItInPlaceOfTheCarousel() {
        JsonArray sellers = sellers();
        // Finds the index of the store with a single photo. The list is then clicked at the same
        // index, which relies on the list keeping the server's order.
        int one = 0;
        while (!"西单音乐空间".equals(sellers.get(one).getAsJsonObject().get("storeName").getAsString())) one++;
        Activity main = enjoyTab(true);
        WzhTestUtil.click(main.findViewById(R.id.rl_fe_booking));
        ListView rooms = WzhTestUtil.startNext().findViewById(R.id.lv_base);
        rooms.performItemClick(rooms.getChildAt(one), one, one);
        Activity detail = WzhTestUtil.startNext();
        // With one photo, the carousel is hidden and a plain image view is shown instead. The
        // image view's drawable comes from Glide as either a transition or a Glide drawable.
        assertFalse(detail.findViewById(R.id.vp_pd_content).isShown());
        ImageView head = detail.findViewById(R.id.iv_pd_head);
        assertTrue(head.isShown());
        await(() -> head.getDrawable() instanceof TransitionDrawable || head.getDrawable() instanceof GlideDrawable);
    }

    /**
     * Pays the deposit, first failing with the two external payment routes and then succeeding
     * with coins, then books a room and pays for it with coins.
     */
    @Test
    public void depositPaidWithCoins_roomBookedAndPaidWithCoins_weChatAndAlipayLeaveItUnpaid() {
        charge(200);
        Activity main = enjoyTab(true);
        BaiduMap map = ((MapView) main.findViewById(R.id.mv_fe_map)).getMap();
        map.clickMarker(map.getMarkers().get(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_bp_booking).performClick();
        Activity deposit = WzhTestUtil.startNext();
        // A charge of 200 at 10 coins to 1 shows as 2000 coins left.
        assertEquals("(剩余2000币:10币=1元)", text(deposit, R.id.tv_pd_coin));
        // For each external route: select it, press pay and confirm the dialog. The toast is reset
        // before confirming, so the wait is for a new failure toast. Afterwards the server must
        // still show no deposit.
        for (int way : new int[]{R.id.rl_pd_wechat, R.id.rl_pd_alipay}) {
            WzhTestUtil.click(deposit.findViewById(way));
            WzhTestUtil.click(deposit.findViewById(R.id.tv_pd_recharge));
            ShadowToast.reset();
            ok((way == R.id.rl_pd_wechat ? "微信" : "支付宝") + "支付", "确定支付押金99.0元?");
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(way == R.id.rl_pd_wechat ? "请先安装微信" : "支付宝支付失败", ShadowToast.getTextOfLatestToast());
            assertEquals("0", me("userApiController/getUserDesc", "toId", mUser.getId()).getAsJsonObject().get("prePay").getAsString());
        }
        // Paying with coins finishes the deposit screen and opens the payment result screen. The
        // balance drops from 200 to 101 by the deposit of 99.
        WzhTestUtil.click(deposit.findViewById(R.id.rl_pd_coin));
        WzhTestUtil.click(deposit.findViewById(R.id.tv_pd_recharge));
        ok("余额支付", "确定支付押金99.0元?");
        await(() -> deposit.isFinishing());
        Activity paid = WzhTestUtil.startNext();
        assertEquals(WXPayEntryActivity.class, paid.getClass());
        assertEquals("已交押金", text(paid, R.id.tv_ps_tip));
        assertEquals("￥99.00", text(paid, R.id.tv_ps_money));
        JsonObject user = me("userApiController/getUserDesc", "toId", mUser.getId()).getAsJsonObject();
        assertEquals("1", user.get("prePay").getAsString());
        assertEquals(101, user.get("balance").getAsFloat(), 0.001);

        // With the deposit paid, the same booking button now opens the booking screen.
        map.clickMarker(map.getMarkers().get(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_bp_booking).performClick();
        Activity booking = WzhTestUtil.startNext();
        assertEquals(PianoBookingActivity.class, booking.getClass());
        // The first half hour at least 15 minutes ahead, one hour long. pickFreeRoom picks the
        // first room free for it, and that room number is checked on the order later.
        String[] slot = slot(0);
        int room = pickFreeRoom(booking, slot);
        pick(booking, slot);
        WzhTestUtil.click(booking.findViewById(R.id.tv_pb_booking));
        Activity pay = WzhTestUtil.startNext();
        assertEquals(PayPianoRoomActivity.class, pay.getClass());
        List<String> texts = WzhTestUtil.texts(pay);
        // At 15 per half hour, one hour costs 30. Coins are already selected as the payment way.
        assertTrue(texts.toString(), texts.contains("1.0小时") && texts.contains("￥30.00"));
        assertTrue(pay.findViewById(R.id.iv_pr_coin).isSelected());
        WzhTestUtil.click(pay.findViewById(R.id.tv_pr_recharge));
        ok("余额支付", "确定支付30.00元?");
        // A coin payment finishes both the pay screen and the booking screen, and the result
        // message repeats the booked times.
        await(() -> pay.isFinishing());
        Activity done = WzhTestUtil.startNext();
        assertEquals("支付成功", text(done, R.id.tv_ps_title));
        assertEquals("您已成功预约" + slot[0] + "~" + slot[1] + "的练习时间段\n请准时过琴房打卡哦", text(done, R.id.tv_ps_withdraw));
        assertEquals("￥30.00", text(done, R.id.tv_ps_money));
        assertTrue(booking.isFinishing());
        // The order list entry on the server must carry today's start time with seconds, for
        // example 10:30:00, and the chosen room. The balance drops from 101 by 30 to 71.
        JsonObject order = me("orderApiController/getOrderList", "userType", "1", "status", "1").getAsJsonArray().get(0)
                .getAsJsonObject();
        assertEquals(LocalDate.now() + " " + slot[0] + ":00", order.get("timeStart").getAsString());
        assertEquals(String.valueOf(room), order.get("roomNumber").getAsString());
        assertEquals(71, me("userApiController/getUserDesc", "toId", mUser.getId()).getAsJsonObject().get("balance")
                .getAsFloat(), 0.001);
        // The order button on the result screen opens the booking order list.
        WzhTestUtil.click(done.findViewById(R.id.btn_ps_order));
        assertEquals(BookingOrderActivity.class.getName(), shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The booking screen's checks in order: no room chosen, end before start, start too soon, and
     * a period no room has free. None of them may start another screen.
     */
    @Test
    public void bookingChecksRoomAndTimes() {
        charge(200);
        // Pays the deposit directly on the server, so the booking button goes past the deposit
        // gate.
        me("payApiController/payDepositBalance");
        String[] taken = slot(2);
        String seller = sellers().get(0).getAsJsonObject().get("id").getAsString();
        // Takes slot(2) in every room of the nearest store. The catch treats an AssertionError as
        // that room already being booked for the period and moves on, so in the end no room has it
        // free.
        for (JsonElement room : me("sellerApiController/getRoomList", "sellerId", seller).getAsJsonArray()) {
            try {
                book(seller, room.getAsJsonObject().get("id").getAsString(), taken);
            } catch (AssertionError alreadyTaken) {
                // booked by another test already
            }
        }
        Activity main = enjoyTab(true);
        WzhTestUtil.click(main.findViewById(R.id.rl_fe_booking));
        ListView rooms = WzhTestUtil.startNext().findViewById(R.id.lv_base);
        rooms.performItemClick(rooms.getChildAt(0), 0, 0);
        Activity detail = WzhTestUtil.startNext();
        // The detail page's booking button only exists once the store has loaded, so the test
        // waits for it before tapping.
        await(() -> detail.findViewById(R.id.tv_booking) != null);
        WzhTestUtil.click(detail.findViewById(R.id.tv_booking));
        Activity booking = WzhTestUtil.startNext();
        assertEquals(PianoBookingActivity.class, booking.getClass());
        await(() -> booking.findViewById(R.id.tv_pb_booking) != null);
        View go = booking.findViewById(R.id.tv_pb_booking);
        // Tapped before any room is selected.
        WzhTestUtil.click(go);
        assertEquals("请选择琴房", ShadowToast.getTextOfLatestToast());

        // Selects a room free for slot(0), so the later checks are about the times and not about
        // the room.
        pickFreeRoom(booking, slot(0));
        // The taken period reversed, ending before it starts.
        pick(booking, new String[]{taken[1], taken[0]});
        WzhTestUtil.click(go);
        assertEquals("结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast());
        // A start at the top of the current hour lies in the past, which breaks the ten-minute
        // lead rule. substring(0, 5) keeps only "HH:mm".
        pick(booking, new String[]{LocalTime.now().withMinute(0).toString().substring(0, 5), taken[1]});
        WzhTestUtil.click(go);
        assertEquals("至少提前10分钟", ShadowToast.getTextOfLatestToast());
        // The period every room already holds. The free-window text then has a window ending where
        // the taken period starts.
        pick(booking, taken);
        WzhTestUtil.click(go);
        assertEquals("请在可预约的时间段选择", ShadowToast.getTextOfLatestToast());
        assertTrue(((TextView) booking.findViewById(R.id.tv_pb_booking_time)).getText().toString().contains("~" + taken[0]));
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }

    /**
     * Covers a refused location permission, a place with no coordinates, and a store screen opened
     * with no store.
     */
    @Test
    public void locationRefusedOrUnknown_storeMissing() {
        Activity main = enjoyTab(false);
        // Refuses every permission in the request the main screen made. The refusal shows a toast.
        int code = shadowOf(main).getLastRequestedPermission().requestCode;
        main.onRequestPermissionsResult(code, PERMS, new int[]{-1, -1, -1, -1, -1});
        assertEquals("定位权限已被禁止", ShadowToast.getTextOfLatestToast());
        // relocating, refused again: the wait dialog goes away
        WzhTestUtil.click(main.findViewById(R.id.iv_fe_location));
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, PERMS, new int[]{-1, -1, -1, -1, -1});
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Granting permissions afterwards without loading any rooms leaves the list empty, so the
        // booking entry shows the no-store toast.
        shadowOf(main).grantPermissions(PERMS);
        WzhTestUtil.click(main.findViewById(R.id.rl_fe_booking));
        assertEquals("附近没有琴行", ShadowToast.getTextOfLatestToast());

        // a place without coordinates (e.g. a store that has none): no marker, no navigation
        LocationModel nowhere = new LocationModel();
        // A model with a title and navigation turned on, but no coordinates. The screen shows a
        // toast, places no marker and hides the navigate button. A forced tap on the button only
        // shows a toast.
        nowhere.setTitle("琴行位置");
        nowhere.setShowNavigation(true);
        Activity location = Robolectric.buildActivity(PianoLocationActivity.class,
                new Intent(mApp, PianoLocationActivity.class).putExtra("locationModel", nowhere)).setup().get();
        await(() -> "无法获取位置".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((MapView) location.findViewById(R.id.mv_pl_map)).getMap().getMarkers().isEmpty());
        assertFalse(location.findViewById(R.id.tv_base_right).isShown());
        WzhTestUtil.click(location.findViewById(R.id.tv_base_right));
        assertEquals("无法进行导航", ShadowToast.getTextOfLatestToast());

        // a store screen opened without its store: the error page
        Activity detail = Robolectric.buildActivity(PianoDetailMsgActivity.class).setup().get();
        // Without its store, the detail screen shows the retry page and has no booking button.
        assertTrue(WzhTestUtil.texts(detail).contains("加载失败，点击重试"));
        assertNull(detail.findViewById(R.id.tv_booking));
    }

    // ---- helpers ----

    /** MainActivity on the Enjoy tab, location permission granted or not, the nearby rooms loaded when granted. */
    private Activity enjoyTab(boolean grant) {
        // Permissions are granted before the activity is built, so its first location request
        // already succeeds.
        if (grant) {
            shadowOf(mApp).grantPermissions(PERMS);
        }
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (grant) {
            // The count label reaching 4 marks the end of the nearby-room load that the other
            // tests depend on.
            await(() -> "附近琴房:4".equals(text(main, R.id.tv_fe_nearby_num)));
        }
        return main;
    }

    /** Selects the first room tile whose free windows hold the period, returns its number. */
    private int pickFreeRoom(Activity booking, String[] slot) {
        // Room tiles appear only after the room list loads.
        await(() -> booking.findViewById(R.id.gv_pr_room) != null
                && ((GridView) booking.findViewById(R.id.gv_pr_room)).getChildCount() > 0);
        GridView grid = booking.findViewById(R.id.gv_pr_room);
        TextView free = booking.findViewById(R.id.tv_pb_booking_time);
        // Taps each tile in turn, then reads that room's free windows, which are "HH:mm~HH:mm"
        // entries separated by spaces. Zero-padded times compare correctly as strings: the window
        // 10:00~12:00 holds 10:30~11:30, because "10:00" <= "10:30" and "12:00" >= "11:30".
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView tile = grid.getChildAt(i).findViewById(R.id.tv_item_pr_number);
            WzhTestUtil.click(tile);
            for (String window : free.getText().toString().split(" +")) {
                String[] w = window.split("~");
                if (w[0].compareTo(slot[0]) <= 0 && w[1].compareTo(slot[1]) >= 0) {
                    return Integer.parseInt(tile.getText().toString());
                }
            }
        }
        // Fails the test when no room has the period free.
        throw new AssertionError("no free room for " + slot[0]);
    }

    /** Sets the start and end pickers to "HH:mm" times. */
    private static void pick(Activity booking, String[] slot) {
        // Rows are start and end, columns are the hour and minute pickers. The minute picker is
        // set to index 1 for ":30" and to 0 otherwise, and the hour is read from the first two
        // characters.
        int[][] ids = {{R.id.np_pb_start_hour, R.id.np_pb_start_minute}, {R.id.np_pb_end_hour, R.id.np_pb_end_minute}};
        for (int i = 0; i < 2; i++) {
            ((NumberPicker) booking.findViewById(ids[i][0])).setValue(Integer.parseInt(slot[i].substring(0, 2)));
            ((NumberPicker) booking.findViewById(ids[i][1])).setValue(slot[i].endsWith("30") ? 1 : 0);
        }
    }

    /** An hour of today starting on a half hour at least 10 minutes ahead, n half hours later (tests run at about 10:00). */
    private static String[] slot(int n) {
        // Zeroing seconds and nanos makes toString give "HH:mm". Example: at 10:07 the value is
        // 10:22, and (30 - 22 % 30) % 30 = 8 rounds it up to 10:30. At 10:15 the value is already
        // 10:30 and the outer % 30 adds 0. A positive n then adds n half hours.
        LocalTime t = LocalTime.now().plusMinutes(15).withSecond(0).withNano(0);
        t = t.plusMinutes((30 - t.getMinute() % 30) % 30 + 30L * n);
        return new String[]{t.toString(), t.plusHours(1).toString()};
    }

    /** Books one of the seller's rooms for the period through the server (coins), returns the order id. */
    private String book(String seller, String[] slot) {
        // Tries each room of the seller and returns the first order id the server accepts. An
        // AssertionError counts as that room being taken.
        for (JsonElement room : me("sellerApiController/getRoomList", "sellerId", seller).getAsJsonArray()) {
            try {
                return book(seller, room.getAsJsonObject().get("id").getAsString(), slot);
            } catch (AssertionError taken) {
                // try the next room
            }
        }
        throw new AssertionError("no free room");
    }

    private String book(String seller, String room, String[] slot) {
        String day = LocalDate.now() + " ";
        // Books a room and pays for it with the balance, using today's date and ":00" seconds for
        // both times. The server's answer is the order id.
        return me("payApiController/addOrderBalance", "sellerId", seller, "roomId", room, "timeStart", day + slot[0] + ":00",
                "timeEnd", day + slot[1] + ":00").getAsString();
    }

    /** Recharges the user's coins: an Alipay recharge completed as its payment notification would. */
    private void charge(int yuan) {
        // The recharge answer holds an out_trade_no parameter. The regex keeps only its value, so
        // "out_trade_no=X&total=200" gives "X". That value is passed to the test server, which
        // completes the payment and credits the balance.
        String order = me("payApiController/chargeAlipay", "total", String.valueOf(yuan)).getAsString();
        assertTrue(WzhTestUtil.server().completePayment(order.replaceFirst("^out_trade_no=([^&]*).*$", "$1")));
    }

    private JsonArray sellers() {
        // The same coordinates as the setUp fix, so the server's order and distances match the
        // markers and the list.
        return me("sellerApiController/findSellerList", "lat", "39.9087", "lng", "116.3975").getAsJsonArray();
    }

    private JsonElement me(String action, String... kv) {
        // Prepends the userId and token pairs to the caller's alternating key-value pairs. With
        // two caller pairs the array has 4 + 4 entries.
        String[] all = new String[kv.length + 4];
        all[0] = "userId";
        all[1] = mUser.getId();
        all[2] = "tokenName";
        all[3] = MainApp.getToken();
        System.arraycopy(kv, 0, all, 4, kv.length);
        return WzhTestUtil.post(action, all);
    }

    /** Checks the confirmation dialog's title and message and presses its positive button. */
    private static void ok(String title, String message) {
        // The latest dialog must be an AlertDialog. Both its title and its message must match
        // before the positive button is pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper once after the press, so the work the button posts takes place
        // before the caller checks its results.
        WzhTestUtil.idle();
    }

    /** Runs the main looper (clock advancing, for delayed posts and frames) until the condition holds. */
    private static void await(BooleanSupplier condition) {
        // Each poll advances the main looper 50 ms of clock time before testing, so delayed posts
        // and frames get to run. WzhTestUtil.idleUntil receives 10000 as its limit.
        WzhTestUtil.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        }, 10000);
    }
}
