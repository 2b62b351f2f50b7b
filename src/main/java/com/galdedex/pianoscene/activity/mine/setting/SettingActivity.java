/*
 * Settings menu that opens the feedback and about pages and handles sign-out. Butterknife's
 * @OnClick wires the three item views to onClick, which dispatches by view id. Sign-out goes
 * through a confirmation dialog, and only the dialog's confirm callback ends the session, through
 * the user model held statically on MainApp.
 */
package com.galdedex.pianoscene.activity.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.interfaces.OnDialogNegativeAndPositiveListener;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.view.WzhItemEnterView;

/**
 * 描述：设置页面
 */
public class SettingActivity extends WzhBaseActivity {

    @BindView(R.id.wie_setting_advice)
    WzhItemEnterView wieSettingAdvice;
    @BindView(R.id.wie_setting_about)
    WzhItemEnterView wieSettingAbout;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("设置");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {

    }

    /**
     * One handler serves all three bound views; an id not matched by the switch is ignored.
     */
    @OnClick({R.id.wie_setting_advice, R.id.wie_setting_about, R.id.tv_login_out})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wie_setting_advice:
                goToFeedback();
                break;
            case R.id.wie_setting_about:
                goToAbout();
                break;
            case R.id.tv_login_out:
                showLoginOutDialog();
                break;
        }
    }

    private void goToAbout() {
        WzhUIUtil.startActivity(AboutUsActivity.class);
    }

    private void goToFeedback() {
        WzhUIUtil.startActivity(FeedbackActivity.class);
    }

    private void showLoginOutDialog() {
        WzhUIUtil.showNormalDialog(this, "退出", "是否退出当前账号?", null, null, new OnDialogNegativeAndPositiveListener() {

            // Cancel does nothing, so dismissing the dialog leaves the user signed in.
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                // Sign-out is handed to the user model held on MainApp, with this activity passed
                // as its argument.
                MainApp.sUserModel.userLoginOut(SettingActivity.this);
            }

        });
    }
}
