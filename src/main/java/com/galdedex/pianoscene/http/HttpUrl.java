/*
 * Collects the server endpoint addresses as string constants. Each constant is one base address
 * followed by a fixed /api/<controller>/<action> path. The class has no methods or instance state,
 * only these shared values. Endpoints are grouped under public, user, seller, article, stamp,
 * diary, sign, praise, attend, fetch, comment, msg, market, login, order and pay controllers, and
 * each name mirrors its action, such as GET_RULE for getRule.
 */
package com.galdedex.pianoscene.http;

/**
 * All members are static. The class initializes the first time any constant is read, and its
 * static fields are assigned in textual order at that point, which is why BASE_URL has to stay
 * declared above every constant built from it; if it were moved below them, they would be built
 * while it is still null and start with "null/api".
 */
public class HttpUrl {
    /**
     * Read once from the system property piano.base.url, with the built-in default used when the
     * property is unset. Setting the property after this class has initialized changes no
     * constant. Because the value comes from a method call, neither BASE_URL nor anything
     * concatenated from it is a compile-time constant, so callers read the final strings at run
     * time instead of having them inlined. A base value B gives GET_RULE as B +
     * "/api/publicApiController/getRule", and a trailing slash in B would produce a doubled slash
     * before "api".
     */
    private static final String BASE_URL = System.getProperty("piano.base.url", "https://203.0.113.10:8090/piano");
    //  轮播图
    public static final String GET_CAROUSEL_LIST = BASE_URL + "/api/publicApiController/getCarouselList";
    //  用户介绍
    public static final String GET_USER_DESC = BASE_URL + "/api/userApiController/getUserDesc";
    //  商家列表
    public static final String FIND_SELLER_LIST = BASE_URL + "/api/sellerApiController/findSellerList";
    //  文章列表
    public static final String GET_ARTICLE_LIST = BASE_URL + "/api/articleApiController/getArticleList";


    //  账号信息
    public static final String GET_ACCOUNT_INFO = BASE_URL + "/api/publicApiController/getAccountInfo";
    //  钢印列表
    public static final String GET_STAMP_LIST = BASE_URL + "/api/stampApiController/getStampList";
    //  请求聊天的token
    public static final String GET_RONG_YUN_TOKEN = BASE_URL + "/api/publicApiController/getRongyunToken";
    //  排行榜
    public static final String GET_RANK_LIST = BASE_URL + "/api/userApiController/getRankList";
    //  日记
    public static final String GET_DIARY_LIST = BASE_URL + "/api/diaryApiController/getDiaryList";
    //  签到
    public static final String ADD_SIGN = BASE_URL + "/api/signApiController/addSign";
    //  点赞
    public static final String ADD_PRAISE = BASE_URL + "/api/praiseApiController/addPraise";
    //  关注
    public static final String ADD_ATTEND = BASE_URL + "/api/attendApiController/addAttend";
    //  取消关注
    public static final String CANCEL_ATTEND = BASE_URL + "/api/attendApiController/cancelAttend";
    //  设置为大师
    public static final String ADD_SEER = BASE_URL + "/api/userApiController/addSeer";
    //  签到列表
    public static final String GET_SIGN_LIST = BASE_URL + "/api/signApiController/getSignList";
    //  自己发布的动态
    public static final String GET_MY_DIARY_LIST = BASE_URL + "/api/diaryApiController/getMyDiaryList";
    //  用户其他的动态
    public static final String GET_USER_DIARY_LIST = BASE_URL + "/api/diaryApiController/getUserDiaryList";
    /**
     * Built like its neighbours, from the fetchApiController path with the addFetch action
     * appended to BASE_URL.
     */
    public static final String ADD_FETCH = BASE_URL + "/api/fetchApiController/addFetch";
    //  取消点赞
    public static final String CANCEL_PRAISE = BASE_URL + "/api/praiseApiController/cancelPraise";
    //  关注列表
    public static final String GET_ATTEND_LIST = BASE_URL + "/api/attendApiController/getAttendList";
    //发布日记
    public static final String ADD_DIARY = BASE_URL + "/api/diaryApiController/addDiary";
    //评论列表
    public static final String GET_COMMENT_LIST = BASE_URL + "/api/commentApiController/getCommentList";
    //留言
    public static final String ADD_COMMENT = BASE_URL + "/api/commentApiController/addComment";
    //分享
    public static final String TRANS_DIARY = BASE_URL + "/api/diaryApiController/transDiary";
    //删除日志
    public static final String DEL_DIARY = BASE_URL + "/api/diaryApiController/delDiary";
    //  消息详情
    public static final String GET_MSG_DESC = BASE_URL + "/api/msgApiController/getMsgDesc";
    //  所有消息
    public static final String GET_MSG_LIST = BASE_URL + "/api/msgApiController/getMsgList";
    //  意见反馈
    public static final String ADD_IDEA = BASE_URL + "/api/publicApiController/addIdea";
    //  获取用户任务列表
    public static final String GET_TASK_LIST = BASE_URL + "/api/userApiController/getTaskList";
    //  申请违约
    public static final String BREAK_SEE = BASE_URL + "/api/userApiController/breakSee";
    //  同意违约
    public static final String AGREE_BREAK = BASE_URL + "/api/userApiController/agreeBreak";
    //  拒绝违约
    public static final String REFUSE_BREAK = BASE_URL + "/api/userApiController/refuseBreak";
    //  规则说明
    public static final String GET_RULE = BASE_URL + "/api/publicApiController/getRule";
    //  分享链接
    public static final String GET_SHARE_LINK = BASE_URL + "/api/publicApiController/getShareLink";
    //  银行列表
    public static final String GET_BANK_LIST = BASE_URL + "/api/publicApiController/getBankList";
    //  保存用户信息
    public static final String SAVE_INFO = BASE_URL + "/api/userApiController/saveInfo";
    //  我的头像
    public static final String GET_MY_LOGO = BASE_URL + "/api/userApiController/getMyLogo";
    //  场次列表
    public static final String GET_ROOM_LIST = BASE_URL + "/api/sellerApiController/getRoomList";
    //  卡片文字列表
    public static final String GET_CARD_WORD_LIST = BASE_URL + "/api/publicApiController/getCardWordList";
    //  卡片图片列表
    public static final String GET_CARD_IMG_LIST = BASE_URL + "/api/publicApiController/getCardImgList";
    //  我的市场列表
    public static final String GET_MY_MARKET_LIST = BASE_URL + "/api/marketApiController/getMyMarketList";
    //  日记描述
    public static final String GET_DIARY_DESC = BASE_URL + "/api/diaryApiController/getDiaryDesc";
    //  我的牵绊
    public static final String GET_MY_SEER = BASE_URL + "/api/userApiController/getMySeer";
    //  获取未读消息总数
    public static final String GET_MSG_COUNT_UNREAD = BASE_URL + "/api/userApiController/getMsgCountUnRead";

