/*
 * Holds one user's profile, balance, withdrawal accounts and practice counts, plus the form input
 * (phone, SMS code, two passwords, login mode, avatar file) that the map builders turn into
 * request parameters. Each get...Map builder except getUserDetailMap checks the fields it needs
 * and returns null when a check fails, so a caller sets the form fields first and skips the
 * request on null. Many getters pass raw fields through WzhToolUtil helpers, and the display
 * methods derive labels, coin counts and elapsed time from stored values. Logging out ends in
 * cleanUserMsg, which drops stored session data, the RongIM connection and MainApp.sUserModel
 * before returning to the login screen.
 */
package com.galdedex.pianoscene.domain;

import android.app.Activity;
import android.text.TextUtils;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.user.LoginActivity;
import com.galdedex.pianoscene.db.city.CityDao;
import com.galdedex.pianoscene.enums.WzhPayType;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.other.QrScan;
import com.galdedex.pianoscene.utils.WzhSpUtil;
import com.galdedex.pianoscene.utils.WzhToolUtil;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.AppManager;
import com.galdedex.pianoscene.utils.commonUtil.SHA;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//用户信息
public class UserModel implements Serializable {
    /**
     * Raw id: getId() passes it through changeStringNull, while isMyUser and getUserModelEwm read
     * this field directly.
     */
    private String id;
    private String userNo;
    private String password;
    private String passwordPay;
    private String loginStatus;
    private String phone;
    /**
     * Holds the phone number typed into the login, register and password forms; the map builders
     * that check it with phoneError send it under the key phone.
     */
    private String username;
    private String nickname;
    private String gender;
    private String label;
    private String trueName;
    private String birthDay;
    private String intro;//简介
    private int age;
    private int diaryNum;

    private String provinceId;
    private String cityId;
    private String districtId;
    private String address;

    private String lng;//经度
    private String lat;//纬度

    /**
     * Money balance that getMoney formats with two decimals and getPianoCoin converts at 10 coins
     * per unit, e.g. 12.5 becomes 125 coins.
     */
    private float balance;//余额
    private float balanceActive;

    private String playTime;
    private String practiceGrade;
    private String practiceGradeName;

    private String createDate;
    private String updateDate;
    private int practiceMin;

    //提现信息
    private String alipayAccount;//支付宝账户
    private String alipayTrueName;//真实姓名
    private String cardNo;//银行卡号
    private String cardBankName;//所属银行
    private String cardTrueName;//真实姓名

    private int practiceTimes;//练习次数
    private int practiceDays;//练习天数

    private CardModel card;

    /**
     * Chooses the login mode in getUserLoginMap: true checks and sends firstPwd, false checks and
     * sends smsCode.
     */
    private boolean isPwdLogin;

    /**
     * Form input shared by the map builders; firstPwd and secondPwd must match for register,
     * password reset and phone binding, while password login uses firstPwd alone.
     */
    private String smsCode;
    private String firstPwd;
    private String secondPwd;

    private String prePay;
    private float prePeyTotal;

    /**
     * Read only through getIsAttend, which maps null or empty to "0"; the public setter stores "1"
     * or "0" from a boolean.
     */
    private String isAttend;//"1" 已关注

    private List<SellerModel> nearbySellers;

    /**
     * Picked image file: required by getCompleteUserMap and optional in getEditUserMap, which is
     * why both maps are typed Map<String, Object>.
     */
    private File avatarFile;

    private boolean isReturnMoney;

    public List<SellerModel> getNearbySellers() {
        return nearbySellers;
    }

    public void setNearbySellers(List<SellerModel> nearbySellers) {
        this.nearbySellers = nearbySellers;
    }

    public boolean isReturnMoney() {
        return isReturnMoney;
    }

    public void setReturnMoney(boolean returnMoney) {
        isReturnMoney = returnMoney;
    }

    /**
     * Builds the QR payload from the raw id field, so the changeStringNull step in getId is
     * bypassed here.
     */
    public String getUserModelEwm() {
        return QrScan.getEwmJson("1", id);
    }

    public File getAvatarFile() {
        return avatarFile;
    }

    public void setAvatarFile(File avatarFile) {
        this.avatarFile = avatarFile;
    }

