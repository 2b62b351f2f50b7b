/*
 * Lets the user pick a gender by tapping one of two images. A tap marks the chosen image selected
 * and the other not, writes the gender code into the model taken from the host activity in
 * initData, and calls setUserSex. That method enables the host's next button when a gender is set
 * and posts the model on EventBus.
 */
package com.galdedex.pianoscene.fragment.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.user.CompleteUserActivity;
import com.galdedex.pianoscene.base.WzhBaseFragment;
import com.galdedex.pianoscene.domain.UserModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 类名：         CompleteUserSexFragment
 * 包路径：       com.galdedex.pianoscene.fragment.user
 * 描述：        完善个人信息：性别Fragment
 */

public class CompleteUserSexFragment extends WzhBaseFragment {
    @BindView(R.id.iv_cs_male)
    ImageView ivCsMale;
    @BindView(R.id.iv_cs_female)
    ImageView ivCsFemale;
    private CompleteUserActivity mCompleteUserActivity;
    private UserModel mUserModel;

    @Override
    protected int successViewIds() {
        return R.layout.fragment_complete_sex;
    }

    @Override
    protected void initData() {
        mCompleteUserActivity = (CompleteUserActivity) getActivity();
        mUserModel = mCompleteUserActivity.getUserModel();
    }

    @Override
    @OnClick({R.id.iv_cs_male, R.id.iv_cs_female})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cs_male://男
                selectSex(true);
                break;
            case R.id.iv_cs_female://女
                selectSex(false);
                break;
        }
    }

    //选择性别
    private void selectSex(boolean isMale) {
        ivCsMale.setSelected(isMale);
        ivCsFemale.setSelected(!isMale);
        // Male is stored as "1" and female as "0", so after any tap the gender is non-empty and
        // setUserSex enables next.
        mUserModel.setGender(isMale ? "1" : "0");
        setUserSex(mUserModel);
    }

    //检查数据设置下一步按钮是否可用
    public void setUserSex(UserModel userModel) {
        mUserModel = userModel;
        String gender = mUserModel.getGender();
        // A model whose gender is still empty leaves next disabled until one of the images is
        // tapped.
        mCompleteUserActivity.setBtnNextEnable(!TextUtils.isEmpty(gender));
        EventBus.getDefault().post(mUserModel);
    }
}
