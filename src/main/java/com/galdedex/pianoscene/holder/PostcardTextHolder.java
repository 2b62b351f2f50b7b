/*
 * Shows the bound PostcardTextModel as its first and last words on two lines of one TextView.
 */
package com.galdedex.pianoscene.holder;

import android.widget.TextView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.PostcardTextModel;

public class PostcardTextHolder extends WzhBaseHolder<PostcardTextModel> {
    @BindView(R.id.tv_item_postcard_text)TextView tvItemPostcardText;

    @Override
    protected void updateView() {
        PostcardTextModel postcardTextModel = getItemData();
        // For example, first word "Dear" and last word "Love" show as Dear above Love.
        tvItemPostcardText.setText(postcardTextModel.getFirstWord() + "\n" + postcardTextModel.getLastWord());
    }

    @Override
    protected int viewIds() {
        return R.layout.item_postcard_text;
    }
}
