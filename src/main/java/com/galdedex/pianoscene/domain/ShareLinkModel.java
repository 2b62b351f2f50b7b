package com.galdedex.pianoscene.domain;

import android.text.TextUtils;

import com.galdedex.pianoscene.MainApp;

import java.io.Serializable;

public class ShareLinkModel implements Serializable {
    /**
     * stamp : 邀请有礼链接地址
     * rankList : 钢琴排行榜下载地址
     * download : APP的下载地址
     */
    private String stamp;
    private String rankList;
    private String download;

    /**
     * Each getter appends MainApp.getCurrentUserId() to the stored base link. An empty or null base
     * returns null rather than "", so callers must check for null.
     */
    public String getStamp() {
        return TextUtils.isEmpty(stamp) ? null : (stamp + MainApp.getCurrentUserId()) ;
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

    public String getRankList() {
        return TextUtils.isEmpty(rankList) ? null : (rankList + MainApp.getCurrentUserId()) ;
    }

    public void setRankList(String rankList) {
        this.rankList = rankList;
    }

    public String getDownload() {
        return TextUtils.isEmpty(download) ? null : (download + MainApp.getCurrentUserId()) ;
    }

    public void setDownload(String download) {
        this.download = download;
    }

}
