/*
 * Carries a seller's piano-room account: login and payment credentials, store profile, booking
 * hours, region ids and coordinates, payout accounts, identity and paper documents, rating,
 * comment and collection data, and a list of room images. Many getters return a display form
 * instead of the stored field: changeStringNull wrapping, placeholders for an empty store name or
 * phone, hour-minute or year-month-day trimming for times and dates, and an empty list for missing
 * images. Because of this, a getter's value should not be passed back to its setter. Derived
 * helpers format the balance with a ￥ prefix, the booking window, a Baidu LatLng built from the
 * coordinate strings, and a distance in metres or kilometres.
 */
package com.galdedex.pianoscene.domain;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.galdedex.pianoscene.utils.WzhToolUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 卖家实体类
 */
public class SellerModel implements Serializable {
    private String id;
    private String userNo;
    private String username;
    private String phone;
    private String password;
    private String firstPwd;
    private String secondPwd;

    private String trueName;
    private String passwordPay;
    /**
     * Read raw by getBalance and formatted by getMyMoney.
     */
    private float balance;

    private String storeName;
    private String storeLogo;
    private String storePhone;
    private String storeIntro;
    private String address;
    /**
     * Kept as a string; getPianoDistance parses it with Integer.parseInt and treats it as metres.
     */
    private String distance;//距离
    private int roomNum;
    private float price;
    /**
     * Stored raw; getBookTimeStart, getBookTimeEnd and getBookingTime only expose the subHourMin
     * form.
     */
    private String bookTimeStart;
    private String bookTimeEnd;
    private String provinceId;
    private String cityId;
    private String districtId;
    /**
     * Coordinate strings parsed by getLatLng, where an empty value counts as 0 on that axis.
     */
    private String lng;
    private String lat;

    private String alipayAccount;
    private String alipayTrueName;
    private String cardNo;
    private String cardBankName;
    private String cardTrueName;

    /**
     * A float here, whereas MarketOrderModel keeps grade as a double.
     */
    private float grade;
    private String loginStatus;//登录状态
    private String authStatus;//认证状态

    private String identifyNo;
    private String identifyFace;
    private String identifyBack;

    private String paperNo;
    private String paperImg;

    private float total;//钢琴室列表中的订单总额

    private String remarks;
    private String updateDate;
    private String createDate;


    private boolean isPwdLogin;//是否为密码登录

    /**
     * May stay null; getImgList hides that by handing out a new empty list.
     */
    private List<PianoImg> imgList ;//钢琴室的钢琴列表

    /**
     * Held as a string flag, not a boolean; nothing in this class interprets its value.
     */
    private String isCollect; //是否被收藏
    private int commentNum ;//被评价的次数

    /**
     * Exposed through getRoomModel and setRoomModel, without the m prefix.
     */
    private RoomModel mRoomModel;

    /**
     * This is the only field with an initializer, so an object built without a setFetchType call
     * reports 1.
     */
    private int fetchType = 1 ;//提现方式类型

    /**
     * Holds a local File, unlike storeLogo, which is a string; File is Serializable, so it is
     * carried along when this object is serialized.
     */
    private File logoFile; //钢琴室Logo图片文件

    public RoomModel getRoomModel() {
        return mRoomModel;
    }

    public void setRoomModel(RoomModel roomModel) {
        mRoomModel = roomModel;
    }

    public int getFetchType() {
        return fetchType;
    }

