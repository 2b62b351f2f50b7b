/*
 * Plays a looping background video and times one piano practice session through
 * PianoPracticeTimeService. The user picks hours and minutes in a bottom dialog. startPractice
 * then stores the target seconds on the SignRecordModel, and startBindService starts and binds the
 * service. The service's countdown callback, onPracticeDownTime, updates the time text.
 * setServiceStatus recomputes mCurrentServiceRunning from a running-service check and brings the
 * button, the goal text and the model in line with it; it runs in initData, in onResume and after
 * each start and stop. A session ends when the countdown reports zero or when the start button is
 * tapped twice within 500 ms; either way the activity unbinds, stops the service and finishes.
 */
package com.galdedex.pianoscene.activity.enjoy;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.SignRecordModel;
import com.galdedex.pianoscene.interfaces.OnDialogNegativeAndPositiveListener;
import com.galdedex.pianoscene.services.PianoPracticeTimeService;
import com.galdedex.pianoscene.utils.WzhToolUtil;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;

/**
 * 钢琴练习：记录练习时长
 */
public class PracticeActivity extends WzhBaseActivity implements NumberPicker.Formatter, PianoPracticeTimeService.OnPracticeDownTimeListener {
    @BindView(R.id.iv_practice_back)
    ImageView ivPracticeBack;
    @BindView(R.id.vv_practice)
    VideoView vvPractice;
    @BindView(R.id.tv_p_time)
    TextView tvPTime;
    @BindView(R.id.tv_p_set)
    TextView tvPSet;
    @BindView(R.id.tv_p_start)
    TextView tvPStart;
    @BindView(R.id.ll_p_content)
    LinearLayout llPContent;

    /**
     * 练习计时
     */
    private Intent mPracticeService;
    /**
     * Cached result of the running-service check. It blocks a second session and decides whether a
     * tap on the start button opens the picker or counts toward a double tap.
     */
    private boolean mCurrentServiceRunning;
    /**
     * Time of the previous start-button tap while running. It starts at 0, so the first tap is
     * always far more than 500 ms later and never stops the session by itself.
     */
    private long mCurrentClickMillis;
    /**
     * Last countdown value reported by the service. Zero triggers the stop, and setServiceStatus
     * subtracts this value from the target to get the seconds recorded as practiced.
     */
    private long mAlreadyPracticeSecond;//当前已经练习的秒数
    /**
     * Carries the cached practice minute, the target seconds and the practiced seconds; it is
     * handed to the service as an intent extra.
     */
    private SignRecordModel mSignRecordModel;

    @Override
    protected void initTitleBar() {
        rl_base_title.setVisibility(View.GONE);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_practice;
    }

