/*
 * Checks model behaviour the app relies on, building each model with Gson from JSON shaped like
 * server replies. The first test works out a room's free booking windows from its opening hours
 * and bookings, then checks their display text, how rooms sort and the booking price. The second
 * checks an order's time and date text, its status names and whether it can still be cancelled.
 * The third checks that the request callback records its generic argument as a Type that Gson can
 * parse a reply into.
 */
package com.galdedex.pianoscene.domain;

import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.google.gson.Gson;

import org.junit.Test;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Rules the booking, order and network jobs rest on, read from the JSON names the server sends. */
public class ModelRulesTest {

    /**
     * One shared Gson with default settings, so JSON keys must match the model field names
     * exactly.
     */
    private static final Gson GSON = new Gson();

    private static RoomModel room(String json) {
        return GSON.fromJson(json, RoomModel.class);
    }

    @Test
    public void roomFreeWindowsAreOpeningHoursMinusBookingsAndRoomsSortByNumber() {
        // The bookings are out of order, two of them overlap, and the last runs past closing time.
        RoomModel room = room("{\"id\":\"r1\",\"number\":3,\"hasPianoRoom\":true,\"orderList\":["
                + "{\"timeStart\":\"2026-12-17 10:30:00\",\"timeEnd\":\"2026-12-17 12:00:00\"},"
                + "{\"timeStart\":\"2026-12-17 10:00:00\",\"timeEnd\":\"2026-12-17 11:00:00\"},"
                + "{\"timeStart\":\"2026-12-17 20:30:00\",\"timeEnd\":\"2026-12-17 22:00:00\"}]}");
        room.setPianoBookingStartTime("09:00");
        room.setPianoBookingEndTime("21:00");
        // With opening hours 09:00 to 21:00, the overlapping bookings merge into 10:00 to 12:00.
        // That leaves two free windows. The 20:30 booking runs to 22:00, past closing, so no
        // window follows it.
        List<RoomBookingTimeModel> free = room.getRoomBookingTimeModels();
        assertEquals(2, free.size());
        assertEquals("09:00", free.get(0).getStartBookingTime());
        assertEquals("10:00", free.get(0).getEndBookingTime());
        assertEquals("12:00", free.get(1).getStartBookingTime());
        assertEquals("20:30", free.get(1).getEndBookingTime());
        // Windows are joined by two spaces, each written as start~end.
        assertEquals("09:00~10:00  12:00~20:30", room.getAvailableBookingTime());

        // With no orderList at all, the whole of the opening hours is one free window.
        RoomModel empty = room("{\"number\":1}");
        empty.setPianoBookingStartTime("08:00");
        empty.setPianoBookingEndTime("22:00");
        assertEquals("08:00~22:00", empty.getAvailableBookingTime());
        // Without an opening start there are no windows, and the text is an empty string rather
        // than null.
        empty.setPianoBookingStartTime(null);
        assertTrue(empty.getRoomBookingTimeModels().isEmpty());
        assertEquals("", empty.getAvailableBookingTime());

        List<RoomModel> rooms = new ArrayList<>();
        rooms.add(room);
        rooms.add(room("{\"number\":12}"));
        rooms.add(empty);
        // Collections.sort uses RoomModel's own ordering. The result 1, 3, 12 shows that numbers
        // are compared as numbers, because as text "12" would sort before "3".
        Collections.sort(rooms);
        assertEquals(1, rooms.get(0).getNumber());
        assertEquals(3, rooms.get(1).getNumber());
        assertEquals(12, rooms.get(2).getNumber());

        room.setBookingHour(1.5f); // price is per half hour
        // 1.5 hours is three half hours, and 3 × 15 = 45. The price comes back as text, so it is
        // parsed before comparing.
        assertEquals(45f, Float.parseFloat(room.getPayBookingHourMoney(15f)), 0.001f);
    }

    @Test
    public void orderTimeTextStatusAndCancelWindow() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // One hour after now (3,600,000 ms), written in the server's date-time pattern, so this
        // order starts in the future.
        String later = format.format(new Date(System.currentTimeMillis() + 3600000L));
        OrderModel order = GSON.fromJson("{\"id\":\"o1\",\"status\":\"1\",\"isComment\":\"0\",\"payMoney\":\"30.00\","
                + "\"timeStart\":\"2020-01-01 10:00:00\",\"timeEnd\":\"2020-01-01 11:30:00\"}", OrderModel.class);
        // The booking time is the HH:mm of start and end. The date is the yyyy-MM-dd part of the
        // start.
        assertEquals("10:00~11:30", order.getBookingTime());
        assertEquals("2020-01-01", order.getBookingDate());
        assertEquals("2020-01-01 10:00:00", order.getStartTimeDate());
        assertEquals("已预约", order.getOrderStatusName());
        // Status "1" has the booked name, but the start is in the past, so this order cannot be
        // cancelled.
        assertFalse(order.isCanCancelOrder());
        OrderModel future = GSON.fromJson("{\"status\":\"-1\",\"timeStart\":\"" + later + "\"}", OrderModel.class);
        // Cancelling is allowed here even with status "-1", because the start is an hour ahead.
        assertTrue(future.isCanCancelOrder());
        assertEquals("已取消", future.getOrderStatusName());
        // A market order with no status field still gets a status name.
        assertEquals("已发布", GSON.fromJson("{\"id\":\"m1\"}", MarketOrderModel.class).getOrderStatusName());
    }

    @Test
    public void callbackTypeComesFromTheGenericArgument() {
        // An anonymous subclass keeps List<DynamicModel> in its class signature, so mType can hold
        // the full parameterized type. With only a raw List, Gson would fill the list with maps,
        // not DynamicModel objects.
        WzhRequestCallback<List<DynamicModel>> list = new WzhRequestCallback<List<DynamicModel>>() {
            @Override
            public void onResponse(List<DynamicModel> dynamicModels) {
            }

            @Override
            public void onError() {
            }
        };
        Type type = list.mType;
        // isPraise "1" must make praise() true. Nested diary and user objects must come through
        // Gson as typed models.
        List<DynamicModel> models = GSON.fromJson("[{\"id\":\"d1\",\"isPraise\":\"1\",\"articleId\":\"\","
                + "\"diary\":{\"id\":\"d0\",\"user\":{\"id\":\"u1\"}}}]", type);
        assertEquals("d1", models.get(0).getId());
        assertTrue(models.get(0).praise());
        assertEquals("u1", models.get(0).getDiary().getUser().getId());

        WzhRequestCallback<String> text = new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String s) {
            }

            @Override
            public void onError() {
            }
        };
        // A plain type argument is recorded as the String class object itself.
        assertSame(String.class, text.mType);
    }
}
