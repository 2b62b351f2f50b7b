/*
 * Article data read through getters. Setters exist only for the three counters, isPraise and
 * articlePosition, so everything else keeps the value it was first filled with. Implements
 * Serializable, and every field is a String or an int.
 */
package com.galdedex.pianoscene.domain;

import java.io.Serializable;

//文章
public class ArticleModel implements Serializable {
    private String id;
    private String title;
    private String face; //封面
    private String content; //html
    private String remarks; //摘要
    private String writerName;
    private String writerAvatar;
    private int praiseNum;
    private int commentNum;
    private int turnNum; //转发数
    private String isPraise; //"1" 已点赞
    private int articlePosition; //本地: 列表位置

    /**
     * True only for the exact string "1"; null, "0" or any other value reads as not praised.
     */
    public boolean praise() {
        return "1".equals(isPraise);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFace() {
        return face;
    }

    public String getContent() {
        return content;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getWriterName() {
        return writerName;
    }

    public String getWriterAvatar() {
        return writerAvatar;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getTurnNum() {
        return turnNum;
    }

    public void setTurnNum(int turnNum) {
        this.turnNum = turnNum;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public int getArticlePosition() {
        return articlePosition;
    }

    /**
     * Only the caller sets this. For example, 3 marks the fourth row of the list.
     */
    public void setArticlePosition(int articlePosition) {
        this.articlePosition = articlePosition;
    }
}
