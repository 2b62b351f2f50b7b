/*
 * Booking order whose display helpers derive text from the raw timeStart and timeEnd strings.
 * getBookingTime and getBookingDate cut those strings with WzhToolUtil, isCanCancelOrder compares
 * the parsed start against the device clock, and getOrderStatusName maps status codes to labels.
 */
package com.galdedex.pianoscene.domain;

import com.galdedex.pianoscene.utils.WzhToolUtil;

import java.io.Serializable;

//琴房预约订单, status: "1" 已预约, "2" 已完成, "-1" 已取消
public class OrderModel implements Serializable {
    private String id;
    private SellerModel seller;
    private String status;
    private String isComment; //"1" 已评价
    private String createDate;
    private String payMoney;
    private String timeStart; //yyyy-MM-dd HH:mm:ss
    private String timeEnd; //yyyy-MM-dd HH:mm:ss
    private boolean delete; //本地: 已取消
    private int orderPosition; //本地: 列表位置

    //预约时间段 HH:mm~HH:mm
    public String getBookingTime() {
        // Joins the two hour-minute parts with a tilde; for example, a start at 09:00 and an end
        // at 10:30 give "09:00~10:30".
        return WzhToolUtil.subHourMin(timeStart) + "~" + WzhToolUtil.subHourMin(timeEnd);
    }

    //预约日期 yyyy-MM-dd
    public String getBookingDate() {
        return WzhToolUtil.subYearMonthDay(timeStart);
    }

    //预约开始时间未到才能取消
    public boolean isCanCancelOrder() {
        // Uses the device time, so a wrong clock changes the answer. Once the start moment has
        // passed, it returns false.
        return System.currentTimeMillis() < WzhToolUtil.convertStringDate2long(timeStart, "yyyy-MM-dd HH:mm:ss");
    }

    public String getOrderStatusName() {
        if ("1".equals(status)) return "已预约";
        if ("2".equals(status)) return "已完成";
        if ("-1".equals(status)) return "已取消";
        // Any status other than "1", "2" or "-1", including null, gives an empty label.
        return "";
    }

    public String getStartTimeDate() {
        return timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public String getId() {
        return id;
    }

    public SellerModel getSeller() {
        return seller;
    }

    public String getStatus() {
        return status;
    }

    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public int getOrderPosition() {
        return orderPosition;
    }

    public void setOrderPosition(int orderPosition) {
        this.orderPosition = orderPosition;
    }
}