    //  登陆
    public static final String LOGIN_BY_PHONE = BASE_URL + "/api/loginApiController/loginByPhone";
    //  验证码登录
    public static final String LOGIN_BY_CODE = BASE_URL + "/api/loginApiController/loginByCode";
    //  登出
    public static final String LOG_OUT = BASE_URL + "/api/loginApiController/logOut";
    //  验证码
    public static final String SMS_CODE = BASE_URL + "/api/loginApiController/smsCode";
    //  绑定手机号
    public static final String BIND_PHONE = BASE_URL + "/api/userApiController/bindPhone";
    //  订单列表
    public static final String GET_ORDER_LIST = BASE_URL + "/api/orderApiController/getOrderList";
    //  openId登录
    public static final String LOGIN_BY_OPENID = BASE_URL + "/api/loginApiController/loginByOpenId";
    //  注册
    public static final String REGIST = BASE_URL + "/api/loginApiController/regist";
    //  重置密码
    public static final String RESET_PASSWORD = BASE_URL + "/api/loginApiController/resetPassword";
    //  任务接口
    public static final String ADD_TASK = BASE_URL + "/api/userApiController/addTask";
    //  余额支付
    public static final String ADD_ORDER_BALANCE = BASE_URL + "/api/payApiController/addOrderBalance";
    //  支付宝充值
    public static final String CHARGE_ALIPAY = BASE_URL + "/api/payApiController/chargeAlipay";
    //  支付宝支付
    public static final String ADD_ORDER_ALIPAY = BASE_URL + "/api/payApiController/addOrderAlipay";
    //  取消订单
    public static final String CANCEL_ORDER = BASE_URL + "/api/orderApiController/cancelOrder";
    //  扫描二维码
    public static final String SIGN_SCAN = BASE_URL + "/api/signApiController/signScan";
    //  腾讯充值
    public static final String CHARGE_TENPAY = BASE_URL + "/api/payApiController/chargeTenpay";
    //  腾讯支付
    public static final String ADD_ORDER_TENPAY = BASE_URL + "/api/payApiController/addOrderTenpay";
    //  订单完成
    public static final String ORDER_FINISH = BASE_URL + "/api/orderApiController/orderFinish";
    //签到验证完成
    public static final String SIGN_FINISH = BASE_URL + "/api/signApiController/signFinish";
    //  支付（押金）
    public static final String PAY_DEPOSIT_BALANCE = BASE_URL + "/api/payApiController/payDepositBalance";
    //  支付宝（押金）
    public static final String PAY_DEPOSIT_ALIPAY = BASE_URL + "/api/payApiController/payDepositAlipay";
    //  腾讯（押金）
    public static final String PAY_DEPOSIT_TENPAY = BASE_URL + "/api/payApiController/payDepositTenpay";
    //  退还押金
    public static final String REFUND_DEPOSIT = BASE_URL + "/api/payApiController/refundDeposit";

}
