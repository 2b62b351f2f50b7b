/*
 * Tests PianoServer end to end over real HTTP. One server is started before all tests and stopped
 * after them; the base URL comes from the server, so no port is hard-coded. Every call is a
 * form-encoded POST to /api/<controller>/<action>. The JSON reply carries resultCode (0 means
 * success), resultMessage and resultData. The nested U class registers a fresh user with a unique
 * phone and its own device token, then adds userId and tokenName to each of its calls. This keeps
 * tests on one shared server apart without a reset. Only the market test and fixed phone numbers
 * rely on seeded accounts.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import static org.junit.Assert.*;

/** Rules of the replacement server, through HTTP form posts to it on 127.0.0.1. */
public class PianoServerTest {
    /**
     * Shared by every test and by U. It is also where SMS codes and payment completion are read
     * from.
     */
    private static PianoServer sServer;
    /**
     * Counter for unique phones: the first U gets "13700" + "100001", an 11-digit number. It is
     * never reset, so phones are not repeated across tests.
     */
    private static int sPhone = 100000;

    @BeforeClass
    public static void start() throws Exception {
        sServer = new PianoServer().start(0);
    }

    @AfterClass
    public static void stop() {
        sServer.stop();
    }

    /**
     * kv holds keys and values in turn. Only the values are URL-encoded. An odd count would fail
     * on kv[i + 1]. For an HTTP error status, HttpURLConnection throws from getInputStream instead
     * of returning a reply.
     */
    private static JsonObject post(String path, String... kv) throws Exception {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2)
            b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        HttpURLConnection c = (HttpURLConnection) new URL(sServer.getBaseUrl() + "/api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(b.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * The whole reply is the failure message, so a broken call shows the server's resultMessage.
     * resultData may be an object, an array or a plain string, depending on the endpoint.
     */
    private static JsonElement ok(String path, String... kv) throws Exception {
        JsonObject r = post(path, kv);
        assertEquals(r.toString(), 0, r.get("resultCode").getAsInt());
        return r.get("resultData");
    }

    /**
     * Returns "code message" so callers can match either the code prefix, such as "1005 ", or
     * words in the message.
     */
    private static String fail(String path, String... kv) throws Exception {
        JsonObject r = post(path, kv);
        assertNotEquals(r.toString(), 0, r.get("resultCode").getAsInt());
        return r.get("resultCode").getAsInt() + " " + r.get("resultMessage").getAsString();
    }

    /** A registered user on one device. */
    private static class U {
        /**
         * Phone and token stay fixed for the life of the user. The id comes from the registration
         * reply.
         */
        final String phone, token;
        String id;

        U(String token) throws Exception {
            this.phone = "13700" + (++sPhone);
            this.token = token;
            // A type "1" code is the one registration accepts. The code is then read back from the
            // server, not from a phone.
            PianoServerTest.ok("loginApiController/smsCode", "phone", phone, "type", "1", "userType", "1");
            // Every U uses the password "hash1". accountRules logs in with it later.
            id = PianoServerTest.ok("loginApiController/regist", "phone", phone, "tokenName", token, "password", "hash1",
                    "code", sServer.getLastSmsCode(phone), "userType", "1").getAsJsonObject().get("id").getAsString();
        }

        String[] kv(String... more) {
            // copyOf pads the four credential entries with nulls, and arraycopy then fills them.
            // For example, kv("toId", "x") gives userId, id, tokenName, token, toId, x.
            String[] a = Arrays.copyOf(new String[]{"userId", id, "tokenName", token}, 4 + more.length);
            System.arraycopy(more, 0, a, 4, more.length);
            return a;
        }

        JsonElement ok(String path, String... more) throws Exception {
            return PianoServerTest.ok(path, kv(more));
        }

        String fail(String path, String... more) throws Exception {
            return PianoServerTest.fail(path, kv(more));
        }

        JsonObject me() throws Exception {
            // Fetching your own profile is how tests read balance, avatar, prePay and the practice
            // totals.
            return ok("userApiController/getUserDesc", "toId", id).getAsJsonObject();
        }

        void charge(String yuan) throws Exception {
            // The top-up reply is a payment string of the form out_trade_no=N&…, and the regex
            // keeps just N. completePayment must find that order and mark it paid before the
            // balance rises.
            String order = ok("payApiController/chargeAlipay", "total", yuan).getAsString();
            assertTrue(sServer.completePayment(order.replaceFirst("^out_trade_no=([^&]*).*$", "$1")));
        }
    }

    @Test
    public void accountRules() throws Exception {
        // A type "3" login code is refused for a phone that has never registered.
        assertTrue(fail("loginApiController/smsCode", "phone", "13799999999", "type", "3").contains("未注册"));
        U a = new U("devA");
        // A second registration code for the same phone is refused once it is registered.
        assertTrue(fail("loginApiController/smsCode", "phone", a.phone, "type", "1").contains("已注册"));
        // A new user's avatar is an empty string. A JSON null here would make getAsString throw.
        assertEquals("", a.me().get("avatar").getAsString());
        assertTrue(fail("loginApiController/loginByPhone", "phone", a.phone, "password", "wrong", "tokenName", "devA")
                .contains("密码错误"));
        // a login on another device puts the first one off line (1005)
        ok("loginApiController/loginByPhone", "phone", a.phone, "password", "hash1", "tokenName", "devB");
        // The login on devB makes devA's token stale, so a's own calls now fail with code 1005.
        assertTrue(a.fail("userApiController/getUserDesc", "toId", a.id).startsWith("1005 "));
        // login by code, then reset the password
        ok("loginApiController/smsCode", "phone", a.phone, "type", "3");
        // A wrong code is refused.
        assertTrue(fail("loginApiController/loginByCode", "phone", a.phone, "code", "000000x", "tokenName", "devA").contains("验证码"));
        // Logging in again on devA makes a's token current again. The me() call that follows would
        // fail if it did not.
        ok("loginApiController/loginByCode", "phone", a.phone, "code", sServer.getLastSmsCode(a.phone), "tokenName", "devA");
        a.me();
        ok("loginApiController/smsCode", "phone", a.phone, "type", "2");
        ok("loginApiController/resetPassword", "phone", a.phone, "password", "hash2", "code", sServer.getLastSmsCode(a.phone));
        // After the reset, the new password logs into the same account id.
        assertEquals(a.id, ok("loginApiController/loginByPhone", "phone", a.phone, "password", "hash2", "tokenName", "devA")
                .getAsJsonObject().get("id").getAsString());
        // open id: a new one makes a user without phone, who then binds one
        JsonObject o = ok("loginApiController/loginByOpenId", "openId", "qq-1", "loginType", "2", "nickname", "小琴",
                "avatar", "http://127.0.0.1/a.png", "tokenName", "devC").getAsJsonObject();
        // Passes whether phone is missing or empty.
        assertFalse(o.has("phone") && !o.get("phone").getAsString().isEmpty());
        String oid = o.get("id").getAsString();
        // The same openId and loginType return the same user, even without nickname or avatar.
        assertEquals(oid, ok("loginApiController/loginByOpenId", "openId", "qq-1", "loginType", "2", "tokenName", "devC")
                .getAsJsonObject().get("id").getAsString());
        ok("loginApiController/smsCode", "phone", "13711111111", "type", "4");
        // The open-id user is not a U, so credentials are passed by hand. A type "4" code is the
        // one bindPhone takes.
        ok("userApiController/bindPhone", "userId", oid, "tokenName", "devC", "phone", "13711111111", "password", "h",
                "code", sServer.getLastSmsCode("13711111111"));
        ok("loginApiController/loginByPhone", "phone", "13711111111", "password", "h", "tokenName", "devC");
        // The nickname from the first open-id login is kept after binding a phone.
        assertEquals("小琴", ok("publicApiController/getAccountInfo", "userId", oid, "tokenName", "devC", "toId", oid)
                .getAsJsonObject().getAsJsonObject("user").get("nickname").getAsString());
        assertFalse(ok("publicApiController/getRongyunToken", "userId", oid, "tokenName", "devC")
                .getAsJsonObject().get("token").getAsString().isEmpty());
        // a is current on devA after the reset login, so logging out succeeds.
        a.ok("loginApiController/logOut");
    }

    @Test
    public void bookingAndWallet() throws Exception {
        com.galdedex.pianoscene.WzhTestUtil.morning();
        // Ten minutes ahead, on a whole minute, so the slot lies in the future and can still be
        // cancelled. Its formatted text then matches the server's times exactly.
        LocalDateTime start = LocalDateTime.now().plusMinutes(10).withSecond(0).withNano(0);
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // The coordinates lie next to the seeded store, so it comes first. The throwaway user only
        // supplies credentials.
        JsonObject store = ok("sellerApiController/findSellerList", new U("d1").kv("lat", "39.9087", "lng", "116.3975"))
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("天安门琴房", store.get("storeName").getAsString());
        // distance is sent as text in metres and must be under 1000.
        assertTrue(Integer.parseInt(store.get("distance").getAsString()) < 1000);
        String sid = store.get("id").getAsString();
        // At least two rooms are needed, because a second room is booked below.
        JsonArray rooms = ok("sellerApiController/getRoomList", new U("d2").kv("sellerId", sid)).getAsJsonArray();
        String room = rooms.get(0).getAsJsonObject().get("id").getAsString(), room2 = rooms.get(1).getAsJsonObject().get("id").getAsString();
        U a = new U("dA"), b = new U("dB");
        String[] slot = {"sellerId", sid, "roomId", room, "timeStart", start.format(f), "timeEnd", start.plusMinutes(60).format(f)};
        // Before any top-up, paying from balance is refused for lack of funds.
        assertTrue(a.fail("payApiController/addOrderBalance", slot).contains("余额不足"));
        a.charge("200");
        assertEquals(200, a.me().get("balance").getAsFloat(), 0.001);
        String order = a.ok("payApiController/addOrderBalance", slot).getAsString();
        // 60 minutes is two half hours at 15 each, so 200 − 30 = 170.
        assertEquals(170, a.me().get("balance").getAsFloat(), 0.001);   // 15 yuan per half hour
        // the slot is taken for others; another room is free; Alipay books nothing until paid
        b.charge("100");
        // The same room and times can no longer be booked by anyone else.
        assertTrue(b.fail("payApiController/addOrderBalance", slot).contains("已被预约"));
        // Index 3 is the roomId value, so this switches the slot to the second room.
        slot[3] = room2;
        // Starting an Alipay order only returns a payment string. The balance booking of the same
        // slot right after still succeeds.
        assertTrue(b.ok("payApiController/addOrderAlipay", slot).getAsString().startsWith("out_trade_no="));
        b.ok("payApiController/addOrderBalance", slot);
        JsonObject r = a.ok("sellerApiController/getRoomList", "sellerId", sid).getAsJsonArray().get(0).getAsJsonObject();
        // a's booking appears in the room's orderList with the start time exactly as sent.
        assertEquals(start.format(f), r.getAsJsonArray("orderList").get(0).getAsJsonObject().get("timeStart").getAsString());
        // cancel refunds; scan checks in, finishes the order and gives a stamp; then the review
        String order2 = b.ok("orderApiController/getOrderList", "status", "1", "page", "0", "pageSize", "10")
                .getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        // Cancelling returns the 30 paid, so b is back to the 100 topped up.
        b.ok("orderApiController/cancelOrder", "orderId", order2);
        assertEquals(100, b.me().get("balance").getAsFloat(), 0.001);
        // After cancelling, b has no booking at this store, so the check-in scan is refused.
        assertTrue(b.fail("signApiController/signScan", "sellerId", sid, "timeStart", start.format(f)).contains("没有"));
        // The scan credits a with the booked length, 60 minutes, as practice.
        assertEquals(60, a.ok("signApiController/signScan", "sellerId", sid, "timeStart", start.format(f))
                .getAsJsonObject().get("practiceMinute").getAsInt());
        // After check-in, the order is listed under status "2" together with its seller.
        JsonObject o = a.ok("orderApiController/getOrderList", "status", "2", "page", "0", "pageSize", "10")
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(order, o.get("id").getAsString());
        assertEquals(sid, o.getAsJsonObject("seller").get("id").getAsString());
        assertEquals(1, a.ok("stampApiController/getStampList", "page", "0", "pageSize", "10").getAsJsonArray().size());
        a.ok("commentApiController/addComment", "type", "1", "objectId", order, "content", "很好", "gradeService", "5",
                "gradeAttitude", "4", "gradeOntime", "3");
        // A second review of the same order is refused.
        assertTrue(a.fail("commentApiController/addComment", "type", "1", "objectId", order, "content", "再评").contains("已评价"));
        JsonObject c = ok("commentApiController/getCommentList", "type", "1", "objectId", sid, "page", "0", "pageSize", "10")
                .getAsJsonArray().get(0).getAsJsonObject();
        // The room grade is the mean of the three grades: (5 + 4 + 3) / 3 = 4.
        assertEquals(4, c.get("pianoGrade").getAsFloat(), 0.001);
        // deposit paid by balance and refunded; withdrawals need an account
        a.ok("payApiController/payDepositBalance");
        // After the deposit is paid from balance, prePay is "1", and a second payment is refused.
        assertEquals("1", a.me().get("prePay").getAsString());
        assertTrue(a.fail("payApiController/payDepositBalance").contains("已缴纳"));
        a.ok("payApiController/refundDeposit");
        // Refunding returns the whole deposit, so the balance is 170 again, whatever the deposit
        // amount was.
        assertEquals(170, a.me().get("balance").getAsFloat(), 0.001);
        // A withdrawal is refused until an Alipay account is saved.
        assertTrue(a.fail("fetchApiController/addFetch", "fetchType", "1", "total", "10").contains("账户"));
        a.ok("userApiController/saveInfo", "alipayAccount", "a@b.cn", "alipayTrueName", "张三");
        // 1000 is more than the 170 held.
        assertTrue(a.fail("fetchApiController/addFetch", "fetchType", "1", "total", "1000").contains("余额不足"));
        a.ok("fetchApiController/addFetch", "fetchType", "1", "total", "20");
        // 170 − 20 = 150.
        assertEquals(150, a.me().get("balance").getAsFloat(), 0.001);
    }

    @Test
    public void postsAndFeeds() throws Exception {
        U a = new U("pA"), b = new U("pB");
        String[] page = {"page", "0", "pageSize", "10"};
        String post = a.ok("diaryApiController/addDiary", "content", "第一次发动态").getAsString();
        assertEquals(0, b.ok("diaryApiController/getDiaryList", cat(page, "type", "1")).getAsJsonArray().size());
        b.ok("attendApiController/addAttend", "toId", a.id);
        JsonObject d = b.ok("diaryApiController/getDiaryList", cat(page, "type", "1")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(post, d.get("id").getAsString());
        // The author in the feed is marked as followed by the caller, and a plain post has an
        // empty articleId.
        assertEquals("1", d.getAsJsonObject("user").get("isAttend").getAsString());
        assertEquals("", d.get("articleId").getAsString());
        assertEquals(0, a.ok("diaryApiController/getDiaryList", cat(page, "type", "1")).getAsJsonArray().size());
        assertEquals(a.id, b.ok("attendApiController/getAttendList", page).getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonObject("user").get("id").getAsString());
        // praise, comment and relay reach the author as messages
        b.ok("praiseApiController/addPraise", "type", "3", "objectId", post);
        b.ok("commentApiController/addComment", "type", "3", "objectId", post, "content", "赞");
        b.ok("diaryApiController/transDiary", "type", "1", "objectId", post, "content", "转发");
        d = b.ok("diaryApiController/getDiaryDesc", "diaryId", post).getAsJsonObject();
        // JsonElement.toString writes numbers without quotes, so the counts must be JSON numbers.
        // isPraise is read as text.
        assertEquals("1 1 1 1", d.get("praiseNum") + " " + d.get("commentNum") + " " + d.get("turnNum") + " " + d.get("isPraise").getAsString());
        // b's relay appears in b's own list, wrapping the original post.
        assertEquals(post, b.ok("diaryApiController/getMyDiaryList", page).getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonObject("diary").get("id").getAsString());
        // The praise, comment and relay each leave one unread message for a.
        assertEquals(3, a.ok("userApiController/getMsgCountUnRead").getAsInt());
        assertEquals(3, a.ok("msgApiController/getMsgList", page).getAsJsonArray().size());
        // Reading the message list marks them read.
        assertEquals(0, a.ok("userApiController/getMsgCountUnRead").getAsInt());
        b.ok("praiseApiController/cancelPraise", "type", "3", "objectId", post);
        assertEquals(0, a.ok("diaryApiController/getUserDiaryList", cat(page, "toId", a.id)).getAsJsonArray().get(0)
                .getAsJsonObject().get("praiseNum").getAsInt());
        // Only the author can delete a post.
        assertTrue(b.fail("diaryApiController/delDiary", "diaryId", post).contains("自己"));
        a.ok("diaryApiController/delDiary", "diaryId", post);
        // Details of a deleted post are refused.
        assertTrue(b.fail("diaryApiController/getDiaryDesc", "diaryId", post).contains("删除"));
        b.ok("attendApiController/cancelAttend", "toId", a.id);
        assertEquals(0, b.ok("attendApiController/getAttendList", page).getAsJsonArray().size());
        // articles: praise and comments
        String art = b.ok("articleApiController/getArticleList", page).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        // Praising an article uses type "1", but commenting on it uses type "2".
        b.ok("praiseApiController/addPraise", "type", "1", "objectId", art);
        b.ok("commentApiController/addComment", "type", "2", "objectId", art, "content", "好文");
        JsonObject ar = b.ok("articleApiController/getArticleList", page).getAsJsonArray().get(0).getAsJsonObject();
        // Counts are JSON numbers here too, because toString is used on them.
        assertEquals("1 1 1", ar.get("praiseNum") + " " + ar.get("commentNum") + " " + ar.get("isPraise").getAsString());
        assertEquals(0, b.ok("userApiController/getMyLogo").getAsJsonObject().get("praise").getAsInt()); // levels 0-3
        // The carousel needs no user credentials and is seeded with entries.
        assertFalse(ok("publicApiController/getCarouselList", "type", "2", "page", "0", "pageSize", "10").getAsJsonArray().size() == 0);
    }

    @Test
    public void loveBoundAndPractice() throws Exception {
        U a = new U("lA"), b = new U("lB");
        // userNo from the profile is what the binding request takes, not the id.
        String bNo = b.me().get("userNo").getAsString();
        // A practice task cannot be added before two users are bound.
        assertTrue(a.fail("userApiController/addTask", "timeType", "2", "num", "2").contains("牵绊"));
        assertEquals(b.id, a.ok("userApiController/addSeer", "userNo", bNo).getAsJsonObject().get("id").getAsString());
        JsonObject mine = a.ok("userApiController/getMySeer").getAsJsonObject(), his = b.ok("userApiController/getMySeer").getAsJsonObject();
        assertEquals(b.id, mine.getAsJsonObject("seer").get("id").getAsString());
        // Both sides see the bond: a sees b as seer, and b sees a as toUser.
        assertEquals(a.id, his.getAsJsonObject("toUser").get("id").getAsString());
        // The seerLog id is what the break requests take.
        String log = mine.getAsJsonObject("seerLog").get("id").getAsString();
        assertFalse(a.ok("userApiController/addTask", "timeType", "2", "num", "2").getAsJsonObject().get("id").getAsString().isEmpty());
        LocalDateTime t = LocalDateTime.now().withNano(0);
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // Practice of 40 minutes, ending now.
        a.ok("signApiController/addSign", "timeStart", t.minusMinutes(40).format(f), "timeEnd", t.format(f));
        JsonObject task = b.ok("userApiController/getTaskList", "toId", a.id, "doing", "1").getAsJsonArray().get(0).getAsJsonObject();
        // b can read a's in-progress tasks. After one practice the task with num 2 shows "1/2".
        assertEquals("1/2", task.get("progress").getAsString());
        JsonObject me = a.me();
        // toString on these JSON numbers gives 40 minutes, 1 session and 1 day.
        assertEquals("40 1 1", me.get("practiceMin") + " " + me.get("practiceTimes") + " " + me.get("practiceDays"));
        JsonObject stat = a.ok("signApiController/getSignList", "type", "1", "page", "0", "pageSize", "10").getAsJsonObject();
        assertEquals("1 40 1", stat.get("times") + " " + stat.get("min") + " " + stat.get("daysNum"));
        // A second practice of 10 minutes completes the task, which then moves to status "2" in
        // the finished list.
        a.ok("signApiController/addSign", "timeStart", t.minusMinutes(10).format(f), "timeEnd", t.format(f));
        assertEquals("2", b.ok("userApiController/getTaskList", "toId", a.id, "doing", "0", "page", "0", "pageSize", "10")
                .getAsJsonArray().get(0).getAsJsonObject().get("status").getAsString());
        b.ok("attendApiController/addAttend", "toId", a.id);
        JsonArray rank = b.ok("userApiController/getRankList", "type", "1", "page", "0", "pageSize", "10").getAsJsonArray();
        // After b follows a, the ranking shows a first with 40 + 10 = 50 minutes.
        assertEquals(a.id + " 50", rank.get(0).getAsJsonObject().get("id").getAsString() + " " + rank.get(0).getAsJsonObject().get("practiceMin"));
        // break: applied, refused, applied again, agreed
        a.ok("userApiController/breakSee", "seeId", log);
        b.ok("userApiController/refuseBreak", "seeId", log);
        // A refused break leaves breakTo at "-1".
        assertEquals("-1", a.ok("userApiController/getMySeer").getAsJsonObject().getAsJsonObject("seerLog").get("breakTo").getAsString());
        // Agreeing fails when no break is pending.
        assertTrue(a.fail("userApiController/agreeBreak", "seeId", log).contains("未申请"));
        a.ok("userApiController/breakSee", "seeId", log);
        b.ok("userApiController/agreeBreak", "seeId", log);
        // Once the break is agreed, the bond is gone.
        assertFalse(a.ok("userApiController/getMySeer").getAsJsonObject().has("seer"));
    }

    @Test
    public void marketItemsOfTheCallerByStatusNewestFirstInPages() throws Exception {
        // The seeded account logs in by code without registering.
        ok("loginApiController/smsCode", "phone", "13800000002", "type", "3");
        String id = ok("loginApiController/loginByCode", "phone", "13800000002", "code", sServer.getLastSmsCode("13800000002"),
                "tokenName", "m").getAsJsonObject().get("id").getAsString();
        String[] me = {"userId", id, "tokenName", "m", "userType", "1"};
        // in progress: two items, one a page; the older one has the caller as seller
        JsonObject older = ok("marketApiController/getMyMarketList", cat(me, "status", "1", "page", "1", "pageSize", "1"))
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("陪练一小时 钢琴老王 琴友小林", older.get("title").getAsString() + " "
                + older.getAsJsonObject("seller").get("nickname").getAsString() + " " + older.getAsJsonObject("buyer").get("nickname").getAsString());
        // Page 2 is empty, so exactly two items are in progress.
        assertEquals(0, ok("marketApiController/getMyMarketList", cat(me, "status", "1", "page", "2", "pageSize", "1")).getAsJsonArray().size());
        // published: only the caller's own, not the other seeded user's
        JsonArray published = ok("marketApiController/getMyMarketList", cat(me, "status", "0", "page", "0", "pageSize", "10")).getAsJsonArray();
        assertEquals("上门教琴 1", published.get(0).getAsJsonObject().get("title").getAsString() + " " + published.size());
        // A fresh user has no published items, so the seeded items belong to their owners only.
        assertEquals(0, new U("mk").ok("marketApiController/getMyMarketList", "status", "0", "page", "0", "pageSize", "10").getAsJsonArray().size());
    }

    /**
     * Returns a new array: a followed by b.
     */
    private static String[] cat(String[] a, String... b) {
        String[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
