/*
 * Holds an unread chat message count and shows it on a badge TextView.
 */
package com.galdedex.pianoscene.domain;

import android.view.View;
import android.widget.TextView;

import java.io.Serializable;

//融云未读消息数量
public class RongMsgCountModel implements Serializable {
    private int msgCount;

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    /**
     * 显示未读数量, 为0时隐藏
     */
    public void showMsgCount(TextView textView) {
        // The text is written even for zero or negative counts; those are then hidden, so only
        // counts above zero appear.
        textView.setText(String.valueOf(msgCount));
        textView.setVisibility(msgCount > 0 ? View.VISIBLE : View.GONE);
    }
}
