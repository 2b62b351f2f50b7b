/*
 * Shows the result of a finished session from the SignRecordModel in the intent: the practiced
 * time, formatted by WzhToolUtil, and a tip chosen by whether the practiced seconds equal the
 * target seconds. Without the extra, both views keep their layout text.
 */
package com.galdedex.pianoscene.activity.enjoy;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.SignRecordModel;
import com.galdedex.pianoscene.utils.WzhToolUtil;

public class PracticeFinishActivity extends WzhBaseActivity {
    @BindView(R.id.tv_pf_time)
    TextView tvPfTime;
    @BindView(R.id.tv_pf_tip)
    TextView tvPfTip;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setVisibility(View.GONE);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_practice_finish;
    }

    @Override
    protected void initData() {
        SignRecordModel signRecordModel = (SignRecordModel) getIntent().getSerializableExtra("signRecordModel");
        if(signRecordModel!=null){
            long alreadyPracticeSecond = signRecordModel.getAlreadyPracticeSecond();
            // With a target of 1800, practicing 1800 seconds selects finish_practice_tip;
            // practicing 1200 selects no_finish_practice_tip.
            tvPfTip.setText(getResources().getString(signRecordModel.getPracticingSecond()==alreadyPracticeSecond?
                    R.string.finish_practice_tip:R.string.no_finish_practice_tip));
            String formatterMillis = WzhToolUtil.getFormatterMillis(alreadyPracticeSecond);
            tvPfTime.setText(formatterMillis);
        }
    }
}
