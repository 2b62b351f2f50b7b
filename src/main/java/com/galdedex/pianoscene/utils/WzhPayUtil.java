package com.galdedex.pianoscene.utils;

import android.app.Activity;

import com.galdedex.pianoscene.domain.WxPayInfo;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 支付宝、微信支付
 */
public class WzhPayUtil {

    public interface OnPayListener {
        void onPaySuccess();
    }

    /**
     * 支付宝支付。没有支付宝SDK：这里的替身总是回答未支付，不调用成功回调
     */
    public void alipayPay(Activity activity, String orderInfo, OnPayListener onPayListener) {
        WzhUIUtil.showSafeToast("支付宝支付未完成");
    }

    /**
     * 微信支付：解析订单参数，通过微信SDK发起支付，结果回到WXPayEntryActivity
     */
    public void wechatPay(Activity activity, String orderInfo) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WzhCommonUtil.WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            WzhUIUtil.showSafeToast("请先安装微信");
            return;
        }
        WxPayInfo info;
        try {
            info = WzhGson.fromJson(orderInfo, WxPayInfo.class);
        } catch (Exception e) {
            info = null;
        }
        if (info == null) {
            WzhUIUtil.showSafeToast("微信支付失败");
            return;
        }
        api.registerApp(info.appid);
        PayReq req = new PayReq();
        req.appId = info.appid;
        req.partnerId = info.partnerid;
        req.prepayId = info.prepayid;
        req.nonceStr = info.noncestr;
        req.timeStamp = info.timestamp;
        req.packageValue = info.wxPackage;
        req.sign = info.sign;
        if (!api.sendReq(req)) {
            WzhUIUtil.showSafeToast("微信支付失败");
        }
    }
}
