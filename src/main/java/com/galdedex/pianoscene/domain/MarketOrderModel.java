/*
 * Holds one market order as it comes from the server: the publisher id, buyer and seller ids with
 * their UserModel objects, string codes for type and status, price, location and audit dates, plus
 * sales, grade and comment figures. The type and status getters replace an empty value with "1"
 * and "0" and write that default back into the field, so later reads and serialization see it.
 * Display helpers build on those getters: a type icon and role label, a status label, price as
 * points, the created date, and the publisher's user or the other party, found by matching
 * publishId against buyerId and sellerId.
 */
package com.galdedex.pianoscene.domain;

import android.text.TextUtils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.utils.WzhToolUtil;

import java.io.Serializable;

public class MarketOrderModel implements Serializable {
    private String id;
    private String publishId;
    private String buyerId;
    private String sellerId;
    private String marketType;
    private String title;
    private String content;
    private String img;
    private float price;
    private String lng;
    private String lat;
    private String status;
    private String payType;
    private String isReport;
    private String reportType;
    private String isComment;
    private String selling;
    private String delBuyer;
    private String delSeller;
    private String remarks;
    private String updateDate;
    private String createDate;

    private int orderPosition;//记录订单在订单列表中的位置

    public int getOrderPosition() {
        return orderPosition;
    }

    public void setOrderPosition(int orderPosition) {
        this.orderPosition = orderPosition;
    }

    /**
     * Paired with sellerId: getBuyerOrSeller returns this object when sellerId matches publishId,
     * and getDifferentBuyerOrSeller returns it when buyerId does.
     */
    private UserModel seller;

    public UserModel getSeller() {
        return seller;
    }

    public void setSeller(UserModel seller) {
        this.seller = seller;
    }

    private int salesNum;//市场服务的销量
    private String acceptTime;//服务发起人接单时间
    private UserModel buyer;//买卖订单的买家
    private double grade;//商家的评分
    private int commentNum;//被评价的次数
    private String distance;//距离


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPublishId() {
        return publishId;
    }

    public void setPublishId(String publishId) {
        this.publishId = publishId;
    }

    public String getBuyerId() {
        // Routed through WzhToolUtil.changeStringNull, as sellerId, title and createDate are;
        // getBuyerOrSeller calls equals directly on this result.
        return WzhToolUtil.changeStringNull(buyerId);
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getSellerId() {
        return WzhToolUtil.changeStringNull(sellerId);
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getMarketType() {
        // An empty or null type becomes "1" and is written into the field, so this getter changes
        // state; getMarketStatusImg and getTypeName both branch on "1" versus anything else.
        if(TextUtils.isEmpty(marketType)){
            marketType = "1";
        }
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public String getTitle() {
        return WzhToolUtil.changeStringNull(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getStatus() {
        // Uses the same write-back as getMarketType: an empty or null status is replaced by "0" in
        // the field itself.
        if(TextUtils.isEmpty(status)){
            status = "0" ;
        }
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getIsReport() {
        return isReport;
    }

    public void setIsReport(String isReport) {
        this.isReport = isReport;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public String getSelling() {
        return selling;
    }

    public void setSelling(String selling) {
        this.selling = selling;
    }

    public String getDelBuyer() {
        return delBuyer;
    }

    public void setDelBuyer(String delBuyer) {
        this.delBuyer = delBuyer;
    }

    public String getDelSeller() {
        return delSeller;
    }

    public void setDelSeller(String delSeller) {
        this.delSeller = delSeller;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getCreateDate() {
        return WzhToolUtil.changeStringNull(createDate);
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }


    public int getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(int salesNum) {
        this.salesNum = salesNum;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public UserModel getBuyer() {
        return buyer;
    }

    public void setBuyer(UserModel buyer) {
        this.buyer = buyer;
    }

    public double getGrade() {
        return grade;
    }

    public void setGrade(double grade) {
        this.grade = grade;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * 获取市场类型对应的图片ID
     */
    public int getMarketStatusImg(){
        // getMarketType() treats an empty type as "1", as getTypeName does.
        return "1".equals(getMarketType()) ? R.mipmap.icon_service : R.mipmap.icon_need;
    }

    /**
     * 得到服务的价格积分
     */
    public String getMoney(){
        // Points are the price times ten, computed in float before formatting: a price of 12.5
        // gives 125.0, which WzhToolUtil.get2FloatPoint turns into the returned text.
        float money = price * 10;
        return WzhToolUtil.get2FloatPoint(money);
    }

    //得到发布时间的年月日
    public String getYmdDate(){
        // Reads the raw createDate rather than getCreateDate, and returns "" without calling
        // WzhToolUtil when it is null or empty.
        return TextUtils.isEmpty(createDate) ? "" : WzhToolUtil.subYearMonthDay(createDate);
    }

    //根据订单状态，获取相应的状态名称
    public String getOrderStatusName(){
        String orderStatus = "";
        // getStatus() gives "0" for an empty or null status. Both "-1" and "-2" count as
        // cancelled, and any other value gives "".
        switch (getStatus()) {
            case "0": // 0：发布状态
                orderStatus = "已发布";
                break;
            case "1":// 1：进行中
                orderStatus = "进行中";
                break;
            case "2":// 2:已完成
                orderStatus = "已完成";
                break;
            case "-2":
            case "-1":
                orderStatus = "已取消" ;
                break;
        }
        return orderStatus;
    }

    /**
     * 返回订单中id与发布者id一致的用户
     */
    public UserModel getBuyerOrSeller(){
        UserModel userModel = null;
        // Needs a publisher id and at least one non-empty party id; otherwise the method returns
        // null without comparing anything.
        if(!TextUtils.isEmpty(publishId) && (!TextUtils.isEmpty(buyerId) || !TextUtils.isEmpty(sellerId))){
            // The buyer is tested first, so if buyerId and sellerId both equal publishId the buyer
            // is returned; if neither matches, the result stays null.
            if(getBuyerId().equals(publishId)){
                userModel = buyer;
            }else if(getSellerId().equals(publishId)){
                userModel = seller;
            }
        }
        return userModel;
    }

    /**
     * 返回订单中与发布者相对的另一方用户
     */
    public UserModel getDifferentBuyerOrSeller(){
        UserModel userModel = null;
        if(!TextUtils.isEmpty(publishId) && (!TextUtils.isEmpty(buyerId) || !TextUtils.isEmpty(sellerId))){
            // Mirrors getBuyerOrSeller: a buyer match yields the seller and a seller match yields
            // the buyer, with the same buyer-first order and null when neither side matches.
            if(getBuyerId().equals(publishId)){
                userModel = seller;
            }else if(getSellerId().equals(publishId)){
                userModel = buyer;
            }
        }
        return userModel;
    }

    public String getTypeName(){
        // Uses the same "1" test as getMarketStatusImg, so an empty type (defaulted to "1") gets
        // the first label and every other type code gets the second.
        return "1".equals(getMarketType()) ? "服务发起人" : "需求发起人";
    }
}
