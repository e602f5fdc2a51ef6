/*
 * Tests the message and news lists: the tabbed messages, opening a message to mark it read, news
 * paging, the retry of a failed page, and leaving the screen before its first load. Lists are
 * reached through the pager's fragments, and rows are read by adapter position. The static row and
 * scrollToEnd helpers are also used by InviteTest. The retry tests pair a failing scroll with
 * ProductTest's scrollToEnd, which lays the list out first.
 */
package com.tortelin.havemoney.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tortelin.havemoney.AppTest;
import com.tortelin.havemoney.R;
import com.tortelin.havemoney.view.adapter.VpAdapter;
import com.tortelin.havemoney.view.fragment.FindFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MessageTest extends AppTest {

    @Test
    public void messagesListByTabAndOpeningOneMarksItRead() throws Exception {
        signIn("13800000000", "123456");
        MainActivity main = open(MainActivity.class);
        // The message item in the main toolbar opens the message screen.
        main.toolbar.getMenu().performIdentifierAction(R.id.action_message, 0);
        MessageActivity messages = next(MessageActivity.class);
        // Tab 0 holds system messages. Each tab's list is the RecyclerView inside the fragment
        // that the pager adapter keeps for it.
        final RecyclerView system = tab(messages, 0);
        waitFor("system messages", () -> system.getChildCount() == 2);
        assertEquals("回款通知", row(system, 0, R.id.txt_msg_title));
        // Row 0 starts unread and row 1 read, so a state change is visible after row 0 is opened.
        assertEquals("未读", row(system, 0, R.id.txt_msg_state));
        assertEquals("已读", row(system, 1, R.id.txt_msg_state));

        system.findViewHolderForAdapterPosition(0).itemView.performClick();
        final MessageDetailActivity detail = next(MessageDetailActivity.class);
        waitFor("detail", () -> detail.msgDetailsTitle.getText().toString().equals("回款通知"));
        assertEquals("稳盈宝30天 第80期已到期，本金和收益已回到您的账户。", detail.msgDetailsContent.getText().toString());
        detail.finish();
        // The finished child's result is handed to the message screen here with the child's intent
        // and result code; after that, row 0 shows as read.
        shadowOf(messages).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
        waitFor("marked read", () -> row(system, 0, R.id.txt_msg_state).equals("已读"));
        // The server stored the read state on its record at index 2 of the messages array.
        assertEquals("1", server.state().getAsJsonArray("messages").get(2).getAsJsonObject().get("state").getAsString());

        messages.vp.setCurrentItem(1);
        final RecyclerView platform = tab(messages, 1);
        waitFor("platform messages", () -> platform.getChildCount() == 2);
        assertEquals("新品预告", row(platform, 0, R.id.txt_msg_title));
    }

    @Test
    public void newsLoadPageByPageAndOpenTheirPage() throws Exception {
        MainActivity main = open(MainActivity.class);
        // Checking the find button shows FindFragment; idling the main looper lets that
        // transaction run before the fragment's view is looked up.
        main.rbtnFind.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView news = StartTest.fragment(main, FindFragment.class).getView().findViewById(R.id.rv);
        waitFor("first page", () -> news.getAdapter().getItemCount() == 10 && news.getChildCount() > 0);
        assertEquals("有钱新版上线", row(news, 0, R.id.txt_find_title));

        // A page that failed is asked for again by the next load.
        failing("news", () -> scrollToEnd(news));
        ProductTest.scrollToEnd(news);
        // There are eleven news items in all: ten on the first page and one on the second. That
        // one is row 10 and links to newsinfo/11.
        waitFor("second page", () -> news.getAdapter().getItemCount() == 11);
        scrollToEnd(news);
        waitForToast("没有更多数据");
        assertEquals("有钱正式上线", row(news, 10, R.id.txt_find_title));

        news.findViewHolderForAdapterPosition(10).itemView.performClick();
        assertEquals("https://news.example/index.php/newsinfo/11", next(WebActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void aMessagePageThatFailedIsAskedForAgain() throws Exception {
        JsonArray messages = server.state().getAsJsonArray("messages");
        // Ten copies of the first message, given eids 10 to 19, make the system tab long enough
        // for a second page.
        for (int i = 0; i < 10; i++) {
            JsonObject m = new JsonParser().parse(messages.get(0).toString()).getAsJsonObject();
            m.addProperty("eid", String.valueOf(10 + i));
            messages.add(m);
        }
        signIn("13800000000", "123456");
        final RecyclerView system = tab(open(MessageActivity.class), 0);
        waitFor("first page", () -> system.getAdapter().getItemCount() == 10);
        failing("messages", () -> scrollToEnd(system));
        ProductTest.scrollToEnd(system);
        // The count is 12 after the retried second page: ten from the first page and two from the
        // second.
        waitFor("second page", () -> system.getAdapter().getItemCount() == 12);
    }

    @Test
    public void leavingTheMessagesBeforeTheirFirstLoadIsSafe() {
        signIn("13800000000", "123456");
        // The activity is created, shown and torn down at once, before its first load can answer.
        Robolectric.buildActivity(MessageActivity.class).setup().pause().stop().destroy();
        // A second of queued work runs after destroy, so any late load callback reaches the
        // destroyed activity; the test passes if nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Takes the tab's fragment from the pager adapter; its view must already exist, or getView
     * returns null.
     */
    private static RecyclerView tab(MessageActivity messages, int i) {
        return ((VpAdapter) messages.vp.getAdapter()).getItem(i).getView().findViewById(R.id.rv);
    }

    /**
     * Reads the text of a child view in the row at an adapter position. The row must be laid out,
     * or findViewHolderForAdapterPosition returns null.
     */
    static String row(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Scrolls as a user's swipe up would, to the list's last row. */
    static void scrollToEnd(RecyclerView rv) throws Exception {
        // The scroll is far larger than any list here, so it reaches the last row.
        rv.scrollBy(0, 100000);
        // The condition is always true; the call only gives waitFor's wait a turn after the
        // scroll.
        waitFor("scroll", () -> true);
    }
}
