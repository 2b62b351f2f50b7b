/*
 * Shows one badge in a list by reading the bound model from getItemData and copying its title and
 * icon into the views bound from item_badge. A badge whose isShow flag is false gets a disabled
 * title and a dimmed icon.
 */
package com.galdedex.pianoscene.holder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.MyBadgeModel;

public class BadgeHolder extends WzhBaseHolder<MyBadgeModel> {
    @BindView(R.id.iv_badge)
    ImageView ivBadge;
    @BindView(R.id.tv_badge)
    TextView tvBadge;

    @Override
    protected void updateView() {
        MyBadgeModel myBadgeModel = getItemData();
        //是否展示这个图标
        boolean isShow = myBadgeModel.isShow();
        tvBadge.setText(myBadgeModel.getTitle());
        tvBadge.setEnabled(isShow);
        ivBadge.setImageResource(myBadgeModel.getIcon());
        // ImageView.setAlpha(int) takes 0–255, so a shown badge is fully opaque at 255 and a
        // hidden one is drawn at 100/255, about 39% opacity.
        int alpha = isShow ? getImageNoAlpha() : getImageAlpha();
        ivBadge.setAlpha(alpha);
    }

    private int getImageAlpha() {
        return 100;
    }

    private int getImageNoAlpha() {
        return 255;
    }

    @Override
    protected int viewIds() {
        return R.layout.item_badge;
    }
}
