/*
 * Shows one message row from a MsgModel and opens a detail screen when the row is tapped.
 * updateView stores the current item in mMsgModel and picks between the normal content block and
 * an error block by message type. It then fills the avatar, name, content and date, and for type
 * "3" also copies the content into the error text. The tap on the content block is wired by the
 * companion binding class and reads the stored model, so it uses whatever item updateView last
 * bound.
 */
package com.galdedex.pianoscene.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.explore.DynamicDetailActivity;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.MsgModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.view.CircleImageView;

import java.io.Serializable;

public class MsgListHolder extends WzhBaseHolder<MsgModel> {

    @BindView(R.id.civ_item_msg)
    CircleImageView civItemMsg;
    @BindView(R.id.tv_item_msg_name)
    TextView tvItemMsgName;
    @BindView(R.id.tv_item_msg_content)
    TextView tvItemMsgContent;
    @BindView(R.id.tv_item_msg_date)
    TextView tvItemMsgDate;
    @BindView(R.id.ll_item_msg_content)
    LinearLayout llItemMsgContent;
    @BindView(R.id.tv_item_error_comment)
    TextView tvItemErrorComment;
    @BindView(R.id.ll_item_msg_error)
    LinearLayout llItemMsgError;

    /**
     * Set on each updateView and read by goToDynamicDetail. It stays null until the first bind,
     * which the click path checks for.
     */
    private MsgModel mMsgModel;

    @Override
    protected void updateView() {
        mMsgModel = getItemData();
        String msgType = mMsgModel.getMsgType();
        // Only type "3" counts as deleted. Null or any other type shows the normal block and hides
        // the error block, so exactly one of the two is visible.
        boolean isDelete = "3".equals(msgType);

        llItemMsgContent.setVisibility(isDelete ? View.GONE : View.VISIBLE);
        llItemMsgError.setVisibility(!isDelete ? View.GONE : View.VISIBLE);

        // A missing user blanks the avatar and name instead of leaving them unset.
        UserModel user = mMsgModel.getUser();
        if (user != null) {
            WzhUIUtil.loadImage(user.getAvatar(), civItemMsg);
            tvItemMsgName.setText(user.getName());
        } else {
            WzhUIUtil.loadImage(null, civItemMsg);
            tvItemMsgName.setText("");
        }

        tvItemMsgContent.setText(mMsgModel.getContent());
        tvItemMsgDate.setText(mMsgModel.getCreateDate());

        if (isDelete)
            tvItemErrorComment.setText(mMsgModel.getContent());

    }

    @Override
    protected int viewIds() {
        return R.layout.item_msg_list;
    }

    @OnClick({R.id.ll_item_msg_content})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_item_msg_content:
                goToDynamicDetail();
                break;
        }
    }

    /**
     * Passes the stored model as a Serializable extra under the key "msgModel". If no model has
     * been bound yet, a toast is shown and no activity starts.
     */
    private void goToDynamicDetail() {
        if (mMsgModel == null) {
            WzhUIUtil.showSafeToast("消息有误");
            return;
        }
        WzhUIUtil.startActivity(DynamicDetailActivity.class, null,
                null, new String[]{"msgModel"},
                new Serializable[]{mMsgModel});
    }
}
