/*
 * Follows a purchase from the product detail screen through share entry, balance confirmation and
 * betting to the investment records, and checks what stops a purchase. ProductTest.detail opens a
 * product from one of MainActivity's lists, and each later screen is reached with next once the
 * previous one starts it. The server keeps balances in hundredths of a yuan: 350000 is shown as
 * 3500.00元.
 */
package com.tortelin.havemoney.view.activity;

import static com.tortelin.havemoney.view.activity.ProductTest.row;
import static com.tortelin.havemoney.view.activity.ProductTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tortelin.havemoney.AppTest;
import com.tortelin.havemoney.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class BuyTest extends AppTest {

    @Test
    public void buyingGoesThroughBalanceAndBettingToTheInvestmentRecords() throws Exception {
        signIn("13800000000", "123456");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ProductDetailActivity detail = ProductTest.detail(main.get(), R.id.lv_choose, 0);
        detail.productTxtBuy.performClick();
        final BuyProductActivity buy = next(BuyProductActivity.class);
        // The product has 645 shares left at 100元 each, and the red-packet row is shown.
        waitFor("product", () -> buy.txtProductBuyShengyu.getText().toString().equals("645.0份 (每份：100元)"));
        assertEquals(View.VISIBLE, buy.mLlHong.getVisibility());

        // An empty share count draws the fill-in toast, and 1000 shares exceed the 645 left.
        buy.btnNext.performClick();
        assertEquals("请填写投注份额", ShadowToast.getTextOfLatestToast());
        click(buy.btnNext, buy.etxtProductBuyMsgFene, "1000");
        assertEquals("份额不足", ShadowToast.getTextOfLatestToast());
        click(buy.btnNext, buy.etxtProductBuyMsgFene, "3");

        final BuyProductConfirmActivity confirm = next(BuyProductConfirmActivity.class);
        waitFor("balance", () -> confirm.productBuyTxtBalance.getText().toString().equals("可用余额:3500.00元"));
        // 3 shares × 100元 = 300.0元.
        assertEquals("3份/300.0元", confirm.productBuyConfirmBuy.getText().toString());
        confirm.btnNext.performClick();

        ConfirmBettingActivity betting = next(ConfirmBettingActivity.class);
        assertEquals("300.0", betting.txtMoney.getText().toString());
        // Betting is refused until the agreement box is checked.
        betting.btnAddcardConfirm.performClick();
        assertEquals("请同意协议", ShadowToast.getTextOfLatestToast());
        betting.productBuyConfirmCbox.setChecked(true);
        betting.btnAddcardConfirm.performClick();
        waitForToast("投标成功");

        // After a successful bet the app restarts MainActivity, which then opens
        // InvestmentRecordActivity.
        main.newIntent(AccountTest.started(MainActivity.class));
        RecyclerView rv = next(InvestmentRecordActivity.class).findViewById(R.id.rv);
        // The new purchase is listed first, among 4 rows in all.
        waitFor("records", () -> rv.getAdapter().getItemCount() == 4);
        View bought = row(rv, 0);
        assertEquals("稳盈宝30天 第101期", text(bought, R.id.investment_record_item_title));
        assertEquals("本金：300元", text(bought, R.id.investment_record_item_money));
        assertEquals("（红包10元）", text(bought, R.id.tv_hong));
        assertEquals("募集中", text(bought, R.id.investment_record_item_status));
        // 350000 − 300元 × 100 = 320000, the balance after the purchase in hundredths.
        assertEquals(320000, server.state().getAsJsonArray("users").get(0).getAsJsonObject().get("balance").getAsLong());
    }

    @Test
    public void capTooLittleBalanceAndNoPayAccountStopThePurchase() throws Exception {
        // Sets the balance to 350050 hundredths, shown later as 3500.50元.
        server.state().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("balance", 350050);
        signIn("13800000000", "123456");
        MainActivity main = open(MainActivity.class);
        ProductTest.detail(main, R.id.lv_new, 0).productTxtBuy.performClick();
        final BuyProductActivity capped = next(BuyProductActivity.class);
        waitFor("product", () -> capped.mTxtProductBuyZuigao.getText().toString().equals("最高可投：1000元"));
        // Under the 1000元 cap the field rewrites any larger count to 10, including an eleven-digit
        // entry.
        capped.etxtProductBuyMsgFene.setText("50");
        assertEquals("10", capped.etxtProductBuyMsgFene.getText().toString());
        capped.etxtProductBuyMsgFene.setText("12345678901");
        assertEquals("10", capped.etxtProductBuyMsgFene.getText().toString());

        // The buy-all button prefills every remaining share, 180 here. The balance cannot cover
        // them, so confirming draws the top-up toast and starts nothing.
        ProductTest.detail(main, R.id.lv_choose, 2).productTxtFull.performClick();
        final BuyProductActivity full = next(BuyProductActivity.class);
        waitFor("all shares", () -> full.etxtProductBuyMsgFene.getText().toString().equals("180"));
        full.btnNext.performClick();
        final BuyProductConfirmActivity confirm = next(BuyProductConfirmActivity.class);
        waitFor("balance", () -> confirm.productBuyTxtBalance.getText().toString().equals("可用余额:3500.50元"));
        confirm.btnNext.performClick();
        assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // The second user has no pay account: the confirm screen toasts on opening, and its button
        // starts nothing.
        signIn("13900000000", "123456");
        ProductTest.detail(open(MainActivity.class), R.id.lv_choose, 0).productTxtBuy.performClick();
        final BuyProductActivity poor = next(BuyProductActivity.class);
        waitFor("product", () -> poor.txtProductBuyShengyu.getText().toString().endsWith("元)"));
        click(poor.btnNext, poor.etxtProductBuyMsgFene, "1");
        BuyProductConfirmActivity noAccount = next(BuyProductConfirmActivity.class);
        assertEquals("请注册支付账号", ShadowToast.getTextOfLatestToast());
        noAccount.btnNext.performClick();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** Fills the field and taps the button, past the button's 500 ms guard against double taps. */
    static void click(View button, android.widget.EditText field, String text) throws InterruptedException {
        Thread.sleep(600);
        field.setText(text);
        button.performClick();
    }
}
