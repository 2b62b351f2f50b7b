/*
 * Holds one province, city and district selection, keeping names and ids in public fields and a
 * detail address in a private field. The name getters turn null or empty into "". getAllAddress
 * joins the non-empty names with no separator.
 */
package com.galdedex.pianoscene.domain;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * @Description :用户的城市信息记录.
 */

public class CityInfo implements Serializable {
    /**
     * These fields are public and are written directly, for example by CityDao. Only the getters
     * below apply the empty-string default.
     */
    public String provinceName;
    public String cityName;
    public String districtName;
    //市的id
    public String cityId;
    //省的id
    public String provinceId;
    //区的id
    public String districtId;
    private String detailAddress;

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getProvinceName() {
        return TextUtils.isEmpty(provinceName) ? "" : provinceName;
    }

    public String getCityName() {
        return TextUtils.isEmpty(cityName) ? "" : cityName;
    }

    public String getDistrictName() {
        return TextUtils.isEmpty(districtName) ? "" : districtName;
    }

    /**
     * For example, province "广东", city "广州" and an empty district give "广东广州". detailAddress is
     * never included.
     */
    public String getAllAddress() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(provinceName)) {
            stringBuilder.append(provinceName);
        }
        if (!TextUtils.isEmpty(cityName)) {
            stringBuilder.append(cityName);
        }
        if (!TextUtils.isEmpty(districtName)) {
            stringBuilder.append(districtName);
        }
        return stringBuilder.toString();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CityInfo{");
        sb.append("provinceName='").append(provinceName).append('\'');
        sb.append(", cityName='").append(cityName).append('\'');
        sb.append(", districtName='").append(districtName).append('\'');
        sb.append(", cityId='").append(cityId).append('\'');
        sb.append(", provinceId='").append(provinceId).append('\'');
        sb.append(", districtId='").append(districtId).append('\'');
        sb.append(", detailAddress='").append(detailAddress).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
