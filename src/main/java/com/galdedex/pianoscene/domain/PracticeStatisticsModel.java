/*
 * Totals of times, minutes and days, plus a list of PSItemModel entries, all read-only. list stays
 * null unless it is filled from outside this class.
 */
package com.galdedex.pianoscene.domain;

import com.galdedex.pianoscene.utils.WzhToolUtil;

import java.util.List;

//练习统计
public class PracticeStatisticsModel {
    private int times; //练习次数
    private int min; //练习总分钟
    private int daysNum; //练习天数
    private List<PSItemModel> list;

    public List<PSItemModel> getList() {
        return list;
    }

    public int getTimes() {
        return times;
    }

    public int getMin() {
        return min;
    }

    public int getDaysNum() {
        return daysNum;
    }

    //单次练习记录
    public static class PSItemModel {
        private int valueMin;
        private String timeStart;
        private String createDate;
        private boolean today;
        private String psType;

        public int getValueMin() {
            return valueMin;
        }

        /**
         * Item getters do not return the stored strings. getTimeStart returns only the hour-minute
         * part and getCreateDate only the year-month-day part, both cut by WzhToolUtil, so the raw
         * values cannot be read from outside.
         */
        public String getTimeStart() {
            return WzhToolUtil.subHourMin(timeStart);
        }

        public String getCreateDate() {
            return WzhToolUtil.subYearMonthDay(createDate);
        }

        public boolean isToday() {
            return today;
        }

        public String getPsType() {
            return psType;
        }
    }
}
