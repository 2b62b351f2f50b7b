/*
 * A feed post that can wrap another post in diary or an article in article, so nesting is
 * recursive through diary. The praise helpers work as a set: praise() reads isPraise, getPraiseUrl
 * picks the cancel or add endpoint from it, and getPraiseMap builds the parameters with type
 * PRAISE_TYPE_DIARY and this post's id. Because the class is Serializable, the nested diary and
 * article are serialized along with it.
 */
package com.galdedex.pianoscene.domain;

import android.text.TextUtils;

import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

//动态, 可转发动态(diary)或文章(article)
public class DynamicModel implements Serializable {
    //点赞类型: 动态 (文章为 "1")
    public static final String PRAISE_TYPE_DIARY = "2";

    private String id;
    private String userId; //作者id
    private UserModel user;
    private String content;
    private String img;
    private String createDate;
    private int praiseNum;
    private int commentNum;
    private int turnNum; //转发数
    private String isPraise; //"1" 已点赞
    private String articleId;
    private ArticleModel article; //转发的文章
    private DynamicModel diary; //转发的动态
    /**
     * A local flag, changed only through setDelete.
     */
    private boolean delete; //本地: 已删除
    private boolean showLink; //本地: 作为转发内容打开

    public boolean praise() {
        return "1".equals(isPraise);
    }

    /**
     * 点赞/取消点赞的参数, id 为空时返回 null
     */
    public Map<String, String> getPraiseMap() {
        // A null or empty id yields null rather than a map, so callers must check before sending;
        // for example, an id of "" returns null.
        if (TextUtils.isEmpty(id)) return null;
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        map.put("type", PRAISE_TYPE_DIARY);
        map.put("objectId", id);
        return map;
    }

    public String getPraiseUrl() {
        // isPraise decides the endpoint: "1" maps to CANCEL_PRAISE and anything else to
        // ADD_PRAISE. After a successful call, setIsPraise must flip the flag, or the next tap
        // repeats the same request.
        return praise() ? HttpUrl.CANCEL_PRAISE : HttpUrl.ADD_PRAISE;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getCreateDate() {
        return createDate;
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

    public String getArticleId() {
        return articleId;
    }

    public ArticleModel getArticle() {
        return article;
    }

    public void setArticle(ArticleModel article) {
        this.article = article;
    }

    public DynamicModel getDiary() {
        return diary;
    }

    public void setDiary(DynamicModel diary) {
        this.diary = diary;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setShowLink(boolean showLink) {
        this.showLink = showLink;
    }
}
