/*
 * Starts Alipay and WeChat payments from an Activity. For Alipay, the SDK pay call runs on a new
 * thread, and the result hops back to the UI thread to report success to the listener or show a
 * toast. For WeChat, the order JSON is parsed into a PayReq and handed to the WeChat app. Its
 * outcome is not returned through this class.
 */
package com.galdedex.pianoscene.utils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.galdedex.pianoscene.domain.WxPayInfo;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 支付宝、微信支付
 */
public class WzhPayUtil {

    /**
     * Invoked on the UI thread, and only when the Alipay result is 9000; every other outcome shows
     * a toast instead.
     */
    public interface OnPayListener {
        void onPaySuccess();
    }

    /**
     * 支付宝支付：在子线程通过支付宝SDK发起支付，回到主线程读取结果，9000为支付成功
     */
    public void alipayPay(final Activity activity, final String orderInfo, final OnPayListener onPayListener) {
        new Thread() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Every other status, including a missing resultStatus key, counts as
                        // failure.
                        if ("9000".equals(result.get("resultStatus"))) {
                            onPayListener.onPaySuccess();
                        } else {
                            WzhUIUtil.showSafeToast("支付宝支付失败");
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * 微信支付：解析订单参数，通过微信SDK发起支付，结果回到WXPayEntryActivity
     */
    public void wechatPay(Activity activity, String orderInfo) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WzhCommonUtil.WX_APP_ID);
        // Without the WeChat app installed the request cannot be sent, so the method stops after
        // showing a toast.
        if (!api.isWXAppInstalled()) {
            WzhUIUtil.showSafeToast("请先安装微信");
            return;
        }
        WxPayInfo info;
        try {
            // A malformed JSON exception and a null Gson result both lead to the same failure
            // toast below.
            info = WzhGson.fromJson(orderInfo, WxPayInfo.class);
        } catch (Exception e) {
            info = null;
        }
        if (info == null) {
            WzhUIUtil.showSafeToast("微信支付失败");
            return;
        }
        // Registers with the appid taken from the order, not the WX_APP_ID used to create the API
        // object.
        api.registerApp(info.appid);
        PayReq req = new PayReq();
        req.appId = info.appid;
        req.partnerId = info.partnerid;
        req.prepayId = info.prepayid;
        req.nonceStr = info.noncestr;
        req.timeStamp = info.timestamp;
        req.packageValue = info.wxPackage;
        req.sign = info.sign;
        // A false return shows a failure toast; a completed payment is not reported here.
        if (!api.sendReq(req)) {
            WzhUIUtil.showSafeToast("微信支付失败");
        }
    }
}
