/*
 * Switches an achievement screen between a statistics tab and a ranking tab, each shown by a
 * PracticeStatisticsFragment. It also opens PostcardActivity once storage permissions are granted.
 * Each fragment is created the first time its type is selected, cached in a map, and placed into
 * fl_pt_content on every tab switch. The statistics tab is selected in initData. The UserModel
 * read from the intent is forwarded to PostcardActivity.
 */
package com.galdedex.pianoscene.activity.enjoy;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.fragment.enjoy.PracticeStatisticsFragment;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;

import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 成就：获取练习时长和用户的打卡图卡
 */

public class PracticeTimeActivity extends WzhBaseActivity {
    @BindView(R.id.iv_pt_back)
    ImageView ivPtBack;
    @BindView(R.id.ll_pt_card)
    LinearLayout llPtCard;
    @BindView(R.id.tv_pt_tj)
    TextView tvPtTj;
    @BindView(R.id.tv_pt_pm)
    TextView tvPtPm;
    /**
     * Fragments are cached by practice type, so switching back reuses the same instance instead of
     * building a new one.
     */
    private Map<Integer,PracticeStatisticsFragment> mPracticeStatisticsFragmentMap = new HashMap<>();
    /**
     * Read once from the launching intent and passed on unchanged when opening the postcard
     * screen.
     */
    private UserModel mUserModel;

    @Override
    protected void initTitleBar() {
        rl_base_title.setVisibility(View.GONE);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_practice_time;
    }

    @Override
    protected void initData() {
        mUserModel = WzhCommonUtil.getUserModel(getIntent());
        selectPracticeFragment(WzhCommonUtil.PRACTICE_STATISTICS);
    }

    @Override
    @OnClick({R.id.iv_pt_back, R.id.tv_pt_tj, R.id.tv_pt_pm,R.id.ll_pt_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pt_back:
                onBackPressed();
                break;
            case R.id.tv_pt_tj:
                selectPracticeFragment(WzhCommonUtil.PRACTICE_STATISTICS);
                break;
            case R.id.tv_pt_pm:
                selectPracticeFragment(WzhCommonUtil.PRACTICE_RANKING);
                break;
            case R.id.ll_pt_card:
                requestStorage();
                break;
        }
    }

    //需要的权限
    private void requestStorage() {
        // Request code 100 links this request to the annotated callbacks below. PermissionGen
        // calls storageSuccess when both permissions are granted and storageFail otherwise.
        PermissionGen.needPermission(this, 100, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        });
    }

    @PermissionSuccess(requestCode = 100)
    public void storageSuccess() {
        goToCard();
    }

    @PermissionFail(requestCode = 100)
    public void storageFail() {
        WzhUIUtil.showSafeToast("存储权限已被禁止");
    }

    private void goToCard() {
        WzhCommonUtil.goToActivityWithUserModel(PostcardActivity.class, mUserModel);
    }

    /**
     * 选择统计数据fragment
     */
    private void selectPracticeFragment(int practiceType) {
        // Only the tab matching practiceType is shown as selected.
        tvPtTj.setSelected(practiceType==WzhCommonUtil.PRACTICE_STATISTICS);
        tvPtPm.setSelected(practiceType==WzhCommonUtil.PRACTICE_RANKING);
        PracticeStatisticsFragment practiceStatisticsFragment = mPracticeStatisticsFragmentMap.get(practiceType);
        // The first selection of a type builds its fragment with a practiceType argument and
        // caches it.
        if(practiceStatisticsFragment==null){
            practiceStatisticsFragment = new PracticeStatisticsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("practiceType",practiceType);
            practiceStatisticsFragment.setArguments(bundle);
            mPracticeStatisticsFragmentMap.put(practiceType,practiceStatisticsFragment);
        }
        // The card entry's visibility is updated before the fragment swap.
        showCard(practiceType);
        // The replace runs on every call, even when the selected tab is already shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_pt_content,practiceStatisticsFragment).commit();
    }

    //只有练习统计页才显示打卡卡片入口
    private void showCard(int type) {
        llPtCard.setVisibility(type==WzhCommonUtil.PRACTICE_STATISTICS?View.VISIBLE:View.GONE);
    }

}
