/*
 * Wraps one shared OkHttp client for form posts, file uploads and multi-image uploads. Each public
 * method builds a Request and passes it to handleRequest, which queues it asynchronously.
 * Responses arrive on OkHttp's worker thread and are posted to the main looper, where the wait
 * dialog is hidden and handleResponse parses the body as a resultCode/resultData/resultMessage
 * envelope. Successful data goes to the callback's onResponse, either as the raw string or
 * converted by Gson into the callback's mType, and failures end in onError. The client, the
 * main-thread Handler and Gson are created once in the static initializer and shared by all calls.
 */
package com.galdedex.pianoscene.http.okhttpUtil;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wzh OkHttp的网络请求封装类
 */

public class WzhOkHttpManager {
    /**
     * Keys of the JSON envelope that handleResponse reads; a body without resultCode is ignored
     * entirely.
     */
    private static final String RESULT_CODE = "resultCode";
    private static final String RESULT_DATA = "resultData";
    private static final String RESULT_MESSAGE = "resultMessage";

    /**
     * A resultCode of 0 means success. 1005 means another login took over the session, which
     * clears the stored user instead of calling back.
     */
    private static final int SUCCESS_CODE = 0;
    private static final int OTHER_LOGIN = 1005;

    /**
     * Seconds, applied separately to connect, read and write, so one call can take longer than 20
     * s overall.
     */
    private static final long TIME_OUT = 20L;
    /**
     * Used for every File part in wzhPostFile, whatever the file's real extension.
     */
    private static final MediaType FILE_TYPE = MediaType.parse("image/jpg");

    /**
     * Shared by all requests so connections and threads are pooled across calls.
     */
    private static OkHttpClient sOkHttpClient;
    /**
     * Bound to the main looper so callbacks and dialog changes run on the UI thread.
     */
    private static Handler mHandler;
    private static Gson mGson;

    static {
        //创建OkHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.followRedirects(true);

        sOkHttpClient = builder.build();

        //创建Handler
        mHandler = new Handler(Looper.getMainLooper());

        //Gson
        mGson = new Gson();
    }

    /**
     * Post 的请求封装
     */
    public static void wzhPost(String url, Map<String, String> maps, WzhRequestCallback wzhRequestCallback) {
        // With a null or empty url nothing is sent, the callback is never invoked and
        // WzhWaitDialog is not hidden.
        if (!TextUtils.isEmpty(url)) {
            //创建formbody
            FormBody.Builder builder = new FormBody.Builder();
            //遍历Map(参数)
            if ((maps != null) && (!maps.isEmpty())) {
                // Each entry becomes one url-encoded form field; a null or empty map still posts
                // an empty form.
                for (Map.Entry<String, String> entry : maps.entrySet()) {
                    //post添加一个key和value
                    builder.add(entry.getKey(), entry.getValue());
                }
                System.out.println("url-->:" + url + "\nmap-->" + maps.keySet());
            }
            FormBody formBody = builder.build();
            Request request = new Request.Builder().url(url).post(formBody).build();

            handleRequest(request, wzhRequestCallback);
        }
    }

    /**
     * Post文件(和参数)
     */
    public static void wzhPostFile(String url, Map<String, Object> maps, WzhRequestCallback wzhRequestCallback) {
        // A multipart form carries files and plain fields together in one body.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        //遍历Map(参数)
        if ((maps != null) && (!maps.isEmpty())) {
            for (Map.Entry<String, Object> entry : maps.entrySet()) {
                // Non-File values are cast to String, so every map value must be either a File or
                // a String.
                Object value = entry.getValue();
                //如果是File类型的
                if (value instanceof File) {
                    // The part's filename is the File's own name, while its content type is always
                    // FILE_TYPE.
                    builder.addFormDataPart(entry.getKey(), ((File) value).getName(),
                            RequestBody.create(FILE_TYPE, (File) value));
                } else {
                    //post添加参数和值
                    builder.addFormDataPart(entry.getKey(), (String) value);
                }
            }
            System.out.println("url-->:" + url + "\nmap-->" + maps.keySet());
            MultipartBody multipartBody = builder.build();
            Request request = new Request.Builder().url(url).post(multipartBody).build();

            handleRequest(request, wzhRequestCallback);
        } else if (wzhRequestCallback != null) {
            WzhWaitDialog.hideDialog();
            wzhRequestCallback.onError();
        }
    }

