/*
 * Holds one scan sign-in record: the booked practice minutes and the time range from the record,
 * plus two second counters that the app fills in locally during a practice session.
 */
package com.galdedex.pianoscene.domain;

import java.io.Serializable;

//扫码签到记录
public class SignRecordModel implements Serializable {
    private int practiceMinute; //预约的练习分钟数
    private String timeStart;
    private String timeEnd;
    /**
     * Nothing in this class links this value to practiceMinute; callers set both seconds fields
     * themselves.
     */
    private int practicingSecond; //本地: 要练习的秒数
    private long alreadyPracticeSecond; //本地: 已练习的秒数

    /**
     * This value is read-only here, because practiceMinute has no setter, unlike the other fields.
     */
    public int getPracticeMinute() {
        return practiceMinute;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public int getPracticingSecond() {
        return practicingSecond;
    }

    public void setPracticingSecond(int practicingSecond) {
        this.practicingSecond = practicingSecond;
    }

    public long getAlreadyPracticeSecond() {
        return alreadyPracticeSecond;
    }

    public void setAlreadyPracticeSecond(long alreadyPracticeSecond) {
        this.alreadyPracticeSecond = alreadyPracticeSecond;
    }
}
