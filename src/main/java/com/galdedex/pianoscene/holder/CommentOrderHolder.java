/*
 * Supplies the item_comment_order layout for a comment row; updateView leaves the inflated views
 * unchanged.
 */
package com.galdedex.pianoscene.holder;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.CommentModel;

public class CommentOrderHolder extends WzhBaseHolder<CommentModel> {
    @Override
    protected void updateView() {

    }

    @Override
    protected int viewIds() {
        return R.layout.item_comment_order;
    }
}
