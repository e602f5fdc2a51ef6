/*
 * Runs the pay flows against the test server: recharge and withdrawal from the assets tab, records
 * paging, the card bag, the account screen, pay registration with a bank and city choice, pay user
 * details and adding a card. Each test gets a data folder at MyDBManager.DB_PATH, made before it
 * and removed after. Pay pages are not rendered; browse posts their url and data to the server as
 * a browser would, and the tests check the figures in the page text it returns. Results from child
 * screens reach their parents through back, and balances are waited for in the assets tab's text.
 */
package com.tortelin.havemoney.view.activity;

import static com.tortelin.havemoney.view.activity.ProductTest.text;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tortelin.havemoney.AppTest;
import com.tortelin.havemoney.R;
import com.tortelin.havemoney.utils.MyDBManager;
import com.tortelin.havemoney.utils.SP;

import java.io.File;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 31-38: assets tab, account screen, pay registration, cards, recharge, withdraw, records. */
public class PayTest extends AppTest {
    /** The topmost folder of the app's data folder that this test made (Android makes it for every app). */
    private File made;

    /**
     * The loop walks up from DB_PATH while folders are missing and keeps the last one, the topmost
     * that mkdirs will create. If DB_PATH already exists, made stays null and nothing is removed
     * afterwards.
     */
    @Before
    public void makeDataFolder() {
        File dir = new File(MyDBManager.DB_PATH);
        for (File f = dir; f != null && !f.exists(); f = f.getParentFile()) {
            made = f;
        }
        dir.mkdirs();
    }

    /**
     * Deleting from made removes only what makeDataFolder created, and leaves any parent that
     * existed before in place.
     */
    @After
    public void removeDataFolder() {
        delete(made);
    }

    /**
     * The delete is depth-first: children go before their folder because File.delete fails on a
     * non-empty folder. listFiles returns null for a plain file, which ends the recursion.
     */
    private static void delete(File f) {
        if (f == null) {
            return;
        }
        File[] files = f.listFiles();
        if (files != null) {
            for (File c : files) {
                delete(c);
            }
        }
        f.delete();
    }

    @Test
    public void rechargeFromTheAssetsTabRaisesTheBalanceShown() throws Exception {
        // A card number on the first user makes the assets tab count one card; the recharge screen
        // later shows only its last four digits, 5678.
        server.state().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("kahao", "6222020200125678");
        MainActivity main = assets();
        assertEquals("1张", text(main.getWindow().getDecorView(), R.id.txt_card_num));
        assertEquals("10.00", text(main.getWindow().getDecorView(), R.id.txt_hong_num));
        // The record and red-packet rows are checked only by the started intent's class name,
        // without creating those activities.
        main.findViewById(R.id.iv_record).performClick();
        assertEquals(InvestmentRecordActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.ll_hong).performClick();
        assertEquals(RedPackageActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.account_btn_recharge).performClick();
        RechargeActivity recharge = next(RechargeActivity.class);
        waitFor("card", () -> recharge.etxtBankNum.getText().toString().equals("****  ****  ****  5678"));
        assertEquals("中国工商银行", recharge.textBankName.getText().toString());

        // A lone dot counts as no amount at all, and 50 is below the 100 minimum, so each gets its
        // own toast.
        recharge.etextMoney.setText(".");
        recharge.btnCommit.performClick();
        waitForToast("请输入充值金额");
        Thread.sleep(600);
        recharge.etextMoney.setText("50");
        recharge.btnCommit.performClick();
        waitForToast("充值金额需≥100");
        Thread.sleep(600);
        recharge.etextMoney.setText("128.14");
        recharge.cbProtocol.setChecked(true);
        recharge.btnCommit.performClick();
        // browse posts the pay page's data to the server, which answers with the new balance:
        // 3500.00 + 128.14 = 3628.14.
        assertTrue(browse(next(PayWebActivity.class)).contains("充值金额：128.14元，账户余额：3628.14元"));

        // Once the result is given back to MainActivity, the assets tab's balance field changes to
        // the new amount.
        back(main, recharge);
        waitFor("new balance", () -> text(main.getWindow().getDecorView(), R.id.txt_banlance).equals("3628.14"));
    }

