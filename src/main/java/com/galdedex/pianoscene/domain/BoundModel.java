/*
 * Pairs two user records, to and seer, each with its own log record. The status and id accessors
 * give defaults when a log is absent: an empty string for an id and "0" for a status. The log
 * class itself also turns an empty break status into "0". As a result, callers always get a
 * non-null status string from the four status accessors.
 */
package com.galdedex.pianoscene.domain;

import android.text.TextUtils;

import com.galdedex.pianoscene.utils.WzhToolUtil;

import java.io.Serializable;

/**
 * @Description :绑定账号的对象.
 */

public class BoundModel implements Serializable {

    private UserModel toUser;
    private LogModel toLog;
    private UserModel seer;
    private LogModel seerLog;

    public UserModel getToUser() {
        return toUser;
    }

    public void setToUser(UserModel toUser) {
        this.toUser = toUser;
    }

    public LogModel getToLog() {
        return toLog;
    }

    public void setToLog(LogModel toLog) {
        this.toLog = toLog;
    }

    public UserModel getSeer() {
        return seer;
    }

    public void setSeer(UserModel seer) {
        this.seer = seer;
    }

    public LogModel getSeerLog() {
        return seerLog;
    }

    public void setSeerLog(LogModel seerLog) {
        this.seerLog = seerLog;
    }

    /**
     * 获取到see的Log id.
     */
    public String getSeerLogId() {
        // A missing seerLog gives an empty string; otherwise the log's id goes through the shared
        // string helper.
        return seerLog == null ? "" : seerLog.getId();
    }

    /**
     * 获取到to的Log id.
     */
    public String getToLogId() {
        return toLog == null ? "" : toLog.getId();
    }

    /**
     * see账户主动发起的.
     */
    public String getSeeSeeStatus() {
        // The four status methods pair log and field as follows: SeeSee reads seerLog.breakSee,
        // SeeTo reads seerLog.breakTo, ToSee reads toLog.breakSee, and ToTo reads toLog.breakTo.
        return seerLog == null ? "0" : seerLog.getBreakSeeStatus();
    }

    /**
     * see账户被动响应.
     */
    public String getSeeToStatus() {
       return seerLog == null ? "0" : seerLog.getBreakToStatus();
    }

    /**
     * to账户主动发起.
     */
    public String getToSeeStatus() {
        return toLog == null ? "0" : toLog.getBreakSeeStatus();
    }

    /**
     * to账户被动响应.
     */
    public String getToToStatus() {
        return toLog == null ? "0" : toLog.getBreakToStatus();
    }

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing BoundModel and
     * can only be created through one.
     */
    public class LogModel implements Serializable {

        private String id;
        private String toId;
        private String seeId;
        private String breakTo;
        private String breakSee;
        private String createDate;
        private String updateDate;

        /**
         * This getter writes "0" back into a null or empty breakSee. From then on, getBreakSee
         * also returns "0", while before this call it may still return null.
         */
        public String getBreakSeeStatus() {
            if (TextUtils.isEmpty(breakSee)) {
                breakSee = "0";
            }
            return breakSee;
        }

        /**
         * This works the same way for breakTo: after the first call, an empty value is stored as
         * "0".
         */
        public String getBreakToStatus() {
            if (TextUtils.isEmpty(breakTo)) {
                breakTo = "0";
            }
            return breakTo;
        }

        public String getId() {
            return WzhToolUtil.changeStringNull(id);
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSeeId() {
            return seeId;
        }

        public void setSeeId(String seeId) {
            this.seeId = seeId;
        }

        public String getToId() {
            return toId;
        }

        public void setToId(String toId) {
            this.toId = toId;
        }

        public String getBreakSee() {
            return breakSee;
        }

        public void setBreakSee(String breakSee) {
            this.breakSee = breakSee;
        }

        public String getBreakTo() {
            return breakTo;
        }

        public void setBreakTo(String breakTo) {
            this.breakTo = breakTo;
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
