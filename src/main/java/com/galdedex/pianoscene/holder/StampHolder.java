/*
 * Fills one stamp item from a StampModel. When the model has a color, it decodes the small stamp
 * background and tints it with that color. When the model has a seller, it loads the store logo
 * into the round image and shows the store name with the creation date beneath it. Any part whose
 * source value is empty or null is left untouched, so it keeps its previous content.
 */
package com.galdedex.pianoscene.holder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.SellerModel;
import com.galdedex.pianoscene.domain.StampModel;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.view.CircleImageView;

/**
 * 钢印holder
 */
public class StampHolder extends WzhBaseHolder<StampModel> {

    @BindView(R.id.iv_item_stamp)
    ImageView ivItemStamp;
    @BindView(R.id.civ_stamp)
    CircleImageView civStamp;
    @BindView(R.id.tv_stamp)
    TextView tvStamp;


    @Override
    protected void updateView() {
        StampModel stampModel = getItemData();
        String color = stampModel.getColor();
        if (!TextUtils.isEmpty(color)) {
            // The background resource is decoded again on every updateView call; nothing is cached
            // between calls.
            Bitmap smallBmp = BitmapFactory.decodeResource(WzhUIUtil.getResources(), R.mipmap.icon_stamp_small_bg);
            // The color is stored without the leading '#', so it is prefixed here; for example
            // "FF0000" becomes "#FF0000". A value that is not valid hex makes parseColor throw
            // IllegalArgumentException.
            Bitmap resultBmp = WzhUIUtil.getAlphaBitmap(smallBmp, Color.parseColor("#" + color));
            ivItemStamp.setImageBitmap(resultBmp);
        }
        SellerModel sellerModel = stampModel.getSeller();
        if (sellerModel != null) {
            WzhUIUtil.loadImage(sellerModel.getStoreLogo(), civStamp);
            // The newline splits the text into two lines, with the store name on top and the
            // creation date below.
            tvStamp.setText(sellerModel.getStoreName() + "\n" + sellerModel.getCreateDate());
        }
    }

    @Override
    protected int viewIds() {
        return R.layout.item_stamp;
    }
}
