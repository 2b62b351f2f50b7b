/*
 * Shows one task row: its number, its creation date in parentheses, a progress text, and a bar.
 * The bar's max is the task count and its progress is the finished count. A status of "2" swaps
 * the progress row for the finish icon.
 */
package com.galdedex.pianoscene.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.LoveBoundTaskModel;

/**
 * Description: 爱的束缚
 */

public class LoveBoundHolder extends WzhBaseHolder<LoveBoundTaskModel> {

    // 变量
    @BindView(R.id.tv_lb_num)
    TextView tvLbNum;
    @BindView(R.id.tv_lb_date)
    TextView tvLbDate;
    @BindView(R.id.iv_lb_finish)
    ImageView ivLbFinish;
    @BindView(R.id.pb_lb_progress)
    ProgressBar pbLbProgress;
    @BindView(R.id.tv_lb_progress)
    TextView tvLbProgress;
    @BindView(R.id.ll_item_lb_process)
    LinearLayout llItemLbProcess;

    /**
     * The date is joined by string concatenation, so a null date shows as "(null)".
     */
    @Override
    protected void updateView() {

        // 赋值
        LoveBoundTaskModel loveBoundTaskModel = getItemData();

        // 任务编号
        tvLbNum.setText(loveBoundTaskModel.getTaskNum());

        // 创建日期
        tvLbDate.setText("(" + loveBoundTaskModel.getCreateDate() + ")");

        // 进度
        tvLbProgress.setText(loveBoundTaskModel.getProgress());

        // 总任务数
        pbLbProgress.setMax(loveBoundTaskModel.getNum());

        // 完成数
        int finishNum = loveBoundTaskModel.getFinishNum();
        // Max is set before progress because ProgressBar clamps progress to the current max. For
        // example, with an old max of 5, num 10 and finishNum 8, setting progress first would
        // clamp it to 5.
        pbLbProgress.setProgress(finishNum);

        // 完成状态
        String status = loveBoundTaskModel.getStatus();
        // Only the exact string "2" shows the icon and hides the progress row; any other value,
        // null included, does the reverse.
        ivLbFinish.setVisibility("2".equals(status) ? View.VISIBLE : View.GONE);
        llItemLbProcess.setVisibility("2".equals(status) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int viewIds() {
        return R.layout.item_love_bound;
    }

}
