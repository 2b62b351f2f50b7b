package com.galdedex.pianoscene.enums;

/**
 * @description ：不同支付的使用场景
 */
public enum WzhDifferentPayType {

    DEPOSIT_TYPE, //押金
    RETURN_TYPE, //退押金
    RECHARGE_TYPE, //充值
    WITHDRAW_TYPE, //提现
    BOOKING_TYPE; //预约
}
