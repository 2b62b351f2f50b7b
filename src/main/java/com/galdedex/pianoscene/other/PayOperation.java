/*
 * Routes a payment by method. Coin payments complete at once, Alipay completes when its listener
 * reports success, and WeChat only starts the payment after storing the amount and purchase kind
 * in WzhCommonUtil statics. Completion goes through paySuccess, which records the same statics,
 * opens WXPayEntryActivity and finishes the calling activity.
 */
package com.galdedex.pianoscene.other;

import android.app.Activity;
import android.text.TextUtils;

import com.galdedex.pianoscene.domain.SellerModel;
import com.galdedex.pianoscene.enums.WzhDifferentPayType;
import com.galdedex.pianoscene.enums.WzhPayType;
import com.galdedex.pianoscene.utils.WzhPayUtil;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.wxapi.WXPayEntryActivity;

public class PayOperation {
    /**
     * 支付的逻辑
     * @param activity 上下文
     * @param payType 支付的类型
     * @param payWhatType 支付什么的类型
     * @param orderInfo 支付返回的字符串
     */
    public static void pay(Activity activity,WzhPayType payType,
                           WzhDifferentPayType payWhatType,String orderInfo,float money){
        // No store is attached, so WzhCommonUtil.sSellerModel is set to null.
        pay(activity,payType,payWhatType,orderInfo,money,null);
    }

    /**
     * 支付的逻辑
     * @param activity 上下文
     * @param payType 支付的类型
     * @param payWhatType 支付的什么类型
     * @param orderInfo 支付返回的字符串
     * @param sellerModel 当前选中的钢琴店
     */
    public static void pay(final Activity activity, WzhPayType payType,
                           final WzhDifferentPayType payWhatType, String orderInfo, final float money, SellerModel sellerModel){
        // orderInfo is required even for coin payments. Without it nothing happens, and the shared
        // store is left unchanged.
        if((activity==null)||(TextUtils.isEmpty(orderInfo))){
            return;
        }

        // Set for every payment method, so the store from any previous payment is replaced.
        WzhCommonUtil.sSellerModel=sellerModel;
        WzhPayUtil payUtil = new WzhPayUtil();
        if(payType==WzhPayType.COIN_TYPE){//金币
            paySuccess(activity,money,payWhatType);
        }else if(payType==WzhPayType.ALIPAY_TYPE){//支付宝
            payUtil.alipayPay(activity, orderInfo, new WzhPayUtil.OnPayListener() {
                @Override
                public void onPaySuccess() {
                    paySuccess(activity,money,payWhatType);
                }
            });
        }else if(payType==WzhPayType.WECHAT_TYPE){//微信
            // Unlike the other branches, this one does not finish the calling activity or start
            // WXPayEntryActivity.
            WzhCommonUtil.USER_PAY_MONEY=money;
            WzhCommonUtil.sDifferentPayType=payWhatType;
            payUtil.wechatPay(activity, orderInfo);
        }
    }

    /**
     * 支付成功
     * @param activity 上下文
     * @param money 支付金额
     * @param payType 支付的类型
     */
    private static void paySuccess(Activity activity,float money,WzhDifferentPayType payType){
        WzhCommonUtil.USER_PAY_MONEY=money;
        WzhCommonUtil.sDifferentPayType=payType;

        // The result screen starts before the paying activity finishes.
        WzhUIUtil.startActivity(WXPayEntryActivity.class);
        activity.finish();
    }
}
