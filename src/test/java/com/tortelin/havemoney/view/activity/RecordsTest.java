/*
 * Robolectric tests that go from a signed-in user's assets tab into the record screens: investment
 * records with their detail and contract, the income detail, red packets, and the caibao exchange
 * with its records. Each tap is followed by next(...) for the started activity, a wait for its
 * list to fill, and checks of chosen row texts. Some tests first grow arrays in server.state() so
 * that a list needs a second page, since pages arrive 10 rows at a time.
 */
package com.tortelin.havemoney.view.activity;

import static com.tortelin.havemoney.view.activity.ProductTest.row;
import static com.tortelin.havemoney.view.activity.ProductTest.scrollToEnd;
import static com.tortelin.havemoney.view.activity.ProductTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tortelin.havemoney.AppTest;
import com.tortelin.havemoney.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RecordsTest extends AppTest {

    /** The assets tab of a signed-in user 1, loaded. */
    private static MainActivity assets() throws Exception {
        MainActivity main = PayTest.assets();
        // Waiting for the 77.95 元 total means the tab's data has arrived, so later taps act on a
        // loaded screen.
        waitFor("assets", () -> text(main.getWindow().getDecorView(), R.id.txt_all_income).equals("77.95 元"));
        return main;
    }

    @Test
    public void investmentRecordsOpenTheDetailAndItsContract() throws Exception {
        assets().findViewById(R.id.iv_record).performClick();
        RecyclerView rv = next(InvestmentRecordActivity.class).findViewById(R.id.rv);
        waitFor("records", () -> rv.getAdapter().getItemCount() == 3);
        // The three rows carry the three states in order: still raising funds, 160 days left, and
        // repaid; only the repaid row is checked for its earned income.
        assertEquals("募集中", text(row(rv, 0), R.id.investment_record_item_status));
        assertEquals("剩余160天", text(row(rv, 1), R.id.investment_record_item_status));
        assertEquals("已还款", text(row(rv, 2), R.id.investment_record_item_status));
        assertEquals("累计收益：23.15元", text(row(rv, 2), R.id.investment_record_item_income));

        // Row 1, the one with 160 days left, opens the detail, whose income, name and bought
        // amount load after the screen starts.
        row(rv, 1).performClick();
        final InvestmentDetailActivity detail = next(InvestmentDetailActivity.class);
        waitFor("detail", () -> detail.investDetailShouyi.getText().toString().equals("54.79元"));
        assertEquals("稳盈宝180天 第12期", detail.investDetailName.getText().toString());
        assertEquals("10份/10000.0元", detail.investDetailYigou.getText().toString());
        // The contract button starts WebActivity with a "url" extra whose path ends in /c_text/2.
        detail.btn.performClick();
        assertTrue(next(WebActivity.class).getIntent().getStringExtra("url").endsWith("/c_text/2"));
    }

    @Test
    public void incomeDetailShowsTheTotalAndTheInvestments() throws Exception {
        assets().findViewById(R.id.ll_income).performClick();
        IncomeDetailActivity income = next(IncomeDetailActivity.class);
        // This is checked before any wait, so the total must be on screen as soon as the income
        // screen starts, not after a load.
        assertEquals("77.95 元", income.txtIncome.getText().toString());
        waitFor("investments", () -> income.rv.getAdapter().getItemCount() == 3);
        row(income.rv, 0).performClick();
        assertEquals("3", next(InvestmentDetailActivity.class).getIntent().getStringExtra("pid"));
    }

    @Test
    public void recordListsAskForAFailedPageAgain() throws Exception {
        // Ten copies of row 0, with pids 10 to 19, go into both purchases and exchanges.
        // Re-parsing the row's JSON text makes each copy separate, so setting its pid leaves row 0
        // and the other copies alone.
        for (String key : new String[]{"purchases", "exchanges"}) {
            JsonArray rows = server.state().getAsJsonArray(key);
            for (int i = 0; i < 10; i++) {
                JsonObject r = new com.google.gson.JsonParser().parse(rows.get(0).toString()).getAsJsonObject();
                r.addProperty("pid", String.valueOf(10 + i));
                rows.add(r);
            }
        }
        MainActivity main = PayTest.assets();
        main.findViewById(R.id.iv_record).performClick();
        RecyclerView investments = next(InvestmentRecordActivity.class).findViewById(R.id.rv);
        main.findViewById(R.id.ll_income).performClick();
        RecyclerView incomes = next(IncomeDetailActivity.class).rv;
        RecyclerView exchanges = open(CaibaoExchangeRecordActivity.class).findViewById(R.id.rv);
        for (RecyclerView rv : new RecyclerView[]{investments, incomes, exchanges}) {
            waitFor("first page", () -> rv.getAdapter().getItemCount() == 10);
            // The first scroll runs under failing(...) for the list's key and the second does not,
            // yet the list must still gain its second page. Investments and incomes both read
            // purchases: 3 rows plus 10 copies make 13. Exchanges has 1 plus 10, making 11.
            failing(rv == exchanges ? "exchanges" : "purchases", () -> scrollToEnd(rv));
            scrollToEnd(rv);
            waitFor("second page", () -> rv.getAdapter().getItemCount() == (rv == exchanges ? 11 : 13));
        }
    }

    @Test
    public void redPacketsArePagedWithTheirStates() throws Exception {
        // Ten copies of packet 2, with ids 10 to 19, bring the list from 3 to 13 rows, so it takes
        // two pages.
        JsonArray packets = server.state().getAsJsonArray("hongbao");
        for (int i = 0; i < 10; i++) {
            JsonObject h = new com.google.gson.JsonParser().parse(packets.get(2).toString()).getAsJsonObject();
            h.addProperty("id", String.valueOf(10 + i));
            packets.add(h);
        }
        assets().findViewById(R.id.ll_hong).performClick();
        RecyclerView rv = next(RedPackageActivity.class).findViewById(R.id.rv);
        waitFor("first page", () -> rv.getAdapter().getItemCount() == 10);
        scrollToEnd(rv);
        waitFor("second page", () -> rv.getAdapter().getItemCount() == 13);
        // Rows 10 to 12 form the second page and show the three states: valid, used up and
        // expired.
        assertEquals("10 (剩余：10)", text(row(rv, 10), R.id.investment_record_item_title));
        assertEquals("有效", text(row(rv, 10), R.id.investment_record_item_status));
        assertEquals("使用完", text(row(rv, 11), R.id.investment_record_item_status));
        assertEquals("过期", text(row(rv, 12), R.id.investment_record_item_status));
        // A third scroll, with all 13 rows already shown, ends in the no-more-data toast.
        scrollToEnd(rv);
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void caibaoExchangeSpendsCaibaoUpdatesSignInAndIsRecorded() throws Exception {
        signIn("13800000000", "123456");
        // Grid item 3 of the personal screen opens the sign-in screen, whose caibao balance starts
        // at 160.
        open(PersonalActivity.class).gvNo.performItemClick(null, 3, 3);
        final SignInActivity signIn = next(SignInActivity.class);
        waitFor("signed in", () -> signIn.txtCaibaoNum.getText().toString().equals("160"));
        signIn.llMyCaibao.performClick();
        final CaibaoExchangeActivity exchange = next(CaibaoExchangeActivity.class);
        waitFor("items", () -> exchange.lv.getCount() == 7 && exchange.txtYuwanNum.getText().toString().equals("160"));

        // Item 6 is refused because 160 caibao is not enough for it. Item 1 takes 50, leaving 110
        // on both the exchange screen and the sign-in screen still open behind it.
        exchange(exchange.lv, 6);
        waitForToast("财宝不足");
        exchange(exchange.lv, 1);
        waitForToast("兑换成功");
        assertEquals("110", exchange.txtYuwanNum.getText().toString());
        assertEquals("110", signIn.txtCaibaoNum.getText().toString());

        exchange.toolbar.getMenu().performIdentifierAction(R.id.action_record, 0);
        RecyclerView rv = next(CaibaoExchangeRecordActivity.class).findViewById(R.id.rv);
        // The new exchange joins the one record already there and is listed first, with its 50
        // caibao taken.
        waitFor("records", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals("5元红包", text(row(rv, 0), R.id.txt_record_title));
        assertEquals("-50财宝", text(row(rv, 0), R.id.txt_record_num));
    }

    /** Taps the row's exchange button and confirms. */
    private static void exchange(ListView lv, int position) {
        // getView builds a fresh row from the adapter, so no laid-out child of the list is needed.
        // The row's button raises a confirm dialog, whose positive button is then pressed.
        lv.getAdapter().getView(position, null, lv).findViewById(R.id.btn_caibao_exchange).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