    @Test
    public void withdrawFromTheAssetsTabLowersTheBalanceShown() throws Exception {
        MainActivity main = assets();
        main.findViewById(R.id.account_btn_tixian).performClick();
        WithdrawDepositActivity withdraw = next(WithdrawDepositActivity.class);
        waitFor("card", () -> withdraw.etxtBankNum.getText().length() > 0);
        // The protocol box is ticked first, so the toasts below come only from the amount checks.
        withdraw.cbProtocol.setChecked(true);
        withdraw.btnCommit.performClick();
        waitForToast("请输入提现金额");
        Thread.sleep(600);
        withdraw.etextMoney.setText(".");
        withdraw.btnCommit.performClick();
        // A lone dot gets the same toast as an empty box.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        Thread.sleep(600);
        withdraw.etextMoney.setText("512.17");
        withdraw.btnCommit.performClick();
        // 3500.00 − 512.17 = 2987.83, which is the balance the server reports after the
        // withdrawal.
        assertTrue(browse(next(PayWebActivity.class)).contains("提现金额：512.17元，账户余额：2987.83元"));

        back(main, withdraw);
        waitFor("new balance", () -> text(main.getWindow().getDecorView(), R.id.txt_banlance).equals("2987.83"));
    }

    @Test
    public void recordsListTheRechargesPageByPage() throws Exception {
        signIn("13800000000", "123456");
        // Eleven recharges by user 1, with amounts 100 to 1100 and times 10:11 to 10:21.
        for (int i = 1; i <= 11; i++) {
            JsonObject r = new JsonObject();
            r.addProperty("id", String.valueOf(100 + i));
            r.addProperty("userid", "1");
            r.addProperty("type", "1");
            r.addProperty("jiage", String.valueOf(100 * i));
            r.addProperty("time", "2026-01-01 10:" + (10 + i));
            r.addProperty("resp_desc", "充值成功");
            server.state().getAsJsonArray("records").add(r);
        }
        RechargeActivity recharge = open(RechargeActivity.class);
        recharge.toolbar.getMenu().performIdentifierAction(R.id.action_money, 0);
        MoneyRecordActivity records = next(MoneyRecordActivity.class);
        waitFor("first page", () -> records.rv.getAdapter().getItemCount() == 10);
        records.rv.scrollBy(0, 10000);
        // The count is 13 after the second page: the eleven added here plus two that the server
        // already holds for this user.
        waitFor("second page", () -> records.rv.getAdapter().getItemCount() == 13);
        records.rv.scrollBy(0, 10000);
        waitForToast("没有更多数据");
        // Back at the top, row 0 is the last recharge added, 11 × 100 = 1100 at 10:21.
        records.rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewByPosition relies on the layout that the idle above ran.
        View first = records.rv.getLayoutManager().findViewByPosition(0);
        assertEquals("1100元", ((TextView) first.findViewById(R.id.txt_money_jiage)).getText().toString());
    }

    @Test
    public void cardBagShowsTheBoundCardAndTheCardChangeResult() throws Exception {
        MainActivity main = assets();
        // examine_st and the card number are set after the assets tab has loaded, so only the card
        // bag's own load sees them.
        server.state().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("examine_st", "1");
        server.state().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("kahao", "6222020200125678");
        main.findViewById(R.id.ll_bank_card).performClick();
        MyCardBagActivity bag = next(MyCardBagActivity.class);
        waitFor("card", () -> bag.lvCardpackage.getCount() == 1);
        // The row is built straight from the adapter, which needs no layout of the list.
        View row = bag.lvCardpackage.getAdapter().getView(0, null, bag.lvCardpackage);
        assertEquals("中国工商银行", ((TextView) row.findViewById(R.id.bank_card_name)).getText().toString());
        // The bag masks all but the last four digits, as three groups of four starred places.
        assertEquals("* * * *  * * * *  * * * *  5678", ((TextView) row.findViewById(R.id.bank_card_no)).getText().toString());
        waitFor("dialog", () -> "银行卡更换成功".equals(dialogMessage()));
    }

