/*
 * Loads the image address from the bound PostcardImgModel into the item's ImageView with Glide.
 */
package com.galdedex.pianoscene.holder;

import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.PostcardImgModel;

public class PostcardImgHolder extends WzhBaseHolder<PostcardImgModel> {

    @BindView(R.id.iv_item_pi)ImageView ivItemPi;

    @Override
    protected void updateView() {
        PostcardImgModel postcardImgModel = getItemData();
        // The load runs on the application context, and the same loading picture shows while
        // waiting and when the load fails.
        Glide.with(MainApp.getContext())
                .load(postcardImgModel.getImg())
                .placeholder(R.mipmap.pic_loading)
                .error(R.mipmap.pic_loading)
                .into(ivItemPi);

    }

    @Override
    protected int viewIds() {
        return R.layout.item_postcard_img;
    }
}
