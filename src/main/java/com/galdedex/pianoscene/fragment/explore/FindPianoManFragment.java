/*
 * Shows one feed of posts chosen by the "position" argument (mType), with a list header that holds
 * a title image and empty-state views. Loading is chained: the first time the page becomes
 * visible, loadHeadImg fetches the carousel list, and only its success starts the first post
 * request, so a header failure leaves the list unloaded. Later pages come from the adapter's
 * load-more hook, and pull-to-refresh resets the page to 0. EventBus events for posts, articles
 * and users are applied in place to the adapter's list, then showNoDataUi recomputes the header's
 * empty-state views.
 */
package com.galdedex.pianoscene.fragment.explore;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.explore.DynamicDetailActivity;
import com.galdedex.pianoscene.activity.main.MainActivity;
import com.galdedex.pianoscene.base.WzhBaseFragment;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.ArticleModel;
import com.galdedex.pianoscene.domain.DynamicModel;
import com.galdedex.pianoscene.domain.TitleImgModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.fragment.main.PianoExploreFragment;
import com.galdedex.pianoscene.holder.PublishContentHolder;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhLoadPagerView;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 发现钢琴人
 */

public class FindPianoManFragment extends WzhBaseFragment {

    @BindView(R.id.lv_base)
    ListView lvBase;
    @BindView(R.id.srl_base)
    WzhSwipeRefreshLayout srlBase;

    private ImageView mIv_head_find_title;
    private LinearLayout mLl_head_find_piano;
    private TextView mTv_head_find_no_data;

    private PublishContentAdapter mPublishContentAdapter;

    //进行网络加载的type值
    private int mType;
    /**
     * URL of the first carousel image; it stays null until loadHeadImg succeeds with a non-empty
     * list, and the base load result is judged on it.
     */
    private String mTitleImg;

