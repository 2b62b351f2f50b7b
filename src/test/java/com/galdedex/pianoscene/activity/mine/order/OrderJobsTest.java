/*
 * Robolectric tests for the booking-order and market-order screens reached from the Mine tab.
 * userWithCoins() must run first: it logs in a new user, funds 500 coins through a completed
 * recharge, and records the store and its rooms, which book() and its wrappers then use to create
 * coin-paid bookings through the server. order() and storeComment() read results back from the
 * server. fromMine(), tab(), row() and tapRow() drive the screens, waiting for lists to load. One
 * test moves the device clock by changing the default time zone, so setUp saves the zone and
 * tearDown restores it.
 */
package com.galdedex.pianoscene.activity.mine.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.WzhTestUtil;
import com.galdedex.pianoscene.activity.enjoy.PianoLocationActivity;
import com.galdedex.pianoscene.activity.enjoy.PracticeActivity;
import com.galdedex.pianoscene.activity.main.MainActivity;
import com.galdedex.pianoscene.activity.mine.friend.ChatWithFriendActivity;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.other.QrScan;
import com.galdedex.pianoscene.utils.WzhGson;
import com.galdedex.pianoscene.utils.WzhSpUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lib.qrcode.activity.QrCodeScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J46–J49: booking orders by status, their detail, reviewing a booking, market orders and their detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * Pattern for the server's timestamps; bookingTime() depends on its fixed positions.
     */
    private static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * Static counter that is never reset in setUp; each bookLater() call takes the next value.
     */
    private static int sSlot;
    private TimeZone mZone;
    private String mMe;
    private String mSeller;
    /**
     * Room ids in the order the server lists them; book() takes an index into this list.
     */
    private final List<String> mRooms = new ArrayList<>();

    @Before
    public void setUp() {
        WzhTestUtil.reset();
        // Saved before any test changes the default zone, so tearDown can restore it.
        mZone = TimeZone.getDefault();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(mZone);
    }

    /** A form POST as the logged-in user. */
    private JsonElement call(String action, String... keysAndValues) {
        // Same form as the bond tests' helper, with userId and tokenName placed before the
        // caller's pairs; mMe must already be set.
        List<String> all = new ArrayList<>(Arrays.asList("userId", mMe, "tokenName", MainApp.getToken()));
        all.addAll(Arrays.asList(keysAndValues));
        return WzhTestUtil.post(action, all.toArray(new String[0]));
    }

    /** A new user with 500 coins (a completed recharge), and the all-day store. */
    private void userWithCoins() {
        mMe = WzhTestUtil.loginNewUser("订单用户").getId();
        // The recharge answer is a query-style string that must begin with "out_trade_no=". Its
        // value runs up to the first '&', so "out_trade_no=X&a=b" yields "X", which the test
        // server then marks as paid.
        String trade = call("payApiController/chargeAlipay", "total", "500").getAsString();
        assertTrue(WzhTestUtil.server().completePayment(trade.substring("out_trade_no=".length(), trade.indexOf('&'))));
        // If several stores have this name the last one wins; if none has it, mSeller stays null.
        for (JsonElement seller : call("sellerApiController/findSellerList", "lat", "39.9087", "lng", "116.3975").getAsJsonArray()) {
            if ("天安门琴房".equals(seller.getAsJsonObject().get("storeName").getAsString())) {
                mSeller = seller.getAsJsonObject().get("id").getAsString();
            }
        }
        for (JsonElement room : call("sellerApiController/getRoomList", "sellerId", mSeller).getAsJsonArray()) {
            mRooms.add(room.getAsJsonObject().get("id").getAsString());
        }
    }

    /** Books 30 minutes paid by coins, as PayPianoRoomActivity does. */
    private String book(LocalDateTime start, int room) {
        // End is always start plus 30 minutes; the answer is the new order's id.
        return call("payApiController/addOrderBalance", "sellerId", mSeller, "roomId", mRooms.get(room),
                "timeStart", start.format(FMT), "timeEnd", start.plusMinutes(30).format(FMT)).getAsString();
    }

    /** A booking in a slot of its own some days ahead. */
    private String bookLater() {
        // Slot n books day today+3+n/40 at 01:00 plus 30·(n%40) minutes. Slot 39 gets today+3 at
        // 20:30 and slot 41 gets today+4 at 01:30, so no two calls share a slot.
        int slot = sSlot++;
        return book(LocalDate.now().plusDays(3 + slot / 40).atTime(1, 0).plusMinutes(30L * (slot % 40)), 0);
    }

    /** A booking starting in two minutes (the next day's first slot late at night). */
    private String bookSoon(int room) {
        // Start is two whole minutes from now. If the 30-minute booking would cross midnight, it
        // moves to the next day's 00:00: at 23:40, start 23:42 would end the next day, so 00:00 is
        // used.
        LocalDateTime start = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES).plusMinutes(2);
        if (!start.plusMinutes(30).toLocalDate().equals(start.toLocalDate())) {
            start = start.toLocalDate().plusDays(1).atStartOfDay();
        }
        return book(start, room);
    }

    private JsonObject order(String id, String status) {
        // Searches up to 100 orders of userType 1 with the given status; returns null when the id
        // is absent, which the tests use to show an order left that status.
        for (JsonElement o : call("orderApiController/getOrderList", "userType", "1", "status", status, "page", "0",
                "pageSize", "100").getAsJsonArray()) {
            if (id.equals(o.getAsJsonObject().get("id").getAsString())) {
                return o.getAsJsonObject();
            }
        }
        return null;
    }

    /** An entry of MainActivity's Mine tab. */
    private Activity fromMine(int entry) {
        // Stored before MainActivity is built.
        WzhSpUtil.putSp("isNewGuide", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WzhTestUtil.click(main.findViewById(R.id.tv_main_mine));
        while (nextStarted() != null) ; // the Enjoy tab's permission requests
        WzhTestUtil.click(main.findViewById(entry));
        // The entry's screen is the next started activity only because the queue was drained
        // before the tap.
        return WzhTestUtil.startNext();
    }

    /** Selects the tab and waits for its list to load rows. */
    private static ListView tab(Activity orders, int tab) {
        ((TabLayout) orders.findViewById(R.id.tl_bo_title)).getTabAt(tab).select();
        WzhTestUtil.idle();
        // Standard tag FragmentPagerAdapter gives its fragments: "android:switcher:" plus pager id
        // and position.
        String tag = "android:switcher:" + R.id.vp_bo_content + ":" + tab;
        // Satisfied only once the page's list is shown with at least one child row; an empty tab
        // never satisfies it.
        WzhTestUtil.idleUntil(() -> {
            View page = ((FragmentActivity) orders).getSupportFragmentManager().findFragmentByTag(tag).getView();
            ListView list = page == null ? null : page.findViewById(R.id.lv_base);
            return list != null && list.isShown() && list.getChildCount() > 0;
        }, 5000);
        // The fragment is looked up again after the wait because its view may only exist now.
        return ((FragmentActivity) orders).getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.lv_base);
    }

    private static View row(ListView list, int position) {
        // Child index is relative to the first visible position, so only rows currently on screen
        // can be reached.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void tapRow(ListView list, int position) {
        // The position is also passed as the row id.
        list.performItemClick(row(list, position), position, position);
        WzhTestUtil.idle();
    }

    private static void confirmDialog(String message) {
        // The latest dialog must be an AlertDialog whose message matches; the positive button
        // confirms it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WzhTestUtil.idle();
    }

    private static Intent nextStarted() {
        // Pops the next started intent from the shadow application; null once the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void j46_bookingOrdersByStatus_scanToEnter_cancel_loadMoreRow() {
        userWithCoins();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ids.add(bookLater());
        }
        Activity orders = fromMine(R.id.wie_fm_booking);
        assertEquals(BookingOrderActivity.class, orders.getClass());
        assertTrue(WzhTestUtil.texts(orders).containsAll(Arrays.asList("预约订单", "待进场", "已完成", "已取消")));
        ListView booked = tab(orders, 0);
        // The ten bookings fill the first page, plus one extra row for loading more.
        assertEquals(11, booked.getAdapter().getCount()); // ten rows and the load-more row
        // ids.get(9), the last booked and latest slot, is among the rows shown.
        assertTrue(WzhTestUtil.texts(orders).containsAll(Arrays.asList("预约时间：" + bookingTime(order(ids.get(9), "1")),
                "天安门琴房", "进场扫码", "取消预约")));
        // tapping the load-more row opens nothing (finding 34)
        while (nextStarted() != null) ;
        // The queue is drained first, so a null afterwards proves the tap started nothing.
        booked.performItemClick(null, 10, 10);
        assertNull(nextStarted());
        // scan to enter before the start: the scanner opens
        WzhTestUtil.click(row(booked, 0).findViewById(R.id.tv_item_bo_op));
        // Before the start time, the scan button opens the QR scanner.
        assertEquals(QrCodeScanActivity.class.getName(), nextStarted().getComponent().getClassName());
        // cancel
        WzhTestUtil.click(row(booked, 0).findViewById(R.id.tv_item_bo_cancel));
        confirmDialog("是否取消此次预约?");
        WzhTestUtil.idleUntil(() -> "已取消".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The count drops from 11 to 9, and the last booking is no longer pending, so row 0 held
        // the newest booking.
        assertEquals(9, booked.getAdapter().getCount());
        assertNull(order(ids.get(9), "1"));
        ListView cancelled = tab(orders, 2);
        assertEquals(1, cancelled.getAdapter().getCount());
        assertEquals("已取消", WzhTestUtil.text(row(cancelled, 0), R.id.tv_item_bo_status));
    }

    private static String bookingTime(JsonObject order) {
        // Characters 11 to 16 of a timestamp are HH:mm, so starts at 01:00 and 01:30 give
        // "01:00~01:30".
        return order.get("timeStart").getAsString().substring(11, 16) + "~" + order.get("timeEnd").getAsString().substring(11, 16);
    }

    @Test
    public void j47_bookingDetail_chat_address_cancel() {
        userWithCoins();
        JsonObject older = order(bookLater(), "1");
        JsonObject newer = order(bookLater(), "1");
        Activity orders = fromMine(R.id.wie_fm_booking);
        ListView booked = tab(orders, 0);
        // Rows are newest first, so row 1 is the older booking.
        tapRow(booked, 1);
        Activity detail = WzhTestUtil.startNext();
        assertEquals(BookingOrderDetailActivity.class, detail.getClass());
        assertTrue(WzhTestUtil.texts(detail).containsAll(Arrays.asList("预约详情", "取消", "天安门琴房", "010-65120001",
                "北京市东城区东长安街1号", bookingTime(older), older.get("timeStart").getAsString().substring(0, 10), "15.00")));
        // chat with the store
        WzhTestUtil.click(detail.findViewById(R.id.tv_bd_chat));
        Intent chat = nextStarted();
        // The chat intent is implicit, so it is resolved through the package manager; the store id
        // and name travel as query parameters of its data.
        assertEquals(ChatWithFriendActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        assertEquals(mSeller, chat.getData().getQueryParameter("targetId"));
        assertEquals("天安门琴房", chat.getData().getQueryParameter("title"));
        // the store's place on the map
        WzhTestUtil.click(detail.findViewById(R.id.ll_bd_address));
        assertEquals(PianoLocationActivity.class.getName(), nextStarted().getComponent().getClassName());
        // cancel: the screen closes and the list loses that row
        WzhTestUtil.click(detail.findViewById(R.id.tv_base_right));
        confirmDialog("是否取消此次预约?");
        WzhTestUtil.idleUntil(detail::isFinishing, 5000);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertNull(order(older.get("id").getAsString(), "1"));
        // Cancelling in the detail screen also removes the row from the list behind it, leaving
        // only the newer booking.
        assertEquals(1, booked.getAdapter().getCount());
        assertTrue(WzhTestUtil.texts(orders).contains("预约时间：" + bookingTime(newer)));
    }

    private JsonObject storeComment(String content) {
        // Looks through up to 100 comments of type 1 on the store for one with exactly this
        // content; null if none.
        for (JsonElement c : call("commentApiController/getCommentList", "type", "1", "objectId", mSeller, "page", "0",
                "pageSize", "100").getAsJsonArray()) {
            if (content.equals(c.getAsJsonObject().get("content").getAsString())) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** BookingEvaluateActivity: text, stars, submit. */
    private static void review(Activity evaluate, String text, int service, int attitude, int onTime) {
        // Ratings are whole stars; submitting must finish the screen and show the thanks toast.
        assertTrue(WzhTestUtil.texts(evaluate).containsAll(Arrays.asList("评价", "提交", "天安门琴房")));
        ((EditText) evaluate.findViewById(R.id.et_be_evaluate)).setText(text);
        ((RatingBar) evaluate.findViewById(R.id.rb_be_service)).setRating(service);
        ((RatingBar) evaluate.findViewById(R.id.rb_be_attitude)).setRating(attitude);
        ((RatingBar) evaluate.findViewById(R.id.rb_be_time)).setRating(onTime);
        WzhTestUtil.click(evaluate.findViewById(R.id.tv_base_right));
        WzhTestUtil.idleUntil(evaluate::isFinishing, 5000);
        assertEquals("感谢您的评价", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j47_j48_finishByScanInDetailThenReviewFromDetail() {
        userWithCoins();
        // Room 2 and a start two minutes away, so scanning to enter is still allowed.
        String id = bookSoon(2);
        Activity orders = fromMine(R.id.wie_fm_booking);
        tapRow(tab(orders, 0), 0);
        Activity detail = WzhTestUtil.startNext();
        WzhTestUtil.click(detail.findViewById(R.id.tv_bd_finish));
        Intent scan = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(QrCodeScanActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner result is fed back as a QR payload built for this store, as a real scan
        // would return.
        shadowOf(detail).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qrContent", QrScan.getEwmJson("2", mSeller)));
        // the scanner's own intent comes first in the started list
        WzhTestUtil.idleUntil(() -> {
            Intent next = nextStarted();
            return next != null && PracticeActivity.class.getName().equals(next.getComponent().getClassName());
        }, 5000);
        // The scan moved the order to status 2, the finished list.
        assertEquals("2", order(id, "2").get("status").getAsString());
        detail.finish();
        // the finished booking under 已完成, opened: 已完成 and 评价
        ListView finished = tab(orders, 1);
        assertTrue(WzhTestUtil.texts(orders).contains("评价"));
        tapRow(finished, 0);
        Activity done = WzhTestUtil.startNext();
        // A finished booking's detail shows the finished panel, hides the booking panel and has no
        // cancel button.
        assertTrue(done.findViewById(R.id.ll_bd_finish).isShown());
        assertFalse(done.findViewById(R.id.ll_bd_booking).isShown());
        assertFalse(done.findViewById(R.id.tv_base_right).isShown());
        WzhTestUtil.click(done.findViewById(R.id.tv_bd_comment));
        review(WzhTestUtil.startNext(), "琴房很安静", 5, 4, 3);
        // After the review, the detail's bottom bar and the list row's review button are both
        // hidden, and the server marks isComment "1".
        assertFalse(done.findViewById(R.id.ll_bd_bottom).isShown());
        assertFalse(row(finished, 0).findViewById(R.id.tv_item_bo_op).isShown());
        assertEquals("1", order(id, "2").get("isComment").getAsString());
        // Ratings of 5, 4 and 3 are stored with pianoGrade 4.0.
        assertEquals(4.0, storeComment("琴房很安静").get("pianoGrade").getAsDouble(), 0.01);
    }

    @Test
    public void j48_reviewFromTheListUpdatesThatRow() {
        userWithCoins();
        String first = bookLater();
        String second = bookLater();
        // Finishing both straight on the server puts them under the finished tab without scanning.
        call("orderApiController/orderFinish", "orderId", first);
        call("orderApiController/orderFinish", "orderId", second);
        Activity orders = fromMine(R.id.wie_fm_booking);
        ListView finished = tab(orders, 1);
        assertEquals(2, finished.getAdapter().getCount());
        // rows newest first: review the older booking, the second row
        WzhTestUtil.click(row(finished, 1).findViewById(R.id.tv_item_bo_op));
        review(WzhTestUtil.startNext(), "老师很准时", 5, 5, 5);
        assertEquals("1", order(first, "2").get("isComment").getAsString());
        // Reviewing row 1 leaves row 0 as the other order, with its review button still visible.
        assertEquals(second, ((com.galdedex.pianoscene.domain.OrderModel) finished.getAdapter().getItem(0)).getId());
        assertTrue(row(finished, 0).findViewById(R.id.tv_item_bo_op).isShown());
        assertFalse(row(finished, 1).findViewById(R.id.tv_item_bo_op).isShown());
    }

    @Test
    public void j48_reviewAfterTheOrderScreenIsRecreatedUpdatesThatRow() {
        userWithCoins();
        call("orderApiController/orderFinish", "orderId", bookLater());
        // Built directly rather than from the Mine tab so the controller can recreate it.
        ActivityController<BookingOrderActivity> controller = Robolectric.buildActivity(BookingOrderActivity.class).setup();
        tab(controller.get(), 1);
        // The list is taken from the recreated activity, which must still update its row after a
        // review.
        Activity orders = controller.recreate().get();
        ListView finished = tab(orders, 1);
        WzhTestUtil.click(row(finished, 0).findViewById(R.id.tv_item_bo_op));
        review(WzhTestUtil.startNext(), "重建后评价", 5, 5, 5);
        assertFalse(row(finished, 0).findViewById(R.id.tv_item_bo_op).isShown());
    }

    @Test
    public void bookingRules_cancelAndScanWindowsAfterTheStart_emptyReview() {
        userWithCoins();
        // Room 1 and a start minutes away; a second finished booking supplies a row to review
        // later.
        JsonObject soon = order(bookSoon(1), "1");
        call("orderApiController/orderFinish", "orderId", bookLater());
        Activity orders = fromMine(R.id.wie_fm_booking);
        ListView booked = tab(orders, 0);
        // the device clock moves on to ten minutes after the start
        long late = ChronoUnit.MINUTES.between(LocalDateTime.now(), LocalDateTime.parse(soon.get("timeStart").getAsString(), FMT)) + 10;
        // Shifting the default zone's offset by late minutes makes local time read ten minutes
        // past the start without touching the system clock. With an offset of 28800 s and late 12,
        // the new offset is 29520 s.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(mZone.getOffset(System.currentTimeMillis()) / 1000 + (int) late * 60)));
        WzhTestUtil.click(row(booked, 0).findViewById(R.id.tv_item_bo_cancel));
        assertEquals("预约时间已过,无法取消该订单", ShadowToast.getTextOfLatestToast());
        WzhTestUtil.click(row(booked, 0).findViewById(R.id.tv_item_bo_op));
        assertEquals("已过了扫码进场时间,请联系商家~", ShadowToast.getTextOfLatestToast());
        tapRow(booked, 0);
        Activity detail = WzhTestUtil.startNext();
        // Cleared so the next assertion sees the detail screen's toast, not the list's identical
        // one.
        ShadowToast.reset();
        WzhTestUtil.click(detail.findViewById(R.id.tv_base_right));
        assertEquals("预约时间已过,无法取消该订单", ShadowToast.getTextOfLatestToast());
        // Every refusal left the order pending on the server.
        assertEquals("1", order(soon.get("id").getAsString(), "1").get("status").getAsString());
        // a review needs words
        TimeZone.setDefault(mZone);
        WzhTestUtil.click(row(tab(orders, 1), 0).findViewById(R.id.tv_item_bo_op));
        Activity evaluate = WzhTestUtil.startNext();
        WzhTestUtil.click(evaluate.findViewById(R.id.tv_base_right));
        assertEquals("请输入评价", ShadowToast.getTextOfLatestToast());
        assertFalse(evaluate.isFinishing());
    }

    /** Logs a seeded user in with an SMS code, as LoginActivity does. */
    private static void loginSeeded(String phone) {
        // SMS code type 3 is requested, and the test server's last code for the phone completes
        // the login.
        WzhTestUtil.post("loginApiController/smsCode", "phone", phone, "type", "3");
        JsonObject user = WzhTestUtil.post("loginApiController/loginByCode", "phone", phone, "code",
                WzhTestUtil.server().getLastSmsCode(phone), "tokenName", MainApp.getToken()).getAsJsonObject();
        // The app's stored user and rongToken are set as a login would set them; mMe is left
        // unset.
        MainApp.saveUserModel(WzhGson.fromJson(user.toString(), UserModel.class));
        WzhSpUtil.putSp("rongToken", user.get("id").getAsString());
    }

    /** A market row's title, time, coins and status name. */
    private static void assertMarketRow(View row, String... texts) {
        // Compares title, time, coins and status in that order.
        assertEquals(Arrays.asList(texts), Arrays.asList(WzhTestUtil.text(row, R.id.tv_mo_title), WzhTestUtil.text(row, R.id.tv_mo_time),
                WzhTestUtil.text(row, R.id.tv_mo_money), WzhTestUtil.text(row, R.id.tv_mo_status)));
    }

    @Test
    public void j49_marketOrdersByStatus_detail_emptyForANewUser() {
        loginSeeded("13800000001");
        Activity market = fromMine(R.id.wie_fm_market);
        assertEquals(MarketOrderActivity.class, market.getClass());
        assertTrue(WzhTestUtil.texts(market).containsAll(Arrays.asList("集市订单", "已发布", "进行中", "已完成", "已取消")));
        // published, newest first: the day and the price in coins (price × 10), no title or status line
        ListView published = tab(market, 0);
        // The seeded user has two published items; the first row shows only the day and the coins.
        assertEquals(2, published.getAdapter().getCount());
        assertEquals("2024-05-12", WzhTestUtil.text(row(published, 0), R.id.tv_mo_date));
        assertEquals("20.00琴币", WzhTestUtil.text(row(published, 0), R.id.tv_mo_money));
        assertFalse(row(published, 0).findViewById(R.id.tv_mo_status).isShown());
        ListView doing = tab(market, 1);
        assertEquals(2, doing.getAdapter().getCount());
        assertMarketRow(row(doing, 0), "找人代取乐谱", "2024-04-18 11:00:00", "50.00琴币", "进行中");
        assertMarketRow(row(doing, 1), "陪练一小时", "2024-04-05 16:20:00", "150.00琴币", "进行中");
        tapRow(doing, 1);
        Activity detail = WzhTestUtil.startNext();
        assertEquals(MarketOrderDetailActivity.class, detail.getClass());
        assertTrue(WzhTestUtil.texts(detail).containsAll(Arrays.asList("订单详情", "陪练一小时", "150.00琴币", "服务发起人",
                "钢琴老王", "琴友小林", "2024-04-05 16:20:00", "进行中")));
        assertMarketRow(row(tab(market, 2), 0), "钢琴调音服务", "2024-03-02 14:00:00", "200.00琴币", "已完成");
        assertMarketRow(row(tab(market, 3), 0), "求购二手琴凳", "2024-03-10 09:30:00", "85.00琴币", "已取消");
        // a user with no market items sees the empty page
        WzhTestUtil.loginNewUser("集市新人");
        market = fromMine(R.id.wie_fm_market);
        // The page is found directly by tag because tab() would wait for rows an empty list never
        // gets.
        View page = ((FragmentActivity) market).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_bo_content + ":0").getView();
        ArrayList<View> empty = new ArrayList<>();
        WzhTestUtil.idleUntil(() -> {
            // findViewsWithText adds to the list on each poll, so get(0) is the first match found.
            page.findViewsWithText(empty, "暂无数据，点击刷新", View.FIND_VIEWS_WITH_TEXT);
            return empty.get(0).isShown();
        }, 5000);
        // On the empty page the list itself is hidden.
        assertFalse(page.findViewById(R.id.lv_base).isShown());
    }
}