    public String getUserNo() {
        return WzhToolUtil.changeStringNull(userNo);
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

    public String getPasswordPay() {
        return passwordPay;
    }

    public void setPasswordPay(String passwordPay) {
        this.passwordPay = passwordPay;
    }

    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return WzhToolUtil.changeStringNull(phone);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getNickname() {
        return WzhToolUtil.changeStringNull(nickname);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLabel() {
        return WzhToolUtil.changeStringNull(label);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTrueName() {
        return WzhToolUtil.changeStringNull(trueName);
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getIntro() {
        return WzhToolUtil.changeStringNull(intro);
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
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

    public float getBalanceActive() {
        return balanceActive;
    }

    public void setBalanceActive(float balanceActive) {
        this.balanceActive = balanceActive;
    }

    public String getPlayTime() {
        return WzhToolUtil.changeStringNull(playTime);
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getPracticeGrade() {
        return practiceGrade;
    }

    public void setPracticeGrade(String practiceGrade) {
        this.practiceGrade = practiceGrade;
    }

    public String getPracticeGradeName() {
        return WzhToolUtil.changeStringNull(practiceGradeName);
    }

    public void setPracticeGradeName(String practiceGradeName) {
        this.practiceGradeName = practiceGradeName;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }

    /**
     * Null or empty prePay reads as "0", so callers get a non-empty string.
     */
    public String getPrePay() {
        return TextUtils.isEmpty(prePay) ? "0" : prePay;
    }

    public void setPrePay(String prePay) {
        this.prePay = prePay;
    }

    public float getPrePeyTotal() {
        return prePeyTotal;
    }

    public void setPrePeyTotal(float prePeyTotal) {
        this.prePeyTotal = prePeyTotal;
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

    public int getPracticeMin() {
        return practiceMin;
    }

    public void setPracticeMin(int practiceMin) {
        this.practiceMin = practiceMin;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getAlipayTrueName() {
        return alipayTrueName;
    }

    public void setAlipayTrueName(String alipayTrueName) {
        this.alipayTrueName = alipayTrueName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardBankName() {
        return cardBankName;
    }

    public void setCardBankName(String cardBankName) {
        this.cardBankName = cardBankName;
    }

    public String getCardTrueName() {
        return cardTrueName;
    }

    public void setCardTrueName(String cardTrueName) {
        this.cardTrueName = cardTrueName;
    }

    /**
     * Private, so outside code reads the flag only through attend() and sets it through
     * setIsAttend(boolean).
     */
    private String getIsAttend() {
        return TextUtils.isEmpty(isAttend) ? "0" : isAttend;
    }

    private void setIsAttend(String isAttend) {
        this.isAttend = isAttend;
    }

    public int getPracticeTimes() {
        return practiceTimes;
    }

    public void setPracticeTimes(int practiceTimes) {
        this.practiceTimes = practiceTimes;
    }

    public int getPracticeDays() {
        return practiceDays;
    }

    public void setPracticeDays(int practiceDays) {
        this.practiceDays = practiceDays;
    }

    public CardModel getCard() {
        return card;
    }

    public void setCard(CardModel card) {
        this.card = card;
    }

    public int getDiaryNum() {
        return diaryNum;
    }

    public void setDiaryNum(int diaryNum) {
        this.diaryNum = diaryNum;
    }

    public boolean isPwdLogin() {
        return isPwdLogin;
    }

    public void setPwdLogin(boolean pwdLogin) {
        isPwdLogin = pwdLogin;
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

    public void setUsername(String userName) {
        this.username = userName;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getFirstPwd() {
        return firstPwd;
    }

    public void setFirstPwd(String pwd) {
        this.firstPwd = pwd;
    }

    public String getSecondPwd() {
        return secondPwd;
    }

    public void setSecondPwd(String secondPwd) {
        this.secondPwd = secondPwd;
    }

    /**
     * Returns null without any message when username fails phoneError, so the caller must check
     * for null before sending; userType is fixed to "1" as in the other auth maps.
     */
    public Map<String, String> getSmsCodeMap(String smsCodeType) {
        Map<String, String> map = null;
        if (!WzhCommonUtil.phoneError(username)) {//手机号合法
            map = new HashMap<>();
            map.put("phone", username);
            map.put("type", smsCodeType);
            map.put("userType", "1");
        }
        return map;
    }

    /**
     * When the phone or either password fails its check the result is null with no toast; when
     * both pass but differ, the two_pwd_error toast is shown and null is returned. Only secondPwd
     * goes out, through SHA.encryptToSHA, with the SMS code and MainApp.getToken().
     */
    public Map<String, String> getRegisterMap() {
        Map<String, String> map = null;
        if (!WzhCommonUtil.phoneError(username) && !WzhCommonUtil.pwdError(firstPwd)
                && !WzhCommonUtil.pwdError(secondPwd)) {
            if (!firstPwd.equals(secondPwd)) {
                WzhUIUtil.showSafeToast(WzhUIUtil.getResources().getString(R.string.two_pwd_error));
            } else {
                map = new HashMap<>();
                map.put("phone", username);
                map.put("tokenName", MainApp.getToken());
                map.put("password", SHA.encryptToSHA(secondPwd));
                map.put("code", smsCode);
                map.put("userType", "1");
            }
        }
        return map;
    }


    /**
     * The ternary picks the checks by mode: with isPwdLogin true, a valid phone and password give
     * phone, tokenName, password (through SHA.encryptToSHA) and userType but no code; with false,
     * the raw smsCode replaces password after the codeError check.
     */
    public Map<String, String> getUserLoginMap() {
        Map<String, String> map = null;
        if (isPwdLogin ? (!WzhCommonUtil.phoneError(username) && !WzhCommonUtil.pwdError(firstPwd))
                : (!WzhCommonUtil.phoneError(username) && !WzhCommonUtil.codeError(smsCode))) {
            map = new HashMap<>();
            map.put("phone", username);
            map.put("tokenName", MainApp.getToken());
            if (isPwdLogin) {
                map.put("password", SHA.encryptToSHA(firstPwd));
            } else {
                map.put("code", smsCode);
            }
            map.put("userType", "1");
        }
        return map;
    }

    /**
     * Posts LOG_OUT with the current user id and token and clears local data only after a response
     * arrives; onError does nothing, so on failure local session data is left as it was.
     */
    public void userLoginOut(Activity activity) {//退出登陆
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        WzhWaitDialog.showDialog(activity);
        WzhOkHttpManager.wzhPost(HttpUrl.LOG_OUT, map,
                new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String response) {
                cleanUserMsg(false);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Clears session state in a fixed order: both stored preference keys, the RongIM connection
     * and MainApp.sUserModel, then starts LoginActivity with the offLine extra set to isOffLine,
     * and only then finishes the tracked activities. userLoginOut passes false.
     */
    public void cleanUserMsg(boolean isOffLine) {
        WzhSpUtil.removeSp("userModel");
        WzhSpUtil.removeSp("rongToken");
        RongIM.getInstance().disconnect();
        MainApp.sUserModel = null;
        WzhUIUtil.startActivity(LoginActivity.class,
                new String[]{"offLine"}, new Object[]{isOffLine}, null, null);
        // Runs after startActivity, so the login screen has already been requested when the
        // tracked activities are closed.
        AppManager.getInstance().finishActivities();
    }

    /**
     * Same checks and mismatch toast as getRegisterMap, but passwordType "1" is sent in place of
     * tokenName.
     */
    public Map<String, String> getUpdatePwdMap() {
        Map<String, String> map = null;
        if (!WzhCommonUtil.phoneError(username) && !WzhCommonUtil.pwdError(firstPwd)
                && !WzhCommonUtil.pwdError(secondPwd)) {
            if (!firstPwd.equals(secondPwd)) {
                WzhUIUtil.showSafeToast(WzhUIUtil.getResources().getString(R.string.two_pwd_error));
            } else {
                map = new HashMap<>();
                map.put("phone", username);
                map.put("passwordType", "1");
                map.put("password", SHA.encryptToSHA(secondPwd));
                map.put("code", smsCode);
                map.put("userType", "1");
            }
        }
        return map;
    }

    /**
     * Same checks and mismatch toast as getRegisterMap, but the user id and token from
     * putUserIdAndToken identify the account and no userType is sent.
     */
    public Map<String, String> getBoundMobileMap() {
        Map<String, String> map = null;
        if (!WzhCommonUtil.phoneError(username) && !WzhCommonUtil.pwdError(firstPwd)
                && !WzhCommonUtil.pwdError(secondPwd)) {
            if (!firstPwd.equals(secondPwd)) {
                WzhUIUtil.showSafeToast(WzhUIUtil.getResources().getString(R.string.two_pwd_error));
            } else {
                map = new HashMap<>();
                WzhCommonUtil.putUserIdAndToken(map);
                map.put("phone", username);
                map.put("password", SHA.encryptToSHA(secondPwd));
                map.put("code", smsCode);
            }
        }
        return map;
    }

    /**
     * Requires gender, nickname and a picked avatarFile, else returns null with no message;
     * location, province, city and label go in only when non-empty, so an unset value is left out
     * rather than sent empty.
     */
    public Map<String, Object> getCompleteUserMap() {
        Map<String, Object> map = null;
        if (!TextUtils.isEmpty(gender) && avatarFile != null
                && !TextUtils.isEmpty(nickname)) {
            map = new HashMap<>();
            WzhCommonUtil.putUserIdAndToken(map);
            map.put("avatar", avatarFile);
            map.put("nickname", nickname);
            map.put("gender", gender);
            if (!TextUtils.isEmpty(lng)) {
                map.put("lng", lng);
            }
            if (!TextUtils.isEmpty(lat)) {
                map.put("lat", lat);
            }
            if (!TextUtils.isEmpty(provinceId)) {
                map.put("provinceId", provinceId);
            }
            if (!TextUtils.isEmpty(cityId)) {
                map.put("cityId", cityId);
            }
            if (!TextUtils.isEmpty(label)) {
                map.put("label", label);
            }
        }
        return map;
    }

    /**
     * Sends the signed-in user's id and token from putUserIdAndToken plus this model's id as toId;
     * unlike the other builders it never returns null.
     */
    public Map<String, String> getUserDetailMap() {
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        map.put("toId", getId());
        return map;
    }

    /**
     * Picks the first non-empty of trueName, nickname and username, read from the raw fields:
     * trueName empty and nickname "abc" gives "abc", and all three empty gives "".
     */
    public String getName() {
        String name = "";
        if (!TextUtils.isEmpty(trueName)) {
            name = trueName;
        } else if (!TextUtils.isEmpty(nickname)) {
            name = nickname;
        } else if (!TextUtils.isEmpty(username)) {
            name = username;
        }
        return name;
    }

    /**
     * Uses gender as an index into R.array.sex_type, so "1" gives element 1; an empty gender gives
     * "", a non-numeric value makes Integer.parseInt throw NumberFormatException, and an index
     * past the array throws ArrayIndexOutOfBoundsException.
     */
    public String getGenderName() {
        String str = "";
        if (!TextUtils.isEmpty(gender)) {
            String[] sexType = WzhUIUtil.getResources().getStringArray(R.array.sex_type);
            str = sexType[Integer.parseInt(gender)];
        }
        return str;
    }

    /**
     * Zero counts as unset and shows as an empty string.
     */
    public String getUserAge() {
        return age == 0 ? "" : String.valueOf(age);
    }

    /**
     * Needs nickname, trueName and a non-zero age, else returns null; avatar, province, city,
     * label and intro are sent only when present. Age goes out as text, e.g. 25 becomes "25".
     */
    public Map<String, Object> getEditUserMap() {
        Map<String, Object> map = null;
        if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(trueName) && age != 0) {
            map = new HashMap<>();
            WzhCommonUtil.putUserIdAndToken(map);
            if (avatarFile != null) {
                map.put("avatar", avatarFile);
            }
            map.put("nickname", nickname);
            if (!TextUtils.isEmpty(provinceId)) {
                map.put("provinceId", provinceId);
            }
            if (!TextUtils.isEmpty(cityId)) {
                map.put("cityId", cityId);
            }
            map.put("trueName", trueName);
            map.put("age", String.valueOf(age));
            if (!TextUtils.isEmpty(label)) {
                map.put("label", label);
            }
            if (!TextUtils.isEmpty(intro)) {
                map.put("intro", intro);
            }
        }
        return map;
    }

    public String getMoney() {
        return WzhToolUtil.get2FloatPoint(balance);
    }

    /**
     * Casts after multiplying, so fractions are dropped: balance 3.57 gives 35.7 and then 35
     * coins.
     */
    public int getPianoCoin() {
        return (int) (balance * 10);
    }

    /**
     * Shows the remaining coin count with the fixed 10 coins to 1 yuan rate that getPianoCoin
     * applies.
     */
    public String getPianoCoinStr() {
        return "(剩余" + getPianoCoin() + "币:10币=1元)";
    }

    /**
     * Both Alipay fields must be non-empty; one alone counts as no account.
     */
    public boolean hasAlipay() {
        boolean hasAlipayAccount = !TextUtils.isEmpty(alipayAccount);
        boolean hasAlipayTrueName = !TextUtils.isEmpty(alipayTrueName);
        return hasAlipayAccount && hasAlipayTrueName;
    }

    /**
     * All three card fields must be non-empty to count as a bound card.
     */
    public boolean hasBankCard() {
        boolean hasCardBankName = !TextUtils.isEmpty(cardBankName);
        boolean hasCardTrueName = !TextUtils.isEmpty(cardTrueName);
        boolean hasCardNo = !TextUtils.isEmpty(cardNo);
        return hasCardBankName && hasCardTrueName && hasCardNo;
    }

    /**
     * Maps the four listed pay types to display names; null or any other value gives an empty
     * string.
     */
    public String getPayTypeName(WzhPayType payType) {
        String str = "";
        if (payType == WzhPayType.ALIPAY_TYPE) {
            str = "支付宝";
        } else if (payType == WzhPayType.WECHAT_TYPE) {
            str = "微信";
        } else if (payType == WzhPayType.COIN_TYPE) {
            str = "余额";
        } else if (payType == WzhPayType.BANK_TYPE) {
            str = "银行卡";
        }
        return str;
    }

    /**
     * An empty createDate returns "" at once, so subYearMonthDay only sees a non-empty value.
     */
    public String getYearMonthDay() {
        return TextUtils.isEmpty(createDate) ? "" : WzhToolUtil.subYearMonthDay(createDate);
    }

    /**
     * Gender "1" gives the male icon, any other non-empty value the female icon, and empty gives
     * 0, which callers must treat as no image.
     */
    public int getGenderImg() {
        int res = 0;
        if (!TextUtils.isEmpty(gender)) {
            res = "1".equals(gender) ? R.mipmap.icon_male : R.mipmap.icon_female;
        }
        return res;
    }

    /**
     * Counts whole days since createDate, parsed with the pattern yyyy-MM-dd HH:mm:ss, by integer
     * division by 86,400,000 ms.
     */
    public String getPianoTime() {
        if (!TextUtils.isEmpty(createDate)) {
            long currentTime = System.currentTimeMillis();
            long createTime = WzhToolUtil.convertStringDate2long(createDate, "yyyy-MM-dd HH:mm:ss");
            long time = (currentTime - createTime) / (1000 * 60 * 60 * 24);
            // An account created within the last day shows as 1 day rather than 0.
            if (time == 0) {
                time = 1;
            }
            // Months use 30-day blocks and years 365-day blocks, all rounded down: 45 days gives
            // 1个月, 364 gives 12个月, 400 gives 1年. A createDate in the future gives a negative
            // count, which falls below 30 and shows in 天.
            if (time < 30) {
                return time + "天";
            } else if (time < 365) {
                time = time / 30;
                return time + "个月";
            } else {
                time = time / 365;
                return time + "年";
            }
        } else {
            return "";
        }
    }

    /**
     * True only when the stored flag is exactly "1"; null, empty or "0" all give false.
     */
    public boolean attend() {
        return TextUtils.equals("1", getIsAttend());
    }

    public void setIsAttend(boolean isAttend) {
        this.isAttend = isAttend ? "1" : "0";
    }

    /**
     * Compares the raw id with MainApp.getCurrentUserId(); a null or empty id never counts as the
     * current user.
     */
    public boolean isMyUser() {
        if (TextUtils.isEmpty(id)) return false;
        return id.equals(MainApp.getCurrentUserId());
    }

    /**
     * Needs both province and city ids; builds a new CityDao per call and joins the two looked-up
     * names with no separator, and districtId is not used.
     */
    public String getCityAddress() {
        CityDao cityDao;
        String result = "";
        if (!TextUtils.isEmpty(provinceId) && !TextUtils.isEmpty(cityId)) {
            cityDao = new CityDao();
            String pName = cityDao.findProvinceName(provinceId);
            String cName = cityDao.findCityName(cityId);
            result = pName + cName;
        }
        return result;
    }

    /**
     * Non-static inner class, so each instance holds an implicit reference to its enclosing
     * UserModel, and serializing a card also serializes that UserModel.
     */
    public class CardModel implements Serializable {

        private String id;
        private String userId;
        private String firstWord;
        private String lastWord;
        private String img;
        private Object remarks;
        private String updateDate;
        private String createDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Only the two word getters pass through changeStringNull; the other card getters return
         * raw fields.
         */
        public String getFirstWord() {
            return WzhToolUtil.changeStringNull(firstWord);
        }

        public void setFirstWord(String firstWord) {
            this.firstWord = firstWord;
        }

        public String getLastWord() {
            return WzhToolUtil.changeStringNull(lastWord);
        }

        public void setLastWord(String lastWord) {
            this.lastWord = lastWord;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public Object getRemarks() {
            return remarks;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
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
