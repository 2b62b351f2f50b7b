/*
 * Shows one piano store's details above a paged list of its comments. The store arrives as a
 * serialized SellerModel intent extra read in loadHttpData, and loadHttpDataResult reports ERROR
 * when it is missing. initData builds a header view from the store and attaches the comment
 * adapter to the list. Comments are fetched ten per page by refreshOrLoadData: pull-to-refresh
 * resets the inherited mCurrentPage to 0, and the adapter's load-more hook increments it. Each
 * successful response refreshes the comment count shown in the header, and clicks on the map text
 * and on the booking button both route through onClick.
 */
package com.galdedex.pianoscene.activity.enjoy;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.mine.wallet.PayDepositActivity;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.CommentModel;
import com.galdedex.pianoscene.domain.LocationModel;
import com.galdedex.pianoscene.domain.SellerModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.holder.CommentPianoRoomHolder;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.utils.WzhToolUtil;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhAutoScrollViewPager;
import com.galdedex.pianoscene.view.WzhItemEnterView;
import com.galdedex.pianoscene.view.WzhLoadPagerView;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PianoDetailMsgActivity extends WzhBaseActivity implements WzhAutoScrollViewPager.OnAutoScrollPagerItemClickListener {


    @BindView(R.id.srl_base)
    WzhSwipeRefreshLayout srlBase;
    @BindView(R.id.lv_base)
    ListView lvBase;
    @BindView(R.id.tv_booking)
    TextView tvBooking;

    //钢琴Model
    private SellerModel mSellerModel;
    //头布局控件
    private WzhAutoScrollViewPager mVp_pd_content;
    /**
     * Header item whose title carries the comment count; it is null until initHeadView runs, which
     * showCommentNum checks for.
     */
    private WzhItemEnterView mWie_pd_comment;
    /**
     * Header text shown only when the comment count is zero.
     */
    private TextView mTv_head_pd_no_comment;

    /**
     * Comment list adapter; its load-more hook drives paging through refreshOrLoadData.
     */
    private PianoDetailAdapter mPianoDetailAdapter;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("琴行信息");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_piano_detail;
    }

    @Override
    protected void loadHttpData() {
        //获取钢琴Model
        mSellerModel = (SellerModel) getIntent().getSerializableExtra("sellerModel");
        // Ends the load phase at once, before any comment request is made, so the page state rests
        // on mSellerModel alone as judged in loadHttpDataResult.
        loadDataFinish();
        // Without a store there is no id to query, so no comment request is sent.
        if (mSellerModel != null) {
            //加载评论集合数据
            refreshOrLoadData(false);
        }
    }

    /**
     * 真正加载评论集合数据
     */
    private void refreshOrLoadData(final boolean isLoadMore) {
        // Builds the request for one page: the store comment type, the store id, the current page
        // and a fixed page size of 10. mCurrentPage is read when the request is built, so callers
        // set it first. isLoadMore is passed on to refreshListData to tell a refresh from a
        // load-more.
        Map<String, String> map = new HashMap<>();
        //1:钢琴评论，则传入钢琴id
        map.put("type", WzhCommonUtil.COMMENT_SELLER);
        // Dereferences mSellerModel, so every caller needs a non-null store.
        map.put("objectId", mSellerModel.getId());
        map.put("page", String.valueOf(mCurrentPage));
        map.put("pageSize", String.valueOf(10));
        WzhOkHttpManager.wzhPost(HttpUrl.GET_COMMENT_LIST, map, new WzhRequestCallback<List<CommentModel>>() {
            @Override
            public void onResponse(List<CommentModel> commentModels) {
                //停止加载小圆圈
                stopRefresh(srlBase);
                //刷新listview数据
                refreshListData(commentModels, mPianoDetailAdapter, isLoadMore);
                //显示评论数目
                showCommentNum();
            }

            @Override
            public void onError() {
                // On failure the spinner stops and a null list is handed to setLoadList; the
                // header count is left as it was.
                stopRefresh(srlBase);
                loadDataFinish();
                setLoadList(null, mPianoDetailAdapter);
            }
        });
    }

    /**
     * 显示评论数目
     */
    private void showCommentNum() {
        // Both the header item and the adapter must exist, so a response that arrives before
        // initData has run is ignored here.
        if (mWie_pd_comment == null || mPianoDetailAdapter == null) return;
        //获取Item个数
        int count = mPianoDetailAdapter.getCount();
        // A count of 10 or more rows is taken to include one trailing load-more row, which is not
        // a comment. For example, 10 rows show 评论(9) and 7 rows show 评论(7).
        if (count >= 10) {
            //去除最后的一个加载更多
            count = count - 1;
        }
        mWie_pd_comment.setTvTitle("评论(" + count + ")");
        mTv_head_pd_no_comment.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        //如果钢琴数据发生错误，则展示错误界面
        return mSellerModel == null ? WzhLoadPagerView.LoadTaskResult.ERROR : WzhLoadPagerView.LoadTaskResult.SUCCESS;
    }

    @Override
    protected void initData() {
        View headView = initHeadView();
        // The header is added as not selectable and before setAdapter, so it sits above the
        // comment rows.
        lvBase.addHeaderView(headView, null, false);
        //创建评论Adapter
        mPianoDetailAdapter = new PianoDetailAdapter(lvBase);
        lvBase.setAdapter(mPianoDetailAdapter);
        //设置下拉刷新
        srlBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 0 and passes false, so refreshListData treats
                // it as a fresh load rather than a load-more.
                mCurrentPage = 0;
                refreshOrLoadData(false);
            }
        });

    }

    /**
     * 初始化头布局
     *
     * @return
     */
    private View initHeadView() {
        // Inflates the header and fills it from mSellerModel, which must be non-null. It also
        // keeps the pager, the comment item and the empty-comment text in fields for later
        // updates.
        View contentView = WzhUIUtil.getContentView(this, R.layout.item_head_piano_detail);
        mVp_pd_content = (WzhAutoScrollViewPager) contentView.findViewById(R.id.vp_pd_content);
        LinearLayout ll_pd_dot = (LinearLayout) contentView.findViewById(R.id.ll_pd_dot);
        ImageView iv_pd_head = (ImageView) contentView.findViewById(R.id.iv_pd_head);
        TextView tv_pd_name = (TextView) contentView.findViewById(R.id.tv_pd_name);
        TextView tv_pd_intro = (TextView) contentView.findViewById(R.id.tv_pd_intro);
        TextView tv_pd_map = (TextView) contentView.findViewById(R.id.tv_pd_map);
        TextView tv_pd_score = (TextView) contentView.findViewById(R.id.tv_pd_score);
        RatingBar rb_pd_star = (RatingBar) contentView.findViewById(R.id.rb_pd_star);
        WzhItemEnterView wie_pd_price = (WzhItemEnterView) contentView.findViewById(R.id.wie_pd_price);
        WzhItemEnterView wie_pd_phone = (WzhItemEnterView) contentView.findViewById(R.id.wie_pd_phone);
        WzhItemEnterView wie_pd_time = (WzhItemEnterView) contentView.findViewById(R.id.wie_pd_time);
        WzhItemEnterView wie_pd_num = (WzhItemEnterView) contentView.findViewById(R.id.wie_pd_num);
        mWie_pd_comment = (WzhItemEnterView) contentView.findViewById(R.id.wie_pd_comment);
        mTv_head_pd_no_comment = (TextView) contentView.findViewById(R.id.tv_head_pd_no_comment);

        //查看地图
        tv_pd_map.setOnClickListener(this);

        List<SellerModel.PianoImg> imgList = mSellerModel.getImgList();
        // The pager and its dots are used only for two or more images. For example, 3 images give
        // an auto-scrolling pager, 1 image is loaded into the static head image, and a null or
        // empty list leaves the static image visible with nothing loaded.
        boolean hasImgs = imgList != null && imgList.size() > 1;

        iv_pd_head.setVisibility(hasImgs ? View.GONE : View.VISIBLE);
        mVp_pd_content.setVisibility(hasImgs ? View.VISIBLE : View.GONE);
        ll_pd_dot.setVisibility(hasImgs ? View.VISIBLE : View.GONE);

        if (hasImgs) {
            List<String> imgs = new ArrayList<>();
            for (SellerModel.PianoImg pianoImg : imgList) {
                imgs.add(pianoImg.getImg());
            }
            // The pager receives the image URLs, the dot drawable and the dot container before
            // auto-scroll starts.
            mVp_pd_content.setImageIds(imgs);
            mVp_pd_content.setChangeDotImgIds(R.drawable.circle_gw_8_selector);
            mVp_pd_content.setLinearLayout(ll_pd_dot);
            mVp_pd_content.startAutoScrollPager();
            //设置监听方法
            mVp_pd_content.setOnAutoScrollPagerItemClickListener(this);
        } else if (imgList != null && imgList.size() == 1) {
            WzhUIUtil.loadImage(imgList.get(0).getImg(), iv_pd_head, R.mipmap.pic_loading);
        }
        tv_pd_name.setText(mSellerModel.getStoreName());
        String storeIntro = mSellerModel.getStoreIntro();
        // An empty or null intro falls back to a fixed placeholder text after the tag.
        tv_pd_intro.setText("#琴行介绍#" + (TextUtils.isEmpty(storeIntro) ? "老板很懒什么都没有留下~~~" : storeIntro));
        //获取钢琴评分
        float grade = mSellerModel.getGrade();
        rb_pd_star.setRating(grade);
        // The same grade drives the star bar and the numeric score formatted by get2FloatPoint.
        tv_pd_score.setText(WzhToolUtil.get2FloatPoint(grade));
        wie_pd_price.setTvContent("￥" + mSellerModel.getPrice() + "/半小时");
        wie_pd_phone.setTvContent(mSellerModel.getStorePhone());
        wie_pd_time.setTvContent(mSellerModel.getBookingTime());
        wie_pd_num.setTvContent(mSellerModel.getRoomNum() + "间");
        return contentView;
    }

    @Override
    @OnClick(R.id.tv_booking)
    public void onClick(View v) {
        // Receives both the bound tv_booking click and the header map click set in initHeadView.
        switch (v.getId()) {
            case R.id.tv_pd_map:
                goToBookingMap();
                break;
            case R.id.tv_booking:
                goToBooking();
                break;
        }
    }

    /**
     * 预约
     */
    private void goToBooking() {
        // Reads the user from the static MainApp field. A prePay of "0" sends the user to the
        // deposit page instead of booking; any other value, including null, goes to booking with
        // the store as the sellerModel extra.
        UserModel userModel = MainApp.sUserModel;
        //用户没有支付押金
        boolean noDeposit = "0".equals(userModel.getPrePay());
        if (noDeposit) {
            WzhUIUtil.showSafeToast("请先支付押金");
            WzhCommonUtil.goToActivityWithUserModel(PayDepositActivity.class, userModel);
        } else {
            WzhUIUtil.startActivity(PianoBookingActivity.class, null, null, new String[]{"sellerModel"}, new Serializable[]{mSellerModel});
        }
    }

    /**
     * 跳转到钢琴位置
     */
    private void goToBookingMap() {
        // Without a store or its coordinates there is nothing to show, so a toast is shown and no
        // page is opened.
        if (mSellerModel == null || mSellerModel.getLatLng() == null) {
            WzhUIUtil.showSafeToast("无法获取琴行位置");
            return;
        }
        //跳转到地位置界面
        LocationModel locationModel = new LocationModel();
        // Copies the store coordinates into a LocationModel with navigation enabled;
        // PianoLocationActivity reads it as the locationModel extra.
        LatLng latLng = mSellerModel.getLatLng();
        locationModel.setLat(latLng.latitude);
        locationModel.setLng(latLng.longitude);
        locationModel.setTitle("琴行位置");
        locationModel.setShowNavigation(true);
        WzhUIUtil.startActivity(PianoLocationActivity.class, null, null, new String[]{"locationModel"}, new Serializable[]{locationModel});
    }

    @Override
    public void onItemClick(int pos) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The pager exists only after initHeadView, hence the null check. Auto-scroll restarts
        // each time the activity becomes visible and stops in onStop.
        if (mVp_pd_content != null) {
            mVp_pd_content.startAutoScrollPager();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mVp_pd_content != null) {
            mVp_pd_content.stopAutoScrollPager();
        }
    }


    /**
     * Rows are CommentPianoRoomHolder items. adapterLoad advances mCurrentPage before requesting,
     * so the next page is fetched and its results are handled as a load-more.
     */
    private class PianoDetailAdapter extends WzhBaseListAdapter {

        public PianoDetailAdapter(ListView listView) {
            super(listView);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new CommentPianoRoomHolder();
        }

        @Override
        protected void adapterLoad() {
            mCurrentPage++;
            refreshOrLoadData(true);
        }
    }
}
