/*
 * Fills the user's address from the device location. A button tap requests location, phone-state
 * and storage permissions under request code 10; on success the location client is started, and
 * this fragment, registered as its listener in initData, receives the fix in onReceiveLocation.
 * The province and city are then joined into an address, mapped to ids through the local city
 * database, stored on the model and passed to setUserLocation, which enables the host's next
 * button and posts the model on EventBus. A model must be supplied through setUserLocation before
 * a fix arrives, since onReceiveLocation writes to it.
 */
package com.galdedex.pianoscene.fragment.user;

import android.Manifest;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.user.CompleteUserActivity;
import com.galdedex.pianoscene.base.WzhBaseFragment;
import com.galdedex.pianoscene.db.city.CityDao;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.utils.WzhBaiduLocation;
import com.galdedex.pianoscene.utils.WzhUIUtil;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;

/**
 * 类名：         CompleteUserLocationFragment
 * 包路径：       com.galdedex.pianoscene.fragment.user
 * 描述：        完善个人信息：地址Fragment
 */

public class CompleteUserLocationFragment extends WzhBaseFragment implements BDLocationListener {
    @BindView(R.id.btn_cl_location)
    Button btnClLocation;
    private CompleteUserActivity mCompleteUserActivity;
    private UserModel mUserModel;
    private WzhBaiduLocation mWzhBaiduLocation;
    private LocationClient mLocationClient;
    private CityDao mCityDao;

    @Override
    protected int successViewIds() {
        return R.layout.fragment_complete_location;
    }

    @Override
    protected void initData() {
        // The host must be a CompleteUserActivity; the cast throws otherwise.
        mCompleteUserActivity = (CompleteUserActivity) getActivity();
        mLocationClient = new LocationClient(getContext());
        mWzhBaiduLocation = new WzhBaiduLocation(mLocationClient);
        // The fragment itself is the location listener, so fixes arrive in onReceiveLocation.
        mLocationClient.registerLocationListener(this);
        mCityDao = new CityDao(getActivity());
    }

    @OnClick(R.id.btn_cl_location)
    public void onClick() {
        getMyLocation();
    }

    //获取当前位置
    private void getMyLocation() {
        applyLocationPermission();
    }

    //申请位置服务权限
    private void applyLocationPermission() {
        PermissionGen.needPermission(this, 10,
                new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                });
    }

    //申请位置服务权限允许后
    @PermissionSuccess(requestCode = 10)
    public void permissionSuccess() {
        mWzhBaiduLocation.startLocation();
        // The button text shows progress until onReceiveLocation replaces it with the address or
        // the retry message.
        btnClLocation.setText("正在定位中...");
    }

    //申请位置服务权限被拒绝后
    @PermissionFail(requestCode = 10)
    public void permissionFail() {
        WzhUIUtil.showSafeToast("您已禁止了定位权限，请到设置中修改");
    }

    //检查数据设置下一步按钮是否可用
    public void setUserLocation(UserModel userModel) {
        mUserModel = userModel;
        String address = mUserModel.getAddress();
        mCompleteUserActivity.setBtnNextEnable(!TextUtils.isEmpty(address));
        EventBus.getDefault().post(mUserModel);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Location is stopped as soon as the first fix arrives, so each tap yields at most one
        // result.
        mWzhBaiduLocation.stopLocation();
        String province = bdLocation.getProvince();
        String city = bdLocation.getCity();
        // A fix missing either the province or the city leaves the model untouched and the button
        // enabled, so the user can tap again.
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) { //定位失败，不保存地址
            btnClLocation.setText("定位失败，请重试");
            return;
        }
        // The two names are joined with no separator to form the stored address.
        String address = province + city;
        btnClLocation.setText(address);
        // After a successful fix the button is disabled, so the address cannot be requested again
        // from this fragment.
        btnClLocation.setEnabled(false);
        String provinceId = mCityDao.findProvinceId(province);
        String cityId = mCityDao.findCityId(city);
        mUserModel.setAddress(address);
        mUserModel.setProvinceId(provinceId);
        mUserModel.setCityId(cityId);
        System.out.println("provinceId:" + provinceId + "  cityId:" + cityId);
        setUserLocation(mUserModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location client when the fragment is destroyed, in case a request is still
        // running.
        mWzhBaiduLocation.stopLocation();
    }
}
