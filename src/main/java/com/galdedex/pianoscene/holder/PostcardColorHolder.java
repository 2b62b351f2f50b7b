/*
 * Fills a round swatch with the colour string bound to this list item.
 */
package com.galdedex.pianoscene.holder;

import android.graphics.Color;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.view.CircleImageView;

public class PostcardColorHolder extends WzhBaseHolder<String> {

    @BindView(R.id.civ_item_color)CircleImageView civItemColor;

    @Override
    protected void updateView() {
        String color = getItemData();
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // a string it cannot parse.
        civItemColor.setFillColor(Color.parseColor(color));
    }

    @Override
    protected int viewIds() {
        return R.layout.item_select_color;
    }
}
