/*
 * Shows one feed post and its comments. The post id comes from a message or post passed in the
 * intent. The post is fetched from the server and drawn into a list header, then its comments are
 * fetched page by page into the list below. Follow, repost, like, delete and comment actions each
 * send a request and, on success, update the shared post model, redraw the header through
 * setDynamicData and post the model on EventBus. mDynamicModel is the state all these paths share,
 * and mCurrentPage drives comment paging for both refresh and load-more.
 */
package com.galdedex.pianoscene.activity.explore;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.ArticleModel;
import com.galdedex.pianoscene.domain.CommentModel;
import com.galdedex.pianoscene.domain.DynamicModel;
import com.galdedex.pianoscene.domain.MsgModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.holder.CommentDynamicHolder;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 动态详情
 */
public class DynamicDetailActivity extends WzhBaseActivity {
    /**
     * Filled in by the generated view binding; these fields are null before binding runs and again
     * after unbind.
     */
    @BindView(R.id.lv_base)
    ListView lvBase;
    @BindView(R.id.srl_base)
    WzhSwipeRefreshLayout srlBase;
    @BindView(R.id.et_dd_content)
    EditText etDdContent;
    @BindView(R.id.btn_dd_send)
    Button btnDdSend;
    @BindView(R.id.ll_dd_send_content)
    LinearLayout llDdSendContent;

    //评论
    private DynamicCommentAdapter mDynamicCommentAdapter;
    //头布局的控件
    private CircleImageView mCiv_item_pc_avatar;
    private TextView mTv_item_pc_content;
    private TextView mTv_item_pc_name;
    private TextView mTv_item_pc_time;
    private TextView mTv_item_pc_follow;
    private TextView mTv_item_pc_time_right;
    private ImageView mIv_item_pc_img;
    private TextView mTv_item_pc_comment;
    private TextView mTv_item_pc_relay;
    private TextView mTv_item_pc_praise;
    private TextView mTv_item_pc_delete;
    private LinearLayout mLl_item_pc_diary;
    private ImageView mIv_item_pc_diary_img;
    private TextView mTv_item_pc_diary_name;
    private TextView mTv_item_pc_diary_content;
    private TextView mTv_head_dd_no_comment;
    /**
     * Comments currently shown. After each page load this points to the adapter's list when an
     * adapter exists, and sendComment prepends new comments here before showNoComment hands the
     * list back to the adapter.
     */
    private List<CommentModel> mCommentModels = new ArrayList<>();

    //动态模型
    private DynamicModel mDynamicModel;
    //消息模型
    private MsgModel mMsgModel;

