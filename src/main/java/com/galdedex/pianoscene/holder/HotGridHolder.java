/*
 * Fills one grid cell for an article with its cover image and title. The item comes from
 * getItemData, and viewIds names the layout for the cell.
 */
package com.galdedex.pianoscene.holder;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.ArticleModel;

/**
 * Description: 精品推课格子
 */

public class HotGridHolder extends WzhBaseHolder<ArticleModel> {

    // 变量
    @BindView(R.id.iv_item_grid_hot_img)
    ImageView ivItemGridHotImg;
    @BindView(R.id.tv_item_grid_hot_title)
    TextView tvItemGridHotTitle;
    @BindView(R.id.fl_item_grid_hot_content)
    FrameLayout flItemGridHotContent;

    /**
     * Loads the cover with Glide, using the same loading image as the placeholder during the load
     * and as the fallback on failure. The title is then set with no visibility check, so an empty
     * title leaves an empty line.
     */
    @Override
    protected void updateView() {

        // 赋值
        ArticleModel articleModel = getItemData();

        // 课程封面
        Glide.with(MainApp.getContext())
                .load(articleModel.getFace())
                .error(R.mipmap.pic_loading)
                .placeholder(R.mipmap.pic_loading)
                .into(ivItemGridHotImg);

        // 文章标题
        tvItemGridHotTitle.setText(articleModel.getTitle());
    }

    @Override
    protected int viewIds() {
        return R.layout.item_grid_hot;
    }
}
