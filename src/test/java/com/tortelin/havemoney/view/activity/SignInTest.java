/*
 * One test of the daily sign-in. User 0's last sign-in is set to yesterday with a 2-day count. The
 * sign-in screen, opened from the personal grid, must then grant the reward, show the streak and
 * balance, open its rules, follow an exchange, refuse a second sign-in on the same day, and leave
 * the default EventBus when destroyed.
 */
package com.tortelin.havemoney.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tortelin.havemoney.AppTest;
import com.tortelin.havemoney.R;

import java.time.LocalDate;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class SignInTest extends AppTest {

    @Test
    public void dailySignInCountsTheStreakAddsCaibaoAndFollowsExchanges() throws Exception {
        JsonObject user = server.state().getAsJsonArray("users").get(0).getAsJsonObject();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        user.addProperty("qiandao", yesterday.toString());
        user.addProperty("days", 2);
        // The count goes on only within one month. If yesterday is in this month, the streak is 2
        // + 1 = 3. On the 1st, yesterday lies in the month before, so the streak restarts at 1.
        int streak = yesterday.getMonth() == LocalDate.now().getMonth() ? 3 : 1;
        signIn("13800000000", "123456");
        PersonalActivity personal = open(PersonalActivity.class);
        personal.gvNo.performItemClick(personal.gvNo.getChildAt(3), 3, 3);

        final SignInActivity signIn = next(SignInActivity.class);
        waitForToast("签到成功，获得10财宝");
        waitFor("user info", () -> signIn.txtCaibaoNum.getText().toString().equals("160"));
        assertEquals("本月已连续签到" + streak + "天", signIn.txtNum.getText().toString());
        // The server-side user's "mili" value is 160 too, so the 10-caibao reward on top of 150
        // was stored, not only shown.
        assertEquals("160", user.get("mili").getAsString());

        signIn.toolbar.getMenu().performIdentifierAction(R.id.action_sign_in, 0);
        SignInExplainActivity rules = next(SignInExplainActivity.class);
        assertEquals("签到说明", ((Toolbar) rules.findViewById(R.id.toolbar)).getTitle());

        // An exchange made from here is told back to the sign-in screen.
        signIn.llMyCaibao.performClick();
        final CaibaoExchangeActivity exchange = next(CaibaoExchangeActivity.class);
        final ListView items = exchange.findViewById(R.id.lv);
        waitFor("items and balance", () -> items.getCount() > 0
                && "160".equals(((TextView) exchange.findViewById(R.id.txt_yuwan_num)).getText().toString()));
        items.getAdapter().getView(0, null, items).findViewById(R.id.btn_caibao_exchange).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("兑换成功");
        // Item 0 takes 20 caibao, so 160 becomes 140 on the sign-in screen without that screen
        // being reopened.
        assertEquals("140", signIn.txtCaibaoNum.getText().toString());

        // A second sign-in the same day is refused by the server, and the streak stays.
        ActivityController<SignInActivity> screen = Robolectric.buildActivity(SignInActivity.class).setup();
        final SignInActivity again = screen.get();
        waitForToast("今天已经签到过了");
        waitFor("streak", () -> again.txtNum.getText().toString().equals("本月已连续签到" + streak + "天"));
        // Leaving the screen lets go of the event bus.
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(again));
    }
}
