/*
 * Read-only message holding a type code, a user, text, a date and a diaryId. No logic here acts on
 * msgType, and the class is Serializable.
 */
package com.galdedex.pianoscene.domain;

import java.io.Serializable;

//系统消息, msgType "3" 表示相关动态已删除
public class MsgModel implements Serializable {
    private String msgType;
    private UserModel user;
    private String content;
    private String createDate;
    private String diaryId;

    public String getMsgType() {
        return msgType;
    }

    public UserModel getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDiaryId() {
        return diaryId;
    }
}
