/*
 * Runs a four-page profile wizard (sex, avatar, location, sign) inside a pager. All pages share
 * one UserModel, taken from MainApp and replaced by matching EventBus updates. The adapter creates
 * the page fragments and caches them in mCompleteUserMap. On each page change, the indicator dots
 * move and the page's fragment is handed the current model. The next button on the last page, or
 * the skip dialog, checks that gender, avatar and nickname are set and saves the profile; on
 * success it stores the returned user, opens GuideActivity and finishes.
 */
package com.galdedex.pianoscene.activity.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.main.GuideActivity;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.base.WzhBaseFragment;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.fragment.user.CompleteUserAvatarFragment;
import com.galdedex.pianoscene.fragment.user.CompleteUserLocationFragment;
import com.galdedex.pianoscene.fragment.user.CompleteUserSexFragment;
import com.galdedex.pianoscene.fragment.user.CompleteUserSignFragment;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.interfaces.OnDialogNegativeAndPositiveListener;
import com.galdedex.pianoscene.utils.WzhSpUtil;
import com.galdedex.pianoscene.utils.WzhToolUtil;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhNoScrollViewPager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CompleteUserActivity extends WzhBaseActivity {
    @BindView(R.id.vp_cu_content)
    WzhNoScrollViewPager vpCuContent;
    @BindView(R.id.ll_cu_dot)
    LinearLayout llCuDot;
    @BindView(R.id.ibtn_next)
    ImageButton ibtnNext;
    @BindView(R.id.tv_cu_skip)
    TextView tvCuSkip;

    /**
     * The page indices 0–3 must match the switch in getItem and in setBtnStatus. COMPLETE_NUM also
     * sets how many dots are drawn.
     */
    private final int COMPLETE_NUM = 4, SEX_TYPE = 0, AVATAR_TYPE = 1, LOCATION_TYPE = 2, SIGN_TYPE = 3;
    private int mCurrentPagerPosition = SEX_TYPE;

    /**
     * Fragments cached by pager position. getItem fills this map and setBtnStatus reads from it.
     */
    private Map<Integer, WzhBaseFragment> mCompleteUserMap = new HashMap<>();
    private UserModel mUserModel;

    @Override
    protected void initTitleBar() {
        rl_base_title.setVisibility(View.GONE);
        // The wizard edits the app-wide user model, not one passed in the intent.
        mUserModel = MainApp.sUserModel;
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_complete_user;
    }

    @Override
    protected void initData() {
        //下一步按钮默认不可用
        ibtnNext.setEnabled(false);
        addBottomDot();
        CompleteUserPagerAdapter completeUserPagerAdapter = new CompleteUserPagerAdapter(getSupportFragmentManager());
        vpCuContent.setAdapter(completeUserPagerAdapter);
        vpCuContent.setOnPageChangeListener(new CompletePagerChangerListener());
        // Registered here and unregistered in onDestroy, so refreshUserModel only receives events
        // while the activity exists.
        EventBus.getDefault().register(this);

    }

    @Subscribe
    public void refreshUserModel(UserModel userModel) {
        // Compares with equals on the current id, so the held model and its id must be non-null
        // when an event arrives; a user with a different id is ignored.
        if (mUserModel.getId().equals(userModel.getId())) {
            mUserModel = userModel;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adds one dot per page; the selector drawable draws the selected state. The first dot starts
     * selected, which matches lastPosition starting at 0.
     */
    private void addBottomDot() {
        for (int i = 0; i < COMPLETE_NUM; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.black_circle_selector);
            llCuDot.addView(imageView);

            //设置圆点Margin
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // The margin is in raw pixels, not dp.
            lp.rightMargin = 10;
            lp.gravity = Gravity.CENTER;
            imageView.setLayoutParams(lp);
        }
        llCuDot.getChildAt(SEX_TYPE).setSelected(true);
    }

    /**
     * Public so that code outside this class can turn the next button on or off; it starts
     * disabled in initData.
     */
    public void setBtnNextEnable(boolean isEnable) {
        ibtnNext.setEnabled(isEnable);
    }

    public UserModel getUserModel() {
        return mUserModel;
    }

    @OnClick({R.id.ibtn_next, R.id.tv_cu_skip})
    @Override
    public void onClick(View v) {
        // The base class handles its own views first, then this switch handles the two wizard
        // buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibtn_next:
                goToCompleteUser();
                break;
            case R.id.tv_cu_skip:
                showSkipDialog();
                break;
        }
    }

    private void showSkipDialog() {
        WzhUIUtil.showNormalDialog(this, "填写信息", "是否跳过完善信息?",
                "跳过", "继续", new OnDialogNegativeAndPositiveListener() {
                    @Override
                    public void onCancel() {
                        // The "跳过" choice is wired to onCancel; onOk keeps the user in the wizard.
                        goToSkipComplete();
                    }

                    @Override
                    public void onOk() {

                    }
                });
    }

    private void goToSkipComplete() {
        // Skipping drops any location and label already chosen, but saveUserMsg still requires
        // gender, avatar and nickname.
        mUserModel.setProvinceId(null);
        mUserModel.setCityId(null);
        mUserModel.setLat(null);
        mUserModel.setLng(null);
        mUserModel.setLabel(null);
        saveUserMsg();
    }

    private void goToCompleteUser() {
        // For positions 0–2 the pager moves forward one page (for example 1 → 2), and
        // onPageSelected then writes the same index again. At SIGN_TYPE (3) the profile is saved
        // instead.
        if (mCurrentPagerPosition < SIGN_TYPE) {
            vpCuContent.setCurrentItem(++mCurrentPagerPosition);
        } else {
            saveUserMsg();
        }
    }

    private void saveUserMsg() {
        File avatarFile = mUserModel.getAvatarFile();
        String gender = mUserModel.getGender();
        String nickname = mUserModel.getNickname();
        // Checks run in a fixed order (gender, avatar, nickname); the first missing value shows a
        // toast and stops the save. A null map skips the request entirely.
        if (TextUtils.isEmpty(gender)) {
            WzhUIUtil.showSafeToast("请选择性别");
            return;
        }
        if (avatarFile == null) {
            WzhUIUtil.showSafeToast("请上传头像");
            return;
        }
        if (TextUtils.isEmpty(nickname)) {
            WzhUIUtil.showSafeToast("请输入您的昵称");
            return;
        }
        Map<String, Object> map = mUserModel.getCompleteUserMap();
        if (map != null) {
            WzhCommonUtil.requestSaveUser(this, map, new WzhRequestCallback<UserModel>() {
                @Override
                public void onError() {

                }


                @Override
                public void onResponse(UserModel userModel) {
                    // On success: deleteAllFile runs, the returned user replaces the stored one,
                    // its phone is saved under "loginPhone", the guide opens, a Boolean true event
                    // is posted, and the wizard closes.
                    WzhToolUtil.deleteAllFile();
                    MainApp.saveUserModel(userModel);
                    WzhSpUtil.putSp("loginPhone", userModel.getPhone());
                    WzhUIUtil.startActivity(GuideActivity.class);
                    EventBus.getDefault().post(true);
                    finish();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not move to the previous page; it asks whether to leave the wizard.
        showReturnDialog();
    }

    private void showReturnDialog() {
        WzhUIUtil.showNormalDialog(this, "退出完善信息", "是否退出完善信息，回到登录界面?", null, null,
                new OnDialogNegativeAndPositiveListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onOk() {
                        // Confirming leaves without saving, after running deleteAllFile.
                        WzhToolUtil.deleteAllFile();
                        finish();
                    }
                });
    }

    private class CompletePagerChangerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int i) {
            mCurrentPagerPosition = i;
            // lastPosition holds the previously selected page, so only that dot is cleared before
            // the new one is marked.
            llCuDot.getChildAt(lastPosition).setSelected(false);
            llCuDot.getChildAt(i).setSelected(true);
            lastPosition = i;
            // Skip is shown only on the location and sign pages. INVISIBLE keeps its layout space
            // on the other pages.
            tvCuSkip.setVisibility(i == LOCATION_TYPE || i == SIGN_TYPE ? View.VISIBLE : View.INVISIBLE);

            // Gives the newly shown page the current model.
            setBtnStatus(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    private int lastPosition = 0;

    /**
     * The casts rely on getItem putting each of these fragment types at its matching position. If
     * a page's fragment is not cached yet, nothing happens.
     */
    private void setBtnStatus(int position) {
        WzhBaseFragment wzhBaseFragment = mCompleteUserMap.get(position);
        if (wzhBaseFragment != null) {
            switch (position) {
                case SEX_TYPE:
                    ((CompleteUserSexFragment) wzhBaseFragment).setUserSex(mUserModel);
                    break;
                case AVATAR_TYPE:
                    ((CompleteUserAvatarFragment) wzhBaseFragment).setUserAvatar(mUserModel);
                    break;
                case LOCATION_TYPE:
                    ((CompleteUserLocationFragment) wzhBaseFragment).setUserLocation(mUserModel);
                    break;
                case SIGN_TYPE:
                    ((CompleteUserSignFragment) wzhBaseFragment).setUserSign(mUserModel);
                    break;
            }
        }
    }

    private class CompleteUserPagerAdapter extends FragmentPagerAdapter {

        public CompleteUserPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the cached fragment for a position if there is one, so each page is created
            // at most once and setBtnStatus can reach it later.
            Fragment fragment = mCompleteUserMap.get(i);
            if (fragment == null) {
                switch (i) {
                    case SEX_TYPE:
                        fragment = new CompleteUserSexFragment();
                        break;
                    case AVATAR_TYPE:
                        fragment = new CompleteUserAvatarFragment();
                        break;
                    case LOCATION_TYPE:
                        fragment = new CompleteUserLocationFragment();
                        break;
                    case SIGN_TYPE:
                        fragment = new CompleteUserSignFragment();
                        break;
                }
                // Every page fragment must extend WzhBaseFragment for this cast to succeed.
                mCompleteUserMap.put(i, (WzhBaseFragment) fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return COMPLETE_NUM;
        }
    }
}
