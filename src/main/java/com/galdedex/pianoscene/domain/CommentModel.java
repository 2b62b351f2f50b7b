/*
 * A comment with its author, text, creation date and a float grade. Only setNewCommentModel writes
 * any fields, and it writes those of its argument.
 */
package com.galdedex.pianoscene.domain;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.utils.WzhToolUtil;

//评论, pianoGrade 为琴行评分
public class CommentModel {
    private UserModel user;
    private String content;
    private String createDate;
    private float pianoGrade;

    /**
     * 评论成功后, 用当前用户和当前时间生成本地评论
     */
    public void setNewCommentModel(CommentModel commentModel, String content) {
        // pianoGrade is not touched, so a locally built comment keeps its previous grade, which is
        // 0 for a new object.
        commentModel.content = content;
        commentModel.user = MainApp.sUserModel;
        commentModel.createDate = WzhToolUtil.getCurrentDate();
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

    public float getPianoGrade() {
        return pianoGrade;
    }
}
