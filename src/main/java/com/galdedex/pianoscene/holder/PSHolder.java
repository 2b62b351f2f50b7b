/*
 * Fills one practice-record row from a PracticeStatisticsModel.PSItemModel. It shows the duration
 * in minutes after a fixed label, the start time, the creation date, the type text, and a status
 * image whose selected state follows isToday. viewIds returns the row layout for the base holder,
 * and the views come from the companion binding class.
 */
package com.galdedex.pianoscene.holder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.PracticeStatisticsModel;

public class PSHolder extends WzhBaseHolder<PracticeStatisticsModel.PSItemModel> {
    @BindView(R.id.tv_item_ps_day)
    TextView tvItemPsDay;
    @BindView(R.id.tv_item_ps_time)
    TextView tvItemPsTime;
    @BindView(R.id.tv_item_ps_minute)
    TextView tvItemPsMinute;
    @BindView(R.id.iv_item_ps_status)
    ImageView ivItemPsStatus;
    @BindView(R.id.tv_item_ps_type)
    TextView tvItemPsType;

    @Override
    protected void updateView() {
        PracticeStatisticsModel.PSItemModel psItemModel = getItemData();

        // The minute value sits between the fixed label and "min", so 45 ends in "45min".
        tvItemPsMinute.setText("练习时长："+psItemModel.getValueMin()+"min");
        tvItemPsTime.setText(psItemModel.getTimeStart());
        tvItemPsDay.setText(psItemModel.getCreateDate());
        // The selected state is set on every bind, true or false, so it always matches the current
        // item's isToday.
        ivItemPsStatus.setSelected(psItemModel.isToday());

        tvItemPsType.setText(psItemModel.getPsType());
    }

    @Override
    protected int viewIds() {
        return R.layout.item_ps;
    }
}
