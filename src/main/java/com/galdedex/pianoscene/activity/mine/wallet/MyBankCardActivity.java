/*
 * Edits the bank card details on the user's profile: bank, account holder name and card number.
 * initData prefills them from the intent's UserModel and registers on EventBus, so a bank chosen
 * in BankListActivity comes back through selectBankCard; onDestroy unregisters. The title bar's
 * save button runs saveBankCard, which checks each field in turn and sends the three values with
 * the user id and token through the shared save-user request.
 */
package com.galdedex.pianoscene.activity.mine.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.BankCardModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhItemEnterView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：我的银行卡
 */
public class MyBankCardActivity extends WzhBaseActivity {
    @BindView(R.id.wie_bc_bank)
    WzhItemEnterView wieBcBank;
    @BindView(R.id.wie_bc_bank_name)
    WzhItemEnterView wieBcBankName;
    @BindView(R.id.et_bc_account)
    EditText etBcAccount;

    private UserModel mUserModel;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("我的银行卡");
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText("保存");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void initData() {
        mUserModel = WzhCommonUtil.getUserModel(getIntent());
        wieBcBank.setTvContent(mUserModel.getCardBankName());
        wieBcBankName.setEtContent(mUserModel.getCardTrueName());
        etBcAccount.setText(mUserModel.getCardNo());

        // Registration comes after the views are filled, so a bank chosen later overwrites the
        // prefill rather than being overwritten by it; it pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void selectBankCard(BankCardModel bankCardModel) {
        wieBcBank.setTvContent(bankCardModel.getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.wie_bc_bank)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.wie_bc_bank:
                goToSelectBank();
                break;
            case R.id.tv_base_right:
                saveBankCard();
                break;
        }
    }

    private void goToSelectBank() {
        WzhUIUtil.startActivity(BankListActivity.class);
    }

    private void saveBankCard() {
        // The bank name is read back from the row's displayed text, so it is whatever the prefill
        // or the last list selection put there.
        String cardBankName = wieBcBank.getTvContent();
        String cardTrueName = wieBcBankName.getEtContent();
        String cardNo = WzhUIUtil.etTextWithTrim(etBcAccount);
        // Fields are checked in screen order, bank, then holder name, then card number, and only
        // the first missing one is reported.
        if (TextUtils.isEmpty(cardBankName)) {
            WzhUIUtil.showSafeToast("请选择开户银行");
        } else if (TextUtils.isEmpty(cardTrueName)) {
            WzhUIUtil.showSafeToast("请输入开户人的真实姓名");
        } else if (TextUtils.isEmpty(cardNo)) {
            WzhUIUtil.showSafeToast("请输入银行卡账号");
        } else {
            Map<String, Object> map = new HashMap<>();
            WzhCommonUtil.putUserIdAndToken(map);
            map.put("cardBankName", cardBankName);
            map.put("cardTrueName", cardTrueName);
            map.put("cardNo", cardNo);
            WzhCommonUtil.requestSaveUser(this, map);
        }
    }
}