    /**
     * Set from outside; it is read only by the header button, which does nothing while it is null.
     */
    private PianoExploreFragment mPianoExploreFragment;
    //标记是否已经加载过的flag
    private boolean isAlreadyLoad;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isNeedLoadingInVisible = true;
        if (isVisibleToUser) {
            // The flag makes the first visible moment the only one that reads mType and starts a
            // load; later visibility changes reload nothing here.
            if (!isAlreadyLoad) {
                isAlreadyLoad = true;
                mType = getArguments().getInt("position");
                loadHeadImg();
            }
        }
    }

    @Override
    protected void loadHttpData() {
        loadHeadImg();
    }

    /**
     * isLoadMore is false for a first page (initial load or pull-to-refresh) and true only from
     * the adapter's load-more hook; it is passed through to refreshListData.
     */
    private void refreshOrLoadDynamic(final boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map); //添加用户id和token
        map.put("type", String.valueOf(mType));
        // mCurrentPage is shared with the refresh listener, which resets it to 0, and with
        // adapterLoad, which increments it before calling here.
        map.put("page", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(10));
        WzhOkHttpManager.wzhPost(HttpUrl.GET_DIARY_LIST, map,
                new WzhRequestCallback<List<DynamicModel>>() {
            @Override
            public void onResponse(List<DynamicModel> dynamicModels) {
                // The spinner is stopped on success and on error, so a failed pull-to-refresh does
                // not leave it spinning.
                stopRefresh(srlBase);
                refreshListData(dynamicModels, mPublishContentAdapter, isLoadMore);
                // Empty-state views are recomputed after each page because the list may have
                // become empty or non-empty.
                showNoDataUi();
            }

            @Override
            public void onError() {
                stopRefresh(srlBase);
                loadDataFinish();
                setLoadList(null, mPublishContentAdapter);
            }
        });
    }


    private void loadHeadImg() {
        Map<String, String> map = new HashMap<>();
        // The carousel type is the feed type offset by 2: mType 0 requests carousel type 2, mType
        // 1 requests type 3.
        map.put("type", String.valueOf(mType + 2));
        map.put("page", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(10));
        WzhOkHttpManager.wzhPost(HttpUrl.GET_CAROUSEL_LIST, map,
                new WzhRequestCallback<List<TitleImgModel>>() {
            @Override
            public void onResponse(List<TitleImgModel> titleImgModels) {
                // The post list is requested on any successful response, even an empty one, so the
                // feed still loads without a header image.
                refreshOrLoadDynamic(false);
                if (titleImgModels != null && titleImgModels.size() > 0) {
                    mTitleImg = titleImgModels.get(0).getImg();
                    setTitleDetail();
                }
            }

            @Override
            public void onError() {
                // On failure no post request is made; only the base load state is finished.
                loadDataFinish();
            }
        });
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // Success of the page is judged from mTitleImg alone, not from the post list.
        return checkLoadData(mTitleImg);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        // The header is added before setAdapter and marked not selectable; it takes list position
        // 0, which the click listener below skips.
        lvBase.addHeaderView(initHeadView(), null, false);
        mPublishContentAdapter = new PublishContentAdapter(lvBase);
        lvBase.setAdapter(mPublishContentAdapter);
        //上拉下拉刷新
        srlBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts from page 0 and asks for a fresh first page instead of
                // appending.
                mCurrentPage = 0;
                refreshOrLoadDynamic(false);
            }
        });

        lvBase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) return;
                position = position - 1; //由于有了headView,实际的position要-1
                List<DynamicModel> dynamicModels = mPublishContentAdapter.getListData();
                // An index equal to the size points past the last post and opens nothing.
                if (dynamicModels != null && dynamicModels.size() > 0 && dynamicModels.size() != position) {
                    DynamicModel dynamicModel = dynamicModels.get(position);
                    // The chosen post goes to the detail screen as a Serializable extra under
                    // "dynamicModel".
                    WzhUIUtil.startActivity(DynamicDetailActivity.class, null, null,
                            new String[]{"dynamicModel"}, new Serializable[]{dynamicModel});
                }
            }
        });
        // Registration comes after the adapter is created; the handlers also null-check the
        // adapter.
        EventBus.getDefault().register(this);
    }

    /**
     * 第一次进入页面，PianoExploreFragment来设置mPianoExploreFragment的值
     */
    public void setPianoExploreFragment(PianoExploreFragment pianoExploreFragment) {
        this.mPianoExploreFragment = pianoExploreFragment;
    }

    /**
     * Applies an edited or deleted post: a post that shares it gets its nested diary replaced, and
     * a post with the same id is replaced, or removed when the event is marked deleted.
     */
    @Subscribe
    public void refreshDynamicModel(DynamicModel newDynamicModel) {
        if (mPublishContentAdapter != null) {
            List<DynamicModel> dynamicModels = mPublishContentAdapter.getListData();
            for (int i = 0; i < dynamicModels.size(); i++) {
                DynamicModel dynamicModel = dynamicModels.get(i);
                String dynamicModelId = dynamicModel.getId();
                String newDynamicModelId = newDynamicModel.getId();
                //如果包含分享
                DynamicModel dynamicModelDiary = dynamicModel.getDiary();
                if (dynamicModelDiary != null) {
                    String dynamicModelDiaryId = dynamicModelDiary.getId();
                    if (newDynamicModelId.equals(dynamicModelDiaryId)) {
                        dynamicModel.setDiary(newDynamicModel);
                    }
                }
                if (dynamicModelId.equals(newDynamicModelId)) {
                    if (newDynamicModel.isDelete()) {
                        dynamicModels.remove(i);
                    } else {
                        dynamicModels.set(i, newDynamicModel);
                    }
                }
            }
            mPublishContentAdapter.notifyDataSetChanged();
            //如果发布内容后中没数据需要刷新
            showNoDataUi();
        }
    }

    /**
     * Replaces the article attached to each post whose article id matches the event's id; the list
     * size does not change.
     */
    @Subscribe
    public void refreshArticleModel(ArticleModel articleModel) {
        if (mPublishContentAdapter != null) {
            List<DynamicModel> dynamicModels = mPublishContentAdapter.getListData();
            for (int i = 0; i < dynamicModels.size(); i++) {
                DynamicModel dynamicModel = dynamicModels.get(i);
                String articleId = dynamicModel.getArticleId();
                if (articleId.equals(articleModel.getId())) {
                    dynamicModel.setArticle(articleModel);
                    dynamicModels.set(i, dynamicModel);
                }
            }
            mPublishContentAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void refreshUserModel(UserModel userModel) {
        if (mPublishContentAdapter != null) {
            List<DynamicModel> dynamicModels = mPublishContentAdapter.getListData();
            // Removals are collected here and applied after the loop, so indexes stay valid while
            // iterating.
            List<DynamicModel> removeDynamicModels = new ArrayList<>();
            for (int i = 0; i < dynamicModels.size(); i++) {
                //修改可能包含的userModel，也就是diary字段
                DynamicModel dynamicModel = dynamicModels.get(i);
                // A shared diary whose author has the event's id gets the new user object,
                // whatever the feed type.
                DynamicModel diary = dynamicModel.getDiary();
                if (diary != null) {  //有diary字段 说明可能包含
                    UserModel diaryUser = diary.getUser();
                    if (diaryUser != null) {
                        String diaryUserId = diaryUser.getId();
                        if (diaryUserId.equals(userModel.getId())) { //说明相等
                            diary.setUser(userModel);
                            dynamicModel.setDiary(diary);
                        }
                    }
                }
                UserModel user = dynamicModel.getUser();
                String userId = userModel.getId();
                if (user != null && user.getId().equals(userId)) { //修改的是用户的关注
                    //先判断是否关注或自己
                    boolean attend = userModel.attend();
                    //热门or关注，且没关注且不是自己->移除掉
                    if (mType != 1 || attend || userId.equals(MainApp.getCurrentUserId())) {
                        dynamicModel.setUser(userModel);
                        dynamicModels.set(i, dynamicModel);
                    } else {
                        // With mType 1, a user whose attend() is false and who is not the current
                        // user lands here, so all their posts leave the feed; with any other mType
                        // this branch is never taken.
                        removeDynamicModels.add(dynamicModel);
                    }
                }
            }
            dynamicModels.removeAll(removeDynamicModels);
            mPublishContentAdapter.notifyDataSetChanged();
            //如果关注后中没数据需要刷新
            showNoDataUi();
        }
    }

    private View initHeadView() {
        View view = WzhUIUtil.getContentView(R.layout.item_head_find_piano);
        mIv_head_find_title = (ImageView) view.findViewById(R.id.iv_head_find_title);
        mLl_head_find_piano = (LinearLayout) view.findViewById(R.id.ll_head_find_piano);
        mTv_head_find_no_data = (TextView) view.findViewById(R.id.tv_head_find_no_data);
        Button btn_head_find_piano = (Button) view.findViewById(R.id.btn_head_find_piano);
        btn_head_find_piano.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPianoExploreFragment != null) {
                    mPianoExploreFragment.showViewPagerMoveFirst();
                }
            }
        });
        // Applied here too because the carousel response may arrive before this header exists,
        // when setTitleDetail skips its work.
        setTitleDetail();
        return view;
    }

    private void setTitleDetail() {
        // Until initHeadView has run, this check makes the call do nothing; the image is applied
        // later from initHeadView.
        if (mIv_head_find_title != null) {
            //加载标题图片
            Glide.with(FindPianoManFragment.this)
                    .load(mTitleImg)
                    .placeholder(R.mipmap.pic_loading)
                    .error(R.mipmap.pic_loading)
                    .into(mIv_head_find_title);
            showNoDataUi();
        }
    }

    /**
     * 关注，取消关注，加载数据的时候 来调用
     */
    private void showNoDataUi() {
        // Both header views are assigned in initHeadView, which runs before the adapter is
        // created, so a non-null adapter means they exist.
        if (mPublishContentAdapter != null) {
            List<DynamicModel> dynamicModels = mPublishContentAdapter.getListData();
            // For example, mType 1 with no posts shows the follow prompt and hides the text; mType
            // 0 with no posts shows only the text; any other mType hides both.
            mLl_head_find_piano.setVisibility((mType == 1 && (dynamicModels == null || dynamicModels.size() <= 0)) ? View.VISIBLE : View.GONE);
            mTv_head_find_no_data.setVisibility((mType != 0 || (dynamicModels != null && dynamicModels.size() > 0)) ? View.GONE : View.VISIBLE);
        }
    }

    public class PublishContentAdapter extends WzhBaseListAdapter {

        public PublishContentAdapter(ListView listView) {
            super(listView);
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        protected WzhBaseHolder getItemHolder() {
            // The holder needs the host to be MainActivity; any other host fails this cast.
            return new PublishContentHolder((MainActivity) getActivity());
        }

        @Override
        protected void adapterLoad() {
            // The page counter advances before the request, so the next page number is sent with
            // isLoadMore true.
            mCurrentPage++;
            refreshOrLoadDynamic(true);
        }
    }
}
