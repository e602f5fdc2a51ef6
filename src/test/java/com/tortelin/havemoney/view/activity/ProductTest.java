/*
 * Tests the product screens: the home lists and banner, the product centre's paging and retry, the
 * detail page's buy and sold-out bars with its calculator, and the notices. The tests change the
 * server's product state, then refresh or scroll and wait for the adapter counts that follow.
 * Static helpers do the view work a device would do. list takes a tab's RecyclerView, row lays a
 * list out so a position has a view, scrollToEnd makes the scroll that loads more, refresh
 * imitates a pull, and detail opens a home row's detail and fakes its page load. PayTest and
 * MessageTest reuse some of these helpers.
 */
package com.tortelin.havemoney.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tortelin.havemoney.AppTest;
import com.tortelin.havemoney.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class ProductTest extends AppTest {

    @Test
    public void homeShowsFiveListsRefreshesAndOpensDetailAndCentreTab() throws Exception {
        MainActivity main = open(MainActivity.class);
        final ListView choose = main.findViewById(R.id.lv_choose);
        // Three rows in the chosen list means the home load has finished; the other three lists
        // hold one product each.
        waitFor("home lists", () -> choose.getCount() == 3);
        assertEquals(1, ((ListView) main.findViewById(R.id.lv_new)).getCount());
        assertEquals(1, ((ListView) main.findViewById(R.id.lv_sold_out)).getCount());
        assertEquals(1, ((ListView) main.findViewById(R.id.lv_repayment)).getCount());
        ListView limit = main.findViewById(R.id.lv_limit);
        assertEquals("已完成", text(limit.getAdapter().getView(0, null, limit), R.id.btn_status));
        // The banner's ViewPager is found inside the banner view, and clicking its first page
        // opens the linked news item.
        ViewPager banner = find(main.findViewById(R.id.banner), ViewPager.class);
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        assertTrue(next(WebActivity.class).getIntent().getStringExtra("url").endsWith("/newsinfo/1"));

        // Changing the type of product 2 moves it off the chosen list, which drops from three rows
        // to two after a pull to refresh.
        server.state().getAsJsonArray("products").get(2).getAsJsonObject().addProperty("type", "2");
        refresh(main.findViewById(R.id.swipe_refresh_layout));
        waitFor("refreshed home", () -> choose.getCount() == 2);

        // Row 1 of the refreshed list is the product with id 2.
        choose.getAdapter().getView(1, null, choose).findViewById(R.id.btn_status).performClick();
        assertEquals("2", next(ProductDetailActivity.class).getIntent().getStringExtra("id"));

        main.findViewById(R.id.iv_repayment).performClick();
        FinancialProductActivity centre = next(FinancialProductActivity.class);
        // The repayment shortcut opens the product centre already on tab 2.
        assertEquals(2, centre.vp.getCurrentItem());
        RecyclerView rv = list(centre, 2);
        waitFor("repayment tab", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("还款中", text(row(rv, 0), R.id.btn_status));
    }

    @Test
    public void productCentrePagesTenAtATime() throws Exception {
        JsonArray products = server.state().getAsJsonArray("products");
        // Twelve copies of product 0, ids 100 to 111, push tab 0 past one page. The count goes
        // from 10 to 15, so three products were there already.
        for (int i = 0; i < 12; i++) {
            JsonObject p = new JsonParser().parse(products.get(0).toString()).getAsJsonObject();
            p.addProperty("id", String.valueOf(100 + i));
            products.add(p);
        }
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.iv_choose).performClick();
        FinancialProductActivity centre = next(FinancialProductActivity.class);
        RecyclerView rv = list(centre, 0);
        waitFor("first page", () -> rv.getAdapter().getItemCount() == 10);
        scrollToEnd(rv);
        waitFor("second page", () -> rv.getAdapter().getItemCount() == 15);
        scrollToEnd(rv);
        // The no-more-data toast shows during the scroll itself, which idles the looper, so it is
        // read at once.
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        refresh(centre.findViewById(R.id.swipe_refresh_layout));
        waitFor("first page again", () -> !((SwipeRefreshLayout) rv.getParent()).isRefreshing());
        // A refresh drops the second page and reloads only the first ten.
        assertEquals(10, rv.getAdapter().getItemCount());

        row(rv, 0).findViewById(R.id.btn_status).performClick();
        assertEquals("1", next(ProductDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void centreTabsAskForAFailedPageAgain() throws Exception {
        JsonArray products = server.state().getAsJsonArray("products");
        for (int i = 0; i < 40; i++) {
            // Copies 0 to 9 come from product 0, and the rest come from products 3, 4 and 5, ten
            // each. 2 + i / 10 gives 3 for i from 10 to 19, 4 for 20 to 29 and 5 for 30 to 39.
            JsonObject p = new JsonParser().parse(products.get(i < 10 ? 0 : 2 + i / 10).toString()).getAsJsonObject();
            p.addProperty("id", String.valueOf(100 + i));
            products.add(p);
        }
        open(MainActivity.class).findViewById(R.id.iv_choose).performClick();
        FinancialProductActivity centre = next(FinancialProductActivity.class);
        // These are the totals per tab after the second page: 13 for tab 0 and 11 for each other
        // tab.
        int[] totals = {13, 11, 11, 11};
        for (int tab = 0; tab < 4; tab++) {
            centre.vp.setCurrentItem(tab);
            final RecyclerView rv = list(centre, tab);
            waitFor("first page", () -> rv.getAdapter().getItemCount() == 10);
            // The first scroll's page request fails, so the next scroll must ask for the same
            // page; the exact count shows that no page was skipped.
            failing("products", () -> scrollToEnd(rv));
            scrollToEnd(rv);
            final int total = totals[tab];
            waitFor("second page", () -> rv.getAdapter().getItemCount() == total);
        }
    }

    @Test
    public void detailShowsBuyBarOrSoldOutAndTheCalculator() throws Exception {
        MainActivity main = open(MainActivity.class);
        // Row 0 of the chosen list is still for sale, so the buy bar shows.
        ProductDetailActivity detail = detail(main, R.id.lv_choose, 0);
        assertEquals(View.VISIBLE, detail.productBuy.getVisibility());
        assertEquals("购买(￥100起)", detail.productTxtBuy.getText().toString());
        detail.productImgCalculate.performClick();
        detail.findViewById(R.id.btn_addcard_confirm).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.calculate_etext_money)).setText(".");
        detail.findViewById(R.id.btn_addcard_confirm).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.calculate_etext_money)).setText("10000");
        detail.findViewById(R.id.btn_addcard_confirm).performClick();
        // The yield fits a 30-day term: 10000 × 8.5% × 30 / 365 ≈ 69.86.
        assertEquals("8.5%", text(detail.getWindow().getDecorView(), R.id.calculate_txt_shouyilv));
        assertEquals("69.86", text(detail.getWindow().getDecorView(), R.id.calculate_txt_shouyi));
        assertEquals("2.88", text(detail.getWindow().getDecorView(), R.id.calculate_txt_bank_shouyilv));
        assertEquals("24.29倍", text(detail.getWindow().getDecorView(), R.id.calculate_txt_beishu));

        // While signed out, buy sends the user to the login screen. Once signed in, the same
        // detail page opens the buy screen.
        detail.productTxtBuy.performClick();
        next(LoginActivity.class);
        // Logged in there, the user comes back and buys.
        signIn("13800000000", "123456");
        detail.productTxtBuy.performClick();
        next(BuyProductActivity.class);

        // The sold-out list's product shows the sold-out bar in place of the buy bar.
        ProductDetailActivity soldOut = detail(main, R.id.lv_sold_out, 0);
        assertEquals(View.VISIBLE, soldOut.productSoldOut.getVisibility());
        assertEquals(View.GONE, soldOut.productBuy.getVisibility());
        soldOut.productTxtSoldout.performClick();
        assertEquals("已售罄", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noticesListUpcomingProducts() throws Exception {
        PersonalActivity personal = open(PersonalActivity.class);
        // Grid position 4 opens the product notices.
        personal.gvNo.performItemClick(null, 4, 4);
        ProductNoticeAcitivity notices = next(ProductNoticeAcitivity.class);
        RecyclerView rv = notices.findViewById(R.id.rv);
        waitFor("notices", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals("稳盈宝30天 第102期", text(row(rv, 0), R.id.txt_notice_title));
        row(rv, 1).performClick();
        assertTrue(next(WebActivity.class).getIntent().getStringExtra("url").endsWith("/month/8"));
    }

    /** Opens the detail of a home row and lets its page finish loading, which fetches the product. */
    static ProductDetailActivity detail(MainActivity main, int listId, int position) throws Exception {
        final ListView lv = main.findViewById(listId);
        // The position must exist in the adapter before its row can be built.
        waitFor("home lists", () -> lv.getCount() > position);
        lv.getAdapter().getView(position, null, lv).findViewById(R.id.btn_status).performClick();
        final ProductDetailActivity detail = next(ProductDetailActivity.class);
        // The chrome client is told by hand that the page reached 100%. That starts the product
        // fetch, after which one of the two bars becomes visible.
        shadowOf(detail.produceWebview).getWebChromeClient().onProgressChanged(detail.produceWebview, 100);
        waitFor("product bar", () -> detail.productBuy.getVisibility() == View.VISIBLE
                || detail.productSoldOut.getVisibility() == View.VISIBLE);
        return detail;
    }

    static RecyclerView list(FinancialProductActivity centre, int tab) {
        // Idling lets the pager create its fragments, and instantiateItem then returns the tab's
        // fragment, whose view holds the list.
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) ((android.support.v4.app.Fragment) centre.vp.getAdapter().instantiateItem(centre.vp, tab))
                .getView().findViewById(R.id.rv);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The row at the position, laid out as the screen shows it. */
    static View row(RecyclerView rv, int position) {
        // Scrolling to the position and laying the list out at a fixed 480 × 800 forces a layout
        // pass at once, so the holder for the position is bound before it is read.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list to its end as a finger would, which asks for more. */
    static void scrollToEnd(RecyclerView rv) {
        // Laying out row 0 first gives scrollBy children to scroll; idling then runs the load that
        // the scroll asks for.
        row(rv, 0);
        rv.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pull on the refresh layout. */
    static void refresh(SwipeRefreshLayout layout) {
        // setRefreshing does not call the listener, so the layout's private mListener is read by
        // reflection and called as a pull would call it.
        layout.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }
}
