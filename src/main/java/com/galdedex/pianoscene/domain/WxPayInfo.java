/*
 * Carries the seven WeChat payment values as public fields with no getters or checks; toString
 * prints every field, sign included, in declaration order.
 */
package com.galdedex.pianoscene.domain;

import java.io.Serializable;

//微信支付
public class WxPayInfo implements Serializable {
    public String appid;
    public String noncestr;
    /**
     * package is a reserved Java keyword, so this field cannot use that name.
     */
    public String wxPackage;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;

    @Override
    public String toString() {
        return "WxPayInfo{" +
                "appid='" + appid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", wxPackage='" + wxPackage + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", sign='" + sign + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }
}
