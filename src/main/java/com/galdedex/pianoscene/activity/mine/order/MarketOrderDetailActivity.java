/*
 * Shows a single market order as a list view. The list's header carries the order's details and
 * its rows are comment items. initData reads the MarketOrderModel from the intent extra
 * "marketOrderModel"; only when that extra is present does it inflate the header, attach a
 * CommentAdapter and then fill in the header. initHeadView must run before setMarketDetail,
 * because it assigns the header fields that setMarketDetail writes to. Taps on the three bottom
 * buttons reach onClick, which tells them apart by view id.
 */
package com.galdedex.pianoscene.activity.mine.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.base.WzhBaseAdapter;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.CommentModel;
import com.galdedex.pianoscene.domain.MarketOrderModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.holder.CommentOrderHolder;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.view.CircleImageView;
import com.galdedex.pianoscene.view.WzhItemEnterView;

import java.util.ArrayList;
import java.util.List;

public class MarketOrderDetailActivity extends WzhBaseActivity {
    @BindView(R.id.tv_md_chat)
    TextView tvMdChat;
    @BindView(R.id.tv_md_finish)
    TextView tvMdFinish;
    @BindView(R.id.ll_md_booking)
    LinearLayout llMdBooking;
    @BindView(R.id.tv_md_already_finish)
    TextView tvMdAlreadyFinish;
    @BindView(R.id.tv_md_comment)
    TextView tvMdComment;
    @BindView(R.id.ll_md_finish)
    LinearLayout llMdFinish;
    @BindView(R.id.ll_md_bottom)
    LinearLayout llMdBottom;
    @BindView(R.id.lv_market)
    ListView lvMarket;
    /**
     * This is null when the intent carries no such extra, in which case the list gets neither
     * header nor adapter.
     */
    private MarketOrderModel mMarketOrderModel;
    private ImageView mIv_mh_avatar;
    private TextView mTv_mh_title;
    private ImageView mIv_mh_status;
    private TextView mTv_mh_type;
    private CircleImageView mCiv_mh_publish;
    private TextView mTv_mh_publish_name;
    private CircleImageView mCiv_mh_receiver;
    private TextView mTv_mh_receiver_name;
    private WzhItemEnterView mWie_mh_time;
    private WzhItemEnterView mWie_mh_status;
    private TextView mTv_mh_money;

    //数据处理
    @Override
    protected void initData() {
        mMarketOrderModel = (MarketOrderModel) getIntent().getSerializableExtra("marketOrderModel");
        if (mMarketOrderModel != null) {
            // The header is added before setAdapter, since older platform versions of ListView
            // reject addHeaderView once an adapter is set.
            lvMarket.addHeaderView(initHeadView());
            List<CommentModel> commentModels = new ArrayList<>();
            // Builds five default-constructed CommentModel entries, so the list shows five comment
            // rows under the header.
            for (int i = 0; i < 5; i++) {
                CommentModel commentModel = new CommentModel();
                commentModels.add(commentModel);
            }
            CommentAdapter commentAdapter = new CommentAdapter(commentModels, lvMarket);
            lvMarket.setAdapter(commentAdapter);
            setMarketDetail();
        }

    }

    /**
     * Fills the header view with the order's details.
     */
    private void setMarketDetail() {
        WzhUIUtil.loadImage(mMarketOrderModel.getImg(), mIv_mh_avatar);
        mTv_mh_title.setText(mMarketOrderModel.getTitle());
        mIv_mh_status.setImageResource(mMarketOrderModel.getMarketStatusImg());
        String marketType = mMarketOrderModel.getMarketType();
        // Appends the coin unit to the money value. setTextLeftImg then gets 0 instead of the
        // award icon when marketType is "1"; any other value, including null, gets the award icon.
        mTv_mh_money.setText(mMarketOrderModel.getMoney() + "琴币");
        WzhUIUtil.setTextLeftImg(mTv_mh_money,"1".equals(marketType)?0:R.mipmap.icon_award);
        mTv_mh_type.setText(mMarketOrderModel.getTypeName());
        // Either party may be missing. A null model skips its name and avatar, and those views
        // keep whatever the layout gives them.
        UserModel buyerOrSeller = mMarketOrderModel.getBuyerOrSeller();
        if (buyerOrSeller != null) {
            mTv_mh_publish_name.setText(buyerOrSeller.getName());
            WzhUIUtil.loadImage(buyerOrSeller.getAvatar(), mCiv_mh_publish);
        }
        UserModel differentBuyerOrSeller = mMarketOrderModel.getDifferentBuyerOrSeller();
        if (differentBuyerOrSeller != null) {
            mTv_mh_receiver_name.setText(differentBuyerOrSeller.getName());
            WzhUIUtil.loadImage(differentBuyerOrSeller.getAvatar(), mCiv_mh_receiver);
        }
        mWie_mh_time.setTvContent(mMarketOrderModel.getCreateDate());
        mWie_mh_status.setTvContent(mMarketOrderModel.getOrderStatusName());

    }


    private View initHeadView() {
        // Inflates item_market_head and stores its child views in the fields. Each cast throws if
        // the layout's view at that id has a different type.
        View headView = WzhUIUtil.getContentView(this, R.layout.item_market_head);
        mIv_mh_avatar = (ImageView) headView.findViewById(R.id.iv_mh_avatar);
        mIv_mh_status = (ImageView) headView.findViewById(R.id.iv_mh_status);
        mCiv_mh_publish = (CircleImageView) headView.findViewById(R.id.civ_mh_publish);
        mCiv_mh_receiver = (CircleImageView) headView.findViewById(R.id.civ_mh_receiver);
        mTv_mh_title = (TextView) headView.findViewById(R.id.tv_mh_title);
        mTv_mh_money = (TextView) headView.findViewById(R.id.tv_mh_money);
        mTv_mh_type = (TextView) headView.findViewById(R.id.tv_mh_type);
        mTv_mh_publish_name = (TextView) headView.findViewById(R.id.tv_mh_publish_name);
        mTv_mh_receiver_name = (TextView) headView.findViewById(R.id.tv_mh_receiver_name);
        mWie_mh_time = (WzhItemEnterView) headView.findViewById(R.id.wie_mh_time);
        mWie_mh_status = (WzhItemEnterView) headView.findViewById(R.id.wie_mh_status);
        return headView;
    }

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("订单详情");
    }

    // 业务成功的布局
    @Override
    protected int successViewIds() {
        return R.layout.activity_market_detail;
    }

    @Override
    @OnClick({R.id.tv_md_chat, R.id.tv_md_finish, R.id.tv_md_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_md_chat:
                break;
            case R.id.tv_md_finish:
                break;
            case R.id.tv_md_comment:
                break;
        }
    }


    /**
     * Feeds comment rows to the list. WzhBaseAdapter receives the list data and the ListView, and
     * each row is built from the CommentOrderHolder that getItemHolder returns.
     */
    private class CommentAdapter extends WzhBaseAdapter<CommentModel> {

        public CommentAdapter(List<CommentModel> listData, ListView attachListView) {
            super(listData, attachListView);
        }

        @Override
        protected List loadMoreData() {
            return null;
        }

        @Override
        protected void adapterLoad() {

        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new CommentOrderHolder();
        }
    }
}
