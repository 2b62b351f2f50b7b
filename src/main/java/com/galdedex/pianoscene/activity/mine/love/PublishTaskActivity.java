/*
 * Collects a practice cycle and count into one LoveBoundTaskModel and publishes it to ADD_TASK.
 * The cycle comes from a bottom dialog over the task_cycle array and is stored as its 1-based
 * position. The count is entered in LoveTaskNumActivity, which posts the edited model back over
 * EventBus to refreshLoveTaskModel; the subscription is registered in initData and removed in
 * onDestroy. After a successful publish, the server's returned model is posted on EventBus and the
 * screen closes.
 */
package com.galdedex.pianoscene.activity.mine.love;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.LoveBoundTaskModel;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.interfaces.OnBottomTypeDialogClickListener;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhItemEnterView;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 爱的牵绊-发布任务
 */

public class PublishTaskActivity extends WzhBaseActivity {

    @BindView(R.id.wie_pt_cycle)
    WzhItemEnterView wiePtCycle;
    @BindView(R.id.wie_pt_num)
    WzhItemEnterView wiePtNum;

    /**
     * Starts as an empty model in initData and is replaced whole by each EventBus delivery, so it
     * always holds the latest cycle and count the user chose.
     */
    private LoveBoundTaskModel mLoveBoundTaskModel;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("发布任务");
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText("发布");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_publish_task;
    }

    @Override
    protected void initData() {
        mLoveBoundTaskModel = new LoveBoundTaskModel();
        // Registering here and unregistering in onDestroy keeps the subscriber live exactly for
        // this activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void refreshLoveTaskModel(LoveBoundTaskModel loveBoundTaskModel) {
        // Replacing the model does not lose the cycle, because gotoSelectNum sends this model,
        // with its timeType, to LoveTaskNumActivity, which changes only the count before posting
        // it back.
        mLoveBoundTaskModel = loveBoundTaskModel;
        wiePtNum.setTvContent(String.valueOf(loveBoundTaskModel.getNum()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The annotation routes clicks on the cycle and count items here, and the title button id is
     * handled in the same switch.
     */
    @OnClick({R.id.wie_pt_cycle, R.id.wie_pt_num})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_base_right:
                //发布
                publishTask();
                break;
            case R.id.wie_pt_cycle:
                //周期
                goToSelectCycle();
                break;
            case R.id.wie_pt_num:
                //次数
                gotoSelectNum();
                break;
        }
    }

    private void publishTask() {
        String timeType = mLoveBoundTaskModel.getTimeType();
        int num = mLoveBoundTaskModel.getNum();
        // Validation runs in order, cycle first and then count, and a count of 0 is treated as not
        // entered.
        if (TextUtils.isEmpty(timeType)) {
            WzhUIUtil.showSafeToast("请选择练习周期");
        } else if (num == 0) {
            WzhUIUtil.showSafeToast("请输入练习次数");
        } else {

            Map<String, String> map = new HashMap<>();
            WzhCommonUtil.putUserIdAndToken(map);
            map.put("timeType", timeType);
            map.put("num", String.valueOf(num));
            // The wait dialog is shown just before the request is sent.
            WzhWaitDialog.showDialog(this);
            WzhOkHttpManager.wzhPost(HttpUrl.ADD_TASK, map, new WzhRequestCallback<LoveBoundTaskModel>() {
                @Override
                public void onResponse(LoveBoundTaskModel loveBoundTaskModel) {
                    WzhUIUtil.showSafeToast("已发布");
                    // This activity is still registered when posting, so its own
                    // refreshLoveTaskModel also receives the returned model, as do any other
                    // LoveBoundTaskModel subscribers.
                    EventBus.getDefault().post(loveBoundTaskModel);
                    finish();
                }

                @Override
                public void onError() {

                }
            });


        }

    }

    private void gotoSelectNum() {
        // Uses the same "loveBoundTaskModel" key that LoveTaskNumActivity reads, so that screen
        // can prefill the current count.
        WzhUIUtil.startActivity(LoveTaskNumActivity.class, null, null, new String[]{"loveBoundTaskModel"}, new Serializable[]{mLoveBoundTaskModel});
    }

    private void goToSelectCycle() {

        String[] taskCycle = getResources().getStringArray(R.array.task_cycle);
        final List<String> cycleList = Arrays.asList(taskCycle);

        // The dialog is skipped when the task_cycle array is empty.
        if (cycleList.size() > 0) {
            WzhUIUtil.showBottomTypeDialog(this, cycleList, new OnBottomTypeDialogClickListener() {
                @Override
                public void onTypeItemClick(int position) {
                    String cycle = cycleList.get(position);
                    wiePtCycle.setTvContent(cycle);
                    // The label is shown but the 1-based position is stored: picking the second
                    // entry, at position 1, stores timeType "2".
                    mLoveBoundTaskModel.setTimeType(String.valueOf(position + 1));
                }
            });
        }

    }
}
