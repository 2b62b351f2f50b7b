/*
 * Shows one article passed in the intent under "articleModel": it fills the header image, title,
 * author, web content and praise, comment and relay counters, and fades in a custom title bar as
 * the content scrolls. A bottom popup, built on first use, lists paged comments and posts new
 * ones. Praise and comment callbacks change the shared mArticleModel in place and post it on the
 * default EventBus. This activity is itself subscribed, so refreshArticleModel redraws the
 * counters. Comment paging is driven by mCurrentPage, which pull-to-refresh resets and the
 * adapter's load-more step increments.
 */
package com.galdedex.pianoscene.activity.hot;

import android.graphics.drawable.PaintDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nineoldandroids.view.ViewHelper;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.ArticleModel;
import com.galdedex.pianoscene.domain.CommentModel;
import com.galdedex.pianoscene.holder.CommentDynamicHolder;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.utils.WzhToolUtil;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.CircleImageView;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HotDetailActivity extends WzhBaseActivity {

    @BindView(R.id.tv_hd_praise)
    TextView tvHdPraise;
    @BindView(R.id.tv_hd_comment)
    TextView tvHdComment;
    @BindView(R.id.tv_hd_relay)
    TextView tvHdRelay;
    @BindView(R.id.rl_hd_bottom)
    RelativeLayout rlHdBottom;
    @BindView(R.id.iv_hd_img)
    ImageView ivHdImg;
    @BindView(R.id.tv_hd_detail_title)
    TextView tvHdDetailTitle;
    @BindView(R.id.civ_hd_avatar)
    CircleImageView civHdAvatar;
    @BindView(R.id.tv_hd_name)
    TextView tvHdName;
    @BindView(R.id.wv_hd_content)
    WebView wvHdContent;
    @BindView(R.id.iv_hot_back)
    ImageView ivHotBack;
    @BindView(R.id.tv_hd_title)
    TextView tvHdTitle;
    @BindView(R.id.rl_hd_title)
    RelativeLayout rlHdTitle;
    @BindView(R.id.sv_hd_content)
    NestedScrollView svHdContent;
    @BindView(R.id.iv_hd_title)
    ImageView ivHdTitle;
    @BindView(R.id.v_hd_line)
    View vHdLine;
    /**
     * Article on screen. It is replaced by EventBus events and changed in place by the praise and
     * comment callbacks. When it is null, onClick ignores every click and no comments are loaded.
     */
    private ArticleModel mArticleModel;
    /**
     * Created in the first showComment call and reused afterwards. The popup view fields below
     * stay null until then.
     */
    private PopupWindow mCommentPw;
    private TextView mTv_pop_hot_comment;
    private TextView mTv_pop_hot_close;
    private Button mBtn_pop_hot_send;
    private EditText mEt_pop_hot_content;
    private LinearLayout mLl_list;
    private WzhSwipeRefreshLayout mSrl_base;
    private ListView mLv_base;
    private TextView mTv_head_dd_no_comment;
    private ArticleCommentAdapter mArticleCommentAdapter;
    /**
     * Starts empty. Once the adapter exists, each response points this at the adapter's own list,
     * so the insert in sendComment goes straight into the adapter data.
     */
    private List<CommentModel> mCommentModels = new ArrayList<>();

    @Override
    protected void initTitleBar() {
        // The base title bar is hidden because this layout has its own rl_hd_title, which fades in
        // on scroll.
        rl_base_title.setVisibility(View.GONE);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_hot_detail;
    }

    @Override
    protected void initData() {
        mArticleModel = (ArticleModel) getIntent().getSerializableExtra("articleModel");
        if (mArticleModel != null) {
            setArticleDetail();
            ViewHelper.setAlpha(ivHdTitle,0.0f);
            ViewHelper.setAlpha(tvHdTitle,0.0f);
            svHdContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    setTitleAlpha(scrollY);
                }
            });
            // The first load runs before the popup exists, so showNoComment skips its work and the
            // list is only shown when the popup opens. Registration happens only when a model was
            // passed in.
            refreshOrLoadComment(false);
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Derives a fade value from scroll distance and only acts while scrollY is at most 180dp in
     * pixels. Past that point the alphas keep their last value. scrollY*targetDistance is
     * multiplied as int before it is scaled to float.
     */
    private void setTitleAlpha(int scrollY) {
        int targetDistance = WzhUIUtil.dip2px(this,180);
        if (scrollY <= targetDistance) {
            // With targetDistance 540 px, scrollY 100 gives 100*540*0.00001 = 0.54, which selects
            // the dark back icon. scrollY 186 gives about 1.004, which is clamped to 1.
            float changeValue = 0.00001f * (scrollY*targetDistance);
            ivHotBack.setImageResource(changeValue > 0.5 ? R.mipmap.icon_back:R.mipmap.icon_back_white);
            if (changeValue > 1) {
                changeValue = 1;
            }
            // The divider line shows only when the clamped value is exactly 1.
            vHdLine.setVisibility(changeValue == 1?View.VISIBLE:View.GONE);
            // The image and the title text use different upper bounds, 0.95f and 1.0f, passed to
            // WzhUIUtil.evaluate.
            float imgEvaluate = WzhUIUtil.evaluate(changeValue,0,0.95f);
            ViewHelper.setAlpha(ivHdTitle,imgEvaluate);
            float titleEvaluate = WzhUIUtil.evaluate(changeValue,0,1.0f);
            ViewHelper.setAlpha(tvHdTitle,titleEvaluate);
        }
    }

    @Subscribe
    public void refreshArticleModel(ArticleModel articleModel) {
        mArticleModel = articleModel;
        setArticleDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setArticleDetail() {
        Glide.with(this).load(mArticleModel.getFace()).error(R.mipmap.pic_loading).placeholder(R.mipmap.pic_loading).into(ivHdImg);
        tvHdDetailTitle.setText(mArticleModel.getTitle());
        WzhUIUtil.loadImage(mArticleModel.getWriterAvatar(), civHdAvatar);
        tvHdName.setText(mArticleModel.getWriterName());
        // JavaScript is enabled before the HTML built by WzhToolUtil.getWebContent is loaded with
        // a null base URL.
        wvHdContent.getSettings().setJavaScriptEnabled(true);
        wvHdContent.loadDataWithBaseURL(null, WzhToolUtil.getWebContent(mArticleModel.getContent()), "text/html", "utf-8", null);
        tvHdComment.setText(String.valueOf(mArticleModel.getCommentNum()));
        tvHdPraise.setText(String.valueOf(mArticleModel.getPraiseNum()));
        // The selected state mirrors the praise() flag so the button shows whether the article is
        // already praised.
        tvHdPraise.setSelected(mArticleModel.praise());
        tvHdRelay.setText(String.valueOf(mArticleModel.getTurnNum()));
    }

    /**
     * Also serves the popup's close, send and empty-text views, which register this listener in
     * showComment. Those ids can only arrive after the popup has been built.
     */
    @Override
    @OnClick({R.id.tv_hd_praise, R.id.tv_hd_comment, R.id.tv_hd_relay,R.id.iv_hot_back})
    public void onClick(View view) {
        if (mArticleModel != null) {
            switch (view.getId()) {
                case R.id.tv_hd_praise:
                    praiseArticle();
                    break;
                case R.id.tv_hd_comment:
                    showComment();
                    break;
                case R.id.tv_hd_relay:
                    goToPublishArticle();
                    break;
                case R.id.iv_hot_back:
                    onBackPressed();
                    break;
                case R.id.tv_head_dd_no_comment:
                    refreshOrLoadComment(false);
                    break;
                case R.id.btn_pop_hot_send:
                    sendComment();
                    break;
                case R.id.tv_pop_hot_close:
                    mCommentPw.dismiss();
                    break;
            }
        }
    }


    private void showComment() {
        if (mCommentPw == null) {
            // Full width, and half the screen height plus 100dp tall.
            mCommentPw = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, WzhUIUtil.getScreenHeight() / 2 + WzhUIUtil.dip2px(this, 100));
            mCommentPw.setAnimationStyle(R.style.pop_translate_up);
            mCommentPw.setFocusable(true);
            mCommentPw.setOutsideTouchable(true);
            // The background drawable is set together with outside-touchable so that taps outside
            // the popup can dismiss it.
            mCommentPw.setBackgroundDrawable(new PaintDrawable());
            View view = WzhUIUtil.getContentView(this, R.layout.pop_hot_comment);
            mCommentPw.setContentView(view);
            mTv_pop_hot_comment = (TextView) view.findViewById(R.id.tv_pop_hot_comment);
            mTv_pop_hot_close = (TextView) view.findViewById(R.id.tv_pop_hot_close);
            mBtn_pop_hot_send = (Button) view.findViewById(R.id.btn_pop_hot_send);
            mEt_pop_hot_content = (EditText) view.findViewById(R.id.et_pop_hot_content);
            mLl_list = (LinearLayout) view.findViewById(R.id.ll_list);
            mSrl_base = (WzhSwipeRefreshLayout) view.findViewById(R.id.srl_base);
            mLv_base = (ListView) view.findViewById(R.id.lv_base);
            mTv_head_dd_no_comment = (TextView) view.findViewById(R.id.tv_head_dd_no_comment);
            mTv_pop_hot_close.setOnClickListener(this);
            mBtn_pop_hot_send.setOnClickListener(this);
            mTv_head_dd_no_comment.setOnClickListener(this);
        }
        mCommentPw.showAtLocation(rlHdBottom, Gravity.BOTTOM, 0, 0);
        // Set again on every show and replaced each time. It closes the keyboard the comment field
        // may have opened.
        mCommentPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WzhUIUtil.closeKeyboard(HotDetailActivity.this);
            }
        });
        setCommentDetail();
    }

    private void setCommentDetail() {
        mTv_pop_hot_comment.setText(String.valueOf(mArticleModel.getCommentNum()));
        // Pull-to-refresh goes back to page 0 and reloads with isLoadMore false.
        mSrl_base.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 0;
                refreshOrLoadComment(false);
            }
        });
        showNoComment();
    }

    private void showNoComment() {
        // This stays null until the popup is built, for example when the initial load from
        // initData returns first.
        if (mTv_head_dd_no_comment != null) {
            boolean hasData = mCommentModels != null && mCommentModels.size() > 0;
            mTv_head_dd_no_comment.setVisibility(hasData ? View.GONE : View.VISIBLE);
            mLl_list.setVisibility(hasData ? View.VISIBLE : View.GONE);
            // The adapter is created lazily on the first non-empty data and is then reused for
            // every later update.
            if (hasData && mArticleCommentAdapter == null) {
                mArticleCommentAdapter = new ArticleCommentAdapter(mLv_base);
                mLv_base.setAdapter(mArticleCommentAdapter);
            }
            if (hasData) {
                mArticleCommentAdapter.setAdapterData(mCommentModels);
            }
        }
    }

    /**
     * Posts type "2", the article id, mCurrentPage and a page size of 10. isLoadMore is passed on
     * to refreshListData, which decides whether to append or replace. Nothing is sent when the id
     * is empty.
     */
    private void refreshOrLoadComment(final boolean isLoadMore) {
        String id = mArticleModel.getId();
        if (!TextUtils.isEmpty(id)) {
            Map<String, String> map = new HashMap<>();
            map.put("type", "2");
            map.put("objectId", id);
            map.put("page", String.valueOf(mCurrentPage));
            map.put("pageSize", String.valueOf(10));
            WzhOkHttpManager.wzhPost(HttpUrl.GET_COMMENT_LIST, map, new WzhRequestCallback<List<CommentModel>>() {
                @Override
                public void onResponse(List<CommentModel> commentModels) {
                    stopRefresh(mSrl_base);
                    refreshListData(commentModels, mArticleCommentAdapter, isLoadMore);
                    // Before any adapter exists, the raw response list is kept so that
                    // showNoComment can build the adapter from it later.
                    mCommentModels = mArticleCommentAdapter != null ? mArticleCommentAdapter.getListData() : commentModels;
                    showNoComment();
                }

                @Override
                public void onError() {
                    stopRefresh(mSrl_base);
                    loadDataFinish();
                    setLoadList(null, mArticleCommentAdapter);
                }
            });
        }
    }

    /**
     * Opens PublishArticleActivity with the current article as the "articleModel" extra.
     */
    private void goToPublishArticle() {
        WzhUIUtil.startActivity(PublishArticleActivity.class, null, null, new String[]{"articleModel"}, new Serializable[]{mArticleModel});
    }

    private void praiseArticle() {
        if (!TextUtils.isEmpty(mArticleModel.getId())) {
            // The state is captured before the request, so the response flips it relative to what
            // was sent. It calls CANCEL_PRAISE when the article is already praised and ADD_PRAISE
            // otherwise, with type "1".
            final boolean praise = mArticleModel.praise();
            String url;
            if (praise) {
                url = HttpUrl.CANCEL_PRAISE;
            } else {
                url = HttpUrl.ADD_PRAISE;
            }
            Map<String, String> map = new HashMap<>();
            WzhCommonUtil.putUserIdAndToken(map);
            map.put("type", "1");
            map.put("objectId", mArticleModel.getId());
            WzhWaitDialog.showDialog(this);
            WzhOkHttpManager.wzhPost(url, map, new WzhRequestCallback<String>() {
                @Override
                public void onResponse(String s) {
                    // For example, if the article was praised with 5 praises, isPraise becomes "0"
                    // and the count becomes 4. If it was not praised, isPraise becomes "1" and the
                    // count goes up by 1.
                    mArticleModel.setIsPraise(praise?"0":"1");
                    int praiseNum = mArticleModel.getPraiseNum();
                    mArticleModel.setPraiseNum(praise?(praiseNum-1):(praiseNum+1));
                    // Posting the model makes refreshArticleModel here redraw the praise counter
                    // and its selected state.
                    EventBus.getDefault().post(mArticleModel);
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    private void sendComment() {
        String diaryId = mArticleModel.getId();
        // Shows a toast and sends nothing if the article has no id or the trimmed input is empty.
        if (TextUtils.isEmpty(diaryId)) {
            WzhUIUtil.showSafeToast("该条动态不存在,请刷新列表");
        } else {
            final String content = WzhUIUtil.etTextWithTrim(mEt_pop_hot_content);
            if (TextUtils.isEmpty(content)) {
                WzhUIUtil.showSafeToast("请输入评论");
            } else {
                Map<String, String> map = new HashMap<>();
                WzhCommonUtil.putUserIdAndToken(map);
                map.put("type", "2");
                map.put("objectId", diaryId);
                map.put("content", content);
                WzhWaitDialog.showDialog(this);
                WzhOkHttpManager.wzhPost(HttpUrl.ADD_COMMENT, map, new WzhRequestCallback<String>() {
                    @Override
                    public void onResponse(String modeBaseJson) {
                        mEt_pop_hot_content.setText("");
                        WzhUIUtil.showSafeToast("已评论");
                        // The new comment is built locally from the sent text instead of being
                        // fetched again from the server.
                        CommentModel commentModel = new CommentModel();
                        commentModel.setNewCommentModel(commentModel, content);
                        // Inserted at index 0 so the newest comment is listed first. showNoComment
                        // then pushes the list back into the adapter.
                        mCommentModels.add(0, commentModel);
                        mArticleModel.setCommentNum(mArticleModel.getCommentNum() + 1);
                        EventBus.getDefault().post(mArticleModel);
                        mTv_pop_hot_comment.setText(String.valueOf(mArticleModel.getCommentNum()));
                        showNoComment();
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        }
    }

    /**
     * Shows comments with CommentDynamicHolder rows. Its load-more hook advances the page before
     * fetching.
     */
    private class ArticleCommentAdapter extends WzhBaseListAdapter {

        public ArticleCommentAdapter(ListView lv_base) {
            super(lv_base);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new CommentDynamicHolder();
        }

        @Override
        protected void adapterLoad() {
            // The page is incremented before the request, so refreshOrLoadComment sends the next
            // page with isLoadMore true.
            mCurrentPage++;
            refreshOrLoadComment(true);
        }

    }
}
