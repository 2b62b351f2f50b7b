/*
 * Fills a ranked user row from a UserModel: a rank number, avatar, name, an optional grade label
 * and a count of minutes. The rank comes from the holder's position in its list, not from the
 * model. viewIds returns the row layout for the base holder.
 */
package com.galdedex.pianoscene.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.view.CircleImageView;

public class PRHolder extends WzhBaseHolder<UserModel> {

    @BindView(R.id.tv_item_pr_distance)
    TextView tvItemPrDistance;
    @BindView(R.id.tv_item_pr_position)
    TextView tvItemPrPosition;
    @BindView(R.id.civ_item_pr_avatar)
    CircleImageView civItemPrAvatar;
    @BindView(R.id.tv_item_pr_name)
    TextView tvItemPrName;
    @BindView(R.id.tv_item_pr_status)
    TextView tvItemPrStatus;

    @Override
    protected void updateView() {
        UserModel userModel = getItemData();
        // One is added to the position before display, so position 0 shows as "1" and position 4
        // as "5".
        tvItemPrPosition.setText(String.valueOf(getPosition()+1));
        WzhUIUtil.loadImage(userModel.getAvatar(),civItemPrAvatar);
        tvItemPrName.setText(userModel.getName());

        String practiceGradeName = userModel.getPracticeGradeName();
        // TextUtils.isEmpty treats null and "" alike, so either one hides the grade label. setText
        // still runs, so the label holds the current value whenever it is visible.
        tvItemPrStatus.setVisibility(TextUtils.isEmpty(practiceGradeName)?View.GONE:View.VISIBLE);
        tvItemPrStatus.setText(practiceGradeName);
        // The minute value has "min" appended by string concatenation, so 30 displays as "30min".
        tvItemPrDistance.setText(userModel.getPracticeMin()+"min");
    }

    @Override
    protected int viewIds() {
        return R.layout.item_pr;
    }
}
