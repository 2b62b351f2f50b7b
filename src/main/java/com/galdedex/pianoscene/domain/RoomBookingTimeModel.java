/*
 * Serializable pair of raw booking start and end times, which getBookingTime joins into a
 * "start~end" range through WzhToolUtil.subHourMin.
 */
package com.galdedex.pianoscene.domain;

import android.text.TextUtils;

import com.galdedex.pianoscene.utils.WzhToolUtil;

import java.io.Serializable;

public class RoomBookingTimeModel implements Serializable {

    private String startBookingTime;
    private String endBookingTime;

    public String getStartBookingTime() {
        return startBookingTime;
    }

    public void setStartBookingTime(String startBookingTime) {
        this.startBookingTime = startBookingTime;
    }

    public String getEndBookingTime() {
        return endBookingTime;
    }

    public void setEndBookingTime(String endBookingTime) {
        this.endBookingTime = endBookingTime;
    }

    public String getBookingTime(){
        // Both ends must be non-empty, otherwise "" comes back, so a half-filled slot shows
        // nothing instead of a lone "~".
        return (!TextUtils.isEmpty(startBookingTime) && !TextUtils.isEmpty(endBookingTime)) ?
                WzhToolUtil.subHourMin(startBookingTime) + "~" + WzhToolUtil.subHourMin(endBookingTime) : "" ;
    }

    @Override
    public String toString() {
        // Prints the raw stored times, not the formatted range.
        return "RoomBookingTimeModel{" +
                "startBookingTime='" + startBookingTime + '\'' +
                ", endBookingTime='" + endBookingTime + '\'' +
                '}';
    }
}
