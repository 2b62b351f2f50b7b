/*
 * Robolectric tests for the wallet screens reached from the Mine tab. They cover balance and
 * deposit display, recharge with quick amounts and failing payment paths, saving an Alipay account
 * or a bank card and withdrawing to it, and paying and refunding the deposit with coins. Coins are
 * credited through the server: giveCoins creates an Alipay recharge order over the API and then
 * tells the test server that order was paid, so each balance starts from a known amount. Each flow
 * runs through the UI, with confirm answering the dialogs and next catching the result screens.
 * The outcome is checked against the server user and against the wallet screen, which stays open
 * underneath.
 */
package com.galdedex.pianoscene.activity.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.WzhTestUtil;
import com.galdedex.pianoscene.activity.main.MainActivity;
import com.galdedex.pianoscene.activity.mine.wallet.BankListActivity;
import com.galdedex.pianoscene.activity.mine.wallet.MyAlipayActivity;
import com.galdedex.pianoscene.activity.mine.wallet.MyBankCardActivity;
import com.galdedex.pianoscene.activity.mine.wallet.PayDepositActivity;
import com.galdedex.pianoscene.activity.mine.wallet.RechargeActivity;
import com.galdedex.pianoscene.activity.mine.wallet.ReturnDepositActivity;
import com.galdedex.pianoscene.activity.mine.wallet.WalletActivity;
import com.galdedex.pianoscene.activity.mine.wallet.WithdrawActivity;
import com.galdedex.pianoscene.domain.BankCardModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.utils.WzhSpUtil;
import com.galdedex.pianoscene.view.WzhItemEnterView;
import com.galdedex.pianoscene.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.galdedex.pianoscene.WzhTestUtil.text;
import static com.galdedex.pianoscene.WzhTestUtil.awaitToast;
import static com.galdedex.pianoscene.WzhTestUtil.open;