    @Override
    protected void initData() {
        // A missing extra falls back to a fresh model, so the getters below always have an object
        // to call.
        mSignRecordModel = (SignRecordModel) getIntent().getSerializableExtra("signRecordModel");
        if (mSignRecordModel == null) {
            mSignRecordModel = new SignRecordModel();
        }
        vvPractice.setVideoURI(WzhUIUtil.getVideoUri(R.raw.practice_video));
        vvPractice.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The controls panel is shown only once the video is ready to play.
                llPContent.setVisibility(View.VISIBLE);
                mp.setLooping(true);
                mp.start();
            }
        });
        vvPractice.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                WzhUIUtil.showSafeToast("播放错误");
                finish();
                // Returning false from the error listener lets VideoView go on to call its
                // completion handling as well.
                return false;
            }
        });
        // State is synced before the auto-start, so a session already running in the service is
        // detected and startPractice shows the warning instead of starting again.
        setServiceStatus();
        //进入页面，如果有缓存的练习时长，则默认练习
        int practiceMinute = mSignRecordModel.getPracticeMinute();
        // For example, a cached practiceMinute of 30 starts an 1800-second session at once,
        // without showing the picker.
        if (practiceMinute > 0) {
            startPractice(practiceMinute);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks on return, since the countdown may have ended while the activity was in the
        // background.
        setServiceStatus();
    }

    @Override
    @OnClick({R.id.iv_practice_back, R.id.tv_p_set, R.id.tv_p_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_practice_back:
                onBackPressed();
                break;
            case R.id.tv_p_start:
                // When idle, a tap opens the duration picker; while running, each tap is timed for
                // the double-tap stop.
                if (!mCurrentServiceRunning) {
                    setPracticeTime();
                }else{
                    //双击结束
                    stopPractice();
                }
                break;
        }
    }

    //练习时长
    private void setPracticeTime() {
        if (mCurrentServiceRunning) {
            return;
        }
        final String[] practiceTime = getResources().getStringArray(R.array.practice_time);
        final Dialog dialog = new Dialog(this, R.style.DialogBlackBgStyle);
        View view = WzhUIUtil.getContentView(this, R.layout.dialog_practice_time);
        TextView tv_dialog_pt_cancel = view.findViewById(R.id.tv_dialog_pt_cancel);
        TextView tv_dialog_pt_ok = view.findViewById(R.id.tv_dialog_pt_ok);
        //设置分割线颜色
        final NumberPicker np_dialog_pt_hour = view.findViewById(R.id.np_dialog_pt_hour);
        final NumberPicker np_dialog_pt_minute = view.findViewById(R.id.np_dialog_pt_minute);
        WzhUIUtil.setNumberPickerDividerColor(np_dialog_pt_hour);
        WzhUIUtil.setNumberPickerDividerColor(np_dialog_pt_minute);
        dialog.setContentView(view);
        WzhUIUtil.setBottomWindowAttr(dialog, this);
        dialog.show();
        np_dialog_pt_hour.setFormatter(this);
        // Hours range from 0 to 23 and are displayed through format().
        np_dialog_pt_hour.setMaxValue(23);
        np_dialog_pt_hour.setMinValue(0);
        np_dialog_pt_minute.setMinValue(0);
        // The minute picker works on indexes into the practice_time array and shows its strings;
        // value 1 preselects the second entry.
        np_dialog_pt_minute.setMaxValue(practiceTime.length - 1);
        np_dialog_pt_minute.setDisplayedValues(practiceTime);
        np_dialog_pt_minute.setValue(1);
        tv_dialog_pt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_dialog_pt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, hour 1 and a minute entry of "30" give 1*60+30 = 90 minutes. Each
                // entry must parse as an integer, or parseInt throws NumberFormatException.
                int h = np_dialog_pt_hour.getValue();
                String m = practiceTime[np_dialog_pt_minute.getValue()];
                int minute = h * 60 + Integer.parseInt(m);
                // With both pickers at zero, a toast is shown and the dialog stays open.
                if (minute == 0) {
                    WzhUIUtil.showSafeToast("练习时长必须大于0");
                } else {
                    dialog.dismiss();
                    //开始练习
                    startPractice(minute);
                }
            }
        });
    }

    @Override
    public String format(int value) {
        return WzhToolUtil.formatterStr(value);
    }

    private void stopPractice() {
        // The previous tap time is kept before being overwritten, so the gap is measured between
        // consecutive taps.
        long lastClickMillis = mCurrentClickMillis;
        mCurrentClickMillis = System.currentTimeMillis();
        // Two taps 300 ms apart stop the session; a tap 600 ms after the last one only records its
        // own time.
        if(mCurrentClickMillis-lastClickMillis<500){
            stopPracticeService();
        }
    }

    private void startPractice(int minute) {
        if (mCurrentServiceRunning) {
            //说明已经开启
            showCanNotSignDialog();
        } else {
            // The target is stored in seconds, so 90 minutes become 5400.
            mSignRecordModel.setPracticingSecond(minute * 60);
            //服务没有开启
            if (mSignRecordModel.getPracticingSecond() == 0) {
                WzhUIUtil.showSafeToast("请先设置练习时长");
            } else {
                //开启绑定服务
                startBindService(true);
                setServiceStatus();
            }
        }
    }

    private void showCanNotSignDialog() {
        // The dialog only informs the user; both buttons just close it.
        WzhUIUtil.showNormalDialog(this, "打卡", "请先结束当前的打卡,才能开始新的打卡~~", null, null, new OnDialogNegativeAndPositiveListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {

            }
        });
    }

    //绑定练习计时服务，isStart为true时同时启动服务
    private void startBindService(boolean isStart) {
        // A new intent is created on every call and replaces the one kept for stopService.
        mPracticeService = new Intent(this, PianoPracticeTimeService.class);
        // BIND_AUTO_CREATE creates the service if needed. mIsBind records whether binding
        // succeeded and is checked before unbinding.
        mIsBind = bindService(mPracticeService, mServiceConnection,
                Context.BIND_AUTO_CREATE);// 绑定Service
        // Only a new session attaches the model and calls startService. The rebind from
        // setServiceStatus passes false and just re-registers the listener.
        if(isStart){
            Bundle bundle = new Bundle();
            bundle.putSerializable("signRecordModel", mSignRecordModel);
            // The extras are added after bindService has used the intent, so the model reaches the
            // service through startService.
            mPracticeService.putExtras(bundle);
            startService(mPracticeService);
        }
    }

    /**
     * 更新打卡时长
     */
    @Override
    public void onPracticeDownTime(long alreadyPracticingSecond, String time, long practiceMinute) {
        // A reported value of 0 means the countdown is over, so the service is stopped and the
        // activity finishes.
        mAlreadyPracticeSecond = alreadyPracticingSecond;
        setPracticeTimeTip(practiceMinute);
        if (alreadyPracticingSecond == 0) {
            stopPracticeService();
        }
        // The callback comes from the service and may arrive after the views have been unbound and
        // set to null.
        if (tvPTime != null) {
            tvPTime.setText(time);
        }
    }

    /**
     * 判断服务状态
     */
    private void setServiceStatus() {
        mCurrentServiceRunning = WzhUIUtil.currentServiceRunning(this, WzhCommonUtil.PRACTICE_SERVICE_NAME);
        if (mCurrentServiceRunning) {
            // While running, the activity rebinds to get countdown callbacks again and shows the
            // target in minutes from the model.
            startBindService(false);
            long minute = mSignRecordModel.getPracticingSecond() / 60;
            setPracticeTimeTip(minute);
        }else{
            // When stopped, the practiced seconds are the target minus the last reported value: a
            // target of 5400 with 1200 last reported gives 4200. The target is then cleared. With
            // no session, this gives 0 - 0.
            mSignRecordModel.setAlreadyPracticeSecond(mSignRecordModel.getPracticingSecond()-mAlreadyPracticeSecond);
            mSignRecordModel.setPracticingSecond(0);
            tvPTime.setText("00:00:00");
        }
        // The button's selected state and its label both follow the running flag.
        tvPStart.setSelected(mCurrentServiceRunning);
        tvPStart.setText(mCurrentServiceRunning ? "双击结束" : "开始");
    }

    private void setPracticeTimeTip(long minute) {
        tvPSet.setVisibility(View.VISIBLE);
        tvPSet.setText("练习目标:" + minute + "分钟");
    }

    private void stopPracticeService() {
        // The running flag is cleared first, so a repeated zero callback or a further tap cannot
        // stop the session twice.
        if (mPracticeService != null && mCurrentServiceRunning) {
            mCurrentServiceRunning = false;
            // Nulling the connection makes onDestroy skip a second unbind.
            if (mServiceConnection != null&&mIsBind) {
                unbindService(mServiceConnection);
                mServiceConnection = null;
                mIsBind = false;
            }
            stopService(mPracticeService);
            finish();
            // Runs after finish() so the stopped branch still writes the practiced seconds into
            // the model.
            setServiceStatus();
        }
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the service returns its PianoPracticeTimeBinder. The activity then
            // registers itself as the countdown listener.
            PianoPracticeTimeService.PianoPracticeTimeBinder binder = (PianoPracticeTimeService.PianoPracticeTimeBinder) service;
            PianoPracticeTimeService pianoPracticeTimeService = binder.getService();
            pianoPracticeTimeService.setOnPracticeDownTimeListener(PracticeActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private boolean mIsBind;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only while a session is still running. After stopPracticeService the connection
        // is null, so nothing is unbound twice.
        if (mServiceConnection != null&&mCurrentServiceRunning) {
            unbindService(mServiceConnection);
            mIsBind = false;
        }
    }


}
