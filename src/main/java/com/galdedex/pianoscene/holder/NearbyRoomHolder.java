/*
 * Fills a nearby-store row from a SellerModel. updateView loads the store logo into the round
 * avatar, sets the store name and shows the piano distance after a fixed label. viewIds returns
 * the row layout to the base holder. The three view fields are set by the companion binding class
 * before updateView can use them.
 */
package com.galdedex.pianoscene.holder;

import android.widget.TextView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.SellerModel;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.view.CircleImageView;

public class NearbyRoomHolder extends WzhBaseHolder<SellerModel> {

    @BindView(R.id.civ_item_nr_avatar)
    CircleImageView civItemNrAvatar;
    @BindView(R.id.tv_item_nearby_name)
    TextView tvItemNearbyName;
    @BindView(R.id.tv_item_nr_distance)
    TextView tvItemNrDistance;

    @Override
    protected void updateView() {
        SellerModel sellerModel = getItemData();
        WzhUIUtil.loadImage(sellerModel.getStoreLogo(),civItemNrAvatar);
        tvItemNearbyName.setText(sellerModel.getStoreName());
        tvItemNrDistance.setText("距离:"+sellerModel.getPianoDistance());
    }

    @Override
    protected int viewIds() {
        return R.layout.item_nearby_room;
    }
}
