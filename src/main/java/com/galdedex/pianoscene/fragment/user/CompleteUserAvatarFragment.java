/*
 * Collects the avatar image and nickname for a profile being completed. Tapping the avatar
 * requests camera and storage permissions under request code 100; on success a photo-picker dialog
 * opens, and the chosen image comes back through onActivityResult. Every change passes through
 * setUserAvatar, which keeps the model, shows the image, enables the host activity's next button
 * and posts the model on EventBus. mUserModel stays null until setUserAvatar is first called from
 * outside, and nickname edits made before that are dropped.
 */
package com.galdedex.pianoscene.fragment.user;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.user.CompleteUserActivity;
import com.galdedex.pianoscene.base.WzhBaseFragment;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.utils.WzhImgUtil;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.CircleImageView;

import java.io.File;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;

/**
 * 类名：         CompleteUserAvatarFragment
 * 包路径：       com.galdedex.pianoscene.fragment.user
 * 描述：        完善个人信息：头像和昵称Fragment
 */

public class CompleteUserAvatarFragment extends WzhBaseFragment {
    @BindView(R.id.et_ca_name)
    EditText etCaName;
    @BindView(R.id.civ_ca_avatar)
    CircleImageView civCaAvatar;
    private CompleteUserActivity mCompleteUserActivity;
    private UserModel mUserModel;


    @Override
    protected int successViewIds() {
        return R.layout.fragment_complete_avatar;
    }

    @Override
    protected void initData() {
        // The host must be a CompleteUserActivity; the cast throws otherwise.
        mCompleteUserActivity = (CompleteUserActivity) getActivity();
    }

    @OnClick(R.id.civ_ca_avatar)
    public void onClick() {
        updateAvatarPhoto();
    }

    //申请权限后选择头像照片
    private void updateAvatarPhoto() {
        PermissionGen.needPermission(this, 100,
                new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                });
    }

    //访问相机的权限允许后
    @PermissionSuccess(requestCode = 100)
    public void permissionSuccess() {
        WzhUIUtil.showSelectPhotoIosDialog(this);
    }

    //访问相机的权限被拒绝后
    @PermissionFail(requestCode = 100)
    public void permissionFail() {
        WzhUIUtil.showSafeToast("您已禁止了存储权限，请到设置中修改");
    }

    //昵称文本改变回调
    @OnTextChanged(R.id.et_ca_name)
    public void onTextChangeListener() {
        // The null check drops nickname edits made before a model has been supplied through
        // setUserAvatar.
        if (mUserModel != null) {
            mUserModel.setNickname(WzhUIUtil.etTextWithTrim(etCaName));
            setUserAvatar(mUserModel);
        }
    }

    //映入头像控件到用户界面
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as when the picker returns nothing, leaves the avatar unchanged; only the
        // SELECT_IMG request code is handled.
        if (data != null) {
            switch (requestCode) {
                case WzhCommonUtil.SELECT_IMG:
                    File imgFile = WzhImgUtil.getSelectImgFile(getActivity(), data);
                    // A file that cannot be resolved is skipped, so the previous avatar and the
                    // button state stay as they were.
                    if (imgFile != null) {
                        mUserModel.setAvatarFile(imgFile);
                        setUserAvatar(mUserModel);
                    }
                    break;
            }
        }
    }

    //检查数据设置下一步按钮是否可用
    public void setUserAvatar(UserModel userModel) {
        mUserModel = userModel;
        File avatarFile = mUserModel.getAvatarFile();
        String nickname = mUserModel.getNickname();
        // Without an avatar file the image view keeps whatever it showed before.
        if (avatarFile != null) {
            WzhUIUtil.loadImage(avatarFile.getAbsolutePath(), civCaAvatar);
        }
        // Next is enabled only when both parts are present: for example, an avatar file with an
        // empty nickname leaves the button disabled, and one with nickname "Ann" enables it.
        mCompleteUserActivity.setBtnNextEnable(avatarFile != null && !TextUtils.isEmpty(nickname));
        EventBus.getDefault().post(mUserModel);
    }
}
