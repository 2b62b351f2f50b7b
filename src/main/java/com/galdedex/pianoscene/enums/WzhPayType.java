package com.galdedex.pianoscene.enums;

/**
 * @description ：支付类型
 */
public enum WzhPayType {

    COIN_TYPE, //琴币
    WECHAT_TYPE, //微信
    ALIPAY_TYPE, //支付宝
    BANK_TYPE; //银行卡
}
