/*
 * Holds the unread system message count as a plain settable value.
 */
package com.galdedex.pianoscene.domain;

//未读系统消息数量
public class SystemMsgCountModel {
    private int msgCount;

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
