/*
 * Shows one bank card row: updateView puts the model's name into the text view and passes its
 * image value to the shared image loader for the icon.
 */
package com.galdedex.pianoscene.holder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.BankCardModel;
import com.galdedex.pianoscene.utils.WzhUIUtil;

public class BankHolder extends WzhBaseHolder<BankCardModel> {
    @BindView(R.id.tv_item_bank_card)
    TextView tvItemBankCard;
    @BindView(R.id.iv_item_bank_img)
    ImageView ivItemBankImg;

    @Override
    protected void updateView() {
        BankCardModel bankCardModel = getItemData();
        tvItemBankCard.setText(bankCardModel.getName());
        // The image value is handed to WzhUIUtil.loadImage instead of being set on the view
        // directly, so its handling is left to that helper.
        WzhUIUtil.loadImage(bankCardModel.getImg(), ivItemBankImg);
    }

    @Override
    protected int viewIds() {
        return R.layout.item_bank_card;
    }
}
