/*
 * Checks the invite screen: a share earns caibao once per day, and the list of invitees loads in
 * pages of ten. The first test shares twice through the dialog helper and reads the credited
 * balance from the server state. The second adds invitees to the server state before signing in,
 * then scrolls the list with the row and scroll helpers from MessageTest.
 */
package com.tortelin.havemoney.view.activity;

import static com.tortelin.havemoney.view.activity.MessageTest.row;
import static com.tortelin.havemoney.view.activity.MessageTest.scrollToEnd;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tortelin.havemoney.AppTest;
import com.tortelin.havemoney.R;

import org.junit.Test;

public class InviteTest extends AppTest {

    @Test
    public void sharingTheInviteEarnsCaibaoOncePerDay() throws Exception {
        signIn("13800000000", "123456");
        PersonalActivity personal = open(PersonalActivity.class);
        // Grid position 6 leads to the invite screen.
        personal.gvNo.performItemClick(personal.gvNo.getChildAt(6), 6, 6);
        final InviteFriendsActivity invite = next(InviteFriendsActivity.class);
        // The text box is filled from the server's invite value, so equality shows that the load
        // has finished.
        waitFor("invite text", () -> invite.shareFriendEtext.getText().toString()
                .equals(server.state().get("invite").getAsString()));

        share(invite, R.id.rb_qq);
        waitForToast("分享成功,并获得财宝");
        // The first share of the day credits the first user, whose mili field reads 170
        // afterwards.
        assertEquals("170", server.state().getAsJsonArray("users").get(0).getAsJsonObject().get("mili").getAsString());
        // A second share on the same day, through another platform, earns nothing and gets a
        // different toast.
        share(invite, R.id.rb_wechart);
        waitForToast("今天的分享奖励已领取");
    }

    @Test
    public void inviteesLoadPageByPage() throws Exception {
        JsonArray users = server.state().getAsJsonArray("users");
        // Eleven invitees, ids 10 to 20, all referred by user 1, each dated from its id.
        for (int i = 10; i < 21; i++) {
            JsonObject u = new JsonObject();
            u.addProperty("id", "" + i);
            u.addProperty("tel", "135000000" + i);
            u.addProperty("referrer", "1");
            u.addProperty("timeline", "2024-01-" + i);
            users.add(u);
        }
        signIn("13800000000", "123456");
        InviteFriendsActivity invite = open(InviteFriendsActivity.class);
        invite.toolbar.getMenu().performIdentifierAction(R.id.action_money, 0);
        YaoqingListActivity list = next(YaoqingListActivity.class);
        final RecyclerView rv = list.rv;
        waitFor("first page", () -> rv.getAdapter().getItemCount() == 10 && rv.getChildCount() > 0);
        // The list is newest first: row 0 is the invitee dated 2024-01-20. Its number 13500000020
        // shows masked as 135****0020, with the first three and last four digits kept.
        assertEquals("135****0020", row(rv, 0, R.id.txt_yaoqing_tel));
        assertEquals("2024-01-20", row(rv, 0, R.id.txt_yaoqing_time));

        scrollToEnd(rv);
        waitFor("second page", () -> !list.swipeRefreshLayout.isRefreshing());
        // There are 13 rows in all, the first page's ten and three more, so two invitees besides
        // the eleven added here come from the server's starting state.
        assertEquals(13, rv.getAdapter().getItemCount());
        scrollToEnd(rv);
        // A further scroll past the end gets the no-more-data toast and leaves the count at 13.
        waitForToast("没有更多数据");
        assertEquals("139****0000", row(rv, 12, R.id.txt_yaoqing_tel));
        assertEquals(13, rv.getAdapter().getItemCount());
    }

    /**
     * Opens the share dialog and waits until the chosen platform's button exists in the window. It
     * then taps the button and pauses for 600 ms.
     */
    private static void share(InviteFriendsActivity invite, int platform) throws Exception {
        invite.shareFriendBtn.performClick();
        waitFor("share dialog", () -> invite.findViewById(platform) != null);
        invite.findViewById(platform).performClick();
        Thread.sleep(600);
    }
}
