/*
 * Shows another user's profile header above a paged list of that user's posts, and lets the viewer
 * follow, unfollow, chat with or read the intro of that user. loadHttpData fetches the full user
 * from the id in the launching intent, then requests the first page of posts. initData builds the
 * header, adapter, pull-to-refresh and item clicks, and registers with EventBus; onDestroy
 * unregisters. mUserModel is shared by the header, chat, follow and paging code, and the inherited
 * mCurrentPage is reset to 0 on refresh and incremented by the adapter before each load-more.
 */
package com.galdedex.pianoscene.activity.explore;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.DynamicModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.holder.PublishContentHolder;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.CircleImageView;
import com.galdedex.pianoscene.view.WzhItemEnterView;
import com.galdedex.pianoscene.view.WzhLoadPagerView;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用户详情
 */
public class UserDetailActivity extends WzhBaseActivity {

    /**
     * Filled by ButterKnife through UserDetailActivity_ViewBinding from the view ids named here.
     */
    @BindView(R.id.lv_base)
    ListView lvBase;
    @BindView(R.id.srl_base)
    WzhSwipeRefreshLayout srlBase;

    /**
     * Header views, looked up once in initHeadView and written by setUserDetailData.
     */
    private CircleImageView mCiv_head_ud_avatar;
    private TextView mTv_head_ud_attend;
    private TextView mTv_head_ud_name;
    private TextView mTv_head_ud_sign;
    private TextView mTv_head_ud_city;
    private WzhItemEnterView mWie_head_ud_page;
    private WzhItemEnterView mWie_head_ud_intro;
    private WzhItemEnterView mWie_head_ud_dynamic;


    @Override
    protected void initTitleBar() {
    }

    /**
     * Full user returned by GET_USER_DESC; stays null if the intent has no usable id or the
     * request fails, which loadHttpDataResult reports through checkLoadData.
     */
    private UserModel mUserModel;

    @Override
    protected void loadHttpData() {
        //获取用户对象
        loadUserModel();
    }

    //获取用户对象
    private void loadUserModel() {
        // The intent's model only supplies the request parameters; a missing model or empty id
        // ends loading without any request.
        UserModel userModelFromIntent = WzhCommonUtil.getUserModel(getIntent());
        if (userModelFromIntent == null || TextUtils.isEmpty(userModelFromIntent.getId())) {
            loadDataFinish();
            return;
        }
        WzhOkHttpManager.wzhPost(HttpUrl.GET_USER_DESC, userModelFromIntent.getUserDetailMap(), new WzhRequestCallback<UserModel>() {
            @Override
            public void onResponse(UserModel nowUserModel) {
                mUserModel = nowUserModel;
                //判断是否需要显示聊天按钮
                if (!mUserModel.getId().equals(MainApp.getCurrentUserId())) {
                    ConnectionStatus currentConnectionStatus = RongIMClient.getInstance().getCurrentConnectionStatus();
                    if (currentConnectionStatus == ConnectionStatus.CONNECTED) {
                        iv_base_right.setVisibility(View.VISIBLE);
                        iv_base_right.setImageResource(R.mipmap.icon_chats);
                    }
                }
                // Ends the page-level load before the posts are requested, so the posts load as a
                // list refresh (isLoadMore false).
                loadDataFinish();
                //刷新钢琴动态
                refreshOrLoadDynamic(false);
            }

            @Override
            public void onError() {
                loadDataFinish();
            }
        });

    }

