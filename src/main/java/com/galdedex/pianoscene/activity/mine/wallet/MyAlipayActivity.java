/*
 * Edits the Alipay account and real name stored on the user's profile. initData fills both fields
 * from the UserModel passed in the launching intent. The title bar's save button runs
 * saveMyAlipay, which checks the trimmed inputs and passes the two values, with the user id and
 * token, to the shared save-user request.
 */
package com.galdedex.pianoscene.activity.mine.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：我的支付宝
 */
public class MyAlipayActivity extends WzhBaseActivity {
    @BindView(R.id.et_alipay_account)
    EditText etAlipayAccount;
    @BindView(R.id.et_alipay_name)
    EditText etAlipayName;

    private UserModel mUserModel;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("我的支付宝");
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText("保存");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_alipay;
    }

    @Override
    protected void initData() {
        // The intent must carry a UserModel; its saved values prefill the form, so a field the
        // user leaves unchanged is sent back as it was.
        mUserModel = WzhCommonUtil.getUserModel(getIntent());
        etAlipayName.setText(mUserModel.getAlipayTrueName());
        etAlipayAccount.setText(mUserModel.getAlipayAccount());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_base_right:
                saveMyAlipay();
                break;
        }
    }

    private void saveMyAlipay() {
        String account = WzhUIUtil.etTextWithTrim(etAlipayAccount);
        String name = WzhUIUtil.etTextWithTrim(etAlipayName);
        // The name is checked before the account, so when both are blank only the name prompt
        // shows.
        if (TextUtils.isEmpty(name)) {
            WzhUIUtil.showSafeToast("请输入支付宝真实姓名");
        } else if (TextUtils.isEmpty(account)) {
            WzhUIUtil.showSafeToast("请输入支付宝账号");
        } else {
            Map<String, Object> map = new HashMap<>();
            WzhCommonUtil.putUserIdAndToken(map);
            map.put("alipayAccount", account);
            map.put("alipayTrueName", name);
            // Sending the request and reacting to its result are left to requestSaveUser.
            WzhCommonUtil.requestSaveUser(this, map);
        }
    }
}
