/*
 * Runs a practice countdown as a started service that clients can also bind to. onStartCommand
 * reads a SignRecordModel extra, stamps its start time and begins a one-second tick driven by
 * mHandler. Each tick lowers mPracticingSecond and reports the remaining time to a listener that a
 * bound client sets through the binder. When the count reaches zero, or the service is destroyed
 * for another reason, onDestroy stamps the end time and uploads the session. It then opens
 * PracticeFinishActivity if an activity is present, and once the upload succeeds it re-fetches the
 * user model and posts it on EventBus.
 */
package com.galdedex.pianoscene.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.activity.enjoy.PracticeFinishActivity;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.SignRecordModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.utils.WzhToolUtil;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PianoPracticeTimeService extends Service {
    /**
     * Each message stands for one elapsed second: the count is decremented, then
     * startPracticeDownTime reports it and schedules the next message, which forms the tick loop.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mPracticingSecond--;
            startPracticeDownTime();
        }
    };
    private SignRecordModel mSignRecordModel;
    /**
     * Holds the seconds left; it starts at the record's planned seconds and drops by one per tick.
     */
    private long mPracticingSecond;
    private OnPracticeDownTimeListener mOnPracticeDownTimeListener;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns a new binder, but getService always returns this same instance, so
        // the client can call setOnPracticeDownTimeListener on it.
        return new PianoPracticeTimeBinder();
    }

    public interface OnPracticeDownTimeListener {
        /**
         * totalPracticingMinutes is the planned seconds divided by 60 with integer truncation,
         * e.g. 150 s gives 2.
         */
        void onPracticeDownTime(long remainingSecond, String time, long totalPracticingMinutes);
    }

    public class PianoPracticeTimeBinder extends Binder {
        public PianoPracticeTimeService getService() {
            return PianoPracticeTimeService.this;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no record to count down, so the service stops itself.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        mSignRecordModel = (SignRecordModel) intent.getSerializableExtra("signRecordModel");
        mSignRecordModel.setTimeStart(WzhToolUtil.getCurrentDate());
        mPracticingSecond = mSignRecordModel.getPracticingSecond();
        // Clearing pending ticks lets a repeated start command restart the countdown instead of
        // running two loops at once.
        mHandler.removeCallbacksAndMessages(null);
        startPracticeDownTime();
        return super.onStartCommand(intent, flags, startId);
    }

    // Reports the remaining time and ticks once per second until it reaches zero
    private void startPracticeDownTime() {
        String time = WzhToolUtil.getDownTime(mPracticingSecond);
        if (mOnPracticeDownTimeListener != null) {
            mOnPracticeDownTimeListener.onPracticeDownTime(mPracticingSecond, time, mSignRecordModel.getPracticingSecond() / 60);
        }
        // A planned value of 0 is reported once and stops at once; otherwise the tick that goes
        // from 1 to 0 reports 0 and ends the run.
        if (mPracticingSecond == 0) {
            stopSelf();
        } else {
            mHandler.sendMessageDelayed(Message.obtain(), 1000);
        }

    }

    public void setOnPracticeDownTimeListener(OnPracticeDownTimeListener onPracticeDownTimeListener) {
        mOnPracticeDownTimeListener = onPracticeDownTimeListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending ticks are dropped before the handler is released, so no message runs after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        if (mSignRecordModel != null) {
            mSignRecordModel.setTimeEnd(WzhToolUtil.getCurrentDate());
            uploadPracticeTime();
            WzhBaseActivity wzhBaseActivity = WzhBaseActivity.getWzhBaseActivity();
            if (wzhBaseActivity != null) {
                // Seconds actually practised are the planned seconds minus those remaining, e.g.
                // 600 planned with 45 left gives 555.
                mSignRecordModel.setAlreadyPracticeSecond(mSignRecordModel.getPracticingSecond() - mPracticingSecond);
                WzhUIUtil.startActivity(PracticeFinishActivity.class, null, null, new String[]{"signRecordModel"}, new Serializable[]{mSignRecordModel});
            }
        }
    }


    private void uploadPracticeTime() {
        String startPracticeDate = mSignRecordModel.getTimeStart();
        String endPracticeDate = mSignRecordModel.getTimeEnd();
        // If either timestamp is missing, the upload is abandoned with a toast.
        if (TextUtils.isEmpty(startPracticeDate) || TextUtils.isEmpty(endPracticeDate)) {
            WzhUIUtil.showSafeToast("日期时间信息有误");
            return;
        }
        Map<String, String> param = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(param);
        param.put("timeStart", startPracticeDate);
        param.put("timeEnd", endPracticeDate);
        WzhOkHttpManager.wzhPost(HttpUrl.ADD_SIGN, param, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String s) {
                // The profile is re-fetched only after the upload succeeds; an error skips the
                // refresh.
                getUserModel();
            }

            @Override
            public void onError() {

            }
        });
    }

    private void getUserModel() {
        // Without a logged-in user model, no refresh request is sent.
        UserModel userModel = MainApp.sUserModel;
        if (userModel != null) {
            WzhOkHttpManager.wzhPost(HttpUrl.GET_USER_DESC, userModel.getUserDetailMap(), new WzhRequestCallback<UserModel>() {
                @Override
                public void onResponse(final UserModel userModel) {
                    // The post comes from a new thread, so subscribers using EventBus's default
                    // posting mode run off the main thread.
                    new Thread() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(userModel);
                        }
                    }.start();
                }

                @Override
                public void onError() {

                }
            });
        }
    }
}