    /**
     * 处理请求
     */
    private static void handleRequest(final Request request, final WzhRequestCallback wzhRequestCallback) {
        //创建请求
        sOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            //请求失败
            public void onFailure(Call call, IOException e) {
                // This runs on OkHttp's worker thread. onResponse also calls it directly for empty
                // bodies and non-2xx codes, so every failure ends here with one toast and one
                // onError.
                e.printStackTrace();
                WzhUIUtil.showSafeToast("网络异常");
                // UI work is posted to the main thread because this callback does not run on it.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        WzhWaitDialog.hideDialog();
                        if (wzhRequestCallback != null)
                            wzhRequestCallback.onError();
                    }
                });
            }

            @Override
            //请求成功
            public void onResponse(Call call, Response response) throws IOException {
                // A null response returns without calling back.
                if (response == null)
                    return;
                if (response.isSuccessful()) {
                    // string() reads the whole body into memory and closes it, so the body can't
                    // be read a second time.
                    final String result = response.body().string();
                    // An empty body is treated like a network failure; for example, a 200 with no
                    // content produces the 网络异常 toast and onError.
                    if (TextUtils.isEmpty(result)) {
                        onFailure(call, new IOException("empty body"));
                    } else {
                        // The body is read here on the worker thread, but parsing and the callback
                        // run on the main thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    WzhWaitDialog.hideDialog();
                                    // The dialog is hidden before parsing, so it is gone even if
                                    // parsing throws.
                                    handleResponse(result, wzhRequestCallback);
                                } catch (JSONException | JsonParseException e) {
                                    // Malformed JSON, or data Gson can't map to mType, is reported
                                    // the same way as a network error.
                                    e.printStackTrace();
                                    WzhUIUtil.showSafeToast("网络异常");
                                    if (wzhRequestCallback != null)
                                        wzhRequestCallback.onError();
                                }
                            }
                        });
                    }
                } else {
                    // Non-2xx responses are closed here because their body is never read; for
                    // example, a 500 becomes IOException("HTTP 500") and goes through onFailure.
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
        });
    }

    /**
     * 处理请求的结果
     */
    private static void handleResponse(String result, WzhRequestCallback wzhRequestCallback) throws JSONException {
        // Without a callback the body is not parsed at all.
        if (wzhRequestCallback == null)
            return;
        //解析 json
        JSONObject jsonObject = new JSONObject(result);
        System.out.println("json:" + result);
        // A body with no resultCode calls neither onResponse nor onError.
        if (jsonObject.has(RESULT_CODE)) {
            int resultCode = jsonObject.optInt(RESULT_CODE);
            //成功
            if ((resultCode == SUCCESS_CODE) && (jsonObject.has(RESULT_DATA))) {
                // optString turns an object or array value into its JSON text, such as {"id":1}.
                // That text is passed on as-is when mType is String, and otherwise converted by
                // Gson into mType.
                String json = jsonObject.optString(RESULT_DATA);
                if (wzhRequestCallback.mType == String.class) {
                    wzhRequestCallback.onResponse(json);
                } else {
                    wzhRequestCallback.onResponse(mGson.fromJson(json, wzhRequestCallback.mType));
                }
            } else if (resultCode == OTHER_LOGIN) {
                // When another login has taken the session, the stored user info is cleared and
                // neither callback method is called.
                UserModel userModel = new UserModel();
                userModel.cleanUserMsg(true);
            } else {
                // Any other code, or code 0 without resultData, counts as a failure: the server's
                // resultMessage is toasted if present, then onError runs.
                if (jsonObject.has(RESULT_MESSAGE)) {
                    String errorMsg = jsonObject.optString(RESULT_MESSAGE);
                    System.out.println("errorMsg:" + errorMsg);
                    WzhUIUtil.showSafeToast(errorMsg);
                }
                //失败
                if (wzhRequestCallback != null) {
                    wzhRequestCallback.onError();
                }
            }
        }
    }

    /**
     * post上传文件
     */
    public static void wzhPostMultiImageAppendPath(String url, Map<String, String> map, List<String> pathArray, String key,
                                                   WzhRequestCallback wzhRequestCallback) {
        // A null url returns without calling back.
        if (url == null) {
            return;
        }

        // Builds one multipart body: a text part for each non-empty map value, plus one image part
        // per path, all images sharing the field name key.
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        StringBuffer s = new StringBuffer(url);
        // The image type is chosen per path. A path containing ".jpg" is sent as image/jpg named
        // upload.jpg, and anything else as image/png named upload.png; for example, photo.jpeg is
        // sent as png.
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");

        if (map != null) {
            s.append('?');
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String keyc = entry.getKey();
                String value = entry.getValue();
                // Empty or null values are left out of the body.
                if (!TextUtils.isEmpty(value)) {
                    // Text parts are created with no media type, so only their Content-Disposition
                    // header describes them.
                    multipartBodyBuilder.addPart(
                            Headers.of("Content-Disposition",
                                    "form-data; name=\"" + keyc + "\""),
                            RequestBody.create(null, value));
                }
                if (s.charAt(s.length() - 1) != '?') {
                    s.append('&');
                }
                s.append(keyc).append('=').append(value);
            }
        }

        if (pathArray != null) {
            for (String path : pathArray) {
                s.append("&").append(path);

                // Empty paths are skipped and add no part.
                if (!TextUtils.isEmpty(path)) {
                    MediaType type = MEDIA_TYPE_PNG;
                    String tempNmame = "upload.png";
                    if (path.contains(".jpg")) {
                        type = MEDIA_TYPE_JPG;
                        tempNmame = "upload.jpg";
                    }

                    multipartBodyBuilder.addPart(
                            Headers.of("Content-Disposition",
                                    "form-data;name=\"" + key + "\";filename=\"" + tempNmame + "\""),
                            RequestBody.create(type, new File(path)));
                }
            }
        }

        MultipartBody multipartBody = multipartBodyBuilder.build();
        // Only the plain url is sent, while the map values travel in the body.
        Request request = new Request.Builder().url(url).post(multipartBody).build();
        handleRequest(request, wzhRequestCallback);
    }


}
