/*
 * A two-step sign-up screen. Step one shows the phone and SMS-code panel, and step two shows the
 * two password fields. Next, back arrow and system back move mCurrentRegisterStep forward or
 * backward, and setDifferentUi swaps the visible panel after each move. Leaving step two forward
 * copies all inputs into mUserModel and posts its register map; a successful response saves the
 * returned user and hands off to the success screen. The activity listens on the default EventBus
 * from initData until onDestroy, so a posted Boolean true closes it from elsewhere.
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
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhEtWithLineView;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterActivity extends WzhBaseActivity {

    @BindView(R.id.btn_register_next)
    Button btnRegisterNext;
    @BindView(R.id.ll_phone_code)
    LinearLayout llPhoneCode;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.ll_register_bottom)
    LinearLayout llRegisterBottom;
    @BindView(R.id.ll_register_protocol)
    LinearLayout llRegisterProtocol;
    @BindView(R.id.wel_phone)
    WzhEtWithLineView welPhone;
    @BindView(R.id.wel_code)
    WzhEtWithLineView welCode;
    @BindView(R.id.wel_first_pwd)
    WzhEtWithLineView welFirstPwd;
    @BindView(R.id.wel_second_pwd)
    WzhEtWithLineView welSecondPwd;

    /**
     * NO_STEP marks a move past either end. goToRegisterNext resets it to SECOND_STEP before
     * registering, and goToBackStatus finishes the activity when it lands on it.
     */
    private final int FIRST_STEP = 1;
    private final int SECOND_STEP = 2;
    private final int NO_STEP = 3;

    private UserModel mUserModel;

    /**
     * Starting at FIRST_STEP makes the setDifferentUi call in initData show the phone and code
     * panel first.
     */
    private int mCurrentRegisterStep = FIRST_STEP;

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        // The SMS-code listener and goToRegister both write into this model, so it must exist
        // before either can run.
        mUserModel = new UserModel();
        // The click annotation only covers the next button and the protocol row, so the back arrow
        // is wired by hand into the same onClick switch.
        iv_base_back.setOnClickListener(this);
        setDifferentUi();

        //发送验证码
        welCode.getWzhEtWithLineRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is read when the button is tapped, so the code goes to whatever number
                // is typed at that moment.
                mUserModel.setUsername(welPhone.getWzhEtWithLineText());
                Map<String, String> map = mUserModel.getSmsCodeMap(WzhCommonUtil.SMS_REGISTER);
                WzhCommonUtil.sendSmsCode(map, RegisterActivity.this,
                        welCode.getWzhEtWithLineRightTv());
            }
        });

        // This is paired with the unregister in onDestroy, so finishThis only receives events
        // while the activity is alive.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void finishThis(Boolean isFinish) {
        if (isFinish) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @OnClick({R.id.btn_register_next, R.id.ll_register_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_base_back:
                goToBackStatus();
                break;
            case R.id.btn_register_next:
                goToRegisterNext();
                break;
            case R.id.ll_register_protocol:
                goToProtocol();
                break;
        }
    }

    /**
     * Exactly one panel is visible, because callers only pass FIRST_STEP or SECOND_STEP.
     */
    private void setDifferentUi() {
        llPhoneCode.setVisibility(mCurrentRegisterStep == FIRST_STEP ? View.VISIBLE :
                View.GONE);
        llPwd.setVisibility(mCurrentRegisterStep == SECOND_STEP ? View.VISIBLE : View.GONE);
    }

    private void goToRegisterNext() {
        // Only step one checks input here; on step two the fields go on unchecked to the register
        // map.
        if (mCurrentRegisterStep == FIRST_STEP) {
            String phone = welPhone.getWzhEtWithLineText();
            String code = welCode.getWzhEtWithLineText();
            if (WzhCommonUtil.phoneError(phone) || WzhCommonUtil.codeError(code)) {
                return;
            }
        }
        // FIRST_STEP becomes SECOND_STEP and the password panel is shown. SECOND_STEP becomes
        // NO_STEP and is put back to SECOND_STEP, so the screen stays on the password panel while,
        // or if, the request runs again.
        mCurrentRegisterStep = mCurrentRegisterStep == FIRST_STEP ? SECOND_STEP : NO_STEP;
        if (mCurrentRegisterStep == NO_STEP) {
            mCurrentRegisterStep = SECOND_STEP;
            goToRegister();
        } else {
            setDifferentUi();
        }
    }

    private void goToBackStatus() {
        // SECOND_STEP becomes FIRST_STEP and the phone panel is shown again. FIRST_STEP becomes
        // NO_STEP and the activity closes.
        mCurrentRegisterStep = mCurrentRegisterStep == SECOND_STEP ? FIRST_STEP : NO_STEP;
        if (mCurrentRegisterStep == NO_STEP) {
            finish();
        } else {
            setDifferentUi();
        }
    }

    /**
     * All four fields are copied again, because the phone or code may have been edited after the
     * SMS request.
     */
    private void goToRegister() {
        mUserModel.setUsername(welPhone.getWzhEtWithLineText());
        mUserModel.setSmsCode(welCode.getWzhEtWithLineText());
        mUserModel.setFirstPwd(welFirstPwd.getWzhEtWithLineText());
        mUserModel.setSecondPwd(welSecondPwd.getWzhEtWithLineText());
        Map<String, String> map = mUserModel.getRegisterMap();
        // A null map means no dialog is shown and no request is sent.
        if (map != null) {
            WzhWaitDialog.showDialog(this);
            WzhOkHttpManager.wzhPost(HttpUrl.REGIST, map,
                    new WzhRequestCallback<UserModel>() {
                @Override
                public void onError() {

                }

                @Override
                public void onResponse(UserModel userModel) {
                    // The server's user replaces the local model before it is saved app-wide.
                    // Finishing afterwards keeps back navigation on the success screen from
                    // returning here.
                    mUserModel = userModel;
                    MainApp.saveUserModel(mUserModel);
                    WzhUIUtil.startActivity(RegisterSuccessActivity.class);
                    finish();
                }
            });
        }
    }

    private void goToProtocol() {
        WzhUIUtil.startActivity(UserProtocolActivity.class);
    }

    /**
     * The system back key follows the same step logic, so on step two it returns to step one
     * instead of leaving.
     */
    @Override
    public void onBackPressed() {
        goToBackStatus();
    }
}
