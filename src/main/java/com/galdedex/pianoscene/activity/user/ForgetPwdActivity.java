/*
 * Runs a two-step password reset: the first step collects a phone number and an SMS code, and the
 * second collects the new password twice and posts it with HttpUrl.RESET_PASSWORD. A single step
 * counter drives the flow. goToUpdateNext moves it forward or submits, goToBackStatus moves it
 * back or closes the screen, and setDifferentUi redraws the panels and the button label from it.
 * The title-bar back arrow and the system back key both go through goToBackStatus, so stepping
 * back never skips the first panel.
 */
package com.galdedex.pianoscene.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.utils.WzhSpUtil;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhEtWithLineView;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import java.util.Map;

public class ForgetPwdActivity extends WzhBaseActivity {

    @BindView(R.id.wel_phone)
    WzhEtWithLineView welPhone;
    @BindView(R.id.wel_code)
    WzhEtWithLineView welCode;
    @BindView(R.id.ll_phone_code)
    LinearLayout llPhoneCode;
    @BindView(R.id.wel_first_pwd)
    WzhEtWithLineView welFirstPwd;
    @BindView(R.id.wel_second_pwd)
    WzhEtWithLineView welSecondPwd;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.btn_forget_next)
    Button btnForgetNext;
    /**
     * Step values for mCurrentUpdatePwdStep. NO_STEP only appears briefly while computing a
     * transition and is never the value left stored after a call returns.
     */
    private final int FIRST_STEP = 1;
    private final int SECOND_STEP = 2;
    private final int NO_STEP = 0;
    /**
     * Starts on the phone and code panel. After that, only goToUpdateNext and goToBackStatus
     * change it.
     */
    private int mCurrentUpdatePwdStep = FIRST_STEP;

    private UserModel mUserModel;

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initData() {//初始化数据
        // This is a reference to the app-wide model when one exists, so the setters below write
        // into that same object.
        mUserModel = MainApp.sUserModel;
        if (mUserModel == null) {
            mUserModel = new UserModel();
        }
        // Prefills the phone from the "loginPhone" preference, which a successful login stores. An
        // empty default leaves the field blank.
        String phone = WzhSpUtil.getSp().getString("loginPhone", "");
        welPhone.setWzhEtWithLineText(phone);

        // Needs mCurrentUpdatePwdStep already at FIRST_STEP so that the phone panel shows first.
        setDifferentUi();
        // The back arrow is a base-class view and is not bound by the @OnClick below, so it is
        // routed to onClick here.
        iv_base_back.setOnClickListener(this);
        // The text on the code field's right side acts as the "send code" trigger. It reads the
        // phone at click time, so edits made after the screen opens are used.
        welCode.getWzhEtWithLineRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击验证码事件
                mUserModel.setUsername(welPhone.getWzhEtWithLineText());
                // Asks for a code of the password-update kind. LoginActivity asks for
                // SMS_OTHER_TYPE instead.
                Map<String, String> map = mUserModel.getSmsCodeMap(WzhCommonUtil.SMS_UPDATE_PWD);
                WzhCommonUtil.sendSmsCode(map, ForgetPwdActivity.this, welCode.getWzhEtWithLineRightTv());
            }
        });
    }

    @Override
    @OnClick(R.id.btn_forget_next)
    public void onClick(View view) {//点击事件处理
        switch (view.getId()) {
            //返回
            case R.id.iv_base_back:
                goToBackStatus();
                break;
            //下一步
            case R.id.btn_forget_next:
                goToUpdateNext();
                break;
        }
    }

    /**
     * 下一步
     */
    private void goToUpdateNext() {
        // Checks phone and code only when leaving the first step. If either check reports an
        // error, the step stays unchanged and the panels do not switch.
        if (mCurrentUpdatePwdStep == FIRST_STEP) {
            String phone = welPhone.getWzhEtWithLineText();
            String code = welCode.getWzhEtWithLineText();
            if (WzhCommonUtil.phoneError(phone) || WzhCommonUtil.codeError(code)) {
                return;
            }
        }
        // Example: at FIRST_STEP with valid input, this gives SECOND_STEP and the password panel
        // appears. At SECOND_STEP it gives NO_STEP, which the next branch turns into a submit.
        mCurrentUpdatePwdStep = mCurrentUpdatePwdStep == FIRST_STEP ? SECOND_STEP : NO_STEP;
        if (mCurrentUpdatePwdStep == NO_STEP) {
            // Puts the counter back to SECOND_STEP before submitting, so that a failed request
            // leaves the user on the password panel ready to try again.
            mCurrentUpdatePwdStep = SECOND_STEP;
            goToUpdatePwd();
        } else {
            setDifferentUi();
        }
    }

    /**
     * 修改密码
     */
    private void goToUpdatePwd() {
        mUserModel.setUsername(welPhone.getWzhEtWithLineText());
        mUserModel.setSmsCode(welCode.getWzhEtWithLineText());
        mUserModel.setFirstPwd(welFirstPwd.getWzhEtWithLineText());
        mUserModel.setSecondPwd(welSecondPwd.getWzhEtWithLineText());

        // The request is sent only when the model returns a map. With a null map, no dialog is
        // shown and nothing is posted.
        Map<String, String> map = mUserModel.getUpdatePwdMap();
        if (map != null) {
            WzhWaitDialog.showDialog(this);
            // Only a successful response closes the screen, after a toast. onError leaves the user
            // on the password step.
            WzhOkHttpManager.wzhPost(HttpUrl.RESET_PASSWORD, map, new WzhRequestCallback<String>() {
                @Override
                public void onResponse(String response) {
                    WzhUIUtil.showSafeToast("密码已修改");
                    finish();
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * 界面显示不一样
     */
    private void setDifferentUi() {
        // Every visible state comes from the step alone: FIRST_STEP shows the phone and code panel
        // with "下一步", and any other value shows the password panel with "提交".
        llPhoneCode.setVisibility(mCurrentUpdatePwdStep == FIRST_STEP ? View.VISIBLE : View.GONE);
        llPwd.setVisibility(mCurrentUpdatePwdStep == FIRST_STEP ? View.GONE : View.VISIBLE);
        btnForgetNext.setText(mCurrentUpdatePwdStep == FIRST_STEP ? "下一步" : "提交");
    }

    /**
     * 返回
     */
    private void goToBackStatus() {
        // Example: from SECOND_STEP this returns to FIRST_STEP and redraws. From FIRST_STEP it
        // gives NO_STEP, and the activity finishes.
        mCurrentUpdatePwdStep = mCurrentUpdatePwdStep == SECOND_STEP ? FIRST_STEP : NO_STEP;
        if (mCurrentUpdatePwdStep == NO_STEP) {
            finish();
        } else {
            setDifferentUi();
        }
    }

    /**
     * Replaces the default back handling so the system back key steps back one panel instead of
     * always closing.
     */
    @Override
    public void onBackPressed() {
        goToBackStatus();
    }
}
