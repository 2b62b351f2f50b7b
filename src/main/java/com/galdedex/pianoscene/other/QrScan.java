/*
 * Interprets a scanned QR string. JSON carrying this app's logo value with type 1 or 2 opens a
 * user profile or starts a practice session, and anything else is shown as text with an option to
 * open it as a link. getEwmJson produces matching JSON with the same three keys and sLogo, so
 * codes it generates pass handleQr's checks. Starting practice posts a sign-in request and opens
 * PracticeActivity with the returned record.
 */
package com.galdedex.pianoscene.other;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galdedex.pianoscene.activity.enjoy.PracticeActivity;
import com.galdedex.pianoscene.activity.explore.UserDetailActivity;
import com.galdedex.pianoscene.domain.SignRecordModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.interfaces.OnDialogNegativeAndPositiveListener;
import com.galdedex.pianoscene.utils.WzhToolUtil;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QrScan {
    //qrResult是json
    private static String sLogo="qinJingWin";
    public void handleQr(final Activity activity, final String qrResult){
        System.out.println("qrResult:"+qrResult);

        //解析json
        try {
            // Text that isn't a JSON object throws here and falls into the catch, which shows it
            // as a link; a plain web address takes this path.
            JSONObject jsonObject=new JSONObject(qrResult);
            String logo = "logo";
            String type = "type";
            String content = "content";


            boolean hasLogo = jsonObject.has(logo);
            boolean hasType = jsonObject.has(type);
            boolean hasContent = jsonObject.has(content);
            // All three keys must exist and be non-empty, otherwise the raw text is shown as a
            // link.
            if(hasLogo&&hasType&&hasContent){

            }else {
                showLinkDialog(activity,qrResult);
                return;
            }
            String logoStr=jsonObject.optString(logo);
            String typeStr=jsonObject.optString(type);
            String contentStr=jsonObject.optString(content);
            if((TextUtils.isEmpty(logoStr))
                    ||(TextUtils.isEmpty(typeStr))
                    ||(TextUtils.isEmpty(contentStr))){
                showLinkDialog(activity,qrResult);
                return;
            }
            // A JSON code with another logo, or with a type other than 1 or 2, is ignored without
            // any message.
            if(logoStr.equals(sLogo)){
                if("1".equals(typeStr)){//个人信息
                    UserModel userModel = new UserModel();
                    // The profile screen receives a UserModel holding only the scanned id.
                    userModel.setId(contentStr);
                    WzhCommonUtil.goToActivityWithUserModel(UserDetailActivity.class,userModel);
                }else if("2".equals(typeStr)){//开始练琴
                    //开始练琴
                    startPractice(activity, contentStr);
                }
            }
        } catch (JSONException e) {
            //普通url
            showLinkDialog(activity, qrResult);

            e.printStackTrace();
        }


    }

    /**
     * 普通链接Dialog
     * @param activity 上下文
     * @param qrResult 链接
     */
    private void showLinkDialog(final Activity activity, final String qrResult) {
        // No negative label is passed, and only the positive button 打开 does anything.
        WzhUIUtil.showNormalDialog(activity, "扫描结果", qrResult, null, "打开", new OnDialogNegativeAndPositiveListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                Intent intent = new Intent();
                // ACTION_VIEW with the raw text as the Uri lets the system pick an app. If none
                // matches, the user gets a toast instead of a crash.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(qrResult);
                intent.setData(content_url);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    WzhUIUtil.showSafeToast("没有可以打开该内容的应用");
                }
            }
        });
    }

    /**
     * 开始练琴
     * @param activity 上下文
     * @param contentStr 扫描获得的商家ID
     */
    private void startPractice(final Activity activity,String contentStr) {
        Map<String,String> map=new HashMap<>();
        // The request carries the user's id and token, the scanned seller id and the current time
        // as the session start.
        WzhCommonUtil.putUserIdAndToken(map);
        map.put("sellerId",contentStr);
        map.put("timeStart", WzhToolUtil.getCurrentDate());

        // The wait dialog is shown before posting, and the manager hides it on both success and
        // failure.
        WzhWaitDialog.showDialog(activity);
        WzhOkHttpManager.wzhPost(HttpUrl.SIGN_SCAN, map, new WzhRequestCallback<SignRecordModel>() {
            @Override
            public void onResponse(SignRecordModel signRecordModel) {
                WzhUIUtil.startActivity(PracticeActivity.class,null,null,
                        new String[]{"signRecordModel"},new Serializable[]{signRecordModel});
            }

            // No handling is needed here: the manager has already hidden the dialog and, for
            // network or parse errors, shown a toast.
            @Override
            public void onError() {

            }
        });
    }

    /**
     * 获取二维码的JSON数据
     * @param type 类型 1 用户 2 商家
     * @param content type=1 则是用户ID type=2 则是商家ID
     * @return JSON字符串
     */
    public static String getEwmJson(String type,String content){
        JSONObject jsonObject=new JSONObject();
        // Stays null if building the JSON throws.
        String s = null;
        try {
            // type is "1" for a user id and "2" for a seller id, matching the branches in
            // handleQr.
            jsonObject.put("type",type);
            jsonObject.put("content",content);
            jsonObject.put("logo",sLogo);

            s = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return s;
    }
}
