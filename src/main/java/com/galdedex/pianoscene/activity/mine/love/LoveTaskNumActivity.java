/*
 * Lets the user enter a practice count for a LoveBoundTaskModel and sends it back over EventBus.
 * initData reads the model from the "loveBoundTaskModel" intent extra and prefills the field when
 * its count is above 0. The right title button validates the trimmed input, sets the count on the
 * model (creating one if none came in), posts it on the default EventBus and closes.
 */
package com.galdedex.pianoscene.activity.mine.love;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.LoveBoundTaskModel;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.view.WzhItemEnterView;

import org.greenrobot.eventbus.EventBus;

/**
 * 爱的牵绊-请选择次数
 */

public class LoveTaskNumActivity extends WzhBaseActivity {

    @BindView(R.id.wie_tn_num)
    WzhItemEnterView wieTnNum;

    private LoveBoundTaskModel mLoveBoundTaskModel;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("练习次数");
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText("确定");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_task_num;
    }

    @Override
    protected void initData() {
        // The extra may be absent, which leaves the model null until setTaskNum creates one.
        mLoveBoundTaskModel = (LoveBoundTaskModel) getIntent().getSerializableExtra("loveBoundTaskModel");
        if (mLoveBoundTaskModel != null){
            int num = mLoveBoundTaskModel.getNum();
            // A count of 0 or below leaves the field empty instead of showing that value.
            if (num > 0){
                wieTnNum.setEtContent(String.valueOf(num));
            }

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_base_right:
                setTaskNum();
                break;
        }
    }

    private void setTaskNum() {
        EditText etNum = wieTnNum.getEt();
        String numStr = WzhUIUtil.etTextWithTrim(etNum);
        // Blank or whitespace-only input only shows a prompt and keeps the screen open.
        if (TextUtils.isEmpty(numStr)){
            WzhUIUtil.showSafeToast("请输入练习次数");
        } else {
            int num = Integer.parseInt(numStr);
            // A parsed value of 0 is rejected: for example "0" shows the must-be-greater-than-0
            // toast, while "5" sets the count to 5 and posts.
            if (num != 0){
                if (mLoveBoundTaskModel == null){
                    mLoveBoundTaskModel = new LoveBoundTaskModel();
                }
                // Only the count is changed, so other values on a passed-in model, such as
                // PublishTaskActivity's chosen cycle, stay in the posted object.
                mLoveBoundTaskModel.setNum(num);
                // The post happens before finish, so subscribers such as
                // PublishTaskActivity.refreshLoveTaskModel receive the model while this screen is
                // still open.
                EventBus.getDefault().post(mLoveBoundTaskModel);
                finish();
            } else {
                WzhUIUtil.showSafeToast("练习次数必须大于0");
            }
        }
    }
}
