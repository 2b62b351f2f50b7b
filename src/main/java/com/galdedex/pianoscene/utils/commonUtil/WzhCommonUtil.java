/*
 * Gathers shared helpers and constants. Input checks show a toast and return true when the input
 * is bad. Requests for an SMS code or for saving the user show a wait dialog before posting. A
 * UserModel is passed between activities through an intent extra under USER_MODEL. The helpers
 * also turn a timestamp into relative time text and encrypt a string with a public key, giving
 * Base64 output. The check methods return true on error, so callers stop when the result is true.
 */
package com.galdedex.pianoscene.utils.commonUtil;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.TextView;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.domain.SellerModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.enums.WzhDifferentPayType;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.utils.WzhToolUtil;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import java.io.Serializable;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 公共的方法、常量
 */

public class WzhCommonUtil {
	/**
	 * 判断密码是否符合格式；false:符合 true:不符合
	 * @return
	 */
	public static boolean pwdError(String password) {
		if(TextUtils.isEmpty(password)){
			WzhUIUtil.showSafeToast(WzhUIUtil.getResources().getString(R.string.pwd_null));
			return true;
		}else{
			// The accepted length is 6 to 16 inclusive, so a 5-character or a 17-character
			// password is rejected with the toast.
			if(password.length() < 6 || password.length() > 16){
				WzhUIUtil.showSafeToast("密码只能输入6-16个字符");
				return true;
			}else {
				return false;
			}
		}
	}

	/**
	 * 判断手机格式；false：符合 true：不符合
	 * @param phone
	 * @return
	 */
	public static boolean phoneError(String phone){
		if(TextUtils.isEmpty(phone)){
			//非空判断
			WzhUIUtil.showSafeToast(WzhUIUtil.getResources().getString(R.string.phone_null));
			return true;
		}
		//手机号码格式判断
		if(!WzhToolUtil.isPhone(phone)&&!WzhToolUtil.isFixedPhone(phone)){
			WzhUIUtil.showSafeToast(WzhUIUtil.getResources().getString(R.string.phone_error));
			return true;
		}
		return false;
	}

	/**
	 * 判断验证码不能为空
	 * @return
	 */
	public static boolean codeError(String code){
		if(TextUtils.isEmpty(code)){
			WzhUIUtil.showSafeToast(WzhUIUtil.getResources().getString(R.string.code_null));
			return true;
		}
		return false;
	}

	/**
	 * 发送验证码
	 * @param params
	 * @param activity
	 */
	public static void sendSmsCode(Map params,final Activity activity,final TextView textView){
		// When params is null, neither the dialog nor the request happens.
		if(params!=null){
			//显示提交等待框
			WzhWaitDialog.showDialog(activity);
			//去服务器数据
			WzhOkHttpManager.wzhPost(HttpUrl.SMS_CODE, params, new WzhRequestCallback<String>() {
				@Override
				public void onResponse(String response) {
					//发送倒计时间
					WzhToolUtil.sendCountDownTimeVcode(60,textView);
				}
				@Override
				public void onError() {
				}
			});
		}
	}

	/**
	 * 跳转到指定页面并携带用户信息
	 * @param className
	 * @param model
	 */
	public static void goToActivityWithUserModel(Class className, UserModel model){
		// A null model or an empty id stops the navigation with a toast instead of opening the
		// page.
		if (model==null||TextUtils.isEmpty(model.getId())){
			WzhUIUtil.showSafeToast("用户不存在");
			return;
		}
		WzhUIUtil.startActivity(className,null,null,new String[]{USER_MODEL},new Serializable[]{model});
	}

	/**
	 * 获取之前传过来的用户信息
	 * @param intent
	 * @return
	 */
	public static UserModel getUserModel(Intent intent){
		// getSerializableExtra returns null when the extra is absent, so callers get null if the
		// page was not opened through goToActivityWithUserModel.
		return (UserModel) intent.getSerializableExtra(USER_MODEL);
	}

	/**
	 * 存放用户id和token
	 * @param params
	 */
	public static void putUserIdAndToken(Map params){
		if (params!=null){
			// Adds the current user id and token under USER_ID and TOKEN_NAME, replacing any
			// entries already under those keys.
			params.put(USER_ID, MainApp.getCurrentUserId());
			params.put(TOKEN_NAME, MainApp.getToken());
		}
	}

	/**
	 * 请求网络，保存用户信息
	 * @param activity
	 * @param params
	 */
	public static void requestSaveUser(final Activity activity, Map<String, Object> params){
		// The default callback first stores the returned model in MainApp, then posts it on
		// EventBus to subscribers of UserModel, and finally closes the activity.
		requestSaveUser(activity, params, new WzhRequestCallback<UserModel>() {
			@Override
			public void onResponse(UserModel model) {
				//提示
				WzhUIUtil.showSafeToast("已保存");
				//更新用户信息
				MainApp.saveUserModel(model);
				//发送更新信息通知
				EventBus.getDefault().post(model);
				//关闭当前窗口
				activity.finish();
			}

			@Override
			public void onError() {

			}
		});
	}