    /**
     * 设置标题栏
     */
    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("详情");
        // Either extra may be absent; a message model, when present, decides which post is loaded.
        mDynamicModel = (DynamicModel) getIntent().getSerializableExtra("dynamicModel");
        mMsgModel = (MsgModel) getIntent().getSerializableExtra("msgModel");
    }

    /**
     * 加载网络数据
     */
    @Override
    protected void loadHttpData() {
        loadDynamicDetail();
    }

    /**
     * 动态详情
     */
    private void loadDynamicDetail() {
        // The message's diary id takes priority over the passed post's id; with neither extra
        // present, the empty string is sent as diaryId.
        String diaryId = "";
        if (mMsgModel != null) {
            diaryId = mMsgModel.getDiaryId();
        } else if (mDynamicModel != null) {
            diaryId = mDynamicModel.getId();
        }
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        map.put("diaryId", diaryId);
        // The request carries the user id and token plus the diary id; success and error both end
        // in loadDataFinish, but only success goes on to load comments.
        WzhOkHttpManager.wzhPost(HttpUrl.GET_DIARY_DESC, map,
                new WzhRequestCallback<DynamicModel>() {
                    @Override
                    public void onResponse(DynamicModel result) {
                        // The server copy is stored first because loadHttpDataResult and the
                        // comment loader both read mDynamicModel.
                        mDynamicModel = result;
                        loadDataFinish();//校验数据
                        // Comments are requested only after the post arrives, since their request
                        // needs the post id.
                        loadDynamicCommentData(false);//评论
                    }

                    @Override
                    public void onError() {
                        loadDataFinish();
                    }
                });
    }

    /**
     * 动态评论列表
     */
    private void loadDynamicCommentData(final boolean isLoadMore) {
        if (mDynamicModel == null) {
            loadDataFinish();
            return;
        }
        String id = mDynamicModel.getId();
        // With an empty id no comment request is sent at all.
        if (!TextUtils.isEmpty(id)) {
            Map<String, String> map = new HashMap<>();
            map.put("type", WzhCommonUtil.COMMENT_EXPLORE);
            map.put("objectId", id);
            // The page index is mCurrentPage: pull-to-refresh sets it to 0 and each adapter
            // load-more adds one before calling here, so a refresh followed by one scroll requests
            // page 0 and then page 1, ten comments each.
            map.put("page", String.valueOf(mCurrentPage));
            map.put("pageSize", String.valueOf(10));
            WzhOkHttpManager.wzhPost(HttpUrl.GET_COMMENT_LIST, map,
                    new WzhRequestCallback<List<CommentModel>>() {
                        @Override
                        public void onResponse(List<CommentModel> result) {
                            stopRefresh(srlBase);
                            refreshListData(result, mDynamicCommentAdapter, isLoadMore);
                            // The field tracks the adapter's full list, falling back to the raw
                            // page when no adapter exists yet, so showNoComment and sendComment
                            // work on what is displayed.
                            mCommentModels = mDynamicCommentAdapter != null ?
                                    mDynamicCommentAdapter.getListData() : result;
                            showNoComment();//空显示
                        }

                        @Override
                        public void onError() {
                            // On failure the refresh indicator still stops and the empty-comment
                            // text is re-evaluated against the list already held.
                            stopRefresh(srlBase);
                            loadDataFinish();
                            showNoComment();
                            setLoadList(null, mDynamicCommentAdapter);
                        }
                    });
        }
    }

    /**
     * 校验界面加载的数据
     */
    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // The load page outcome depends only on the post model that was fetched.
        return checkLoadData(mDynamicModel);
    }

    /**
     * 成功界面的布局资源id
     */
    @Override
    protected int successViewIds() {
        return R.layout.activity_dynamic_detail;
    }

    /**
     * 加载界面
     */
    @Override
    protected void initData() {
        //添加头布局
        lvBase.addHeaderView(initHeadView(), null, false);
        //评论
        mDynamicCommentAdapter = new DynamicCommentAdapter(lvBase);
        // The header is added before setAdapter, which older ListView versions require; the false
        // argument makes it non-selectable.
        lvBase.setAdapter(mDynamicCommentAdapter);

        srlBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging at page 0 and reloads only the comments, not the post
                // itself.
                mCurrentPage = 0;
                loadDynamicCommentData(false);
            }
        });
    }

    //加载头布局
    private View initHeadView() {
        // Builds the header once and caches its child views in fields, so setDynamicData can
        // redraw it later without inflating again.
        View view = WzhUIUtil.getContentView(this, R.layout.item_head_dynamic_detail);

        mCiv_item_pc_avatar = (CircleImageView) view.findViewById(R.id.civ_item_pc_avatar);
        mTv_item_pc_name = (TextView) view.findViewById(R.id.tv_item_pc_name);
        mTv_item_pc_time = (TextView) view.findViewById(R.id.tv_item_pc_time);
        mTv_item_pc_follow = (TextView) view.findViewById(R.id.tv_item_pc_follow);
        mTv_item_pc_time_right = (TextView) view.findViewById(R.id.tv_item_pc_time_right);
        mTv_item_pc_content = (TextView) view.findViewById(R.id.tv_item_pc_content);
        mTv_item_pc_comment = (TextView) view.findViewById(R.id.tv_item_pc_comment);
        mTv_item_pc_relay = (TextView) view.findViewById(R.id.tv_item_pc_relay);
        mTv_item_pc_praise = (TextView) view.findViewById(R.id.tv_item_pc_praise);
        mTv_item_pc_delete = (TextView) view.findViewById(R.id.tv_item_pc_delete);
        mIv_item_pc_img = (ImageView) view.findViewById(R.id.iv_item_pc_img);
        mLl_item_pc_diary = (LinearLayout) view.findViewById(R.id.ll_item_pc_diary);
        mIv_item_pc_diary_img = (ImageView) view.findViewById(R.id.iv_item_pc_diary_img);
        mTv_item_pc_diary_name = (TextView) view.findViewById(R.id.tv_item_pc_diary_name);
        mTv_item_pc_diary_content = (TextView) view.findViewById(R.id.tv_item_pc_diary_content);
        mTv_head_dd_no_comment = (TextView) view.findViewById(R.id.tv_head_dd_no_comment);

        // These header views are not bound by the generated binding, so their clicks are wired
        // here by hand to the shared onClick; btn_dd_send is wired through @OnClick instead.
        mTv_item_pc_follow.setOnClickListener(this);
        mTv_item_pc_relay.setOnClickListener(this);
        mTv_item_pc_praise.setOnClickListener(this);
        mTv_item_pc_delete.setOnClickListener(this);

        // Fills the header from whatever mDynamicModel holds at this moment.
        setDynamicData();
        return view;
    }

    /**
     * 显示没有评论
     */
    private void showNoComment() {
        // Does nothing until initHeadView has run. A null or empty list shows the no-comment text,
        // and the same list is handed to the adapter.
        if (mTv_head_dd_no_comment != null) {
            mTv_head_dd_no_comment.setVisibility(mCommentModels == null ||
                    mCommentModels.size() <= 0 ? View.VISIBLE : View.GONE);
            mDynamicCommentAdapter.setAdapterData(mCommentModels);
        }
    }

    /**
     * 设置动态数据
     */
    private void setDynamicData() {
        // This method runs again after every action, so each view state is recomputed from the
        // model rather than toggled.
        if (mDynamicModel != null) {
            UserModel user = mDynamicModel.getUser();
            if (user != null) {
                //头像
                WzhUIUtil.loadImage(user.getAvatar(), mCiv_item_pc_avatar);
                //名字
                mTv_item_pc_name.setText(user.getName());
                //设置性别
                WzhUIUtil.setTextRightImg(mTv_item_pc_name, user.getGenderImg());
                boolean myPublish = user.isMyUser();
                boolean isFollow = user.attend();
                // Two flags decide visibility. Someone else's post whose author is not yet
                // followed shows the follow button and the left time. A followed author or one's
                // own post hides the button and shows the right time instead. Delete shows only
                // for one's own post.
                mTv_item_pc_follow.setVisibility(!isFollow && !myPublish ? View.VISIBLE : View.GONE);
                mTv_item_pc_time_right.setVisibility(!isFollow && !myPublish ? View.GONE : View.VISIBLE);
                mTv_item_pc_time.setVisibility(!isFollow && !myPublish ? View.VISIBLE : View.GONE);
                mTv_item_pc_delete.setVisibility(myPublish ? View.VISIBLE : View.GONE);
            }
            //内容
            String content = mDynamicModel.getContent();
            mTv_item_pc_content.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            mTv_item_pc_content.setText(content);
            //设置时间
            String publishTime = WzhCommonUtil.getPublishTime(mDynamicModel.getCreateDate());
            // The same formatted time fills both time views, since the flags above leave only one
            // of them visible.
            mTv_item_pc_time.setText(publishTime);
            mTv_item_pc_time_right.setText(publishTime);
            //图片
            String img = mDynamicModel.getImg();
            boolean isEmpty = TextUtils.isEmpty(img);
            mIv_item_pc_img.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            if (!isEmpty) {
                Glide.with(WzhUIUtil.getMainContext())
                        .load(img)
                        .error(R.mipmap.pic_loading)
                        .placeholder(R.mipmap.pic_loading)
                        .into(mIv_item_pc_img);
            }
            //转发的动态或文章
            ArticleModel articleModel = mDynamicModel.getArticle();
            DynamicModel diary = mDynamicModel.getDiary();
            // The repost box shows when a reposted post or an article is attached; if both are
            // present, the article fields are written last and win.
            mLl_item_pc_diary.setVisibility(diary != null || articleModel != null
                    ? View.VISIBLE : View.GONE);
            if (diary != null) {
                Glide.with(WzhUIUtil.getMainContext())
                        .load(diary.getImg())
                        .error(R.mipmap.pic_loading)
                        .placeholder(R.mipmap.pic_loading)
                        .into(mIv_item_pc_diary_img);
                // A missing author leaves the name blank rather than showing a bare "@".
                mTv_item_pc_diary_name.setText(diary.getUser() == null ? "" : "@" + diary.getUser().getName());
                mTv_item_pc_diary_content.setText(diary.getContent());
            }
            if (articleModel != null) {
                Glide.with(WzhUIUtil.getMainContext())
                        .load(articleModel.getFace())
                        .error(R.mipmap.pic_loading)
                        .placeholder(R.mipmap.pic_loading)
                        .into(mIv_item_pc_diary_img);
                mTv_item_pc_diary_name.setText(articleModel.getTitle());
                mTv_item_pc_diary_content.setText(articleModel.getRemarks());
            }
            mTv_item_pc_comment.setText(String.valueOf(mDynamicModel.getCommentNum()));
            mTv_item_pc_relay.setText(String.valueOf(mDynamicModel.getTurnNum()));
            // The praised state is shown through the selected state of the praise view.
            mTv_item_pc_praise.setText(String.valueOf(mDynamicModel.getPraiseNum()));
            //是否点赞
            mTv_item_pc_praise.setSelected(mDynamicModel.praise());
        }
    }

    @OnClick({R.id.btn_dd_send})
    @Override
    public void onClick(View v) {
        // super.onClick runs first; the switch covers the header views registered in initHeadView
        // and the bound send button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_item_pc_follow://关注
                followUser();
                break;
            case R.id.tv_item_pc_relay://转发
                relayDiary();
                break;
            case R.id.tv_item_pc_praise://点赞
                praiseDiary();
                break;
            case R.id.tv_item_pc_delete://删除
                showDeleteDiary();
                break;
            case R.id.btn_dd_send://评论
                sendComment();
                break;
        }
    }

    /**
     * 关注
     */
    private void followUser() {
        UserModel user = mDynamicModel.getUser();
        if (user == null) {
            WzhUIUtil.showSafeToast("用户信息有误");
            return;
        }
        //设置已关注
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        map.put("toId", user.getId());
        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost(HttpUrl.ADD_ATTEND, map,
                new WzhRequestCallback<String>() {
                    @Override
                    public void onResponse(String result) {
                        WzhUIUtil.showSafeToast("已关注");
                        // The user is marked followed locally and the header is redrawn, so the
                        // follow state is recomputed without refetching; the updated user is then
                        // posted on EventBus.
                        user.setIsAttend(true);
                        mDynamicModel.setUser(user);
                        setDynamicData();
                        EventBus.getDefault().post(user);
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    /**
     * 发表评论
     */
    private void sendComment() {
        String diaryId = mDynamicModel.getId();
        if (TextUtils.isEmpty(diaryId)) {
            WzhUIUtil.showSafeToast("该条动态不存在,请刷新列表");
            return;
        }
        // Text is trimmed, so whitespace-only input counts as empty; it is final because the
        // callback reuses it.
        final String content = WzhUIUtil.etTextWithTrim(etDdContent);
        if (TextUtils.isEmpty(content)) {
            WzhUIUtil.showSafeToast("请输入评论");
            return;
        }
        //设置已评论
        Map<String, String> map = new HashMap<>();
        // Follow, comment and delete requests carry the user id and token; the comment-list
        // request does not.
        WzhCommonUtil.putUserIdAndToken(map);
        map.put("type", WzhCommonUtil.COMMENT_EXPLORE);
        map.put("objectId", diaryId);
        map.put("content", content);
        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost(HttpUrl.ADD_COMMENT, map,
                new WzhRequestCallback<String>() {
                    @Override
                    public void onResponse(String result) {
                        etDdContent.setText("");
                        WzhUIUtil.showSafeToast("已评论");
                        //新增
                        CommentModel commentModel = new CommentModel();
                        // The new comment is built locally from the sent text and put first in the
                        // list, and the post's comment count goes up by one (3 becomes 4), without
                        // reloading comments from the server.
                        commentModel.setNewCommentModel(commentModel, content);
                        mCommentModels.add(0, commentModel);
                        //设置评论数量
                        mDynamicModel.setCommentNum(mDynamicModel.getCommentNum() + 1);
                        setDynamicData();
                        // The updated post model is posted on EventBus for any subscribers.
                        EventBus.getDefault().post(mDynamicModel);
                        //评论
                        showNoComment();
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    /**
     * 显示是否删除动态
     */
    private void showDeleteDiary() {
        // Deleting goes through a confirm dialog; only the positive button calls deleteDiary.
        WzhUIUtil.showNormalDialog(this, "删除动态", "是否删除该条动态?", "取消", "删除", new OnDialogNegativeAndPositiveListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onOk() {
                deleteDiary();
            }
        });
    }

    //删除动态
    private void deleteDiary() {
        String diaryId = mDynamicModel.getId();
        if (TextUtils.isEmpty(diaryId)) {
            WzhUIUtil.showSafeToast("该条动态不存在,请刷新列表");
            return;
        }
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        map.put("diaryId", diaryId);
        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPost(HttpUrl.DEL_DIARY, map,
                new WzhRequestCallback<String>() {
                    @Override
                    public void onResponse(String result) {
                        WzhUIUtil.showSafeToast("已删除");
                        // Once the server confirms, the screen closes and the post is flagged
                        // deleted and posted on EventBus.
                        finish();
                        mDynamicModel.setDelete(true);
                        EventBus.getDefault().post(mDynamicModel);
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    /**
     * 转发
     */
    private void relayDiary() {
        if (mDynamicModel != null) {
            // Opens the publish screen with the current post as the repost source under the
            // "dynamicModel" key.
            WzhUIUtil.startActivity(PublishDynamicActivity.class,
                    null, null,
                    new String[]{"dynamicModel"},
                    new Serializable[]{mDynamicModel});
        }
    }

    /**
     * 点赞
     */
    private void praiseDiary() {
        if (mDynamicModel != null) {
            // The request map and URL both come from the model; a null map means nothing is sent.
            Map<String, String> map = mDynamicModel.getPraiseMap();
            if (map != null) {
                WzhWaitDialog.showDialog(this);
                WzhOkHttpManager.wzhPost(mDynamicModel.getPraiseUrl(),
                        map,
                        new WzhRequestCallback<String>() {
                            @Override
                            public void onResponse(String result) {
                                // The toggle is based on the state before the request: a praised
                                // post with 5 likes becomes "0" and 4, and an unpraised one with 5
                                // becomes "1" and 6.
                                boolean isPraise = mDynamicModel.praise();
                                mDynamicModel.setIsPraise(isPraise ? "0" : "1");
                                //更新数量
                                int praiseNum = mDynamicModel.getPraiseNum();
                                mDynamicModel.setPraiseNum(isPraise ? praiseNum - 1 : praiseNum + 1);
                                setDynamicData();
                                EventBus.getDefault().post(mDynamicModel);
                            }

                            @Override
                            public void onError() {
                            }
                        });
            }
        }
    }

    /**
     * 动态评论适配器
     */
    private class DynamicCommentAdapter extends WzhBaseListAdapter {

        public DynamicCommentAdapter(ListView listView) {
            super(listView);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            // Each comment row is drawn by CommentDynamicHolder.
            return new CommentDynamicHolder();
        }

        @Override
        protected void adapterLoad() {
            // Load-more advances the page first, so the request asks for the next index with
            // isLoadMore set.
            mCurrentPage++;
            loadDynamicCommentData(true);
        }
    }

}
