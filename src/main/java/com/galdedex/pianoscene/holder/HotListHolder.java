/*
 * Fills one list row for an article. The cover image loads through Glide, with a loading image
 * used as both placeholder and error image, and the author avatar loads through
 * WzhUIUtil.loadImage. The title, remarks and author name are shown as text. Each text line
 * collapses when its value is null or empty, so the row closes up around the remaining lines.
 */
package com.galdedex.pianoscene.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.ArticleModel;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.view.CircleImageView;

/**
 * Description: 精品推课列表的详情
 */

public class HotListHolder extends WzhBaseHolder<ArticleModel> {

    // 变量
    @BindView(R.id.iv_item_hot_img)
    ImageView ivItemHotImg;
    @BindView(R.id.tv_item_hot_title)
    TextView tvItemHotTitle;
    @BindView(R.id.tv_item_hot_content)
    TextView tvItemHotContent;
    @BindView(R.id.civ_item_hot_avatar)
    CircleImageView civItemHotAvatar;
    @BindView(R.id.tv_item_hot_name)
    TextView tvItemHotName;

    @Override
    protected void updateView() {

        // 赋值
        ArticleModel articleModel = getItemData();

        // 课程封面
        Glide.with(MainApp.getContext())
                .load(articleModel.getFace())
                .error(R.mipmap.pic_loading)
                .placeholder(R.mipmap.pic_loading)
                .into(ivItemHotImg);

        // 标题
        String title = articleModel.getTitle();
        // Visibility is set before the text, and the text is set even when the line is hidden. For
        // example, a null title gives GONE and empty text.
        tvItemHotTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvItemHotTitle.setText(title);

        // 备注
        String remarks = articleModel.getRemarks();
        tvItemHotContent.setVisibility(TextUtils.isEmpty(remarks) ? View.GONE : View.VISIBLE);
        tvItemHotContent.setText(remarks);

        // 作者头像
        WzhUIUtil.loadImage(articleModel.getWriterAvatar(), civItemHotAvatar);

        // 作者姓名
        String writerName = articleModel.getWriterName();
        // Same rule with the condition written the other way: a non-empty name is shown, and
        // anything else is hidden.
        tvItemHotName.setVisibility(!TextUtils.isEmpty(writerName) ? View.VISIBLE : View.GONE);
        tvItemHotName.setText(writerName);
    }

    @Override
    protected int viewIds() {
        return R.layout.item_list_hot;
    }
}
