// Stands in for the app's backend: in-memory data and the logic of every endpoint.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Store {
    static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final float DEPOSIT = 99;
    static final int[][] BADGE_LEVELS = {{100, 300, 800}, {50, 100, 300}, {50, 100, 300}, {30, 100, 300}, {100, 300, 500}};

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final String mBase;
    final JsonObject mData;
    final Map<String, byte[]> mFiles = new HashMap<>();
    final Map<String, String> mLastCode = new HashMap<>();
    private final Map<String, String> mCodes = new HashMap<>();
    private final Map<String, JsonObject> mUsers = new LinkedHashMap<>(), mSellers = new LinkedHashMap<>(),
            mRooms = new LinkedHashMap<>(), mOrders = new LinkedHashMap<>(), mPosts = new LinkedHashMap<>(),
            mArticles = new LinkedHashMap<>(), mLogs = new LinkedHashMap<>(), mTasks = new LinkedHashMap<>(),
            mMsgs = new LinkedHashMap<>(), mMarket = new LinkedHashMap<>();
    private final List<JsonObject> mComments = new ArrayList<>(), mSigns = new ArrayList<>(),
            mScans = new ArrayList<>(), mOther = new ArrayList<>();
    private final Set<String> mPraises = new HashSet<>(), mFollows = new HashSet<>();
    private final Random mRandom = new Random();
    private int mSeq;
    private Map<String, String> mParams;
    private Map<String, byte[]> mUploads;
    private JsonObject mMe;

    Store(String base) throws Exception {
        mBase = base;
        Path file = Path.of("stubs/server-data.json");
        try (Reader r = Files.exists(file) ? Files.newBufferedReader(file)
                : new InputStreamReader(Objects.requireNonNull(Store.class.getResourceAsStream("/server-data.json")),
                StandardCharsets.UTF_8)) {
            mData = (JsonObject) images(new Gson().fromJson(r, JsonObject.class));
        }
        for (JsonElement e : mData.getAsJsonArray("sellers")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            String id = add(mSellers, s);
            put(s, "commentNum", 0);
            put(s, "createDate", now());
            JsonArray imgs = new JsonArray();
            for (JsonElement i : (JsonArray) s.remove("imgs"))
                imgs.add(json("id", id(), "objectId", id, "type", "1", "img", i.getAsString(), "rank", imgs.size(), "createDate", now()));
            s.add("imgList", imgs);
            for (JsonElement n : (JsonArray) s.remove("rooms"))
                add(mRooms, json("_seller", id, "number", n.getAsInt(), "hasPianoRoom", true));
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement e : mData.getAsJsonArray("users")) {
            JsonObject u = newUser(string(e.getAsJsonObject(), "phone"));
            e.getAsJsonObject().entrySet().forEach(m -> u.add(m.getKey(), m.getValue()));
            ids.add(string(u, "id"));
        }
        for (JsonElement e : mData.getAsJsonArray("posts")) {
            JsonObject d = e.getAsJsonObject();
            newPost(ids.get(d.get("user").getAsInt()), string(d, "content"), string(d, "img"));
        }
        for (JsonElement e : mData.getAsJsonArray("market")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            for (String k : new String[]{"publish", "buyer", "seller"})
                if (m.has(k)) put(m, k + "Id", ids.get(m.remove(k).getAsInt()));
            add(mMarket, m);
        }
        for (JsonElement e : mData.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            add(mArticles, a);
            for (String k : new String[]{"commentNum", "praiseNum", "turnNum"}) put(a, k, 0);
            put(a, "createDate", now());
        }
    }

    /** Turns "@rrggbb" seed strings into placeholder image URLs. */
    private JsonElement images(JsonElement e) {
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(m -> m.setValue(images(m.getValue())));
        else if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++)
            e.getAsJsonArray().set(i, images(e.getAsJsonArray().get(i)));
        else if (e.isJsonPrimitive() && e.getAsString().matches("@[0-9a-f]{6}"))
            return new Gson().toJsonTree(mBase + "/files/" + e.getAsString().substring(1) + ".png");
        return e;
    }

    // ---- helpers ----
    static String now() {
        return LocalDateTime.now().format(FMT);
    }

    static LocalDateTime time(String s) {
        try {
            return LocalDateTime.parse(s.trim(), FMT);
        } catch (Exception e) {
            throw new Fail(1, "时间格式错误");
        }
    }

    static String string(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static float number(JsonObject o, String k) {
        String v = string(o, k);
        return v.isEmpty() ? 0 : Float.parseFloat(v);
    }

    static int integer(JsonObject o, String k) {
        return Math.round(number(o, k));
    }

    static void put(JsonObject o, String k, Object v) {
        if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else if (v != null) o.addProperty(k, v.toString());
    }

    static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    private String id() {
        return String.valueOf(++mSeq);
    }

    private String add(Map<String, JsonObject> m, JsonObject o) {
        String id = id();
        o.addProperty("id", id);
        m.put(id, o);
        return id;
    }

    private void add(List<JsonObject> l, JsonObject o) {
        o.addProperty("id", id());
        l.add(o);
    }

    static String yuan(float f) {
        return String.format(Locale.ROOT, "%.2f", f);
    }

    private String param(String k) {
        String v = mParams.get(k);
        return v == null ? "" : v.trim();
    }

    private float money(String k) {
        try {
            return Float.parseFloat(param(k));
        } catch (NumberFormatException e) {
            throw fail("金额错误");
        }
    }

    private JsonObject me() {
        if (mMe == null) throw fail("请先登录");
        return mMe;
    }

    private String myId() {
        return string(me(), "id");
    }

    private static <T> T must(T o, String msg) {
        if (o == null) throw fail(msg);
        return o;
    }

    private static JsonObject copy(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.entrySet().removeIf(e -> e.getKey().startsWith("_"));
        return c;
    }

    private JsonArray page(List<? extends JsonElement> l) {
        int size = param("pageSize").isEmpty() ? 10 : Integer.parseInt(param("pageSize"));
        int from = (param("page").isEmpty() ? 0 : Integer.parseInt(param("page"))) * size;
        JsonArray a = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, l.size()); i++) a.add(l.get(i));
        return a;
    }

    private static <T> List<T> newest(Collection<T> c, Predicate<T> keep) {
        List<T> l = c.stream().filter(keep).collect(Collectors.toList());
        Collections.reverse(l);
        return l;
    }

    private String saveFile(String part) {
        byte[] b = mUploads.get(part);
        if (b == null || b.length == 0) return null;
        String name = "u" + id() + ".jpg";
        mFiles.put(name, b);
        return mBase + "/files/" + name;
    }

    private String code(String phone, String type, String code) {
        if (code.isEmpty() || !code.equals(mCodes.get(phone + "/" + type))) throw fail("验证码错误");
        return mCodes.remove(phone + "/" + type);
    }

    private JsonObject byPhone(String phone) {
        return phone.isEmpty() ? null : mUsers.values().stream().filter(u -> phone.equals(string(u, "phone"))).findFirst().orElse(null);
    }

    // ---- views ----
    private JsonObject newUser(String phone) {
        JsonObject u = json("phone", phone, "username", phone, "nickname", "", "avatar", "", "balance", 0,
                "balanceActive", 0, "prePay", "0", "prePeyTotal", 0, "practiceMin", 0, "practiceTimes", 0,
                "practiceDays", 0, "age", 0, "createDate", now(), "updateDate", now());
        String id = add(mUsers, u);
        put(u, "userNo", String.valueOf(100000 + mUsers.size()));
        JsonObject w = mData.getAsJsonArray("cardWords").get(0).getAsJsonObject();
        put(u, "card", json("id", id(), "userId", id, "firstWord", string(w, "firstWord"), "lastWord", string(w, "lastWord"),
                "img", mData.getAsJsonArray("cardImgs").get(0).getAsString(), "createDate", now(), "updateDate", now()));
        grade(u);
        return u;
    }

    private void grade(JsonObject u) {
        JsonArray g = mData.getAsJsonArray("grades");
        int n = 0;
        while (n + 1 < g.size() && number(g.get(n + 1).getAsJsonObject(), "min") <= number(u, "practiceMin")) n++;
        put(u, "practiceGrade", "M" + n);
        put(u, "practiceGradeName", string(g.get(n).getAsJsonObject(), "name"));
    }

    private JsonObject user(JsonObject u) {
        if (u == null) return null;
        JsonObject v = copy(u);
        put(v, "isAttend", mMe != null && mFollows.contains(string(mMe, "id") + ">" + string(u, "id")) ? "1" : "0");
        put(v, "diaryNum", mPosts.values().stream().filter(d -> string(d, "userId").equals(string(u, "id"))).count());
        return v;
    }

    private JsonObject seller(JsonObject s) {
        JsonObject v = copy(s);
        String day = LocalDate.now() + " ";
        put(v, "bookTimeStart", day + string(s, "bookTimeStart") + ":00");
        put(v, "bookTimeEnd", day + string(s, "bookTimeEnd") + ":00");
        put(v, "roomNum", mRooms.values().stream().filter(r -> string(r, "_seller").equals(string(s, "id"))).count());
        return v;
    }

    /** A room with today's valid bookings (the app computes the free periods from them and the opening hours). */
    private JsonObject room(JsonObject r) {
        String today = LocalDate.now().toString();
        JsonObject v = copy(r);
        put(v, "booking", false);
        put(v, "orderList", new Gson().toJsonTree(mOrders.values().stream().filter(o -> string(o, "roomId").equals(string(r, "id"))
                        && string(o, "timeStart").startsWith(today) && ("1".equals(string(o, "status")) || "2".equals(string(o, "status"))))
                .map(o -> json("id", string(o, "id"), "timeStart", string(o, "timeStart"), "timeEnd", string(o, "timeEnd"))).collect(Collectors.toList())));
        return v;
    }

    private JsonObject order(JsonObject o) {
        JsonObject v = copy(o);
        put(v, "seller", seller(mSellers.get(string(o, "sellerId"))));
        return v;
    }

    private JsonObject market(JsonObject m) {
        JsonObject v = copy(m);
        put(v, "buyer", user(mUsers.get(string(m, "buyerId"))));
        put(v, "seller", user(mUsers.get(string(m, "sellerId"))));
        return v;
    }

    private JsonObject article(JsonObject a) {
        if (a == null) return null;
        JsonObject v = copy(a);
        put(v, "isPraise", praised(a) ? "1" : "0");
        return v;
    }

    private boolean praised(JsonObject o) {
        return mMe != null && mPraises.contains(string(o, "id") + "/" + string(mMe, "id"));
    }

    private JsonObject post(JsonObject d, boolean nested) {
        if (d == null) return null;
        JsonObject v = copy(d);
        put(v, "user", user(mUsers.get(string(d, "userId"))));
        put(v, "isPraise", praised(d) ? "1" : "0");
        put(v, "articleId", string(d, "_article"));
        if (!nested) {
            put(v, "diary", post(mPosts.get(string(d, "_diary")), true));
            put(v, "article", article(mArticles.get(string(d, "_article"))));
        }
        return v;
    }

    private JsonObject newPost(String userId, String content, String img) {
        JsonObject d = json("userId", userId, "content", content, "img", img == null ? "" : img, "createDate", now(),
                "commentNum", 0, "turnNum", 0, "praiseNum", 0);
        add(mPosts, d);
        return d;
    }

    private void msg(JsonObject post, String type, String content) {
        if (!string(post, "userId").equals(myId()))
            add(mMsgs, json("_to", string(post, "userId"), "_from", myId(), "msgType", type, "content", content,
                    "diaryId", string(post, "id"), "createDate", now()));
    }

    private JsonObject msgView(JsonObject m) {
        JsonObject v = copy(m);
        put(v, "user", user(mUsers.get(string(m, "_from"))));
        if (!mPosts.containsKey(string(m, "diaryId"))) {
            put(v, "msgType", "3");
            put(v, "content", "该动态已被删除");
        }
        return v;
    }

    private JsonObject log(String id) {
        JsonObject l = must(mLogs.get(id), "牵绊关系不存在");
        if (!myId().equals(string(l, "toId")) && !myId().equals(string(l, "seeId"))) throw fail("牵绊关系不存在");
        return l;
    }

    private JsonObject task(JsonObject t) {
        LocalDateTime start = time(string(t, "createDate"));
        String type = string(t, "timeType");
        LocalDateTime end = type.equals("1") ? start.plusDays(1) : type.equals("3") ? start.plusMonths(1) : start.plusWeeks(1);
        int num = (int) number(t, "num"), done = (int) mSigns.stream().filter(g -> string(g, "userId").equals(string(t, "_owner"))
                && !time(string(g, "createDate")).isBefore(start) && time(string(g, "createDate")).isBefore(end)).count();
        done = Math.min(done, num);
        put(t, "finishNum", done);
        put(t, "progress", done + "/" + num);
        put(t, "status", done >= num ? "2" : LocalDateTime.now().isAfter(end) ? "-1" : "1");
        return copy(t);
    }

    private long minutes(String userId, LocalDateTime from) {
        return mSigns.stream().filter(g -> string(g, "userId").equals(userId) && !time(string(g, "timeStart")).isBefore(from))
                .mapToLong(g -> (long) number(g, "valueMin")).sum();
    }

    private static long distance(double la1, double lo1, double la2, double lo2) {
        double a = Math.pow(Math.sin(Math.toRadians(la2 - la1) / 2), 2) + Math.cos(Math.toRadians(la1))
                * Math.cos(Math.toRadians(la2)) * Math.pow(Math.sin(Math.toRadians(lo2 - lo1) / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    /** A booking checked against the room, the opening hours and the other bookings. */
    private JsonObject newOrder(String payType, String status) {
        JsonObject s = must(mSellers.get(param("sellerId")), "琴房不存在"), r = mRooms.get(param("roomId"));
        if (r == null || !string(r, "_seller").equals(string(s, "id")) || !r.get("hasPianoRoom").getAsBoolean()) throw fail("琴房不存在");
        LocalDateTime a = time(param("timeStart")), b = time(param("timeEnd"));
        if (!a.isBefore(b) || !a.toLocalDate().equals(b.toLocalDate())) throw fail("结束时间必须大于开始时间");
        if (a.isBefore(LocalDateTime.now())) throw fail("预约时间已过");
        String hs = param("timeStart").substring(11, 16), he = param("timeEnd").substring(11, 16);
        if (hs.compareTo(string(s, "bookTimeStart")) < 0 || he.compareTo(string(s, "bookTimeEnd")) > 0) throw fail("请在营业时间内预约");
        for (JsonObject o : mOrders.values())
            if (string(o, "roomId").equals(string(r, "id")) && ("1".equals(string(o, "status")) || "2".equals(string(o, "status")))
                    && time(string(o, "timeStart")).isBefore(b) && a.isBefore(time(string(o, "timeEnd"))))
                throw fail("该时间段已被预约");
        float total = Math.round(number(s, "price") * ChronoUnit.MINUTES.between(a, b) / 30f * 100) / 100f;
        JsonObject o = json("_user", myId(), "sellerId", string(s, "id"), "roomId", string(r, "id"), "roomNumber", string(r, "number"),
                "timeStart", a.format(FMT), "timeEnd", b.format(FMT), "total", total, "payMoney", yuan(total),
                "payType", payType, "status", status, "isComment", "0", "createDate", now());
        add(mOrders, o);
        return o;
    }

    private JsonObject myOrder() {
        JsonObject o = must(mOrders.get(param("orderId")), "订单不存在");
        if (!string(o, "_user").equals(myId())) throw fail("订单不存在");
        return o;
    }

    private String alipay(String id, float total, String subject) {
        mOther.add(json("pending", id, "userId", myId(), "total", total, "subject", subject, "createDate", now()));
        // This stub builds the order string from only the trade number, amount and subject, with
        // no app id, method, timestamp or signature. The Alipay app SDK expects an order string
        // signed by the merchant's server that carries those fields.
        return "out_trade_no=" + id + "&total_amount=" + yuan(total) + "&subject=" + subject;
    }

    private JsonObject tenpay(String id, float total, String subject) {
        mOther.add(json("pending", id, "userId", myId(), "total", total, "subject", subject, "createDate", now()));
        // The appid, partnerid and sign fields are left empty, and prepayid is just the local
        // order or charge id. A WeChat Pay app payment needs the merchant's app id and partner id,
        // a prepay id issued by WeChat Pay, and a signature over these fields.
        return json("appid", "", "partnerid", "", "prepayid", id, "noncestr", Long.toHexString(mRandom.nextLong()),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "wxPackage", "Sign=WXPay", "sign", "");
    }

    private float charge() {
        float total = money("total");
        if (total <= 0) throw fail("金额错误");
        return total;
    }

    /** Share pages: the links of getShareLink with the user id appended. */
    synchronized String share(String kind, String userId) {
        JsonObject u = must(mUsers.get(userId), "用户不存在");
        long stamps = mScans.stream().filter(g -> string(g, "userId").equals(userId)).map(g -> string(g, "sellerId")).distinct().count();
        String name = string(u, "nickname").isEmpty() ? string(u, "username") : string(u, "nickname");
        return "<html><meta charset=\"utf-8\"><body><h2>" + name + "</h2><p>" + ("stamp".equals(kind) ? "已集邮票 " + stamps + " 枚"
                : "练琴 " + string(u, "practiceMin") + " 分钟，" + string(u, "practiceGradeName")) + "</p></body></html>";
    }

    /** What a payment notification would do for an Alipay/WeChat trade number (tests only). */
    synchronized boolean completePayment(String tradeNo) {
        JsonObject t = mOther.stream().filter(x -> tradeNo.equals(string(x, "pending"))).findFirst().orElse(null);
        if (t == null) return false;
        mOther.remove(t);
        JsonObject u = mUsers.get(string(t, "userId")), o = mOrders.get(tradeNo);
        if (o != null) put(o, "status", "1");
        else if ("押金".equals(string(t, "subject"))) {
            put(u, "prePay", "1");
            put(u, "prePeyTotal", DEPOSIT);
        } else put(u, "balance", number(u, "balance") + number(t, "total"));
        return true;
    }

    synchronized String lastCode(String phone) {
        return mLastCode.get(phone);
    }

    synchronized byte[] file(String name) {
        return mFiles.get(name);
    }

    // ---- endpoints ----
    synchronized Object call(String route, Map<String, String> params, Map<String, byte[]> files) {
        mParams = params;
        mUploads = files;
        mMe = null;
        if (!param("userId").isEmpty()) {
            mMe = must(mUsers.get(param("userId")), "用户不存在,请重新登录");
            String token = string(mMe, "_token");
            if (!token.isEmpty() && !token.equals(param("tokenName"))) throw new Fail(1005, "您的账号在其他设备登录,被迫下线");
        }
        JsonObject u, o, d;
        switch (route) {
            // ---- loginApiController ----
            case "loginApiController/smsCode": {
                String phone = param("phone"), type = param("type");
                if (!phone.matches("1\\d{10}")) throw fail("手机号格式错误");
                boolean known = byPhone(phone) != null;
                if (known && ("1".equals(type) || "4".equals(type))) throw fail("该手机号已注册");
                if (!known && ("2".equals(type) || "3".equals(type))) throw fail("该手机号未注册");
                String code = String.format("%06d", mRandom.nextInt(1000000));
                mCodes.put(phone + "/" + type, code);
                mLastCode.put(phone, code);
                System.out.println("[server] SMS code for " + phone + " (type " + type + "): " + code);
                return "验证码已发送";
            }
            case "loginApiController/regist":
                if (byPhone(param("phone")) != null) throw fail("该手机号已注册");
                if (param("password").isEmpty()) throw fail("请输入密码");
                code(param("phone"), "1", param("code"));
                u = newUser(param("phone"));
                put(u, "_pw", param("password"));
                put(u, "_token", param("tokenName"));
                return user(mMe = u);
            case "loginApiController/loginByPhone":
                u = byPhone(param("phone"));
                if (u == null || param("password").isEmpty() || !param("password").equals(string(u, "_pw"))) throw fail("手机号或密码错误");
                put(u, "_token", param("tokenName"));
                return user(mMe = u);
            case "loginApiController/loginByCode":
                u = must(byPhone(param("phone")), "该手机号未注册");
                code(param("phone"), "3", param("code"));
                put(u, "_token", param("tokenName"));
                return user(mMe = u);
            case "loginApiController/loginByOpenId": {
                String key = param("loginType") + ":" + param("openId");
                if (param("openId").isEmpty()) throw fail("授权失败");
                u = mUsers.values().stream().filter(x -> key.equals(string(x, "_openId"))).findFirst().orElse(null);
                if (u == null) {
                    u = newUser("");
                    put(u, "_openId", key);
                    put(u, "nickname", param("nickname"));
                    put(u, "avatar", param("avatar"));
                }
                put(u, "_token", param("tokenName"));
                return user(mMe = u);
            }
            case "loginApiController/resetPassword":
                u = must(byPhone(param("phone")), "该手机号未注册");
                if (param("password").isEmpty()) throw fail("请输入密码");
                code(param("phone"), "2", param("code"));
                put(u, "_pw", param("password"));
                return "密码已修改";
            case "loginApiController/logOut":
                me().remove("_token");
                return "已退出";
            // ---- userApiController ----
            case "userApiController/bindPhone":
                u = byPhone(param("phone"));
                if (u != null && u != me()) throw fail("该手机号已被其他账号绑定");
                code(param("phone"), "4", param("code"));
                put(me(), "phone", param("phone"));
                put(me(), "username", param("phone"));
                put(me(), "_pw", param("password"));
                return "绑定成功";
            case "userApiController/saveInfo":
                for (String k : new String[]{"nickname", "gender", "provinceId", "cityId", "districtId", "address", "lng",
                        "lat", "label", "intro", "trueName", "alipayAccount", "alipayTrueName", "cardBankName", "cardTrueName", "cardNo"})
                    if (mParams.containsKey(k)) put(me(), k, param(k));
                if (!param("age").isEmpty()) put(me(), "age", Integer.parseInt(param("age")));
                put(me(), "avatar", saveFile("avatar"));
                put(me(), "updateDate", now());
                return user(me());
            case "userApiController/getUserDesc":
                me();
                return user(must(mUsers.get(param("toId").isEmpty() ? myId() : param("toId")), "用户不存在"));
            case "userApiController/getRankList": {
                LocalDate day = LocalDate.now();
                LocalDateTime from = ("2".equals(param("type")) ? day.withDayOfMonth(1) : day.minusDays(day.getDayOfWeek().getValue() - 1)).atStartOfDay();
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject x : mUsers.values())
                    if (x == me() || mFollows.contains(myId() + ">" + string(x, "id"))) {
                        JsonObject v = user(x);
                        put(v, "practiceMin", minutes(string(x, "id"), from));
                        l.add(v);
                    }
                l.sort(Comparator.comparing((JsonObject v) -> -number(v, "practiceMin")));
                return page(l);
            }
            case "userApiController/getMyLogo": {
                String id = myId();
                long[] c = {mPraises.stream().filter(k -> k.endsWith("/" + id)).count(),
                        mComments.stream().filter(m -> string(m, "_user").equals(id)).count(),
                        mPosts.values().stream().filter(m -> string(m, "userId").equals(id)).count(),
                        mFollows.stream().filter(k -> k.startsWith(id + ">")).count(),
                        mFollows.stream().filter(k -> k.endsWith(">" + id)).count()};
                String[] names = {"praise", "comment", "diary", "attend", "fans"};
                JsonObject b = json("market", 0, "teach", 0);
                for (int i = 0; i < 5; i++) {
                    int level = 0;
                    while (level < 3 && c[i] >= BADGE_LEVELS[i][level]) level++;
                    put(b, names[i], level);
                }
                return b;
            }
            case "userApiController/getMsgCountUnRead":
                return mMsgs.values().stream().filter(m -> string(m, "_to").equals(myId()) && !m.has("_read")).count();
            case "userApiController/getMySeer": {
                JsonObject b = new JsonObject();
                for (JsonObject l : mLogs.values()) {
                    if (string(l, "toId").equals(myId())) {
                        put(b, "seer", user(mUsers.get(string(l, "seeId"))));
                        put(b, "seerLog", copy(l));
                    }
                    if (string(l, "seeId").equals(myId())) {
                        put(b, "toUser", user(mUsers.get(string(l, "toId"))));
                        put(b, "toLog", copy(l));
                    }
                }
                return b;
            }
            case "userApiController/addSeer":
                u = must(mUsers.values().stream().filter(x -> string(x, "userNo").equals(param("userNo"))).findFirst().orElse(null), "该用户不存在");
                if (u == me()) throw fail("不能选择自己");
                for (JsonObject l : mLogs.values()) {
                    if (string(l, "toId").equals(myId())) throw fail("您已有牵绊者");
                    if (string(l, "seeId").equals(string(u, "id"))) throw fail("对方已在牵绊中");
                }
                add(mLogs, json("toId", myId(), "seeId", string(u, "id"), "breakTo", "0", "breakSee", "0", "createDate", now(), "updateDate", now()));
                return user(u);
            case "userApiController/breakSee":
                o = log(param("seeId"));
                put(o, string(o, "toId").equals(myId()) ? "breakTo" : "breakSee", "1");
                put(o, "updateDate", now());
                return "已申请解除";
            case "userApiController/agreeBreak":
                o = log(param("seeId"));
                if (!"1".equals(string(o, string(o, "toId").equals(myId()) ? "breakSee" : "breakTo"))) throw fail("对方未申请解除牵绊");
                mLogs.remove(string(o, "id"));
                return "牵绊已解除";
            case "userApiController/refuseBreak":
                o = log(param("seeId"));
                String other = string(o, "toId").equals(myId()) ? "breakSee" : "breakTo";
                if (!"1".equals(string(o, other))) throw fail("对方未申请解除牵绊");
                put(o, other, "-1");
                return "已拒绝";
            case "userApiController/getTaskList": {
                me();
                String owner = param("toId").isEmpty() ? myId() : param("toId");
                boolean doing = "1".equals(param("doing"));
                List<JsonObject> l = newest(mTasks.values(), t -> string(t, "_owner").equals(owner)).stream().map(this::task)
                        .filter(t -> "1".equals(string(t, "status")) == doing).collect(Collectors.toList());
                return doing ? page(l.subList(0, Math.min(1, l.size()))) : page(l);
            }
            case "userApiController/addTask": {
                int num = param("num").matches("\\d+") ? Integer.parseInt(param("num")) : 0;
                if (num <= 0 || param("timeType").isEmpty()) throw fail("请选择练习周期和次数");
                if (mLogs.values().stream().noneMatch(l -> string(l, "toId").equals(myId()) || string(l, "seeId").equals(myId())))
                    throw fail("请先开启牵绊");
                if (mTasks.values().stream().anyMatch(t -> string(t, "_owner").equals(myId()) && "1".equals(string(task(t), "status"))))
                    throw fail("当前任务尚未完成");
                String cycle = switch (param("timeType")) {
                    case "1" -> "每天";
                    case "2" -> "每周";
                    case "3" -> "每月";
                    default -> "";
                };
                JsonObject t = json("_owner", myId(), "timeType", param("timeType"), "num", num, "createDate", now(), "taskNum", cycle + "练琴" + num + "次");
                add(mTasks, t);
                return task(t);
            }
            // ---- publicApiController ----
            case "publicApiController/getRongyunToken":
                // In this stub the token is only the user id with a fixed prefix. RongCloud issues
                // real user tokens through its server API, so this value cannot open a RongCloud
                // connection.
                return json("token", "token-" + myId());
            case "publicApiController/getCarouselList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement e : mData.getAsJsonArray("carousel"))
                    if (string(e.getAsJsonObject(), "type").equals(param("type"))) l.add(json("img", string(e.getAsJsonObject(), "img")));
                if (l.isEmpty()) for (JsonElement e : mData.getAsJsonArray("carousel")) l.add(json("img", string(e.getAsJsonObject(), "img")));
                return page(l);
            }
            case "publicApiController/getAccountInfo":
                me();
                if (mSellers.containsKey(param("toId"))) return json("seller", seller(mSellers.get(param("toId"))));
                return json("user", user(must(mUsers.get(param("toId")), "用户不存在")));
            case "publicApiController/addIdea":
                if (param("content").isEmpty()) throw fail("请输入反馈内容");
                mOther.add(json("idea", param("content"), "userId", myId(), "createDate", now()));
                return "反馈已提交";
            case "publicApiController/getRule":
                return mData.get("rules");
            case "publicApiController/getShareLink":
                return json("stamp", mBase + "/share/stamp?userId=", "rankList", mBase + "/share/rank?userId=",
                        "download", mBase + "/share/download?userId=");
            case "publicApiController/getBankList":
                return mData.get("banks");
            case "publicApiController/getCardWordList":
            case "publicApiController/getCardImgList": {
                List<JsonElement> l = new ArrayList<>();
                boolean img = route.endsWith("ImgList");
                for (JsonElement e : mData.getAsJsonArray(img ? "cardImgs" : "cardWords")) l.add(img ? json("img", e.getAsString()) : e);
                return page(l);
            }
            // ---- sellerApiController ----
            case "sellerApiController/findSellerList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject x : mSellers.values()) {
                    JsonObject v = seller(x);
                    try {
                        put(v, "distance", String.valueOf(distance(Double.parseDouble(param("lat")), Double.parseDouble(param("lng")),
                                number(x, "lat"), number(x, "lng"))));
                    } catch (NumberFormatException e) {
                        put(v, "distance", "0");
                    }
                    l.add(v);
                }
                l.sort(Comparator.comparing((JsonObject v) -> Long.parseLong(string(v, "distance"))));
                return l;
            }
            case "sellerApiController/getRoomList":
                must(mSellers.get(param("sellerId")), "琴房不存在");
                return mRooms.values().stream().filter(r -> string(r, "_seller").equals(param("sellerId"))).map(this::room).collect(Collectors.toList());
            // ---- articleApiController ----
            case "articleApiController/getArticleList":
                return page(newest(mArticles.values(), x -> true).stream().map(this::article).collect(Collectors.toList()));
            // ---- diaryApiController ----
            case "diaryApiController/getDiaryList": {
                String id = mMe == null ? "" : myId();
                boolean follow = "1".equals(param("type"));
                return page(newest(mPosts.values(), x -> !follow || mFollows.contains(id + ">" + string(x, "userId")))
                        .stream().map(x -> post(x, false)).collect(Collectors.toList()));
            }
            case "diaryApiController/getMyDiaryList":
            case "diaryApiController/getUserDiaryList": {
                String id = route.endsWith("getMyDiaryList") ? myId() : string(must(mUsers.get(param("toId")), "用户不存在"), "id");
                return page(newest(mPosts.values(), x -> string(x, "userId").equals(id)).stream().map(x -> post(x, false)).collect(Collectors.toList()));
            }
            case "diaryApiController/getDiaryDesc":
                return post(must(mPosts.get(param("diaryId")), "该动态已被删除"), false);
            case "diaryApiController/addDiary": {
                String img = saveFile("img");
                if (param("content").isEmpty() && img == null) throw fail("请输入内容");
                return string(newPost(myId(), param("content"), img), "id");
            }
            case "diaryApiController/transDiary": {
                if (param("content").isEmpty()) throw fail("请输入内容");
                boolean diary = (o = mPosts.get(param("objectId"))) != null;
                if (!diary) o = must(mArticles.get(param("objectId")), "转发的内容不存在");
                d = newPost(myId(), param("content"), saveFile("img"));
                put(d, diary ? "_diary" : "_article", string(o, "id"));
                if (diary) msg(o, "4", "转发了你的动态");
                put(o, "turnNum", integer(o, "turnNum") + 1);
                return string(d, "id");
            }
            case "diaryApiController/delDiary":
                d = must(mPosts.get(param("diaryId")), "该动态已被删除");
                if (!string(d, "userId").equals(myId())) throw fail("只能删除自己的动态");
                mPosts.remove(string(d, "id"));
                return "已删除";
            // ---- commentApiController ----
            case "commentApiController/getCommentList":
                return page(newest(mComments, c -> string(c, "_object").equals(param("objectId"))).stream().map(c -> {
                    JsonObject v = copy(c);
                    put(v, "user", user(mUsers.get(string(c, "_user"))));
                    return v;
                }).collect(Collectors.toList()));
            case "commentApiController/addComment": {
                if (param("content").isEmpty()) throw fail("请输入评论内容");
                JsonObject c = json("_user", myId(), "content", param("content"), "createDate", now(), "pianoGrade", 0);
                if ((o = mOrders.get(param("objectId"))) != null) {
                    if (!string(o, "_user").equals(myId()) || !"2".equals(string(o, "status"))) throw fail("该订单不能评价");
                    if ("1".equals(string(o, "isComment"))) throw fail("该订单已评价");
                    float g = 0;
                    for (String k : new String[]{"gradeService", "gradeAttitude", "gradeOntime"})
                        g += Math.max(0, Math.min(5, param(k).isEmpty() ? 5 : Float.parseFloat(param(k)))) / 3;
                    put(c, "pianoGrade", Math.round(g * 10) / 10f);
                    put(o, "isComment", "1");
                    JsonObject s = mSellers.get(string(o, "sellerId"));
                    float n = number(s, "commentNum");
                    put(s, "grade", Math.round((number(s, "grade") * n + g) / (n + 1) * 10) / 10f);
                    o = s;
                } else if ((o = mPosts.get(param("objectId"))) != null) msg(o, "1", param("content"));
                else o = must(mArticles.get(param("objectId")), "评论的内容不存在");
                put(c, "_object", string(o, "id"));
                add(mComments, c);
                put(o, "commentNum", integer(o, "commentNum") + 1);
                return string(c, "id");
            }
            // ---- praiseApiController ----
            case "praiseApiController/addPraise":
            case "praiseApiController/cancelPraise": {
                o = mPosts.containsKey(param("objectId")) ? mPosts.get(param("objectId")) : must(mArticles.get(param("objectId")), "内容不存在");
                String key = string(o, "id") + "/" + myId();
                boolean add = route.endsWith("addPraise");
                if (add ? mPraises.add(key) : mPraises.remove(key)) {
                    put(o, "praiseNum", integer(o, "praiseNum") + (add ? 1 : -1));
                    if (add && mPosts.containsKey(string(o, "id"))) msg(o, "2", "赞了你的动态");
                }
                return add ? "已赞" : "已取消";
            }
            // ---- attendApiController ----
            case "attendApiController/addAttend":
                must(mUsers.get(param("toId")), "用户不存在");
                if (param("toId").equals(myId())) throw fail("不能关注自己");
                mFollows.add(myId() + ">" + param("toId"));
                return "已关注";
            case "attendApiController/cancelAttend":
                mFollows.remove(myId() + ">" + param("toId"));
                return "已取消关注";
            case "attendApiController/getAttendList": {
                String id = myId();
                return page(newest(mUsers.values(), x -> mFollows.contains(id + ">" + string(x, "id"))).stream()
                        .map(x -> json("user", user(x))).collect(Collectors.toList()));
            }
            // ---- msgApiController ----
            case "msgApiController/getMsgList": {
                String id = myId();
                List<JsonObject> l = newest(mMsgs.values(), m -> string(m, "_to").equals(id));
                l.forEach(m -> put(m, "_read", true));
                return page(l.stream().map(this::msgView).collect(Collectors.toList()));
            }
            case "msgApiController/getMsgDesc":
                o = must(mMsgs.get(param("msgId").isEmpty() ? param("id") : param("msgId")), "消息不存在");
                if (!string(o, "_to").equals(myId())) throw fail("消息不存在");
                put(o, "_read", true);
                return msgView(o);
            // ---- stampApiController ----
            case "stampApiController/getStampList": {
                Map<String, JsonObject> seen = new LinkedHashMap<>();
                for (JsonObject g : mScans)
                    if (string(g, "userId").equals(myId()) && !seen.containsKey(string(g, "sellerId"))) {
                        JsonObject s = mSellers.get(string(g, "sellerId")), v = seller(s);
                        put(v, "createDate", string(g, "createDate"));
                        seen.put(string(g, "sellerId"), json("color", string(s, "color"), "seller", v));
                    }
                return page(newest(seen.values(), x -> true));
            }
            // ---- signApiController ----
            case "signApiController/getSignList": {
                LocalDate day = LocalDate.now();
                LocalDate from = switch (param("type")) {
                    case "1" -> day;
                    case "2" -> day.minusDays(day.getDayOfWeek().getValue() - 1);
                    case "3" -> day.withDayOfMonth(1);
                    default -> LocalDate.MIN;
                };
                List<JsonObject> l = newest(mSigns, g -> string(g, "userId").equals(myId()) && !time(string(g, "timeStart")).toLocalDate().isBefore(from));
                return json("times", l.size(), "min", l.stream().mapToLong(g -> (long) number(g, "valueMin")).sum(),
                        "daysNum", l.stream().map(g -> string(g, "timeStart").substring(0, 10)).distinct().count(),
                        "list", page(l.stream().map(g -> {
                            JsonObject v = copy(g);
                            boolean today = string(g, "timeStart").startsWith(day.toString());
                            put(v, "today", today);
                            put(v, "isToday", today);
                            return v;
                        }).collect(Collectors.toList())));
            }
            case "signApiController/signScan": {
                JsonObject s = must(mSellers.get(param("sellerId")), "无效的二维码");
                LocalDateTime t = LocalDateTime.now();
                o = must(mOrders.values().stream().filter(x -> string(x, "_user").equals(myId()) && string(x, "sellerId").equals(string(s, "id"))
                        && "1".equals(string(x, "status")) && !t.isBefore(time(string(x, "timeStart")).minusMinutes(15))
                        && t.isBefore(time(string(x, "timeEnd")))).findFirst().orElse(null), "您在该琴房没有当前时段的预约");
                put(o, "status", "2");
                mScans.add(json("userId", myId(), "sellerId", string(s, "id"), "orderId", string(o, "id"), "createDate", now()));
                return json("practiceMinute", ChronoUnit.MINUTES.between(time(string(o, "timeStart")), time(string(o, "timeEnd"))),
                        "timeStart", string(o, "timeStart"), "timeEnd", string(o, "timeEnd"));
            }
            case "signApiController/addSign": {
                LocalDateTime a = time(param("timeStart")), b = time(param("timeEnd"));
                if (b.isBefore(a)) throw fail("结束时间必须大于开始时间");
                long min = ChronoUnit.MINUTES.between(a, b);
                add(mSigns, json("userId", myId(), "timeStart", a.format(FMT), "timeEnd", b.format(FMT), "valueMin", min,
                        "psType", "练琴打卡", "createDate", now()));
                put(me(), "practiceMin", integer(me(), "practiceMin") + min);
                put(me(), "practiceTimes", integer(me(), "practiceTimes") + 1);
                put(me(), "practiceDays", mSigns.stream().filter(g -> string(g, "userId").equals(myId()))
                        .map(g -> string(g, "timeStart").substring(0, 10)).distinct().count());
                grade(me());
                return "打卡成功";
            }
            case "signApiController/signFinish":
                me();
                return "ok";
            // ---- orderApiController ----
            case "orderApiController/getOrderList":
                return page(newest(mOrders.values(), x -> string(x, "_user").equals(myId()) && string(x, "status").equals(param("status")))
                        .stream().map(this::order).collect(Collectors.toList()));
            case "orderApiController/cancelOrder":
                o = myOrder();
                if (!"1".equals(string(o, "status"))) throw fail("该订单不能取消");
                if (!LocalDateTime.now().isBefore(time(string(o, "timeStart")))) throw fail("预约时间已过,无法取消该订单");
                put(o, "status", "-1");
                if ("balance".equals(string(o, "payType"))) put(me(), "balance", number(me(), "balance") + number(o, "total"));
                return "已取消";
            case "orderApiController/orderFinish":
                o = myOrder();
                if (!"1".equals(string(o, "status"))) throw fail("该订单不能完成");
                put(o, "status", "2");
                return "已确认完成";
            // ---- payApiController ----
            case "payApiController/addOrderBalance": {
                me();
                o = newOrder("balance", "0");
                if (number(me(), "balance") < number(o, "total")) {
                    mOrders.remove(string(o, "id"));
                    throw fail("余额不足");
                }
                put(me(), "balance", number(me(), "balance") - number(o, "total"));
                put(o, "status", "1");
                return string(o, "id");
            }
            case "payApiController/addOrderAlipay":
                o = newOrder("alipay", "0");
                return alipay(string(o, "id"), number(o, "total"), "琴房预约");
            case "payApiController/addOrderTenpay":
                o = newOrder("tenpay", "0");
                return tenpay(string(o, "id"), number(o, "total"), "琴房预约");
            case "payApiController/chargeAlipay":
                me();
                return alipay(id(), charge(), "充值");
            case "payApiController/chargeTenpay":
                me();
                return tenpay(id(), charge(), "充值");
            case "payApiController/payDepositBalance":
                if ("1".equals(string(me(), "prePay"))) throw fail("押金已缴纳");
                if (number(me(), "balance") < DEPOSIT) throw fail("余额不足");
                put(me(), "balance", number(me(), "balance") - DEPOSIT);
                put(me(), "prePay", "1");
                put(me(), "prePeyTotal", DEPOSIT);
                return "押金已缴纳";
            case "payApiController/payDepositAlipay":
            case "payApiController/payDepositTenpay":
                if ("1".equals(string(me(), "prePay"))) throw fail("押金已缴纳");
                return route.endsWith("Alipay") ? alipay(id(), DEPOSIT, "押金") : tenpay(id(), DEPOSIT, "押金");
            case "payApiController/refundDeposit":
                if (!"1".equals(string(me(), "prePay"))) throw fail("没有可退的押金");
                if (mOrders.values().stream().anyMatch(x -> string(x, "_user").equals(myId()) && "1".equals(string(x, "status"))))
                    throw fail("您还有未完成的预约,暂不能退押金");
                put(me(), "prePay", "0");
                put(me(), "prePeyTotal", 0);
                put(me(), "balance", number(me(), "balance") + DEPOSIT);
                return "退款成功";
            // ---- fetchApiController ----
            case "fetchApiController/addFetch": {
                float total = money("total");
                if ("1".equals(param("fetchType")) ? string(me(), "alipayAccount").isEmpty() : string(me(), "cardNo").isEmpty())
                    throw fail("请先绑定提现账户");
                if (total <= 0) throw fail("金额错误");
                if (total > number(me(), "balance")) throw fail("余额不足");
                put(me(), "balance", number(me(), "balance") - total);
                mOther.add(json("fetch", total, "fetchType", param("fetchType"), "userId", myId(), "createDate", now()));
                return "提现成功";
            }
            // ---- marketApiController: the app has no way to create market items (they are seed data) ----
            case "marketApiController/getMyMarketList": {
                String id = myId();
                return page(newest(mMarket.values(), x -> string(x, "status").equals(param("status"))
                        && Arrays.asList(string(x, "publishId"), string(x, "buyerId"), string(x, "sellerId")).contains(id))
                        .stream().map(this::market).collect(Collectors.toList()));
            }
            default:
                return null;
        }
    }
}
