/*
 * Lets the user edit their profile: initData fills the form from a UserModel carried in the
 * launching intent, and text watchers copy the four free-text fields back into that model on every
 * change. The age dialog, avatar picker and city selection also write their results into the same
 * model. The city comes back through onNewIntent after SelectCityActivity has walked from province
 * to city, and the avatar comes back through onActivityResult. Saving checks nickname, real name
 * and age on the model, then passes the model's edit map to WzhCommonUtil.requestSaveUser.
 */
package com.galdedex.pianoscene.activity.mine.editUser;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.CityInfo;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.utils.WzhImgUtil;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.CircleImageView;
import com.galdedex.pianoscene.view.WzhItemEnterView;

import java.io.File;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class EditUserActivity extends WzhBaseActivity {

    @BindView(R.id.civ_eu_avatar)
    CircleImageView civEuAvatar;
    @BindView(R.id.rl_eu_avatar)
    RelativeLayout rlEuAvatar;
    @BindView(R.id.wie_eu_nick_name)
    WzhItemEnterView wieEuNickName;
    @BindView(R.id.wie_eu_sex)
    WzhItemEnterView wieEuSex;
    @BindView(R.id.wie_eu_true_name)
    WzhItemEnterView wieEuTrueName;
    @BindView(R.id.wie_eu_age)
    WzhItemEnterView wieEuAge;
    @BindView(R.id.wie_eu_phone)
    WzhItemEnterView wieEuPhone;
    @BindView(R.id.wie_eu_city)
    WzhItemEnterView wieEuCity;
    @BindView(R.id.wie_eu_piano_age)
    WzhItemEnterView wieEuPianoAge;
    @BindView(R.id.wie_eu_id_no)
    WzhItemEnterView wieEuIdNo;
    @BindView(R.id.et_eu_sign)
    EditText etEuSign;
    @BindView(R.id.et_eu_intro)
    EditText etEuIntro;

    /**
     * Holds every value that gets saved; the widgets only mirror it, so a new editable field must
     * also be written here before saveUserData reads it.
     */
    private UserModel mUserModel;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("编辑资料");
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText("保存");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_edit_user;
    }

    @Override
    protected void initData() {
        // mUserModel must be set before setUserData runs and before the watchers are added,
        // because both dereference it.
        mUserModel = WzhCommonUtil.getUserModel(getIntent());
        setUserData();
        // The watchers are added after setUserData, so the initial setText calls don't echo back
        // into the model.
        wieEuNickName.getEt().addTextChangedListener(this);
        wieEuTrueName .getEt().addTextChangedListener(this);
        etEuSign.addTextChangedListener(this);
        etEuIntro.addTextChangedListener(this);
    }

    /**
     * Only nickname, real name, signature and intro are editable text; the other rows are display
     * text, and age and city change only through their pickers.
     */
    private void setUserData() {
        WzhUIUtil.loadImage(mUserModel.getAvatar(),civEuAvatar);
        wieEuNickName.setEtContent(mUserModel.getNickname());
        wieEuSex.setTvContent(mUserModel.getGenderName());
        wieEuTrueName.setEtContent(mUserModel.getTrueName());
        wieEuAge.setTvContent(mUserModel.getUserAge());
        wieEuPhone.setTvContent(mUserModel.getPhone());
        wieEuCity.setTvContent(mUserModel.getCityAddress());
        wieEuPianoAge.setTvContent(mUserModel.getPianoTime());
        wieEuIdNo.setTvContent(mUserModel.getUserNo());
        etEuSign.setText(mUserModel.getLabel());
        etEuIntro.setText(mUserModel.getIntro());
    }

    @Override
    @OnClick({R.id.rl_eu_avatar, R.id.wie_eu_age,
            R.id.wie_eu_city})
    public void onClick(View view){
        super.onClick(view);
        // Save, avatar, age and city are dispatched here; any other id does nothing beyond
        // super.onClick.
        switch (view.getId()){
            case R.id.tv_base_right://保存
                saveUserData();
                break;
            case R.id.rl_eu_avatar://头像
                updateAvatarPhoto();
                break;
            case R.id.wie_eu_age://年龄
                selectUserAge();
                break;
            case R.id.wie_eu_city://城市
                selectCity();
                break;
        }
    }

    private void selectCity() {
        WzhUIUtil.startActivity(SelectCityActivity.class);
    }

    /**
     * Builds a bottom dialog whose NumberPicker is limited to 6–100; only OK writes the chosen
     * value into the model and the age row, while Cancel leaves both unchanged.
     */
    private void selectUserAge() {
        final Dialog dialog = new Dialog(EditUserActivity.this,R.style.DialogBlackBgStyle);
        View view = WzhUIUtil.getContentView(EditUserActivity.this,R.layout.dialog_select_num);
        TextView tv_sn_cancel = (TextView) view.findViewById(R.id.tv_sn_cancel);
        TextView tv_sn_ok = (TextView) view.findViewById(R.id.tv_sn_ok);
        final NumberPicker np_num = (NumberPicker) view.findViewById(R.id.np_num);
        WzhUIUtil.setNumberPickerDividerColor(np_num);
        dialog.setContentView(view);
        WzhUIUtil.setBottomWindowAttr(dialog,EditUserActivity.this);
        dialog.show();
        tv_sn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_sn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                int age = np_num.getValue();
                mUserModel.setAge(age);
                wieEuAge.setTvContent(String.valueOf(age));
            }
        });
        // Range and start value are reset on every open, so the picker starts at 18 even when the
        // model already holds another age; pressing OK without scrolling stores 18.
        np_num.setMinValue(6);
        np_num.setMaxValue(100);
        np_num.setValue(18);
    }

    private void updateAvatarPhoto() {
        // Request code 100 ties this request to permissionSuccess and permissionFail below;
        // changing it in one place disconnects the callbacks.
        PermissionGen.needPermission(this, 100,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
        );
    }

    @PermissionSuccess(requestCode = 100)
    public void permissionSuccess() {
        WzhUIUtil.showSelectPhotoIosDialog(this);
    }

    @PermissionFail(requestCode = 100)
    public void permissionFail() {
        WzhUIUtil.showSafeToast("您已禁止了存储权限，请到设置中修改");
    }

    /**
     * Validates the model, not the widgets, in the order nickname, real name, age, and shows only
     * the first failing message. An age of 0 means none was chosen, since the picker cannot
     * produce 0. Nothing is sent when getEditUserMap returns null.
     */
    private void saveUserData() {
        String nickName = mUserModel.getNickname();
        String trueName = mUserModel.getTrueName();
        int age = mUserModel.getAge();
        if(TextUtils.isEmpty(nickName)){
            WzhUIUtil.showSafeToast("请输入昵称");
        }else if(TextUtils.isEmpty(trueName)){
            WzhUIUtil.showSafeToast("请输入真实姓名");
        }else if(age == 0){
            WzhUIUtil.showSafeToast("请选择年龄");
        }else{
            Map<String,Object> map = mUserModel.getEditUserMap();
            if(map != null){
                WzhCommonUtil.requestSaveUser(this,map);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // A change in any of the four watched fields recopies all four, so the model always
        // matches the current text; signature and intro are trimmed, names are taken as
        // getEtContent returns them.
        mUserModel.setNickname(wieEuNickName.getEtContent());
        mUserModel.setTrueName(wieEuTrueName.getEtContent());
        mUserModel.setLabel( WzhUIUtil.etTextWithTrim(etEuSign));
        mUserModel.setIntro(WzhUIUtil.etTextWithTrim(etEuIntro));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data, as from a cancelled pick, is ignored; only the image-selection code is
        // handled, and the model and preview change only if a file was resolved.
        if(data != null){
            switch (requestCode) {
                case WzhCommonUtil.SELECT_IMG:
                    File imgFile = WzhImgUtil.getSelectImgFile(this,data);
                    if(imgFile != null){
                        mUserModel.setAvatarFile(imgFile);
                        WzhUIUtil.loadImage(imgFile.getAbsolutePath(),civEuAvatar);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Arrives when SelectCityActivity, after a city is tapped, starts this activity again with
        // a "cityInfo" extra. The ids go into the model for saving, and the row shows province and
        // city names joined with no separator.
        CityInfo cityInfo = (CityInfo) intent.getSerializableExtra("cityInfo");
        mUserModel.setProvinceId(cityInfo.provinceId);
        mUserModel.setCityId(cityInfo.cityId);
        wieEuCity.setTvContent(cityInfo.getProvinceName()+cityInfo.getCityName());
    }
}
