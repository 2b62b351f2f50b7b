/*
 * Shows a full-width share popup for one piano model and forwards the tapped platform to the share
 * helper. showSharePianoPop builds the PopupWindow, the helper and all click wiring on its first
 * call, then reuses them on later calls. onClick maps each tapped view id to a ShareSDK platform
 * name, and share hands that name to WzhShareSdkUtil together with the model stored at
 * construction.
 */
package com.galdedex.pianoscene.other;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.domain.SharePianoModel;
import com.galdedex.pianoscene.utils.WzhShareSdkUtil;
import com.galdedex.pianoscene.utils.WzhUIUtil;

public class SharePop implements View.OnClickListener {
    private PopupWindow mPw;
    private View mView;
    private SharePianoModel mSharePianoModel;
    private WzhShareSdkUtil mWzhShareSdkUtil;

    /**
     * A null model is accepted here; showSharePianoPop then shows a toast and returns without
     * building anything.
     */
    public SharePop(SharePianoModel sharePianoModel) {
        this.mSharePianoModel = sharePianoModel;
    }

    public void showSharePianoPop(Activity activity) {
        if (mSharePianoModel == null) {
            WzhUIUtil.showSafeToast("无法分享");
            return;
        }
        // The window is built only once per instance, so later calls just re-show it and the
        // listeners and share helper are never created twice.
        if (mPw == null) {
            mWzhShareSdkUtil = new WzhShareSdkUtil();
            int mScreenHeight = WzhUIUtil.getScreenHeight();
            int mStatusBarHeight = WzhUIUtil.getStatusBarHeight();
            // The height is the screen height minus the status bar height, e.g. 1920 - 72 = 1848
            // px, which leaves a status-bar-sized strip uncovered.
            mPw = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, mScreenHeight - mStatusBarHeight);
            mView = WzhUIUtil.getContentView(activity, R.layout.pop_share_piano);
            mPw.setContentView(mView);
            // The popup is focusable so it takes input, and outside touches don't dismiss it,
            // which leaves the close icon as the dismiss path this class handles.
            mPw.setFocusable(true);
            mPw.setBackgroundDrawable(WzhUIUtil.getResources().getDrawable(R.color.white_alpha));
            mPw.setAnimationStyle(R.style.pop_translate_up);
            mPw.setOutsideTouchable(false);
            ImageView iv_dialog_sp_close = (ImageView) mView.findViewById(R.id.iv_dialog_sp_close);
            LinearLayout ll_dialog_sp_wechat = (LinearLayout) mView.findViewById(R.id.ll_dialog_sp_wechat);
            LinearLayout ll_dialog_sp_friend = (LinearLayout) mView.findViewById(R.id.ll_dialog_sp_friend);
            LinearLayout ll_dialog_sp_weibo = (LinearLayout) mView.findViewById(R.id.ll_dialog_sp_weibo);
            LinearLayout ll_dialog_sp_QQ = (LinearLayout) mView.findViewById(R.id.ll_dialog_sp_QQ);
            LinearLayout ll_dialog_sp_zone = (LinearLayout) mView.findViewById(R.id.ll_dialog_sp_zone);
            iv_dialog_sp_close.setOnClickListener(this);
            ll_dialog_sp_wechat.setOnClickListener(this);
            ll_dialog_sp_friend.setOnClickListener(this);
            ll_dialog_sp_weibo.setOnClickListener(this);
            ll_dialog_sp_QQ.setOnClickListener(this);
            ll_dialog_sp_zone.setOnClickListener(this);
        }
        // mView serves only as the anchor that supplies the window token, and the 0,0 offsets keep
        // the popup centred.
        mPw.showAtLocation(mView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Platform taps share but leave the popup open, and ids that aren't listed fall through
        // with no effect.
        switch (v.getId()) {
            case R.id.iv_dialog_sp_close:
                mPw.dismiss();
                break;
            case R.id.ll_dialog_sp_wechat:
                share(Wechat.NAME);
                break;
            case R.id.ll_dialog_sp_friend:
                share(WechatMoments.NAME);
                break;
            case R.id.ll_dialog_sp_weibo:
                share(SinaWeibo.NAME);
                break;
            case R.id.ll_dialog_sp_QQ:
                share(QQ.NAME);
                break;
            case R.id.ll_dialog_sp_zone:
                share(QZone.NAME);
                break;
        }
    }

    /**
     * The helper is created together with the window, so it is null only before the first
     * showSharePianoPop call.
     */
    private void share(String platformName) {
        if (mWzhShareSdkUtil != null) {
            mWzhShareSdkUtil.shareWherePlatformName(platformName, mSharePianoModel);
        }
    }
}
