/*
 * Collects a personal signature. Each edit writes the text to the model's label and passes the
 * model to setUserSign, which enables the host's next button only for a non-empty label and posts
 * the model on EventBus. Edits made before a model has been supplied through setUserSign are
 * dropped.
 */
package com.galdedex.pianoscene.fragment.user;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.user.CompleteUserActivity;
import com.galdedex.pianoscene.base.WzhBaseFragment;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.utils.WzhUIUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 类名：         CompleteUserSignFragment
 * 包路径：       com.galdedex.pianoscene.fragment.user
 * 描述：        完善个人信息：个性签名Fragment
 */

public class CompleteUserSignFragment extends WzhBaseFragment {
    @BindView(R.id.et_cs_name)
    EditText etCsName;
    private CompleteUserActivity mCompleteUserActivity;
    private UserModel mUserModel;


    @Override
    protected int successViewIds() {
        return R.layout.fragment_complete_sign;
    }

    @Override
    protected void initData() {
        // The host must be a CompleteUserActivity; the cast throws otherwise.
        mCompleteUserActivity = (CompleteUserActivity) getActivity();
    }

    //监听文本改变
    @OnTextChanged(R.id.et_cs_name)
    public void onTextChanged() {
        if (mUserModel != null) {
            mUserModel.setLabel(WzhUIUtil.etTextWithTrim(etCsName));
            setUserSign(mUserModel);
        }
    }

    //检查数据设置下一步按钮是否可用
    public void setUserSign(UserModel userModel) {
        mUserModel = userModel;
        String label = mUserModel.getLabel();
        // For example, a field left blank gives an empty label and keeps next disabled.
        mCompleteUserActivity.setBtnNextEnable(!TextUtils.isEmpty(label));
        EventBus.getDefault().post(mUserModel);
    }
}