    /**
     * With isLoadMore false, refreshListData treats the result as a fresh list; with true, it
     * treats it as the next page. The page number comes from mCurrentPage, with 10 posts per page.
     */
    private void refreshOrLoadDynamic(final boolean isLoadMore) {
        if (mUserModel == null) {
            loadDataFinish();
            return;
        }
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        map.put("toId", mUserModel.getId());
        // After a pull-to-refresh this is page 0; the adapter raises it first, so the first
        // load-more asks for page 1.
        map.put("page", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(10));
        WzhOkHttpManager.wzhPost(HttpUrl.GET_USER_DIARY_LIST, map, new WzhRequestCallback<List<DynamicModel>>() {
            @Override
            public void onResponse(List<DynamicModel> list) {
                stopRefresh(srlBase);
                refreshListData(list, mUserDynamicAdapter, isLoadMore);
                // The header count comes from the user's diaryNum, not from the list size, so it
                // only changes when mUserModel is replaced or updated.
                if(mWie_head_ud_dynamic != null&&list!= null){
                    mWie_head_ud_dynamic.setTvTitle("动态("+ mUserModel.getDiaryNum() +")");
                }
            }

            @Override
            public void onError() {
                stopRefresh(srlBase);
                loadDataFinish();
                // On failure the adapter is handed a null list.
                setLoadList(null, mUserDynamicAdapter);
            }
        });
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mUserModel);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_list;
    }

    private UserDynamicAdapter mUserDynamicAdapter;

    @Override
    protected void initData() {
        // The header is added as not selectable and takes list position 0, so adapter items start
        // at position 1.
        lvBase.addHeaderView(initHeadView(), null, false);
        mUserDynamicAdapter = new UserDynamicAdapter(lvBase);
        lvBase.setAdapter(mUserDynamicAdapter);
        srlBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 0;
                refreshOrLoadDynamic(false);
            }
        });
        lvBase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    //点击头部
                    return;
                }
                // Turns a list position into an adapter index, e.g. position 3 is listData index
                // 2.
                int truePosition = position - 1;
                List<DynamicModel> listData = mUserDynamicAdapter.getListData();
                // Skips an empty list and an index equal to the list size, the slot just past the
                // last post.
                if (listData != null && listData.size() > 0 && listData.size() != truePosition) {
                    //点击正文
                    WzhUIUtil.startActivity(DynamicDetailActivity.class, null, null, new String[]{"dynamicModel"}, new Serializable[]{listData.get(truePosition)});
                }
            }
        });
        //注册
        EventBus.getDefault().register(this);
    }

    /**
     * Handles DynamicModel events from EventBus. If the event has an id, the post with that id is
     * removed when it is flagged as deleted and replaced otherwise. If the id is empty, the event
     * counts as a follow change: every post by the same user is replaced with the event model. The
     * header is redrawn either way.
     */
    @Subscribe
    public void refreshDynamicModel(DynamicModel dynamicModel) {
        //刷新头部用户信息
        setUserDetailData();

        if (mUserDynamicAdapter == null) {
            return;
        }
        List<DynamicModel> listData = mUserDynamicAdapter.getListData();
        for (int i = 0; i < listData.size(); i++) {
            DynamicModel itemModel = listData.get(i);
            //评论或者点赞操作
            String resultID = dynamicModel.getId();
            if (!TextUtils.isEmpty(resultID)) {
                if (resultID.equals(itemModel.getId())) {
                    //删除
                    if (dynamicModel.isDelete()) {
                        listData.remove(i);
                    } else {
                        listData.set(i, dynamicModel);
                    }
                }
            } else {
                //关注用户操作
                String userId = dynamicModel.getUser().getId();
                if (userId.equals(itemModel.getUser().getId())) {
                    listData.set(i, dynamicModel);
                }
                //不用退出
            }
        }
        // Redraws once after every change in the loop.
        mUserDynamicAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * Renders each post with PublishContentHolder; the base adapter calls adapterLoad when it
     * needs the next page.
     */
    public class UserDynamicAdapter extends WzhBaseListAdapter {

        public UserDynamicAdapter(ListView lvBase) {
            super(lvBase);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new PublishContentHolder(UserDetailActivity.this);
        }

        @Override
        protected void adapterLoad() {
            //加载数据
            mCurrentPage++;
            // The page is raised before the request, so refreshOrLoadDynamic sends the new page
            // number.
            refreshOrLoadDynamic(true);
        }
    }

    //初始化头布局
    private View initHeadView() {
        View view = WzhUIUtil.getContentView(this, R.layout.item_head_user_detail);
        mCiv_head_ud_avatar = (CircleImageView) view.findViewById(R.id.civ_head_ud_avatar);
        mTv_head_ud_attend = (TextView) view.findViewById(R.id.tv_head_ud_attend);
        mTv_head_ud_name = (TextView) view.findViewById(R.id.tv_head_ud_name);
        mTv_head_ud_sign = (TextView) view.findViewById(R.id.tv_head_ud_sign);
        mTv_head_ud_city = (TextView) view.findViewById(R.id.tv_head_ud_city);
        mWie_head_ud_page = (WzhItemEnterView) view.findViewById(R.id.wie_head_ud_page);
        mWie_head_ud_intro = (WzhItemEnterView) view.findViewById(R.id.wie_head_ud_intro);
        mWie_head_ud_dynamic = (WzhItemEnterView) view.findViewById(R.id.wie_head_ud_dynamic);
        // The activity itself handles these clicks in onClick.
        mWie_head_ud_intro.setOnClickListener(this);
        mTv_head_ud_attend.setOnClickListener(this);
        setUserDetailData();
        return view;
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first. This switch then handles the chat icon and
        // the header views registered in initHeadView.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_base_right:
                goToChat();
                break;
            case R.id.tv_head_ud_attend:
                attendUser();
                break;
            case R.id.wie_head_ud_intro:
                goToIntro();
                break;
        }
    }

    private void goToChat() {
        ConnectionStatus currentConnectionStatus = RongIMClient.getInstance().getCurrentConnectionStatus();
        //判断是否链接成功
        if (currentConnectionStatus != ConnectionStatus.CONNECTED) {
            WzhUIUtil.showSafeToast("未连接");
            return;
        }
        // Opens a private chat keyed by the profile user's id, with their name as the title.
        RongIM.getInstance().startPrivateChat(UserDetailActivity.this, mUserModel.getId(), mUserModel.getName());
    }

    private void goToIntro() {
        WzhCommonUtil.goToActivityWithUserModel(UserIntroActivity.class, mUserModel);
    }

    private void attendUser() {
        // Uses the current follow state to choose between the cancel and add endpoints.
        final boolean attend = mUserModel.attend();
        String url;
        if (attend) {
            url = HttpUrl.CANCEL_ATTEND;
        } else {
            url = HttpUrl.ADD_ATTEND;
        }
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        map.put("toId", mUserModel.getId());
        WzhWaitDialog.showDialog(UserDetailActivity.this);
        WzhOkHttpManager.wzhPost(url, map, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String result) {
                //关注或者取消关注成功
                mUserModel.setIsAttend(!attend);
                setUserDetailData();
                //广播:关注用户
                EventBus.getDefault().post(mUserModel);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Redraws the whole header from mUserModel, so every header view must already be looked up by
     * initHeadView. The follow button is hidden on the user's own profile. When already followed,
     * the button is selected, shows the cancel label and has no left icon (resId 0).
     */
    private void setUserDetailData() {
        //头像
        WzhUIUtil.loadImage(mUserModel.getAvatar(), mCiv_head_ud_avatar);
        //用户名
        mTv_head_ud_name.setText(mUserModel.getName());
        //用户名右边显示Icon
        WzhUIUtil.setTextRightImg(mTv_head_ud_name, mUserModel.getGenderImg());
        //判断当前用户是否可以关注;
        final boolean attend = mUserModel.attend();
        boolean myPublish = mUserModel.isMyUser();
        mTv_head_ud_attend.setVisibility(myPublish ? View.GONE : View.VISIBLE);
        mTv_head_ud_attend.setSelected(attend);
        mTv_head_ud_attend.setText(attend ? "取消关注" : "关注");
        int resId = attend ? 0 : R.mipmap.icon_add_friend;
        WzhUIUtil.setTextLeftImg(mTv_head_ud_attend, resId);
        //签名
        String label = mUserModel.getLabel();
        // Shows a fixed placeholder when the user has no signature.
        mTv_head_ud_sign.setText(TextUtils.isEmpty(label) ? "这个人很懒!什么也没留下~~" : label);
        //城市
        String address = mUserModel.getCityAddress();
        mTv_head_ud_city.setText("城市:" + (TextUtils.isEmpty(address) ? "未知" : address));
        //琴龄
        String pianoTime = mUserModel.getPianoTime();
        mWie_head_ud_page.setTvContent(pianoTime);
        //简介
        String intro = mUserModel.getIntro();
        // An empty intro disables the entry and shows a placeholder. A non-empty intro is left
        // blank here and is read in UserIntroActivity.
        mWie_head_ud_intro.setEnabled(!TextUtils.isEmpty(intro));
        mWie_head_ud_intro.setTvContent(TextUtils.isEmpty(intro) ? "暂无简介" : "");
    }
}
