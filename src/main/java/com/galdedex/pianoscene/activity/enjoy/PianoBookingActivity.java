/*
 * Runs the piano-room booking screen for one seller passed in the launching intent. It loads the
 * seller's rooms, shows them 12 per page in a pager, and lets the user pick a start and end time
 * with four pickers. A room chosen on a page arrives through an EventBus RoomModel event and
 * becomes the selected room. The Book button checks the chosen times against that room's bookable
 * windows and then opens the payment screen with the seller model. The base class drives the order
 * of calls: it calls loadHttpData, then loadHttpDataResult, and initData only runs once rooms have
 * loaded.
 */
package com.galdedex.pianoscene.activity.enjoy;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.RoomBookingTimeModel;
import com.galdedex.pianoscene.domain.RoomModel;
import com.galdedex.pianoscene.domain.SellerModel;
import com.galdedex.pianoscene.fragment.enjoy.PianoRoomFragment;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.utils.WzhToolUtil;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhConflictViewPager;
import com.galdedex.pianoscene.view.WzhLoadPagerView;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PianoBookingActivity extends WzhBaseActivity implements NumberPicker.Formatter {
    @BindView(R.id.vp_pb_content)
    WzhConflictViewPager vpPbContent;
    @BindView(R.id.ll_pb_dot)
    LinearLayout llPbDot;
    @BindView(R.id.tv_pb_num)
    TextView tvPbNum;
    @BindView(R.id.tv_pb_booking_time)
    TextView tvPbBookingTime;
    @BindView(R.id.tv_pb_booking)
    TextView tvPbBooking;
    @BindView(R.id.srl_pb_booking)
    WzhSwipeRefreshLayout srlPbBooking;
    @BindView(R.id.np_pb_start_hour)
    NumberPicker npPbStartHour; //开始时间-小时
    @BindView(R.id.np_pb_start_minute)
    NumberPicker npPbStartMinute; //开始时间-分钟
    @BindView(R.id.np_pb_end_hour)
    NumberPicker npPbEndHour; //结束时间-小时
    @BindView(R.id.np_pb_end_minute)
    NumberPicker npPbEndMinute; //结束时间-分钟

    /**
     * Stays null until the request succeeds; getAllRoomModels may swap it for an empty list.
     */
    private List<RoomModel> mRoomModels; //所有房间
    /**
     * Set only by the EventBus event; bookingRoom refuses to proceed while it is null.
     */
    private RoomModel mRoomModel; //选中的房间
    private SellerModel mSellerModel; //商家
    private SelectRoomPageAdapter mSelectRoomPageAdapter; //房间页面适配器
    /**
     * Page index whose dot is currently selected; the dot is cleared when the next page is chosen.
     */
    private int mLastPosition; //上次选中的位置
    /**
     * Filled from resources by setMinutePicker; bookingRoom turns a minute picker's value back
     * into text by indexing this array.
     */
    private String[] mPracticeTime; //练琴时间

    private final int ROOM_NUM = 12; //每页展示房间数量

    /**
     * Caches one fragment per page index so that getItem reuses it and setPianoRoomData can reach
     * it.
     */
    private Map<Integer, PianoRoomFragment> mPianoRoomFragmentMap = new HashMap<>();

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("预约");
        // May be null if the intent lacks the extra; loadRoomData then ends loading with no rooms.
        mSellerModel = (SellerModel) getIntent().getSerializableExtra("sellerModel");
    }

    @Override
    protected void loadHttpData() {
        loadRoomData();
    }

    private void loadRoomData() {
        // With no seller there is nothing to query, so loading finishes at once and
        // loadHttpDataResult judges the still-null room list.
        if (mSellerModel == null) {
            loadDataFinish();
            return;
        }
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        map.put("sellerId", mSellerModel.getId());
        WzhOkHttpManager.wzhPost(HttpUrl.GET_ROOM_LIST, map, new WzhRequestCallback<List<RoomModel>>() {
            @Override
            public void onResponse(final List<RoomModel> roomModels) {
                mRoomModels = roomModels;
                // Sorts on a worker thread by RoomModel's own ordering, and only then reports that
                // loading has finished, so initData sees the sorted list.
                new Thread() {
                    @Override
                    public void run() {
                        Collections.sort(mRoomModels);
                        stopRefresh(srlPbBooking);
                        loadDataFinish();
                    }
                }.start();
            }

            @Override
            public void onError() {
                stopRefresh(srlPbBooking);
                loadDataFinish();
            }
        });
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mRoomModels);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_piano_booking;
    }

    @Override
    protected void initData() {
        // Copies the seller's bookable start and end onto every room before the pages show them.
        for (RoomModel roomModel : mRoomModels) {
            roomModel.setPianoBookingStartTime(mSellerModel.getBookTimeStart());
            roomModel.setPianoBookingEndTime(mSellerModel.getBookTimeEnd());
        }
        mSelectRoomPageAdapter = new SelectRoomPageAdapter(getSupportFragmentManager());
        vpPbContent.setAdapter(mSelectRoomPageAdapter);
        vpPbContent.setOnPageChangeListener(new SelectRoomPageChangeListener());
        initPagerDot();
        // Swipe refresh is only used as a loading indicator here; pulling it is disabled once data
        // is shown.
        srlPbBooking.setEnabled(false);
        setNumberPicker();
        // Waits 200 ms so the pager can create page 0 through getItem first; if that fragment is
        // not in the map yet, setPianoRoomData does nothing.
        MainApp.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setPianoRoomData(0);
            }
        }, 200);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void refreshRoomModel(RoomModel roomModel) {
        mRoomModel = roomModel;
        if (mRoomModel.isBooking()) {
            finish();
        } else {
            setSelectRoomModel(roomModel);

        }
    }

    @Subscribe
    public void finishThis(Boolean isFinish) {
        if (isFinish) finish();
    }

    private void setSelectRoomModel(RoomModel roomModel) {
        List<RoomBookingTimeModel> roomBookingTimeModels = roomModel.getRoomBookingTimeModels();
        String availableBookingTime = roomModel.getAvailableBookingTime();
        // Leaves the previous text in place when the room has no windows or no time text.
        if (roomBookingTimeModels == null || roomBookingTimeModels.size() <= 0
                || TextUtils.isEmpty(availableBookingTime)) return;
        tvPbBookingTime.setText(availableBookingTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setNumberPicker() {
        WzhUIUtil.setNumberPickerDividerColor(npPbStartHour);
        WzhUIUtil.setNumberPickerDividerColor(npPbStartMinute);
        WzhUIUtil.setNumberPickerDividerColor(npPbEndHour);
        WzhUIUtil.setNumberPickerDividerColor(npPbEndMinute);
        setHourPicker(npPbStartHour);
        setHourPicker(npPbEndHour);
        setMinutePicker(npPbStartMinute);
        setMinutePicker(npPbEndMinute);
        // Both pickers start from the current time, rounded: with minutes over 30 the hour moves
        // up unless it is already 23. For example, 14:45 gives an hour of 15, while 23:45 keeps
        // 23.
        String startBookingTime = WzhToolUtil.getCurrentTime();
        String endBookingTime = WzhToolUtil.getCurrentTime();
        if (TextUtils.isEmpty(startBookingTime) || TextUtils.isEmpty(endBookingTime)) return;
        String[] startTime = startBookingTime.split(":");
        String[] endTime = endBookingTime.split(":");
        int startHour = Integer.parseInt(startTime[0]);
        String startMinute = startTime[1];
        int endHour = Integer.parseInt(endTime[0]);
        String endMinute = endTime[1];
        int startMin = Integer.parseInt(startMinute);
        int endMin = Integer.parseInt(endMinute);
        npPbStartHour.setValue(startMin > 30 && startHour < npPbStartHour.getMaxValue() ? ++startHour : startHour);
        npPbEndHour.setValue(endMin > 30 && endHour < npPbEndHour.getMaxValue() ? ++endHour : endHour);
        // These are indexes into practice_time, not minutes: the start picker gets index 1 when
        // the minutes are under 30 and index 0 otherwise. The end picker gets index 0 at 30 or
        // more and index 1 otherwise.
        npPbStartMinute.setValue(startMin < 30 ? 1 : 0);
        npPbEndMinute.setValue(endMin >= 30 ? 0 : 1);
    }

    private void setHourPicker(NumberPicker numberPicker) {
        numberPicker.setMaxValue(23);
        numberPicker.setMinValue(0);
        numberPicker.setFormatter(this);
    }

    private void setMinutePicker(NumberPicker numberPicker) {
        // The minimum value is left at the picker's default of 0, so values run from 0 to the
        // array length minus 1.
        mPracticeTime = getResources().getStringArray(R.array.practice_time);
        numberPicker.setMaxValue(mPracticeTime.length - 1);
        // Once displayed values are set, NumberPicker shows them instead of the formatter's
        // output.
        numberPicker.setDisplayedValues(mPracticeTime);
        numberPicker.setFormatter(this);
    }

    private void initPagerDot() {
        int count = mSelectRoomPageAdapter.getCount();
        // Fewer than 10 pages shows one dot per page; 10 or more shows a "current/last" counter
        // instead. With 12 pages on page 0, the counter reads "0/11".
        llPbDot.setVisibility(count < 10 ? View.VISIBLE : View.GONE);
        tvPbNum.setVisibility(count >= 10 ? View.VISIBLE : View.GONE);
        if (count < 10) {
            for (int i = 0; i < count; i++) {
                ImageView dotImg = new ImageView(this);
                dotImg.setImageResource(R.drawable.circle_go_8_selector);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = 10;
                dotImg.setLayoutParams(lp);
                llPbDot.addView(dotImg);
            }
            llPbDot.getChildAt(0).setSelected(true);
        } else {
            tvPbNum.setText(mLastPosition + "/" + (count - 1));
        }
    }

    @Override
    public String format(int value) {
        return WzhToolUtil.formatterStr(value);
    }

    @OnClick(R.id.tv_pb_booking)
    public void onClick() {
        bookingRoom();
    }

    /**
     * 预约
     */
    private void bookingRoom() {
        if (mRoomModel == null) {
            WzhUIUtil.showSafeToast("请选择琴房");
            return;
        }
        List<RoomBookingTimeModel> roomBookingTimeModels = mRoomModel.getRoomBookingTimeModels();
        if (roomBookingTimeModels == null || roomBookingTimeModels.size() <= 0) {
            WzhUIUtil.showSafeToast("没有可预约的时间段");
            return;
        }
        RoomBookingTimeModel selectTimeModel = new RoomBookingTimeModel();
        // Times are built as hour plus ":" plus the minute entry and are compared as strings. This
        // orders them correctly only while both parts have a fixed width.
        selectTimeModel.setStartBookingTime(WzhToolUtil.formatterStr(npPbStartHour.getValue()) + ":" + mPracticeTime[npPbStartMinute.getValue()]);
        selectTimeModel.setEndBookingTime(WzhToolUtil.formatterStr(npPbEndHour.getValue()) + ":" + mPracticeTime[npPbEndMinute.getValue()]);
        String startSelectTime = selectTimeModel.getStartBookingTime();
        String endSelectTime = selectTimeModel.getEndBookingTime();
        if (startSelectTime.compareTo(endSelectTime) >= 0) {
            WzhUIUtil.showSafeToast("结束时间必须大于开始时间");
            return;
        }
        String currentDate = WzhToolUtil.getCurrentDate();
        String currentTime = WzhToolUtil.subHourMin(currentDate);
        long currentTimeLong = WzhToolUtil.convertStringDate2long(currentTime, "HH:mm"); //日期转Long类型
        long startTimeLong = WzhToolUtil.convertStringDate2long(startSelectTime, "HH:mm");
        // The start must be at least 10 minutes (600000 ms) after the current time of day. Both
        // values are parsed with "HH:mm", so only hours and minutes count.
        if (startTimeLong < currentTimeLong || startTimeLong - currentTimeLong < 10 * 60 * 1000L) {
            WzhUIUtil.showSafeToast("至少提前10分钟");
            return;
        }
        boolean isAvailableTime = false;
        // Only the first window that fully contains the chosen span is used. Its length in hours,
        // the span and the room are stored on the seller model that is passed to the payment
        // screen.
        for (RoomBookingTimeModel roomBookingTimeModel : roomBookingTimeModels) {
            String startBookingTime = roomBookingTimeModel.getStartBookingTime();
            String endBookingTime = roomBookingTimeModel.getEndBookingTime();
            if (startBookingTime.compareTo(startSelectTime) <= 0 && endBookingTime.compareTo(endSelectTime) >= 0) {
                isAvailableTime = true;
                long endSelectTimeLong = WzhToolUtil.convertStringDate2long(endSelectTime, "HH:mm");
                long startSelectLong = WzhToolUtil.convertStringDate2long(startSelectTime, "HH:mm");
                float hour = WzhToolUtil.getHour(endSelectTimeLong - startSelectLong);
                mRoomModel.setSelectStartTime(startSelectTime);
                mRoomModel.setSelectEndTime(endSelectTime);
                mRoomModel.setBookingHour(hour);
                mSellerModel.setRoomModel(mRoomModel);
                //支付琴房
                WzhUIUtil.startActivity(PayPianoRoomActivity.class, null, null
                        , new String[]{"sellerModel"}, new Serializable[]{mSellerModel});
                break;
            }
        }
        // Reached with the flag still false when no window both starts at or before the chosen
        // start and ends at or after the chosen end.
        if (!isAvailableTime) WzhUIUtil.showSafeToast("请在可预约的时间段选择");
    }

    private void setPianoRoomData(int position) {
        // Pages whose fragment has not been created yet are skipped; they get their data when they
        // are selected later.
        PianoRoomFragment pianoRoomFragment = mPianoRoomFragmentMap.get(position);
        if (pianoRoomFragment != null) {
            pianoRoomFragment.setAllRoomModels(getAllRoomModels());
            pianoRoomFragment.setRoomModels(getRoomModels(position));
        }
    }

    /**
     * 获取当前页面显示ROOM_NUM数量房间
     *
     * @param position 当前页面
     * @return 当前页面显示数据
     */
    private List<RoomModel> getRoomModels(int position) {
        // Returns a subList view of the full list. A page that is not the last gets indexes [p*12,
        // (p+1)*12); the last page runs from (count-1)*12 to the end. With 25 rooms, page 2 gets
        // index 24 only. A position at or beyond the page count returns the whole list.
        List<RoomModel> roomModels = getAllRoomModels();
        if (roomModels == null) {
            roomModels = new ArrayList<>();
        } else {
            int count = mSelectRoomPageAdapter.getCount();
            if (count > position + 1) { //不是最后一页
                roomModels = roomModels.subList(position * ROOM_NUM, (position + 1) * ROOM_NUM);
            } else if (position == count - 1) { //处于最后一页
                int beforeList = (count - 1) * ROOM_NUM;
                roomModels = roomModels.subList(beforeList, roomModels.size());
            }
        }
        return roomModels;
    }

    private List<RoomModel> getAllRoomModels() {
        // A null seller also replaces a list that already exists with an empty one.
        if (mRoomModels == null || mSellerModel == null) {
            mRoomModels = new ArrayList<>();
        }
        return mRoomModels;
    }

    /**
     * 房间页面切换监听
     */
    private class SelectRoomPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Reloads the fragment's data on every page change, then moves the dot selection from
            // the last page to this one.
            setPianoRoomData(position);
            if (llPbDot.getVisibility() == View.VISIBLE) {
                llPbDot.getChildAt(position).setSelected(true);
                llPbDot.getChildAt(mLastPosition).setSelected(false);
            }
            mLastPosition = position;
            // Updates the counter even while it is hidden, so it is already correct if it is
            // shown.
            tvPbNum.setText(mLastPosition + "/" + (mSelectRoomPageAdapter.getCount() - 1));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * 房间页面适配器
     */
    private class SelectRoomPageAdapter extends FragmentStatePagerAdapter {

        public SelectRoomPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            PianoRoomFragment pianoRoomFragment = mPianoRoomFragmentMap.get(position);
            if (pianoRoomFragment == null) {
                pianoRoomFragment = new PianoRoomFragment();
                mPianoRoomFragmentMap.put(position, pianoRoomFragment);
            }
            return pianoRoomFragment;
        }

        @Override
        public int getCount() {
            int num = 0;
            if (mRoomModels == null) {
                return num;
            }
            // Pages are the room count divided by 12, rounded up: 25 rooms give 2 full pages plus
            // 1, so 3 pages. With no list there are 0 pages.
            num = mRoomModels.size() / ROOM_NUM;
            if (mRoomModels.size() % ROOM_NUM > 0) num++;
            return num;
        }
    }
}