	/**
	 * 请求网络，保存用户信息
	 * @param activity
	 * @param params
	 */
	public static void requestSaveUser(Activity activity, Map<String, Object> params, WzhRequestCallback callback){
		// When params is null, no dialog is shown and nothing is sent, so the callback never
		// fires.
		if (params!=null){
			//显示提交等待框
			WzhWaitDialog.showDialog(activity);
			//发送请求
			WzhOkHttpManager.wzhPostFile(HttpUrl.SAVE_INFO,params,callback);
		}
	}

	/**
	 * Turns a "yyyy-MM-dd HH:mm:ss" time into relative text, and returns "" for empty input. For
	 * example, 90 minutes ago gives times=5,400,000 ms and second=5400. Dividing by 60 gives 90,
	 * which is not under 60, so dividing again gives 1 and the result is "1小时前".
	 */
	public static String getPublishTime(String createdTime){
		if(TextUtils.isEmpty(createdTime))return "";
		long now=System.currentTimeMillis();
		long date=WzhToolUtil.convertStringDate2long(createdTime,"yyyy-MM-dd HH:mm:ss");

		long times=now-date;
		long second=times/1000;
		if(second<10){
			return "刚刚";
		}
		if(second<60){
			return second+"秒前";
		}
		second=second/60;
		if(second<60){
			return second+"分钟前";
		}
		second=second/60;
		if(second<24){
			return second+"小时前";
		}
		// The day count is taken from the full milliseconds. Reaching this line means at least 24
		// hours have passed, so day is at least 1. A day of 1 gives "昨天", 2 to 29 gives "N天前", and
		// 30 or more falls back to the date text from subYearMonthDay.
		long day=times/1000/60/60/24;
		if(day==1){
			return "昨天";
		}
		if(day<30){
			return day+"天前";
		}
		return WzhToolUtil.subYearMonthDay(createdTime);
	}

	/**
	 * 使用公钥加密
	 * @return
	 */
	public static String getEncryptByPublicKey(String encryptString){
		// Stays null, and is returned as null, when encoding or encryption throws.
		String encodeString = null;
		try {
			//公钥加密
			byte[] encryptBytes = RSA.encryptByPublicKey(encryptString.getBytes("utf-8"));
			//进行base64转码和去掉\n
			encodeString = Base64.encodeToString(encryptBytes, Base64.DEFAULT)
					.replace("\n", "");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return encodeString;
	}

	public static final int PRACTICE_STATISTICS=1;//练琴统计
	public static final int PRACTICE_RANKING=2;//练琴排行

	public static WzhDifferentPayType sDifferentPayType;//支付样式

	public static String PRACTICE_SERVICE_NAME="com.galdedex.pianoscene.services.PianoPracticeTimeService";

	public static final String IS_FIRST_APP="isFirstApp";
	public static final String USER_MODEL="userModel";
	public static final String USER_TYPE="userType";

	public static final String SMS_REGISTER="1";//注册
	public static final String SMS_UPDATE_PWD="2";//修改密码
	public static final String SMS_OTHER_TYPE="3";//其他

	public static final float DEPOSIT_MONEY=99;//默认押金金额
	/**
	 * This is a mutable static, and it starts at 0 until some code assigns it.
	 */
	public static float USER_PAY_MONEY;//当前账户余额，默认：0
	public static final String SELLER_ID="sellerId";
	public static SellerModel sSellerModel;


	public static final String SHARE_URL="";

	public static final int SELECT_IMG=100;
	public static final int MULTI_IMG=101;
	public static final int QR_CODE=102;

	//广场评论、钢琴、商家、app评论
	public static final String COMMENT_EXPLORE="3";
	public static final String COMMENT_SELLER="1";
	public static final String COMMENT_YL="2";
	public static final String COMMENT_MARKET="4";

	//请求参数名
	public static final String CODE="code";
	/**
	 * These keys are the ones putUserIdAndToken writes into request params.
	 */
	public static final String USER_ID="userId";
	public static final String TOKEN_NAME="tokenName";
	public static final String PAGE="page";
	public static final String PAGE_SIZE="pageSize";
	public static final String TYPE="type";//功能、类型
	public static final String SIGN="sign";//标记
	public static final String PHONE="phone";
	public static final String LOGIN_PHONE="loginPhone";
	public static final String LOGIN_PWD="loginPwd";
	public static final String RONG_TOKEN="rongToken";

	public static final String PASSWORD="password";

	//微信AppId
	public static final String WX_APP_ID="YOUR_WX_APP_ID";
	// 小米推送appId
	public static final String MI_PUSH_APP_ID="YOUR_MI_PUSH_APP_ID";
	// 小米推送appKey
	public static final String MI_PUSH_APP_KEY="YOUR_MI_PUSH_APP_KEY";
}
