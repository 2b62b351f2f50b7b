/*
 * A one-button screen with its title bar hidden. The button opens CompleteUserActivity and
 * finishes this screen, so back from there does not return here.
 */
package com.galdedex.pianoscene.activity.user;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.utils.WzhUIUtil;

public class RegisterSuccessActivity extends WzhBaseActivity {

    @BindView(R.id.btn_rs_next)
    Button btnRsNext;

    @Override
    protected void initTitleBar() {
        rl_base_title.setVisibility(View.GONE);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_register_success;
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_rs_next)
    public void onClick() {
        WzhUIUtil.startActivity(CompleteUserActivity.class);
        finish();
    }
}
