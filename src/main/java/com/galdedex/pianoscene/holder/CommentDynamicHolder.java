/*
 * Shows one comment row: updateView fills the author's avatar and name, a publish-time text built
 * from the comment date, and the comment content. The comment is kept in a field so that a tap on
 * the avatar can open the author's detail screen with that user.
 */
package com.galdedex.pianoscene.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.explore.UserDetailActivity;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.CommentModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.CircleImageView;

public class CommentDynamicHolder extends WzhBaseHolder<CommentModel> {
    @BindView(R.id.civ_item_cp_avatar)
    CircleImageView civItemCpAvatar;
    @BindView(R.id.tv_item_cp_date)
    TextView tvItemCpDate;
    @BindView(R.id.tv_item_cp_name)
    TextView tvItemCpName;
    @BindView(R.id.tv_item_cp_comment)
    TextView tvItemCpComment;
    //当前item的评论数据
    private CommentModel mCommentModel;

    @Override
    protected void updateView() {
        // Cached for onClick, which runs later and needs this row's author.
        mCommentModel = getItemData();
        UserModel userModel = mCommentModel.getUser();
        // Without a user the avatar and name are cleared, so a reused row does not keep the
        // previous author.
        if (null != userModel) {
            //加载头像
            WzhUIUtil.loadImage(userModel.getAvatar(), civItemCpAvatar);
            tvItemCpName.setText(userModel.getName());
        } else {
            WzhUIUtil.loadImage(null, civItemCpAvatar);
            tvItemCpName.setText("");
        }
        //更新评论时间
        tvItemCpDate.setText(WzhCommonUtil.getPublishTime(mCommentModel.getCreateDate()));
        //更新评论内容
        tvItemCpComment.setText(mCommentModel.getContent());
    }

    @Override
    protected int viewIds() {
        // Same layout as CommentPianoRoomHolder; both holders bind the same view ids.
        return R.layout.item_comment_piano;
    }

    /**
     * Overrides the base holder's onClick; the avatar tap passes the comment's user, even if it is
     * null, to goToActivityWithUserModel.
     */
    @Override
    @OnClick(R.id.civ_item_cp_avatar)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civ_item_cp_avatar:
                //进入选手详情页
                WzhCommonUtil.goToActivityWithUserModel(UserDetailActivity.class, mCommentModel.getUser());
                break;
        }
    }
}
