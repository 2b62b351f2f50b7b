/*
 * Shows the intro text of the user passed in the launching intent, under a fixed title set in
 * initTitleBar.
 */
package com.galdedex.pianoscene.activity.explore;

import android.widget.TextView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;

/**
 * 用户简介
 */
public class UserIntroActivity extends WzhBaseActivity {

    @BindView(R.id.tv_ui_content)
    TextView tvUiContent;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("TA的个人简介");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_user_intro;
    }

    @Override
    protected void initData() {
        //获取用户简介
        UserModel userModel = WzhCommonUtil.getUserModel(getIntent());
        // Reads the intro straight from the intent's model; UserDetailActivity enables this entry
        // only when the intro is not empty.
        tvUiContent.setText(userModel.getIntro());
    }
}
