/*
 * Shows the current user's bound partner screen, with the partner's details, the current task and
 * a paged task history. The first time the fragment becomes visible, setUserVisibleHint reads the
 * bound record and side flag from the arguments, picks the partner and the id to query, and calls
 * loadTaskData. That call fetches the current task and then chains a request for the history.
 * initData either builds the list, with a header for partner details, task progress and
 * removal-state controls, or shows the no-bound layout. Header clicks go through onClick to POST
 * requests whose responses switch header sections between states, and EventBus events replace the
 * displayed current task.
 */
package com.galdedex.pianoscene.fragment.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.explore.UserDetailActivity;
import com.galdedex.pianoscene.activity.mine.love.PublishTaskActivity;
import com.galdedex.pianoscene.base.WzhBaseFragment;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.BoundModel;
import com.galdedex.pianoscene.domain.LoveBoundTaskModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.holder.LoveBoundHolder;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.interfaces.OnDialogNegativeAndPositiveListener;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.CircleImageView;
import com.galdedex.pianoscene.view.WzhLoadPagerView;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoveBoundFragment extends WzhBaseFragment {
    /**
     * Sent as the "doing" parameter: TASK_NOW requests the current task and TASK_LAST the paged
     * history. The same values choose the branch in refreshTaskUi.
     */
    private final String TASK_NOW = "1";
    private final String TASK_LAST = "0";

    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.lv_base)
    ListView lvBase;
    @BindView(R.id.srl_base)
    WzhSwipeRefreshLayout srlBase;
    @BindView(R.id.ll_lb_no_bound)
    LinearLayout llLbNoBound;

    /**
     * Header views are cached by initHeadView and stay null until initData builds the header, so
     * the state-UI methods null-check them before use.
     */
    private TextView mTv_lb_name;
    private TextView mTv_lb_id;
    private LinearLayout mLl_lb_publish;
    private LinearLayout mLl_lb_task_now;
    private TextView mTv_lb_task_last;
    private CircleImageView mCiv_lb_avatar;
    private EditText mEt_lb_id;
    private LinearLayout mLl_lb_open_bound;
    private LinearLayout mLl_lb_close_bound;
    private LinearLayout mLl_lb_task;
    private TextView mTv_lb_num;
    private TextView mTv_lb_progress;
    private TextView mTv_lb_date;
    private LinearLayout mLl_lb_receive_remove;
    private RelativeLayout mRl_lb_close;
    private TextView mTv_lb_other_refuse;
    private ProgressBar mPb_lb_progress;
    private TextView mTv_lb_remove_tip;

    private LoveBoundAdapter mLoveBoundAdapter;
    /**
     * Only the first element is ever displayed. It is null after a failed current-task request,
     * which loadHttpDataResult reports as ERROR; an empty list still counts as success.
     */
    private List<LoveBoundTaskModel> mLoveBoundNowTaskModels;
    private List<LoveBoundTaskModel> mLoveBoundTaskModels;
    private BoundModel mBoundModel;
    private UserModel mUserModel;
    /**
     * Sent as "toId". On the bound side it is the current user's own id; otherwise it is the
     * partner's id, or "" when there is no partner, which makes loadTaskData skip the request.
     */
    private String mUserModelId;
    private boolean mIsBound;
    /**
     * Ensures the arguments are read and the first load starts only on the first visible call, not
     * on every page swipe back.
     */
    private boolean isAlreadyLoad;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This is set on every call, whether or not the fragment is visible.
        isNeedLoadingInVisible = true;
        if (isVisibleToUser && !isAlreadyLoad) {
            isAlreadyLoad = true;
            Bundle bundle = getArguments();
            mBoundModel = (BoundModel) bundle.getSerializable("boundModel");
            mIsBound = bundle.getBoolean("isBound");
            // The arguments must hold a non-null "boundModel", or this dereference throws. The
            // bound side's partner is the record's seer; the other side's partner is toUser.
            mUserModel = mIsBound ? mBoundModel.getSeer() : mBoundModel.getToUser();
            mUserModelId = mIsBound ? MainApp.getCurrentUserId() :
                    mUserModel == null ? "" : mUserModel.getId();
            loadTaskData(TASK_NOW, false);
        }
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // No partner gives SUCCESS so the no-bound or open-bound UI can appear. With a partner, a
        // null current list, which only a failed request leaves, gives ERROR.
        return mUserModel == null ? WzhLoadPagerView.LoadTaskResult.SUCCESS : mLoveBoundNowTaskModels == null ? WzhLoadPagerView.LoadTaskResult.ERROR : WzhLoadPagerView.LoadTaskResult.SUCCESS;
    }

    @Override
    protected int successViewIds() {
        return R.layout.fragment_love_bound;
    }

    @Override
    protected void initData() {
        // The bound side builds the list even without a partner, and the header then shows the
        // open controls. The other side without a partner gets only the no-bound layout, and it is
        // not registered for events.
        if (mIsBound || mUserModel != null) {
            mLoveBoundAdapter = new LoveBoundAdapter(lvBase);
            // The header is added before setAdapter, which older ListView versions require.
            // Passing false makes the header row unselectable.
            lvBase.addHeaderView(initHeadView(), null, false);
            lvBase.setAdapter(mLoveBoundAdapter);
            srlBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Resets paging so the history request chained after the current task starts
                    // again from page 0.
                    mCurrentPage = 0;
                    loadTaskData(TASK_NOW, false);
                }
            });
            EventBus.getDefault().register(this);
        } else {
            showNoBoundUi();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void refreshLoveBoundNowTask(LoveBoundTaskModel loveBoundTaskModel) {
        // Events whose task has an empty id are ignored. A valid task replaces the whole current
        // list with that single task before the header is redrawn.
        String id = loveBoundTaskModel.getId();
        if (!TextUtils.isEmpty(id)) {
            if (mLoveBoundNowTaskModels == null) {
                mLoveBoundNowTaskModels = new ArrayList<>();
            }
            mLoveBoundNowTaskModels.clear();
            mLoveBoundNowTaskModels.add(loveBoundTaskModel);
            refreshTaskUi(TASK_NOW);
        }
    }

    private View initHeadView() {
        // Inflates the header and caches its views, and routes the clicks to onClick through this
        // fragment. setBoundDetail then fills the header, so mLoveBoundAdapter must already exist
        // for the history branch of refreshTaskUi.
        View view = WzhUIUtil.getContentView(getActivity(), R.layout.item_head_love_bound);
        Button btn_lb_open = (Button) view.findViewById(R.id.btn_lb_open);
        Button btn_lb_close = (Button) view.findViewById(R.id.btn_lb_close);
        mTv_lb_name = (TextView) view.findViewById(R.id.tv_lb_name);
        mTv_lb_id = (TextView) view.findViewById(R.id.tv_lb_id);
        mLl_lb_publish = (LinearLayout) view.findViewById(R.id.ll_lb_publish);
        mLl_lb_task_now = (LinearLayout) view.findViewById(R.id.ll_lb_task_now);
        mTv_lb_task_last = (TextView) view.findViewById(R.id.tv_lb_task_last);
        mCiv_lb_avatar = (CircleImageView) view.findViewById(R.id.civ_lb_avatar);
        mEt_lb_id = (EditText) view.findViewById(R.id.et_lb_id);
        mLl_lb_open_bound = (LinearLayout) view.findViewById(R.id.ll_lb_open_bound);
        mLl_lb_close_bound = (LinearLayout) view.findViewById(R.id.ll_lb_close_bound);
        mLl_lb_task = (LinearLayout) view.findViewById(R.id.ll_lb_task);
        mTv_lb_num = (TextView) view.findViewById(R.id.tv_lb_num);
        mTv_lb_progress = (TextView) view.findViewById(R.id.tv_lb_progress);
        mTv_lb_date = (TextView) view.findViewById(R.id.tv_lb_date);
        mTv_lb_remove_tip = (TextView) view.findViewById(R.id.tv_lb_remove_tip);
        mPb_lb_progress = (ProgressBar) view.findViewById(R.id.pb_lb_progress);
        mLl_lb_receive_remove = (LinearLayout) view.findViewById(R.id.ll_lb_receive_remove);
        TextView tv_lb_agree = (TextView) view.findViewById(R.id.tv_lb_agree);
        TextView tv_lb_refuse = (TextView) view.findViewById(R.id.tv_lb_refuse);
        mRl_lb_close = (RelativeLayout) view.findViewById(R.id.rl_lb_close);
        mTv_lb_other_refuse = (TextView) view.findViewById(R.id.tv_lb_other_refuse);

        btn_lb_open.setOnClickListener(this);
        btn_lb_close.setOnClickListener(this);
        mLl_lb_publish.setOnClickListener(this);
        mCiv_lb_avatar.setOnClickListener(this);
        tv_lb_agree.setOnClickListener(this);
        tv_lb_refuse.setOnClickListener(this);

        setBoundDetail(mUserModel);
        return view;
    }

    private void setBoundDetail(UserModel userModel) {
        // Resets the header to a base state: the open section with no partner, or the close
        // section with one. The removal-request row is hidden and the close row shown, so
        // setBoundStatus can then apply the current removal state on top.
        mLl_lb_open_bound.setVisibility(userModel == null ? View.VISIBLE : View.GONE);
        mLl_lb_close_bound.setVisibility(userModel == null ? View.GONE : View.VISIBLE);
        mLl_lb_receive_remove.setVisibility(View.GONE);
        mRl_lb_close.setVisibility(View.VISIBLE);
        refreshTaskUi(TASK_NOW);
        refreshTaskUi(TASK_LAST);

        if (userModel != null) {
            WzhUIUtil.loadImage(userModel.getAvatar(), mCiv_lb_avatar);
            mTv_lb_name.setText(userModel.getName());
            mTv_lb_id.setText("ID:" + userModel.getUserNo());
            setBoundStatus();
        }
    }

    /**
     * Status "1" marks a pending removal request and "-1" a refusal. The same codes map to
     * opposite UIs on the two sides. The checks are independent, so later matches can overlay
     * earlier ones. For example, seeSee "1" with seeTo "-1" shows the receive row, then
     * boundRefuseUi shows the close row and the refusal text again, so both stay visible.
     */
    private void setBoundStatus() {
        if (mBoundModel != null) {
            if (mIsBound) {
                String seeSeeStatus = mBoundModel.getSeeSeeStatus();
                String seeToStatus = mBoundModel.getSeeToStatus();
                if ("1".equals(seeSeeStatus)) {
                    receiveRemoveBoundUi();
                }

                if ("1".equals(seeToStatus)) {
                    applyRemoveBoundUi();
                }

                if ("-1".equals(seeSeeStatus)) {
                    refuseApplyUi();
                }

                if ("-1".equals(seeToStatus)) {
                    boundRefuseUi();
                }
            } else {
                // On the partner side the roles swap: toSee "1" means this user applied for
                // removal, and toTo "1" means a request was received.
                String toSeeStatus = mBoundModel.getToSeeStatus();
                String toToStatus = mBoundModel.getToToStatus();
                if ("1".equals(toSeeStatus)) {
                    applyRemoveBoundUi();
                }

                if ("1".equals(toToStatus)) {
                    receiveRemoveBoundUi();
                }

                if ("-1".equals(toSeeStatus)) {
                    boundRefuseUi();
                }

                if ("-1".equals(toToStatus)) {
                    refuseApplyUi();
                }
            }
        }
    }

    private void loadTaskData(final String taskType, final boolean isLoadMore) {
        // With no target id there is nothing to query, so loading ends at once and no request is
        // sent.
        if (TextUtils.isEmpty(mUserModelId)) {
            loadDataFinish();
            return;
        }
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        map.put("toId", mUserModelId);
        map.put("doing", taskType);
        // Only the history is paged, at 10 items per page, using mCurrentPage. The current-task
        // request sends no paging.
        if (TASK_LAST.equals(taskType)) {
            map.put("page", String.valueOf(mCurrentPage));
            map.put("pageSize", String.valueOf(10));
        }

        WzhOkHttpManager.wzhPost(HttpUrl.GET_TASK_LIST, map,
                new WzhRequestCallback<List<LoveBoundTaskModel>>() {
                    @Override
                    public void onResponse(List<LoveBoundTaskModel> loveBoundTaskModels) {
                        stopRefresh(srlBase);
                        // The current-task result is stored, and the history request is chained
                        // from here. Each refresh therefore issues two sequential requests, with
                        // the history starting only after the current task returns.
                        if (TASK_NOW.equals(taskType)) {
                            mLoveBoundNowTaskModels = loveBoundTaskModels;
                            loadTaskData(TASK_LAST, false);
                        } else {
                            mLoveBoundTaskModels = loveBoundTaskModels;
                            refreshListData(loveBoundTaskModels, mLoveBoundAdapter, isLoadMore);
                        }
                        // The header refresh is skipped until the adapter exists, because the
                        // history branch of refreshTaskUi reads the adapter's data.
                        if (mLoveBoundAdapter != null) {
                            refreshTaskUi(taskType);
                        }
                        loadDataFinish();
                    }

                    @Override
                    public void onError() {
                        stopRefresh(srlBase);
                        // A failed current-task request still chains the history request, so the
                        // list can fill even when the current task cannot load.
                        if (TASK_NOW.equals(taskType)) {
                            loadTaskData(TASK_LAST, false);
                        }
                        loadDataFinish();
                        setLoadList(null, mLoveBoundAdapter);
                    }
                }
        );
    }

    /**
     * 刷新当前任务或历史任务界面
     */
    private void refreshTaskUi(String taskType) {
        if (TASK_NOW.equals(taskType)) {
            // A null list and an empty list are treated the same. The publish entry appears only
            // when there is no current task, and it swaps places with the task row.
            boolean noNewTask = mLoveBoundNowTaskModels == null || mLoveBoundNowTaskModels.size() <= 0;
            mLl_lb_task_now.setVisibility(noNewTask ? View.GONE : View.VISIBLE);
            mLl_lb_publish.setVisibility(noNewTask ? View.VISIBLE : View.GONE);

            if (!noNewTask) {
                LoveBoundTaskModel loveBoundTaskModel = mLoveBoundNowTaskModels.get(0);
                if (loveBoundTaskModel != null) {
                    mTv_lb_num.setText(loveBoundTaskModel.getTaskNum());
                    mTv_lb_date.setText("(" + loveBoundTaskModel.getCreateDate() + ")");
                    mTv_lb_progress.setText(loveBoundTaskModel.getProgress());
                    // The bar spans the task's total count and fills to the finished count. For
                    // example, num 10 with finishNum 4 shows the bar 40% full.
                    mPb_lb_progress.setMax(loveBoundTaskModel.getNum());
                    mPb_lb_progress.setProgress(loveBoundTaskModel.getFinishNum());
                }
            }
        } else {
            // The history label is shown only when the adapter holds at least one item, so an
            // empty history page hides it.
            List<LoveBoundTaskModel> listData = mLoveBoundAdapter.getListData();
            mTv_lb_task_last.setVisibility(listData != null && listData.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 申请解除牵绊
     */
    private void applyRemoveBoundUi() {
        // This state hides both the receive row and the close row and shows the "applied" tip. The
        // guard skips the change when the header has not been built.
        if (mTv_lb_remove_tip != null) {
            mTv_lb_remove_tip.setVisibility(View.VISIBLE);
            mTv_lb_remove_tip.setText(getResources().getString(R.string.apply_remove_bound));
            mLl_lb_receive_remove.setVisibility(View.GONE);
            mRl_lb_close.setVisibility(View.GONE);
        }
    }

    /**
     * 收到解除牵绊的申请
     */
    private void receiveRemoveBoundUi() {
        // Shows the agree/refuse row and hides the tip and the close row, so the user answers the
        // request instead of starting a new one.
        if (mLl_lb_receive_remove != null) {
            mLl_lb_receive_remove.setVisibility(View.VISIBLE);
            mTv_lb_remove_tip.setVisibility(View.GONE);
            mRl_lb_close.setVisibility(View.GONE);
        }
    }

    /**
     * 对方拒绝解除牵绊
     */
    private void boundRefuseUi() {
        // Brings the close row back so a new removal can be requested, and shows the partner's
        // refusal text.
        if (mRl_lb_close != null) {
            mRl_lb_close.setVisibility(View.VISIBLE);
            mTv_lb_other_refuse.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 拒绝解除牵绊
     */
    private void refuseApplyUi() {
        if (mTv_lb_remove_tip != null) {
            mTv_lb_remove_tip.setVisibility(View.VISIBLE);
            mRl_lb_close.setVisibility(View.GONE);
            mLl_lb_receive_remove.setVisibility(View.GONE);
            mTv_lb_remove_tip.setText(getResources().getString(R.string.refuse_apply));
        }
    }

    /**
     * 牵绊解除
     */
    private void agreeRemoveUi() {
        // After removal, the bound side returns the header to its open state with no partner. The
        // other side replaces the whole list with the no-bound layout.
        if (mIsBound) {
            setBoundDetail(null);
        } else {
            showNoBoundUi();
        }
    }

    private void showNoBoundUi() {
        ll_list.setVisibility(View.GONE);
        llLbNoBound.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Dispatches the header clicks registered in initHeadView. Any other view id is ignored.
        switch (view.getId()) {
            case R.id.btn_lb_open:// 开启牵绊
                startBound();
                break;
            case R.id.civ_lb_avatar:// 进入用户详情
                goToUserDetail();
                break;
            case R.id.btn_lb_close:// 解除牵绊
                showRemoveBoundDialog();
                break;
            case R.id.tv_lb_agree:// 同意解除牵绊
                agreeRemoveBound();
                break;
            case R.id.tv_lb_refuse:// 拒绝解除牵绊
                refuseApply();
                break;
            case R.id.ll_lb_publish:// 发布任务
                publishTask();
                break;
        }
    }

    /**
     * 开启牵绊
     */
    private void startBound() {
        if (mEt_lb_id != null) {
            // The entered user number is trimmed first, so input made only of spaces counts as
            // empty and only shows a toast.
            String userNo = WzhUIUtil.etTextWithTrim(mEt_lb_id);
            if (TextUtils.isEmpty(userNo)) {
                WzhUIUtil.showSafeToast("请输入牵绊者id号");
            } else {
                Map<String, String> map = new HashMap<>();
                WzhCommonUtil.putUserIdAndToken(map);
                map.put("userNo", userNo);

                WzhWaitDialog.showDialog(getActivity());
                WzhOkHttpManager.wzhPost(HttpUrl.ADD_SEER, map,
                        new WzhRequestCallback<UserModel>() {
                            @Override
                            public void onResponse(UserModel userModel) {
                                // The add response gives the partner only. The bound record that
                                // getLogId and setBoundStatus need comes from the follow-up
                                // getLoveBound request.
                                mUserModel = userModel;
                                getLoveBound();
                            }

                            @Override
                            public void onError() {

                            }
                        }
                );
            }
        }
    }

    /**
     * 开启牵绊后获取牵绊详情
     */
    private void getLoveBound() {
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        WzhOkHttpManager.wzhPost(HttpUrl.GET_MY_SEER, map,
                new WzhRequestCallback<BoundModel>() {
                    @Override
                    public void onResponse(BoundModel boundModel) {
                        // The header is redrawn only after the record arrives, using the partner
                        // saved by startBound.
                        mBoundModel = boundModel;
                        setBoundDetail(mUserModel);
                    }

                    @Override
                    public void onError() {

                    }
                }
        );
    }

    /**
     * 同意解除牵绊
     */
    private void agreeRemoveBound() {
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        // agreeRemoveBound, refuseApply and removeBound all send the log id of this side's record.
        // When no record is loaded, that id is "".
        map.put("seeId", getLogId());

        WzhWaitDialog.showDialog(getActivity());
        WzhOkHttpManager.wzhPost(HttpUrl.AGREE_BREAK, map,
                new WzhRequestCallback<String>() {
                    @Override
                    public void onResponse(String response) {
                        agreeRemoveUi();
                    }

                    @Override
                    public void onError() {

                    }
                }
        );
    }

    /**
     * 拒绝解除牵绊
     */
    private void refuseApply() {
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        map.put("seeId", getLogId());

        WzhWaitDialog.showDialog(getActivity());
        WzhOkHttpManager.wzhPost(HttpUrl.REFUSE_BREAK, map,
                new WzhRequestCallback<String>() {
                    @Override
                    public void onResponse(String response) {
                        refuseApplyUi();
                    }

                    @Override
                    public void onError() {

                    }
                }
        );
    }

    /**
     * 展示是否解除牵绊对话框
     */
    private void showRemoveBoundDialog() {
        // The dialog's OK button sends the removal request, and cancel does nothing. Building the
        // message reads the partner's name from mUserModel.
        WzhUIUtil.showNormalDialog(getActivity(), "解除牵绊", "是否解除与\"" +
                mUserModel.getName() + "\"的牵绊", null, null, new OnDialogNegativeAndPositiveListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                removeBound();
            }
        });
    }

    /**
     * 解除牵绊
     */
    private void removeBound() {
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        map.put("seeId", getLogId());

        WzhWaitDialog.showDialog(getActivity());
        WzhOkHttpManager.wzhPost(HttpUrl.BREAK_SEE, map,
                new WzhRequestCallback<String>() {
                    @Override
                    public void onResponse(String response) {
                        applyRemoveBoundUi();
                    }

                    @Override
                    public void onError() {

                    }
                }
        );
    }

    private String getLogId() {
        // The bound side uses the seer log id and the other side the to log id. With no record the
        // result is "".
        return mBoundModel == null ? "" : mIsBound ? mBoundModel.getSeerLogId() : mBoundModel.getToLogId();
    }

    /**
     * 进入用户详情
     */
    private void goToUserDetail() {
        if (mUserModel != null) {
            WzhCommonUtil.goToActivityWithUserModel(UserDetailActivity.class,
                    mUserModel);
        }
    }

    /**
     * 发布任务
     */
    private void publishTask() {
        // Publishing requires a loaded bound record. Otherwise only a toast is shown.
        if (mBoundModel == null) {
            WzhUIUtil.showSafeToast("请先开启牵绊");
        } else {
            WzhUIUtil.startActivity(PublishTaskActivity.class);
        }
    }

    /**
     * History list adapter whose rows are drawn by LoveBoundHolder. When the base adapter asks for
     * more, adapterLoad requests the next history page.
     */
    private class LoveBoundAdapter extends WzhBaseListAdapter {
        public LoveBoundAdapter(ListView listView) {
            super(listView);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new LoveBoundHolder();
        }

        @Override
        protected void adapterLoad() {
            // The page is advanced before the request, so after a refresh at page 0 the first
            // load-more asks for page 1. isLoadMore is true only on this path.
            mCurrentPage++;
            loadTaskData(TASK_LAST, true);
        }
    }
}
