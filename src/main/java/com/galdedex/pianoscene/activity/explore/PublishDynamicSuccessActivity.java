/*
 * Shows share targets after a new dynamic is published, using the SharePianoModel that
 * PublishDynamicActivity passes under the "sharePianoModel" extra. initData reads that model, each
 * of the five rows maps to one ShareSDK platform name, and share hands the name and model to
 * WzhShareSdkUtil. When the page is destroyed, WzhToolUtil.deleteAllFile is called.
 */
package com.galdedex.pianoscene.activity.explore;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.SharePianoModel;
import com.galdedex.pianoscene.utils.WzhShareSdkUtil;
import com.galdedex.pianoscene.utils.WzhToolUtil;

/**
 * @className PublishDynamicSuccessActivity
 * @description 动态分享成功
 */

public class PublishDynamicSuccessActivity extends WzhBaseActivity {
    @BindView(R.id.ll_pds_wechat)
    LinearLayout llPdsWechat;
    @BindView(R.id.ll_pds_friend)
    LinearLayout llPdsFriend;
    @BindView(R.id.ll_pds_weibo)
    LinearLayout llPdsWeibo;
    @BindView(R.id.ll_pds_qq)
    LinearLayout llPdsQq;
    @BindView(R.id.ll_pds_zone)
    LinearLayout llPdsZone;

    private SharePianoModel mSharePianoModel;

    @Override
    protected void initTitleBar() {
        // Only the title is set; this page shows no right-side button.
        tv_base_center_title.setText("动态");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_publish_dynamic_success;
    }

    @Override
    protected void initData() {
        // Null if the activity was started without the extra, and share then ignores every tap.
        mSharePianoModel = (SharePianoModel) getIntent().getSerializableExtra("sharePianoModel");
    }

    @OnClick({R.id.ll_pds_wechat, R.id.ll_pds_friend, R.id.ll_pds_weibo, R.id.ll_pds_qq, R.id.ll_pds_zone})
    @Override
    public void onClick(View v) {
        // Unlike the publish page, this handler does not call super.onClick before switching.
        switch (v.getId()) {
            case R.id.ll_pds_wechat: //微信
                share(Wechat.NAME);
                break;
            case R.id.ll_pds_friend: //朋友圈
                share(WechatMoments.NAME);
                break;
            case R.id.ll_pds_weibo: //微博
                share(SinaWeibo.NAME);
                break;
            case R.id.ll_pds_qq: //QQ
                share(QQ.NAME);
                break;
            case R.id.ll_pds_zone: //QQ空间
                share(QZone.NAME);
                break;
        }
    }

    /**
     * 分享到指定的平台进行分享
     *
     * @param platformName 平台名称
     */
    private void share(String platformName) {
        if (mSharePianoModel != null) {
            // A fresh helper is created for each tap, so no share state carries over between
            // platforms.
            WzhShareSdkUtil shareSdkUtil = new WzhShareSdkUtil();
            shareSdkUtil.shareWherePlatformName(platformName, mSharePianoModel);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base class's teardown each time this page is destroyed.
        WzhToolUtil.deleteAllFile();
    }
}
