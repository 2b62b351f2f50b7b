/*
 * Runs a two-step phone-binding screen: step one takes a phone number and SMS code, and step two
 * takes two passwords and submits everything to the bind-phone endpoint. The field
 * mCurrentUpdatePwdStep drives the screen, and setDifferentUi redraws it after each change.
 * goToUpdateNext moves forward and goToBackStatus moves back; the toolbar back arrow and the
 * system back key both use goToBackStatus. A successful bind posts a BoundMobileModel on the
 * default EventBus and closes the screen.
 */
package com.galdedex.pianoscene.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.BoundMobileModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhEtWithLineView;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BoundMobileActivity extends WzhBaseActivity {
    /**
     * NO_STEP is only a passing marker for "past the last step" or "before the first step"; both
     * transition methods replace it at once, so only FIRST_STEP and SECOND_STEP stay in the field.
     */
    private final int FIRST_STEP = 1, SECOND_STEP = 2, NO_STEP = 0;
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
    @BindView(R.id.btn_forget_next)
    Button btnForgetNext;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    private int mCurrentUpdatePwdStep = FIRST_STEP;

    private UserModel mUserModel;

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_bound_mobile;
    }

    @Override
    protected void initData() {
        // If the intent carries no user, an empty model is used, so the setters called later
        // always have an object to write to.
        mUserModel = WzhCommonUtil.getUserModel(getIntent());
        if (mUserModel == null) {
            mUserModel = new UserModel();
        }
        // Draws step one before any input arrives.
        setDifferentUi();
        // Sends the inherited back arrow to this class's onClick, where the iv_base_back case
        // steps back instead of leaving straight away.
        iv_base_back.setOnClickListener(this);
        welCode.getWzhEtWithLineRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the typed phone on the model just before the SMS request map is built
                // from that model.
                mUserModel.setUsername(welPhone.getWzhEtWithLineText());
                Map<String, String> map = mUserModel.getSmsCodeMap("4");

                WzhCommonUtil.sendSmsCode(map, BoundMobileActivity.this, welCode.getWzhEtWithLineRightTv());
            }
        });


    }

    /**
     * The annotation binds only the next button; the back-arrow case is reached through the
     * listener set in initData.
     */
    @OnClick(R.id.btn_forget_next)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_forget_next:
                goToUpdateNext();
                break;
            case R.id.iv_base_back:
                goToBackStatus();
                break;
        }
    }

    /**
     * On step one, an invalid phone or code returns early and the step does not change. Step one
     * then moves to step two and redraws. Step two becomes NO_STEP, is set back to SECOND_STEP and
     * submits, so the screen stays on step two until a request succeeds.
     */
    private void goToUpdateNext() {
        if (mCurrentUpdatePwdStep == FIRST_STEP) {
            String phone = welPhone.getWzhEtWithLineText();
            String code = welCode.getWzhEtWithLineText();
            if (WzhCommonUtil.phoneError(phone) || WzhCommonUtil.codeError(code)) {
                return;
            }
        }
        mCurrentUpdatePwdStep = mCurrentUpdatePwdStep == FIRST_STEP ? SECOND_STEP : NO_STEP;
        if (mCurrentUpdatePwdStep == NO_STEP) {
            mCurrentUpdatePwdStep = SECOND_STEP;
            goToUpdatePwd();
            return;
        }

        setDifferentUi();
    }

    /**
     * Reads all four inputs at submit time. If getBoundMobileMap returns null, no wait dialog is
     * shown and no request is sent.
     */
    private void goToUpdatePwd() {
        mUserModel.setUsername(welPhone.getWzhEtWithLineText());
        mUserModel.setSmsCode(welCode.getWzhEtWithLineText());
        mUserModel.setFirstPwd(welFirstPwd.getWzhEtWithLineText());
        mUserModel.setSecondPwd(welSecondPwd.getWzhEtWithLineText());
        Map<String, String> map = mUserModel.getBoundMobileMap();
        if (map != null) {
            WzhWaitDialog.showDialog(this);
            WzhOkHttpManager.wzhPost(HttpUrl.BIND_PHONE, map, new WzhRequestCallback<String>() {
                @Override
                public void onError() {

                }


                @Override
                public void onResponse(String s) {
                    // The model sent out carries the phone and code just entered, so subscribers
                    // can read the new binding before this screen finishes.
                    BoundMobileModel boundMobileModel = new BoundMobileModel();
                    boundMobileModel.setUserModel(mUserModel);
                    EventBus.getDefault().post(boundMobileModel);
                    WzhUIUtil.showSafeToast("已绑定该手机号码");
                    finish();
                }
            });
        }

    }

    private void setDifferentUi() {
        // Step one shows the phone/code group and the "下一步" label; every other step shows the
        // password group and the "提交" label.
        llPhoneCode.setVisibility(mCurrentUpdatePwdStep == FIRST_STEP ? View.VISIBLE : View.GONE);
        llPwd.setVisibility(mCurrentUpdatePwdStep == FIRST_STEP ? View.GONE : View.VISIBLE);
        btnForgetNext.setText(mCurrentUpdatePwdStep == FIRST_STEP ? "下一步" : "提交");
    }

    private void goToBackStatus() {
        // From step two, goes back to step one and redraws. From step one, the value becomes
        // NO_STEP and the activity finishes.
        mCurrentUpdatePwdStep = mCurrentUpdatePwdStep == SECOND_STEP ? FIRST_STEP : NO_STEP;
        if (mCurrentUpdatePwdStep == NO_STEP) {
            finish();
            return;
        }
        setDifferentUi();
    }

    @Override
    public void onBackPressed() {
        goToBackStatus();
    }
}
