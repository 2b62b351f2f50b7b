/*
 * Describes one piano room with today's booked slots and the seller's opening hours, and derives
 * the free slots between them. Rooms sort by room number. getRoomBookingTimeModels builds the free
 * list, getAvailableBookingTime turns it into display text, and getPayBookingHourMoney prices the
 * locally chosen hours. The opening hours come only from the two setters, so they must be set
 * before free slots are requested.
 */
package com.galdedex.pianoscene.domain;

import com.galdedex.pianoscene.utils.WzhToolUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//琴房, 按房号排序; 可预约时间段 = 商家营业时间减去今天的预约(orderList)
public class RoomModel implements Serializable, Comparable<RoomModel> {
    private String id;
    private int number; //房号
    private boolean hasPianoRoom; //false: 不可用
    private boolean booking;
    private List<OrderModel> orderList; //今天的有效预约, 只用 timeStart/timeEnd
    private boolean select; //本地: 选中
    private String selectStartTime; //本地: HH:mm
    private String selectEndTime; //本地: HH:mm
    private float bookingHour; //本地: 预约小时数
    private String pianoBookingStartTime; //本地: 商家营业开始时间
    private String pianoBookingEndTime; //本地: 商家营业结束时间

    @Override
    public int compareTo(RoomModel another) {
        // Compares instead of subtracting, so large or negative room numbers cannot overflow;
        // rooms sort in ascending number order.
        return number < another.number ? -1 : (number == another.number ? 0 : 1);
    }

    /**
     * 营业时间内未被预约的时间段, 时间为 "HH:mm"
     */
    public List<RoomBookingTimeModel> getRoomBookingTimeModels() {
        List<RoomBookingTimeModel> freeTimes = new ArrayList<>();
        String free = WzhToolUtil.subHourMin(pianoBookingStartTime);
        String end = WzhToolUtil.subHourMin(pianoBookingEndTime);
        // Without both opening bounds no free slot can be built, so an empty list is returned.
        if (free.isEmpty() || end.isEmpty()) return freeTimes;
        List<String[]> booked = new ArrayList<>();
        if (orderList != null) {
            for (OrderModel order : orderList) {
                // Each booking becomes a {start, end} pair. All comparisons below are plain string
                // comparisons, which order times correctly only while every value has the same
                // HH:mm width.
                booked.add(new String[]{WzhToolUtil.subHourMin(order.getStartTimeDate()), WzhToolUtil.subHourMin(order.getTimeEnd())});
            }
        }
        // Each pass emits the gap before the earliest booking still running after free, then moves
        // free to that booking's end. Example: hours 09:00–22:00 with bookings 10:00–11:00 and
        // 13:00–14:30 give 09:00~10:00, 11:00~13:00 and 14:30~22:00.
        while (free.compareTo(end) < 0) {
            String[] next = null; //最早的还没结束的预约
            for (String[] b : booked) {
                if (b[1].compareTo(free) > 0 && (next == null || b[0].compareTo(next[0]) < 0)) next = b;
            }
            // A booking that starts after closing time cuts nothing, so the gap runs to closing.
            String freeEnd = next == null || next[0].compareTo(end) > 0 ? end : next[0];
            // Skips empty gaps, as when a booking overlaps free or starts exactly at free.
            if (free.compareTo(freeEnd) < 0) {
                RoomBookingTimeModel timeModel = new RoomBookingTimeModel();
                timeModel.setStartBookingTime(free);
                timeModel.setEndBookingTime(freeEnd);
                freeTimes.add(timeModel);
            }
            if (next == null) break;
            // free strictly grows because the chosen booking ends after it, and that booking never
            // qualifies again, so the loop always ends.
            free = next[1];
        }
        return freeTimes;
    }

    //可预约时间段的文字, 没有时为 ""
    public String getAvailableBookingTime() {
        StringBuilder text = new StringBuilder();
        for (RoomBookingTimeModel timeModel : getRoomBookingTimeModels()) {
            // Slots are joined by two spaces, e.g. "09:00~10:00  14:30~22:00".
            if (text.length() > 0) text.append("  ");
            text.append(timeModel.getStartBookingTime()).append("~").append(timeModel.getEndBookingTime());
        }
        return text.toString();
    }

    //价格为每半小时
    public String getPayBookingHourMoney(float price) {
        // The result is doubled because the price is per half hour. Example: price 15 for 1.5
        // hours gives 15 × 1.5 × 2 = 45, which get2FloatPoint then formats.
        return WzhToolUtil.get2FloatPoint(price * bookingHour * 2);
    }

    public String getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public boolean isHasPianoRoom() {
        return hasPianoRoom;
    }

    public boolean isBooking() {
        return booking;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getSelectStartTime() {
        return selectStartTime;
    }

    public void setSelectStartTime(String selectStartTime) {
        this.selectStartTime = selectStartTime;
    }

    public String getSelectEndTime() {
        return selectEndTime;
    }

    public void setSelectEndTime(String selectEndTime) {
        this.selectEndTime = selectEndTime;
    }

    public float getBookingHour() {
        return bookingHour;
    }

    public void setBookingHour(float bookingHour) {
        this.bookingHour = bookingHour;
    }

    public void setPianoBookingStartTime(String pianoBookingStartTime) {
        this.pianoBookingStartTime = pianoBookingStartTime;
    }

    public void setPianoBookingEndTime(String pianoBookingEndTime) {
        this.pianoBookingEndTime = pianoBookingEndTime;
    }
}
