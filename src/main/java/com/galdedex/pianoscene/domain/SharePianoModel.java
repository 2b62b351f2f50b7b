/*
 * Serializable holder of share settings (text content, image path, two URLs and a title) whose
 * plain getters and setters return the stored values unchanged, including null.
 */
package com.galdedex.pianoscene.domain;

import java.io.Serializable;

public class SharePianoModel implements Serializable {
    /**
     * shareContent : qq与Q空间的分享内容
     * shareImgPath : qq、微信、朋友圈的分享图片
     * qZoneAndWechatUrl : Q空间与朋友圈的分享地址
     * qqAndZoneTitleUrl : qq与空间的标题地址
     * shareTitle : 微信与朋友圈的标题
     */

    private String shareContent;
    /**
     * The getters add no defaults, unlike ShareLinkModel, which turns empty links into null.
     */
    private String shareImgPath;
    /**
     * Its accessors keep the lowercase q, getqZoneAndWechatUrl and setqZoneAndWechatUrl, which is
     * the spelling to search for when tracing uses.
     */
    private String qZoneAndWechatUrl;
    private String qqAndZoneTitleUrl;
    private String shareTitle;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getQqAndZoneTitleUrl() {
        return qqAndZoneTitleUrl;
    }

    public void setQqAndZoneTitleUrl(String qqAndZoneTitleUrl) {
        this.qqAndZoneTitleUrl = qqAndZoneTitleUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareImgPath() {
        return shareImgPath;
    }

    public void setShareImgPath(String shareImgPath) {
        this.shareImgPath = shareImgPath;
    }

    public String getqZoneAndWechatUrl() {
        return qZoneAndWechatUrl;
    }

    public void setqZoneAndWechatUrl(String qZoneAndWechatUrl) {
        this.qZoneAndWechatUrl = qZoneAndWechatUrl;
    }
}