    @Test
    public void accountScreenQueriesTheBalanceAndOpensThePasswordPage() throws Exception {
        signIn("13800000000", "123456");
        PersonalActivity personal = open(PersonalActivity.class);
        // Grid position 1 opens the account screen; the click needs no item view.
        personal.gvNo.performItemClick(null, 1, 1);
        AccountActivity account = next(AccountActivity.class);
        // This user already has a pay account, so the register button only shows a toast.
        account.btnRegister.performClick();
        assertEquals("已注册支付账号", ShadowToast.getTextOfLatestToast());

        account.btnQueryBalance.performClick();
        // The balance query shows its answer in a dialog, which is dismissed before the password
        // menu is used.
        waitFor("balance", () -> "当前余额：¥ 3500.00".equals(dialogMessage()));
        ShadowDialog.getLatestDialog().dismiss();

        account.btnPwdManage.performClick();
        account.findViewById(R.id.txt_update_pay_pwd).performClick();
        PayWebActivity web = next(PayWebActivity.class);
        // The pay page gets a bare path as its url; browse joins it to the server address.
        assertEquals("appResetPassWord", web.getIntent().getStringExtra("url"));
        assertTrue(browse(web).contains("支付账户 13800000000 的修改支付密码请求已受理"));
    }

    @Test
    public void payRegistrationWithBankAndCityOpensThePayAccount() throws Exception {
        // The second user has no pay account, so the register button opens the registration form.
        signIn("13900000000", "123456");
        AccountActivity account = open(AccountActivity.class);
        account.btnRegister.performClick();
        PayRegisterActivity reg = next(PayRegisterActivity.class);
        reg.registerBtnRegiter.performClick();
        waitForToast("请填完整您的信息");

        reg.txtBank.performClick();
        ChooseBankActivity banks = next(ChooseBankActivity.class);
        // The list holds twelve banks, and typing part of a name filters it down to one match.
        waitFor("banks", () -> banks.mLsitView.getCount() == 12);
        banks.chooseBankEtext.setText("建设");
        assertEquals(1, banks.mLsitView.getCount());
        banks.mLsitView.performItemClick(null, 0, 0);
        back(reg, banks);
        assertEquals("中国建设银行", reg.txtBank.getText().toString());

        reg.txtBankAddress.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker[] wheels = wheels(picker);
        assertArrayEquals(new String[]{"北京市", "上海市", "广东省", "浙江省", "江苏省"}, wheels[0].getDisplayedValues());
        // NumberPicker.setValue does not call the value-change listener. So the private
        // setValueInternal is called with notify set to true, turning the province wheel as a
        // finger would, and that refills the city wheel.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        // Index 2 is the third province; its two cities replace the second wheel's values.
        turn.invoke(wheels[0], 2, true);
        assertArrayEquals(new String[]{"广州市", "深圳市"}, wheels[1].getDisplayedValues());
        // City index 1 is the second of those two cities. The positive button writes it into the
        // form once the looper has run the click.
        wheels[1].setValue(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("深圳市", reg.txtBankAddress.getText().toString());

        reg.registerEtextRealname.setText("李四");
        reg.registerEtextIdcard.setText("110101199202021234");
        reg.registerEtextPhone.setText("13900000000");
        reg.registerEtextNum.setText("6227000012345678901");
        reg.etextPayPwd.setText("111111");
        reg.etextPayPwdNew.setText("222222");
        Thread.sleep(600);
        reg.registerBtnRegiter.performClick();
        waitForToast("注册成功");
        assertTrue(reg.isFinishing());
        // After registration, SP.getMobileNo returns the registered number.
        assertEquals("13900000000", SP.getMobileNo(app()));
        // users[1] is the 13900000000 user; the joined string checks five stored fields in one
        // assertion.
        JsonObject u = server.state().getAsJsonArray("users").get(1).getAsJsonObject();
        assertEquals("13900000000 5840 中国建设银行 6227000012345678901 李四", u.get("payAccount").getAsString() + " "
                + u.get("cityId").getAsString() + " " + u.get("yinhang").getAsString() + " "
                + u.get("kahao").getAsString() + " " + u.get("realName").getAsString());
    }

    @Test
    public void payUserInfoShowsThePayUsersDetails() throws Exception {
        signIn("13800000000", "123456");
        // The account-info screen's safeguard row opens the pay user details.
        open(AccountInfoActivity.class).findViewById(R.id.safeguard_account).performClick();
        PayQueryUserInfoActivity info = next(PayQueryUserInfoActivity.class);
        waitFor("details", () -> info.txtName.getText().toString().equals("张三"));
        assertEquals("110101199001011234", info.txtIdcardNum.getText().toString());
        assertEquals("13800000000", info.txtPhone.getText().toString());
        assertEquals("6222020200112345678", info.txtBankNum.getText().toString());
    }

    @Test
    public void addCardTakesTheChosenBank() throws Exception {
        AddCardActivity add = open(AddCardActivity.class);
        add.addcardLlayoutBankname.performClick();
        ChooseBankActivity banks = next(ChooseBankActivity.class);
        waitFor("banks", () -> banks.mLsitView.getCount() == 12);
        // Position 2 in the unfiltered list of twelve is the bank that the form then shows.
        banks.mLsitView.performItemClick(null, 2, 2);
        back(add, banks);
        assertEquals("中国银行", add.addcardTxtBankname.getText().toString());
    }

    /** Signs in the user with the pay account and opens the assets tab, which shows the balance. */
    static MainActivity assets() throws Exception {
        signIn("13800000000", "123456");
        MainActivity main = open(MainActivity.class);
        main.rbtnAssets.setChecked(true);
        // 3500.00 is the first user's starting balance, so seeing it means the tab has finished
        // its load.
        waitFor("balance", () -> text(main.getWindow().getDecorView(), R.id.txt_banlance).equals("3500.00"));
        return main;
    }

    /** The child finishes: its result goes back to the screen that started it, as Android would. */
    private static void back(Activity parent, Activity child) {
        child.finish();
        AccountTest.giveBack(child, parent, child.getIntent());
    }

    /** Plays the browser's part: posts PayWebActivity's data to its url, resolved as it does. */
    private static String browse(PayWebActivity web) throws Exception {
        // The base address comes from the havemoney.server system property, and the url extra is a
        // path under fuyou/. With doOutput set, the data extra goes out as the POST body in UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("havemoney.server") + "fuyou/"
                + web.getIntent().getStringExtra("url")).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(web.getIntent().getStringExtra("data").getBytes(UTF_8));
        // Reading the response sends the request and returns the server's page as text.
        return new String(c.getInputStream().readAllBytes(), UTF_8);
    }

    private static NumberPicker[] wheels(Dialog dialog) {
        // The first NumberPicker found in the dialog shares a row with a sibling; the two are the
        // province and city wheels, in that order.
        ViewGroup row = (ViewGroup) find(dialog.getWindow().getDecorView(), NumberPicker.class).getParent();
        return new NumberPicker[]{(NumberPicker) row.getChildAt(0), (NumberPicker) row.getChildAt(1)};
    }


    /** The message of the dialog on top, the loading dialog's being none. */
    static String dialogMessage() {
        // Returns null when no dialog is showing, or when the top dialog has no
        // android.R.id.message view, as with the loading dialog.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
