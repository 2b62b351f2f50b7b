/*
 * Shows the current user's followed users as a paged list with pull-to-refresh, and keeps that
 * list in step with follow changes posted on EventBus. loadAttendFriend posts the user id, token
 * and page number to the follow-list endpoint and passes the response to the base class together
 * with FriendAdapter. A pull to refresh resets mCurrentPage to 0, while the adapter's adapterLoad
 * increments it and asks for more. refreshUserModel and showNoFriendUi both return early until
 * initData has created mFriendAdapter. When the list is empty, a placeholder panel replaces it,
 * and the panel's button asks whichever host was set, PianoExploreFragment or MyFriendActivity, to
 * switch to the explore page.
 */
package com.galdedex.pianoscene.fragment.explore;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.mine.friend.MyFriendActivity;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.base.WzhBaseFragment;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.AttendFriendModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.fragment.main.PianoExploreFragment;
import com.galdedex.pianoscene.holder.FriendHolder;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhLoadPagerView;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;
import com.galdedex.pianoscene.view.WzhSwipeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FriendFragment extends WzhBaseFragment {

    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.lv_base)
    ListView lvBase;
    @BindView(R.id.srl_base)
    WzhSwipeRefreshLayout srlBase;
    @BindView(R.id.btn_ef_piano)
    Button btnEfPiano;
    @BindView(R.id.ll_ef_piano)
    LinearLayout llEfPiano;
    /**
     * Parent fragment host, set from outside; it may stay null, so onClick checks it before use.
     */
    private PianoExploreFragment mPianoExploreFragment;
    private FriendAdapter mFriendAdapter;
    /**
     * Set the first time the fragment becomes visible, so later visibility changes do not send
     * another request.
     */
    private boolean isAlreadyLoad;
    /**
     * Activity host, set from outside; it may stay null, so onClick checks it before use.
     */
    private MyFriendActivity mMyFriendActivity;

    /**
     * Loads the first page only the first time the fragment becomes visible to the user;
     * isNeedLoadingInVisible is set on every call, whether the fragment is visible or not.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isNeedLoadingInVisible = true;
        if (isVisibleToUser && isAlreadyLoad == false) {
            isAlreadyLoad = true;
            loadAttendFriend(false);
        }
    }

    @Override
    protected void loadHttpData() {
        loadAttendFriend(false);
    }

    /**
     * Builds the request body from the user id and token plus the page and a fixed pageSize of 10.
     * isLoadMore is final so the callback can tell refreshListData whether this response came from
     * a load-more or from a fresh load.
     */
    private void loadAttendFriend(final boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        // The refresh listener sets mCurrentPage to 0, and FriendAdapter.adapterLoad increments it
        // before each request, so pages 0, 1, 2 are fetched in turn.
        map.put("page", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(10));

        WzhOkHttpManager.wzhPost(HttpUrl.GET_ATTEND_LIST, map,
                new WzhRequestCallback<List<AttendFriendModel>>() {
                    @Override
                    public void onResponse(List<AttendFriendModel> attendFriendModels) {
                        // The spinner is stopped on success and on error alike, so a pull to
                        // refresh never stays spinning.
                        stopRefresh(srlBase);
                        refreshListData(attendFriendModels, mFriendAdapter,isLoadMore);
                    }

                    @Override
                    public void onError() {
                        // On failure the load is marked finished, and null is passed to
                        // setLoadList in place of response data.
                        stopRefresh(srlBase);
                        loadDataFinish();
                        setLoadList(null, mFriendAdapter);
                    }
                });
    }

    /**
     * Only a null refresh list counts as ERROR; an empty list counts as SUCCESS, so a user with no
     * follows still gets this layout and its placeholder panel.
     */
    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        List<AttendFriendModel> refreshList = getRefreshList();
        return refreshList == null ? WzhLoadPagerView.LoadTaskResult.ERROR : WzhLoadPagerView.LoadTaskResult.SUCCESS;
    }

    @Override
    protected int successViewIds() {
        return R.layout.fragment_explore_friend;
    }

    @Override
    protected void initData() {
        // The adapter is created here; refreshUserModel and showNoFriendUi treat a null adapter as
        // not yet initialised.
        mFriendAdapter = new FriendAdapter(lvBase);
        lvBase.setAdapter(mFriendAdapter);

        srlBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh restarts paging from page 0 and sends a request that is not a
                // load-more.
                mCurrentPage = 0;
                loadAttendFriend(false);
            }
        });

        // The placeholder panel stays visible until data arrives. Registration comes last, so
        // events posted before this point are not received.
        showNoFriendUi();
        EventBus.getDefault().register(this);
    }


    public FriendFragment() {
    }

    public void setPianoExploreFragment(PianoExploreFragment pianoExploreFragment) {
        mPianoExploreFragment = pianoExploreFragment;
    }

    /**
     * Mirrors the follow state of a UserModel posted on EventBus. A followed user who is already
     * listed is updated in place, an unfollowed one is removed, and a followed user not yet listed
     * is inserted at the top. Events about the current user, or events that arrive before
     * initData, are ignored.
     */
    @Subscribe
    public void refreshUserModel(UserModel userModel) {
        /***
         * 1、判断当前页面数据是否存在
         * 2、判断用户关注状态
         *      a、已关注 -->添加
         *      b、取消关注 -->删除
         * 3、判断删除之后，数据是否为空量
         * 4、为空，则换页面
         */
        if (mFriendAdapter == null || userModel.getId().equals(MainApp.getCurrentUserId())) return;

        List<AttendFriendModel> attendFriendModels = mFriendAdapter.getListData();
        if (attendFriendModels == null) {
            attendFriendModels = new ArrayList<>();
        }
        // On an empty list the user is inserted first, and the loop below then finds that entry.
        // If the event says followed, the entry stays; otherwise it is removed again. The list
        // ends with just this user or with nothing, and isNewUser is false either way, so no
        // second copy is added.
        if (attendFriendModels.size() == 0) {
            attendFriendModels.add(0, getNewAttendFriendModel(userModel));
            mFriendAdapter.setAdapterData(attendFriendModels);
        }

        // Stays true only if no entry has the same user id as the event.
        boolean isNewUser = true;
        for (int i = 0; i < attendFriendModels.size(); i++) {
            AttendFriendModel attendFriendModel = attendFriendModels.get(i);
            UserModel user = attendFriendModel.getUser();
            if (user.getId().equals(userModel.getId())) {
                isNewUser = false;
                // attend() decides whether the row keeps the new UserModel or is dropped.
                if (userModel.attend()) {
                    attendFriendModel.setUser(userModel);
                    attendFriendModels.set(i, attendFriendModel);
                } else {
                    attendFriendModels.remove(i);

                }

            }
        }
        // only add a followed user once the whole list has been checked
        if (isNewUser && userModel.attend()) {
            attendFriendModels.add(0, getNewAttendFriendModel(userModel));
            mFriendAdapter.setAdapterData(attendFriendModels);
        }

        // Redraws the list, then re-checks emptiness, so removing the last followed user brings
        // back the placeholder panel.
        mFriendAdapter.notifyDataSetChanged();
        showNoFriendUi();

    }

    /**
     * Wraps a UserModel in an otherwise empty AttendFriendModel, for rows added locally rather
     * than loaded from the server.
     */
    private AttendFriendModel getNewAttendFriendModel(UserModel userModel) {
        AttendFriendModel attendFriendModel = new AttendFriendModel();
        attendFriendModel.setUser(userModel);
        return attendFriendModel;
    }

    /**
     * FriendHolder receives this adapter, so it can reach the ListView and the shared swipe-view
     * list through it.
     */
    public class FriendAdapter extends WzhBaseFragment.WzhBaseListAdapter {
        private List<WzhSwipeView> wzhSwipeViews = null;

        public FriendAdapter(ListView listView) {
            super(listView);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new FriendHolder(this, (WzhBaseActivity) getActivity());
        }

        @Override
        protected void adapterLoad() {
            // Called by the base adapter to fetch the next page; the number is incremented before
            // the request, so the load that follows page 0 asks for page 1.
            mCurrentPage++;
            loadAttendFriend(true);
        }

        public ListView getListView() {
            return lvBase;
        }

        /**
         * Creates the list on the first call and returns the same instance afterwards, so all
         * callers share one list.
         */
        public List<WzhSwipeView> getWzhSwipeView() {
            if (wzhSwipeViews == null) {
                wzhSwipeViews = new ArrayList<>();
            }
            return wzhSwipeViews;
        }
    }

    /**
     * A null or empty list shows the placeholder panel and hides the list container; any other
     * size does the reverse. Before initData the call does nothing.
     */
    private void showNoFriendUi() {
        if (mFriendAdapter != null) {
            List<AttendFriendModel> attendFriendModels = mFriendAdapter.getListData();
            llEfPiano.setVisibility(attendFriendModels != null && attendFriendModels.size() > 0 ? View.GONE : View.VISIBLE);
            ll_list.setVisibility(attendFriendModels != null && attendFriendModels.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.btn_ef_piano})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_ef_piano:
                // When both hosts are set, both are notified.
                if (mPianoExploreFragment != null) {
                    mPianoExploreFragment.showViewPagerMoveFirst();
                }
                if (mMyFriendActivity != null) {
                    mMyFriendActivity.showExploreFirst();
                }
                break;
        }
    }

    /**
     * Lets an activity host receive the placeholder button's request to show the explore page.
     */
    public void setMyFriendActivity(MyFriendActivity myFriendActivity) {
        mMyFriendActivity = myFriendActivity;
    }
}