/** J50 wallet, J51 recharge, J52 withdraw, J53 deposit refund, J54 Alipay account, J55 bank card, J69 payment result. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * User logged in by setUp; all wallet API calls and checks use its id.
     */
    private UserModel mUser;

    @Before
    public void setUp() {
        WzhTestUtil.reset();
        mUser = WzhTestUtil.loginNewUser("钱包");
        // Written before any test builds MainActivity.
        WzhSpUtil.putSp("isNewGuide", false);
    }

    /** The Mine tab of MainActivity, then the wallet behind wie_fm_wallet. */
    private Activity wallet() {
        // A fresh MainActivity is built on each call; the test waits for the wallet row before
        // opening it.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WzhTestUtil.click(main.findViewById(R.id.tv_main_mine));
        WzhTestUtil.idleUntil(() -> main.findViewById(R.id.wie_fm_wallet) != null, 5000);
        Activity wallet = open(main, R.id.wie_fm_wallet);
        assertEquals(WalletActivity.class, wallet.getClass());
        return wallet;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        // Idles after the change so queued work runs before the next click.
        WzhTestUtil.idle();
    }

    /** Checks the latest dialog's message and presses its positive button. */
    private static void confirm(String message) {
        // Expects a support AlertDialog as the latest dialog; it must be showing and carry exactly
        // the given message before its positive button is pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        WzhTestUtil.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The screen the app starts once a server answer arrives. */
    private static Activity next() {
        Activity[] next = new Activity[1];
        // Polls startNext for up to 5000 ms, because result screens start only once the server
        // answers.
        WzhTestUtil.idleUntil(() -> (next[0] = WzhTestUtil.startNext()) != null, 5000);
        return next[0];
    }

    /** Coins through the server's real path: an Alipay recharge order whose payment the server is told of. */
    private void giveCoins(String total) {
        // The chargeAlipay answer is an order string for the payment SDK.
        String order = WzhTestUtil.post("payApiController/chargeAlipay", "userId", mUser.getId(), "tokenName",
                MainApp.getToken(), "total", total).getAsString();
        // The regex keeps the value of a leading out_trade_no key, e.g.
        // "out_trade_no=A1&total=12.5" gives "A1"; a string that does not start that way passes
        // through unchanged. completePayment must return true.
        assertTrue(WzhTestUtil.server().completePayment(order.replaceAll("^out_trade_no=([^&]*).*$", "$1")));
    }

    private JsonObject serverUser() {
        // Unlike the profile tests, no toId is sent.
        return WzhTestUtil.post("userApiController/getUserDesc", "userId", mUser.getId(), "tokenName", MainApp.getToken())
                .getAsJsonObject();
    }

    @Test
    public void walletShowsBalance_rechargeQuickAmountsAndUnpaidWechatAlipayAddNoCoins() {
        giveCoins("12.5");
        Activity wallet = wallet();
        // The balance is shown with two decimals, so 12.5 coins read 12.50.
        WzhTestUtil.idleUntil(() -> "12.50".equals(text(wallet, R.id.tv_w_money)), 5000);
        // The deposit amount is shown with one decimal, and the pay button still offers payment.
        assertEquals("￥99.0", text(wallet, R.id.tv_w_deposit));
        assertEquals("支付", text(wallet, R.id.tv_w_pay));
        // The title's right button opens recharge as well.
        assertEquals(RechargeActivity.class, open(wallet, R.id.tv_base_right).getClass());

        Activity recharge = open(wallet, R.id.tv_w_recharge);
        assertEquals("充值琴币", text(recharge, R.id.tv_base_center_title));
        // The recharge button stays disabled until an amount is set.
        assertFalse(recharge.findViewById(R.id.tv_r_recharge).isEnabled());
        int[] quick = {R.id.tv_r_10, R.id.tv_r_50, R.id.tv_r_100, R.id.tv_r_200};
        String[] amounts = {"10", "50", "100", "200"};
        // Each quick button writes its own amount into the field; after the loop the field holds
        // 200 and the button is enabled.
        for (int i = 0; i < quick.length; i++) {
            WzhTestUtil.click(recharge.findViewById(quick[i]));
            assertEquals(amounts[i], text(recharge, R.id.et_r_money));
        }
        assertTrue(recharge.findViewById(R.id.tv_r_recharge).isEnabled());
        // WeChat (the default) can't reach a WeChat app here; Alipay (its SDK) fails: no success screen, no coins
        WzhTestUtil.click(recharge.findViewById(R.id.tv_r_recharge));
        awaitToast("请先安装微信");
        WzhTestUtil.click(recharge.findViewById(R.id.rl_r_alipay));
        assertTrue(recharge.findViewById(R.id.iv_r_alipay).isSelected());
        WzhTestUtil.click(recharge.findViewById(R.id.tv_r_recharge));
        // The Alipay attempt can take up to 15000 ms to report failure.
        WzhTestUtil.idleUntil(() -> "支付宝支付失败".equals(ShadowToast.getTextOfLatestToast()), 15000);
        WzhTestUtil.settle(200);
        // A failed payment starts no result screen and leaves the server balance at 12.5.
        assertNull(WzhTestUtil.startNext());
        assertEquals(12.5f, serverUser().get("balance").getAsFloat(), 0.001f);
        // An amount of 0 is refused before any payment starts.
        type(recharge, R.id.et_r_money, "0");
        WzhTestUtil.click(recharge.findViewById(R.id.tv_r_recharge));
        awaitToast("输入的金额不能为0");
    }

    @Test
    public void setAlipayThenWithdrawToIt() {
        giveCoins("100");
        Activity wallet = wallet();
        Activity alipay = open(wallet, R.id.wie_w_alipay);
        assertEquals(MyAlipayActivity.class, alipay.getClass());
        // Save checks the real name before the account.
        WzhTestUtil.click(alipay.findViewById(R.id.tv_base_right));
        assertEquals("请输入支付宝真实姓名", ShadowToast.getTextOfLatestToast());
        type(alipay, R.id.et_alipay_name, "张三");
        WzhTestUtil.click(alipay.findViewById(R.id.tv_base_right));
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        type(alipay, R.id.et_alipay_account, "zhangsan@example.com");
        WzhTestUtil.click(alipay.findViewById(R.id.tv_base_right));
        WzhTestUtil.idleUntil(alipay::isFinishing, 5000);
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        assertEquals("zhangsan@example.com", serverUser().get("alipayAccount").getAsString());

        Activity withdraw = open(wallet, R.id.tv_w_withdraw);
        assertEquals(WithdrawActivity.class, withdraw.getClass());
        // The available amount reflects the 100 coins given, formatted to two decimals.
        assertEquals("(可提现￥100.00)", text(withdraw, R.id.tv_wd_money));
        // Alipay comes preselected; the bank row is disabled, with no card saved in this test.
        assertTrue(withdraw.findViewById(R.id.iv_wd_alipay).isSelected());
        assertFalse(withdraw.findViewById(R.id.rl_wd_bank).isEnabled());
        // 100.01 exceeds the balance, so the refusal toast appears without a dialog.
        type(withdraw, R.id.et_wd_money, "100.01");
        WzhTestUtil.click(withdraw.findViewById(R.id.tv_withdraw));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // 0 passes the balance check, so the dialog shows 0.00 and the refusal comes only after
        // confirming.
        type(withdraw, R.id.et_wd_money, "0");
        WzhTestUtil.click(withdraw.findViewById(R.id.tv_withdraw));
        confirm("是否提现金额0.00元到支付宝?");
        assertEquals("提现金额不能为0", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.et_wd_money, "20");
        WzhTestUtil.click(withdraw.findViewById(R.id.tv_withdraw));
        confirm("是否提现金额20.00元到支付宝?");
        // The result screen is WXPayEntryActivity, here showing a withdrawal.
        Activity result = next();
        assertEquals(WXPayEntryActivity.class, result.getClass());
        assertEquals("提现成功", text(result, R.id.tv_ps_title));
        assertEquals("￥20.00", text(result, R.id.tv_ps_money));
        assertEquals("系统将于24小时内打款至您的电子账户", text(result, R.id.tv_ps_withdraw));
        // 100 − 20 = 80, both on the server and in MainApp.sUserModel.
        assertEquals(80f, serverUser().get("balance").getAsFloat(), 0.001f);
        assertEquals(80f, MainApp.sUserModel.getBalance(), 0.001f);
    }

    @Test
    public void setBankCardFromBankListThenWithdrawToIt() {
        giveCoins("50");
        Activity wallet = wallet();
        Activity card = open(wallet, R.id.wie_w_bank);
        assertEquals(MyBankCardActivity.class, card.getClass());
        // Save checks the bank first, then the holder's name, then the account number.
        WzhTestUtil.click(card.findViewById(R.id.tv_base_right));
        assertEquals("请选择开户银行", ShadowToast.getTextOfLatestToast());
        Activity banks = open(card, R.id.wie_bc_bank);
        assertEquals(BankListActivity.class, banks.getClass());
        // Waits for at least two banks, then takes item 1, the second bank.
        WzhTestUtil.idleUntil(() -> ((ListView) banks.findViewById(R.id.lv_base)).getAdapter().getCount() > 1, 5000);
        ListView list = banks.findViewById(R.id.lv_base);
        String bank = ((BankCardModel) list.getAdapter().getItem(1)).getName();
        shadowOf(list).performItemClick(1);
        WzhTestUtil.idle();
        // Picking a bank closes the list, and the name appears in the card row.
        assertTrue(banks.isFinishing());
        assertEquals(bank, ((WzhItemEnterView) card.findViewById(R.id.wie_bc_bank)).getTvContent());
        WzhTestUtil.click(card.findViewById(R.id.tv_base_right));
        assertEquals("请输入开户人的真实姓名", ShadowToast.getTextOfLatestToast());
        ((WzhItemEnterView) card.findViewById(R.id.wie_bc_bank_name)).setEtContent("李四");
        WzhTestUtil.click(card.findViewById(R.id.tv_base_right));
        assertEquals("请输入银行卡账号", ShadowToast.getTextOfLatestToast());
        type(card, R.id.et_bc_account, "6222020000000000");
        WzhTestUtil.click(card.findViewById(R.id.tv_base_right));
        WzhTestUtil.idleUntil(card::isFinishing, 5000);
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        JsonObject user = serverUser();
        assertEquals(bank, user.get("cardBankName").getAsString());
        assertEquals("6222020000000000", user.get("cardNo").getAsString());

        Activity withdraw = open(wallet, R.id.tv_w_withdraw);
        // With a card saved and no Alipay account, the bank option comes preselected.
        assertTrue(withdraw.findViewById(R.id.iv_wd_bank).isSelected());
        type(withdraw, R.id.et_wd_money, "50");
        WzhTestUtil.click(withdraw.findViewById(R.id.tv_withdraw));
        confirm("是否提现金额50.00元到银行卡?");
        assertEquals("提现成功", text(next(), R.id.tv_ps_title));
        // 50 − 50 leaves a balance of 0.
        assertEquals(0f, serverUser().get("balance").getAsFloat(), 0.001f);
    }

    @Test
    public void payDepositWithCoinsThenRefundIt() {
        giveCoins("150");
        Activity wallet = wallet();
        WzhTestUtil.idleUntil(() -> "150.00".equals(text(wallet, R.id.tv_w_money)), 5000);
        Activity pay = open(wallet, R.id.tv_w_pay);
        assertEquals(PayDepositActivity.class, pay.getClass());
        // Coins are picked as the payment method before paying.
        WzhTestUtil.click(pay.findViewById(R.id.rl_pd_coin));
        WzhTestUtil.click(pay.findViewById(R.id.tv_pd_recharge));
        confirm("确定支付押金99.0元?");
        Activity result = next();
        assertEquals(WXPayEntryActivity.class, result.getClass());
        assertEquals("支付成功", text(result, R.id.tv_ps_title));
        assertEquals("已交押金", text(result, R.id.tv_ps_tip));
        assertEquals("￥99.00", text(result, R.id.tv_ps_money));
        // prePay becomes "1" once the deposit is paid.
        assertEquals("1", serverUser().get("prePay").getAsString());
        // 150 − 99 = 51.00, and the same button now reads as a refund.
        assertEquals("51.00", text(wallet, R.id.tv_w_money));
        assertEquals("退款", text(wallet, R.id.tv_w_pay));

        // With the deposit paid, tv_w_pay opens the refund screen instead of payment.
        Activity refund = open(wallet, R.id.tv_w_pay);
        assertEquals(ReturnDepositActivity.class, refund.getClass());
        assertEquals("￥99.0", ((WzhItemEnterView) refund.findViewById(R.id.wie_wd_coin)).getTvContent());
        WzhTestUtil.click(refund.findViewById(R.id.tv_withdraw));
        confirm("退款押金99.0元");
        result = next();
        assertEquals("退款成功", text(result, R.id.tv_ps_title));
        assertEquals("已退押金", text(result, R.id.tv_ps_tip));
        JsonObject user = serverUser();
        assertEquals("0", user.get("prePay").getAsString());
        // The refund returns the 99 coins: the balance is back to 150, prePay is "0" and the
        // wallet shows the pay label again.
        assertEquals(150f, user.get("balance").getAsFloat(), 0.001f);
        assertEquals("150.00", text(wallet, R.id.tv_w_money));
        assertEquals("支付", text(wallet, R.id.tv_w_pay));
    }
}
