/*
 * Task record whose progress is stored as a preformatted string, while num and finishNum are
 * separate ints. Nothing here derives one from the other or keeps them in step.
 */
package com.galdedex.pianoscene.domain;

import java.io.Serializable;

//牵绊任务, status "2" 表示已完成
public class LoveBoundTaskModel implements Serializable {
    private String id;
    private String taskNum;
    private String createDate;
    private String progress; //如 "3/10"
    private int num; //总任务数
    private int finishNum; //完成数
    private String status;
    private String timeType; //练习周期

    public String getId() {
        return id;
    }

    public String getTaskNum() {
        return taskNum;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getProgress() {
        return progress;
    }

    public int getNum() {
        return num;
    }

    /**
     * Only num and timeType can change after creation. setNum does not update progress; for
     * example, setNum(12) leaves "3/10" as it is.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }
}
