/*
 * Drives the help and about screens of the personal page against the test server's state. The help
 * test opens the topic list from the personal grid and checks that a second load finds nothing
 * more. It then opens a topic's web page and sends feedback twice, once empty and once filled,
 * before reading what the server stored. The about test checks the contact lines, then what each
 * contact row launches: a chat app once it is installed, the dialer, email, the website and the
 * guide.
 */
package com.tortelin.havemoney.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.AbsListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tortelin.havemoney.AppTest;

import org.junit.Test;

public class HelpTest extends AppTest {

    @Test
    public void helpCentreListsTopicsOpensThemAndSendsFeedback() throws Exception {
        signIn("13800000000", "123456");
        PersonalActivity personal = open(PersonalActivity.class);
        // Grid position 8 leads to the help centre; the position and id are both 8.
        personal.gvNo.performItemClick(personal.gvNo.getChildAt(8), 8, 8);
        HelpCenterActivity help = next(HelpCenterActivity.class);
        final ListView topics = help.helpCenterLview;
        // The count and the finished refresh are checked together, so the wait ends only after the
        // first load has landed.
        waitFor("topics", () -> topics.getChildCount() == 5 && !help.srl.isRefreshing());
        // The user lets the list rest at its end: there is no second page.
        shadowOf(topics).getOnScrollListener().onScrollStateChanged(topics, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitForToast("没有更多数据");
        // Position 2 is the third topic, whose link ends in helpinfo/3.
        topics.performItemClick(topics.getChildAt(2), 2, 2);
        assertEquals("https://www.helpsite.example/index.php/helpinfo/3", next(WebActivity.class).getIntent().getStringExtra("url"));

        help.helpCenterBtn.performClick();
        HelpBackActivity feedback = next(HelpBackActivity.class);
        // Sending with the text box empty is refused with a toast.
        feedback.helpBtnSend.performClick();
        waitForToast("反馈内容不能为空");
        Thread.sleep(600);
        feedback.helpEtext.setText("希望增加更多短期产品");
        feedback.helpBtnSend.performClick();
        waitForToast("反馈成功");
        assertTrue(feedback.isFinishing());
        // The server's state keeps what the app posted: the first feedback entry has the typed
        // text as its title and user 1's id.
        JsonObject sent = server.state().getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("希望增加更多短期产品", sent.get("title").getAsString());
        assertEquals("1", sent.get("userid").getAsString());
    }

    @Test
    public void aboutUsShowsTheContactsAndOpensThem() throws Exception {
        // There is no sign-in here: the about page is reached while signed out.
        PersonalActivity personal = open(PersonalActivity.class);
        personal.gvNo.performItemClick(personal.gvNo.getChildAt(7), 7, 7);
        final AboutUsActivity about = next(AboutUsActivity.class);
        waitFor("contacts", () -> about.aboutTxtCall.getText().toString().equals("热线服务：400-800-1234"));
        assertEquals("客服QQ群：123456789", about.aboutTxtQQ.getText().toString());
        assertEquals("版本号：V1.0", about.mTvVersion.getText().toString());

        // With no package of that name installed, the row only shows a toast. Once the shadow
        // package manager knows the package, the same click starts an intent whose data holds
        // 123456789, the group number from the contact line.
        about.aboutLlayoutQQ.performClick();
        waitForToast("未发现手机上安装QQ");
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app().getPackageManager()).installPackage(qq);
        about.aboutLlayoutQQ.performClick();
        assertEquals("mqqwpa://imat?chat_type=wpa&uin=123456789", shadowOf(app()).getNextStartedActivity().getDataString());

        // The dial intent is given an activity to resolve to in the shadow package manager.
        // filterEquals then compares action, data, type, component and categories, but not extras.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "Dialer";
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4008001234"));
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(dial, dialer);
        about.aboutLlayoutCall.performClick();
        assertTrue(dial.filterEquals(shadowOf(app()).getNextStartedActivity()));

        about.aboutLlayoutEmail.performClick();
        // The email row starts a wrapper intent, as a chooser does, with the mail intent in its
        // EXTRA_INTENT extra.
        Intent mail = shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@mail.example", mail.getDataString());

        about.aboutLlayoutWeb.performClick();
        assertEquals("http://www.havemoney.example", next(WebActivity.class).getIntent().getStringExtra("url"));
        about.aboutLlayoutWelcome.performClick();
        next(GuideActivity.class);
    }
}