    public void setFetchType(int fetchType) {
        this.fetchType = fetchType;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public boolean isPwdLogin() {
        return isPwdLogin;
    }

    public void setPwdLogin(boolean pwdLogin) {
        isPwdLogin = pwdLogin;
    }

    public String getPhone() {
        // Uses changeStringNull like id, username, trueName, address and the payout fields, while
        // getStorePhone substitutes a fixed placeholder instead.
        return WzhToolUtil.changeStringNull(phone);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTrueName() {
        return WzhToolUtil.changeStringNull(trueName);
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getId() {
        return WzhToolUtil.changeStringNull(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return WzhToolUtil.changeStringNull(username);
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    private String smsCode;

    public String getFirstPwd() {
        return firstPwd;
    }

    public void setFirstPwd(String firstPwd) {
        this.firstPwd = firstPwd;
    }

    public String getSecondPwd() {
        return secondPwd;
    }

    public void setSecondPwd(String secondPwd) {
        this.secondPwd = secondPwd;
    }

    public File getLogoFile() {
        return logoFile;
    }

    public void setLogoFile(File logoFile) {
        this.logoFile = logoFile;
    }

    public String getStoreName() {
        // Returns the placeholder "未设置" for a null or empty name, so passing this value back to
        // setStoreName would store the placeholder as a real name.
        return  TextUtils.isEmpty(storeName) ? "未设置" : storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Object getPasswordPay() {
        return passwordPay;
    }

    public void setPasswordPay(String passwordPay) {
        this.passwordPay = passwordPay;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStorePhone() {
        // Falls back to "未知" rather than the changeStringNull handling that getPhone uses.
        return TextUtils.isEmpty(storePhone) ? "未知" : storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public String getStoreIntro() {
        return WzhToolUtil.changeStringNull(storeIntro);
    }

    public void setStoreIntro(String storeIntro) {
        this.storeIntro = storeIntro;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getBookTimeStart() {
        // Returns the subHourMin form of the raw field with no emptiness check, unlike
        // getBookingTime, which tests both ends first.
        return WzhToolUtil.subHourMin(bookTimeStart);
    }

    public void setBookTimeStart(String bookTimeStart) {
        this.bookTimeStart = bookTimeStart;
    }

    public String getBookTimeEnd() {
        return WzhToolUtil.subHourMin(bookTimeEnd);
    }

    public void setBookTimeEnd(String bookTimeEnd) {
        this.bookTimeEnd = bookTimeEnd;
    }

    public Object getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public Object getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public Object getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getAddress() {
        return WzhToolUtil.changeStringNull(address);
    }

    public void setAddress(String address) {
        this.address = address;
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

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public String getAlipayAccount() {
        return WzhToolUtil.changeStringNull(alipayAccount);
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getAlipayTrueName() {
        return WzhToolUtil.changeStringNull(alipayTrueName);
    }

    public void setAlipayTrueName(String alipayTrueName) {
        this.alipayTrueName = alipayTrueName;
    }

    public String getCardNo() {
        return WzhToolUtil.changeStringNull(cardNo);
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardBankName() {
        return WzhToolUtil.changeStringNull(cardBankName);
    }

    public void setCardBankName(String cardBankName) {
        this.cardBankName = cardBankName;
    }

    public String getCardTrueName() {
        return WzhToolUtil.changeStringNull(cardTrueName);
    }

    public void setCardTrueName(String cardTrueName) {
        this.cardTrueName = cardTrueName;
    }

    public float getGrade() {
        return grade;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getIdentifyNo() {
        return identifyNo;
    }

    public void setIdentifyNo(String identifyNo) {
        this.identifyNo = identifyNo;
    }

    public String getIdentifyFace() {
        return identifyFace;
    }

    public void setIdentifyFace(String identifyFace) {
        this.identifyFace = identifyFace;
    }

    public String getIdentifyBack() {
        return identifyBack;
    }

    public void setIdentifyBack(String identifyBack) {
        this.identifyBack = identifyBack;
    }

    public String getPaperNo() {
        return paperNo;
    }

    public void setPaperNo(String paperNo) {
        this.paperNo = paperNo;
    }

    public String getPaperImg() {
        return paperImg;
    }

    public void setPaperImg(String paperImg) {
        this.paperImg = paperImg;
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
        // Trimmed to the date by subYearMonthDay, and "" when unset; no getter here exposes the
        // raw timestamp.
        return TextUtils.isEmpty(createDate) ? "" : WzhToolUtil.subYearMonthDay(createDate);
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public List<PianoImg> getImgList() {
        // A null list yields a fresh ArrayList on each call that is not stored, so items added to
        // it are lost; set a list first if it must be changed in place.
        return imgList == null ? new ArrayList<>() : imgList;
    }

    public void setImgList(List<PianoImg> imgList) {
        this.imgList = imgList;
    }

    public String getMyMoney(){
        // Puts "￥" in front of the get2FloatPoint form of balance.
        return "￥" + WzhToolUtil.get2FloatPoint(balance);
    }

    public String getBookingTime(){
        // Shows "--" when either end is missing, while RoomBookingTimeModel.getBookingTime gives
        // "" in the same case.
        return !TextUtils.isEmpty(bookTimeStart) && !TextUtils.isEmpty(bookTimeEnd)  ? WzhToolUtil.subHourMin(bookTimeStart) +
                "~" + WzhToolUtil.subHourMin(bookTimeEnd) : "--" ;
    }

    //得到钢琴室的坐标到百度地图
    public LatLng getLatLng(){
        // Missing coordinates default to 0, so an unset location maps to 0,0, and a non-numeric
        // string makes Double.parseDouble throw NumberFormatException; LatLng takes latitude
        // first.
        double latitude=0,longitude=0;
        if(!TextUtils.isEmpty(lat)){
            latitude = Double.parseDouble(lat);
        }
        if(!TextUtils.isEmpty(lng)){
            longitude = Double.parseDouble(lng);
        }
        return new LatLng(latitude,longitude);
    }

    public String getPianoDistance(){
        String distanceStr = "未知";
        if(!TextUtils.isEmpty(distance)){
            // distance must be a whole number: "800" gives "800m" built from the raw string,
            // "1500" gives 1500 / 1000f = 1.5 passed to get2FloatPoint plus "km", and "12.5" makes
            // Integer.parseInt throw NumberFormatException.
            int distanceI = Integer.parseInt(distance);
            distanceStr = distanceI < 1000.0f ? (distance + "m") : (WzhToolUtil.get2FloatPoint(distanceI / 1000f) + "km");
        }
        return distanceStr ;
    }


    /**
     * 钢琴室的钢琴列表
     */
    public class PianoImg implements Serializable{

        /**
         * PianoImg is a non-static inner class, so each instance holds a hidden reference to its
         * enclosing SellerModel, needs one to be created, and serializing an image also serializes
         * that seller.
         */
        private String id;
        private String objectId;
        private String type;
        private String img;
        /**
         * Defaults to 0 when never set.
         */
        private int rank;
        private String remarks;
        private String delUser;
        private String delFlag;
        private String updateDate;
        private String createDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getDelUser() {
            return delUser;
        }

        public void setDelUser(String delUser) {
            this.delUser = delUser;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
