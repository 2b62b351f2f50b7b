package com.galdedex.pianoscene;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.utils.WzhGson;
import com.galdedex.pianoscene.utils.WzhSpUtil;
import com.galdedex.pianoscene.utils.commonUtil.SHA;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.PianoServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: one replacement server per JVM (HttpUrl reads piano.base.url once), looper idling, screens.
 */
public class WzhTestUtil {
    private static PianoServer sServer;
    private static int sPhones;

    /** The in-process replacement server on 127.0.0.1, started once; piano.base.url points at it. */
    public static synchronized PianoServer server() {
        if (sServer == null) {
            try {
                sServer = new PianoServer().start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("piano.base.url", sServer.getBaseUrl());
        }
        return sServer;
    }

    /**
     * Each test starts as a fresh install would: the server running on its seed data, no logged-in user, no screens kept by
     * AppManager or EventBus, ButterKnife's click debouncing and EventBus's main-thread delivery re-armed (Robolectric
     * keeps statics between tests, and drops the looper's queued messages).
     */
    public static void reset() {
        morning();
        MainApp.sUserModel = null;
        try {
            server().reset();
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
            java.lang.reflect.Field activities = com.galdedex.pianoscene.utils.commonUtil.AppManager.class.getDeclaredField("activities");
            activities.setAccessible(true);
            ((List<?>) activities.get(null)).clear();
            // screens of earlier tests are never destroyed: their EventBus subscriptions go with them
            org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
            java.lang.reflect.Field subscribers = bus.getClass().getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((java.util.Map<Object, ?>) subscribers.get(bus)).keySet())) {
                bus.unregister(subscriber);
            }
            // a main-thread delivery left queued by an earlier test was dropped with the looper's messages: re-arm it
            java.lang.reflect.Field poster = bus.getClass().getDeclaredField("mainThreadPoster");
            poster.setAccessible(true);
            java.lang.reflect.Field active = org.greenrobot.eventbus.HandlerPoster.class.getDeclaredField("handlerActive");
            active.setAccessible(true);
            active.set(poster.get(bus), false);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets the default time zone so that it is about 10:00 there now: jobs that book rooms and record practice for
     * today then work at any hour of the run (the app and the in-process server both read local time).
     */
    public static void morning() {
        int utcMinutes = (int) (System.currentTimeMillis() / 60000 % 1440);
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(java.time.ZoneOffset.ofTotalSeconds((600 - utcMinutes) * 60)));
    }

    /**
     * Runs the main looper until the condition holds (OkHttp answers arrive from other threads). A condition that
     * throws, e.g. on a view the answer has not built yet, counts as not yet holding.
     */
    public static void idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            RuntimeException failure = null;
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                failure = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMs + " ms", failure);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper for a while, letting answers from the server arrive. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** The next screen the app started, passing over runtime-permission requests (they name no component). */
    public static Intent peekNextScreen() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null
                && intent.getComponent() == null) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    /**
     * Creates, starts and resumes the activity the app started next (waiting up to 2 s for the server's answer that
     * starts it), or null.
     */
    public static Activity startNext() {
        long end = System.currentTimeMillis() + 2000;
        while (peekNextScreen() == null && System.currentTimeMillis() < end) {
            settle(20);
        }
        Intent intent = peekNextScreen();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Clicks a view and builds the screen the app starts from it (starts still pending from earlier steps are dropped).
     */
    public static Activity open(Activity from, int id) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        click(from.findViewById(id));
        return startNext();
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(android.app.Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** Waits until the latest toast says this. */
    public static void awaitToast(String expected) {
        idleUntil(() -> expected.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000);
    }

    /** What a pull-down does: the layout's refresh listener runs (a drag can't be played here). */
    public static void pullToRefresh(android.support.v4.widget.SwipeRefreshLayout layout) {
        try {
            java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the shown TextViews (buttons and edit boxes included), in screen order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text == null || text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void savePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A phone number no test has used yet. */
    public static String newPhone() {
        return String.format("139%04d%04d", (int) (System.nanoTime() % 10000), ++sPhones);
    }

    /** Form POST to the replacement server, as the app sends them; returns resultData (fails on an error reply). */
    public static JsonElement post(String action, String... keysAndValues) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server().getBaseUrl() + "/api/" + action).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject reply = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (reply.get("resultCode").getAsInt() != 0) {
                    throw new AssertionError(action + ": " + reply);
                }
                return reply.get("resultData");
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Registers a new user on the replacement server (SMS code, regist and saveInfo, as the app sends them, password
     * 123456) and saves it as the app's logged-in user, as LoginActivity does.
     */
    public static UserModel loginNewUser(String nickname) {
        String phone = newPhone();
        post("loginApiController/smsCode", "phone", phone, "type", "1");
        JsonObject user = post("loginApiController/regist", "phone", phone, "code", server().getLastSmsCode(phone),
                "password", SHA.encryptToSHA("123456"), "tokenName", MainApp.getToken()).getAsJsonObject();
        String id = user.get("id").getAsString();
        user = post("userApiController/saveInfo", "userId", id, "tokenName", MainApp.getToken(), "nickname", nickname,
                "gender", "1").getAsJsonObject();
        UserModel userModel = WzhGson.fromJson(user.toString(), UserModel.class);
        MainApp.saveUserModel(userModel);
        WzhSpUtil.putSp("rongToken", id);
        return userModel;
    }
}
