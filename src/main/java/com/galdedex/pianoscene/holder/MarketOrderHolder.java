/*
 * Fills one market-order list row from a MarketOrderModel. updateView reads the item held by the
 * base holder through getItemData and pushes its image, title, dates, amount, status icon,
 * counterpart user and order status name into the bound views. viewIds returns the row's layout
 * resource to the base holder. The view fields are assigned by the companion binding class, so
 * they must be bound before updateView runs. Status "0" gives the row a simpler look: the title
 * and status bars are hidden, the date is shown and the background is white.
 */
package com.galdedex.pianoscene.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.MarketOrderModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.view.CircleImageView;

public class MarketOrderHolder extends WzhBaseHolder<MarketOrderModel> {

    @BindView(R.id.iv_mo_status)
    ImageView ivMoStatus;
    @BindView(R.id.iv_mo_avatar)
    ImageView ivMoAvatar;
    @BindView(R.id.tv_mo_name)
    TextView tvMoName;
    @BindView(R.id.tv_mo_money)
    TextView tvMoMoney;
    @BindView(R.id.tv_mo_date)
    TextView tvMoDate;
    @BindView(R.id.tv_mo_time)
    TextView tvMoTime;
    @BindView(R.id.civ_mo_avatar)
    CircleImageView civMoAvatar;
    @BindView(R.id.ll_mo_content)
    LinearLayout llMoContent;
    @BindView(R.id.tv_mo_status)
    TextView tvMoStatus;
    @BindView(R.id.tv_mo_op)
    TextView tvMoOp;
    @BindView(R.id.tv_mo_cancel)
    TextView tvMoCancel;
    @BindView(R.id.rl_mo_status)
    RelativeLayout rlMoStatus;
    @BindView(R.id.rl_mo_title)
    RelativeLayout rlMoTitle;
    @BindView(R.id.tv_mo_title)
    TextView tvMoTitle;

    @Override
    protected void updateView() {
        MarketOrderModel marketOrderModel = getItemData();
        WzhUIUtil.loadImage(marketOrderModel.getImg(),ivMoAvatar);
        tvMoTitle.setText(marketOrderModel.getTitle());
        tvMoDate.setText(marketOrderModel.getYmdDate());
        tvMoTime.setText(marketOrderModel.getCreateDate());

        ivMoStatus.setImageResource(marketOrderModel.getMarketStatusImg());
        String marketType = marketOrderModel.getMarketType();
        tvMoMoney.setText(marketOrderModel.getMoney()+"琴币");
        // market type "1" shows no award icon
        WzhUIUtil.setTextLeftImg(tvMoMoney,"1".equals(marketType)?0:R.mipmap.icon_award);

        // publishStatus is true only for status "0". A null or any other status shows the title
        // and status bars, hides the date line and uses the app background colour.
        String status = marketOrderModel.getStatus();
        boolean publishStatus = "0".equals(status);
        // GONE removes the bars from layout, so they take no space, rather than just hiding them.
        rlMoTitle.setVisibility(publishStatus?View.GONE:View.VISIBLE);
        rlMoStatus.setVisibility(publishStatus? View.GONE:View.VISIBLE);
        tvMoDate.setVisibility(publishStatus?View.VISIBLE:View.GONE);

        // The background follows the same flag: white for status "0", R.color.app_bg otherwise.
        llMoContent.setBackgroundColor(WzhUIUtil.getResources().getColor(
                publishStatus?R.color.white:R.color.app_bg));

        // With no buyer or seller, the avatar and name views are cleared.
        UserModel userModel = marketOrderModel.getBuyerOrSeller();
        if (userModel!=null){
            WzhUIUtil.loadImage(userModel.getAvatar(),civMoAvatar);
            tvMoName.setText(userModel.getName());
        } else {
            WzhUIUtil.loadImage(null,civMoAvatar);
            tvMoName.setText("");
        }

        // The status name is set whatever the status, even when rlMoStatus has been hidden above.
        tvMoStatus.setText(marketOrderModel.getOrderStatusName());
    }

    @Override
    protected int viewIds() {
        return R.layout.item_market_order;
    }

    /**
     * The binding class attaches listeners to tv_mo_op and tv_mo_cancel that forward here, so
     * v.getId() tells the two apart.
     */
    @OnClick({R.id.tv_mo_op, R.id.tv_mo_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
