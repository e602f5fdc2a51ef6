/*
 * Robolectric tests of start-up and the main screen. The splash screen sends the user to the
 * guide, to Main or to login, depending on what SP holds. The home tab shows the server's banner
 * and products, the tabs switch fragments, and two back presses leave the app.
 */
package com.tortelin.havemoney.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tortelin.havemoney.AppTest;
import com.tortelin.havemoney.R;
import com.tortelin.havemoney.utils.EncryptUtil;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.view.fragment.FindFragment;
import com.tortelin.havemoney.view.fragment.MoneyMngFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

    @Test
    public void firstRunShowsTheGuideAndSwipingPastItsLastPageOpensMain() throws Exception {
        // With no guide flag stored, the splash screen opens the guide, whose banner holds four
        // pages.
        open(SplashActivity.class);
        GuideActivity guide = next(GuideActivity.class);

        ViewPager pager = find(guide.banner, ViewPager.class);
        assertEquals(4, pager.getAdapter().getCount());
        // Jumping to the last page without animation and then swiping left past it opens Main,
        // finishes the guide and stores the guide flag as true.
        pager.setCurrentItem(3, false);
        swipeLeft(pager);

        next(MainActivity.class);
        assertTrue(guide.isFinishing());
        assertTrue((boolean) SP.get(app(), "is_user_guide_shwed", false));
    }

    @Test
    public void storedAccountLogsInAutomatically() throws Exception {
        // With the guide flag set and the signed-in user's id stored, the splash screen logs in by
        // itself, as shown by the login-succeeded toast.
        String userid = signIn("13800000000", "123456").getData().getId();
        SP.put(app(), "is_user_guide_shwed", true);
        SP.put(app(), "userid", userid);
        open(SplashActivity.class);

        next(MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongStoredPasswordLeadsToLogin() throws Exception {
        signIn("13800000000", "123456");
        SP.put(app(), "is_user_guide_shwed", true);
        // Only the stored password is swapped, for the md5 of a different one, so the automatic
        // login fails and the splash screen sends the user to login.
        SP.put(app(), "pwd", EncryptUtil.md5("654321"));
        open(SplashActivity.class);

        next(LoginActivity.class);
    }

    @Test
    public void homeShowsTheServersBannerAndProducts() throws Exception {
        final MainActivity main = open(MainActivity.class);
        // The list is null until the home fragment's view exists, so the wait checks for it before
        // counting rows.
        waitFor("home lists", () -> main.findViewById(R.id.lv_choose) != null
                && ((android.widget.ListView) main.findViewById(R.id.lv_choose)).getCount() > 0);
        android.widget.ListView choose = main.findViewById(R.id.lv_choose);
        View row = choose.getAdapter().getView(0, null, choose);
        assertEquals("稳盈宝30天 第101期", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
        assertTrue(find(main.findViewById(R.id.banner), ViewPager.class).getAdapter().getCount() > 0);

        main.rbtnFind.setChecked(true);
        // Idling the main looper runs the pending fragment transaction before visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment(main, FindFragment.class).isVisible());
        assertTrue(fragment(main, MoneyMngFragment.class).isHidden());

        main.rbtnAssets.setChecked(true);
        // No user is signed in here, so the assets tab sends the user to login.
        next(LoginActivity.class);
    }

    @Test
    @SuppressWarnings("removal")
    public void backTwiceExits() {
        MainActivity main = open(MainActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The second press ends the process: here that exit is stopped and seen.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The activity was already finishing before exit was called.
        assertTrue(main.isFinishing());
    }

    /**
     * Returns the first fragment of the given type held by Main's support fragment manager; if
     * none is found, the test fails with an AssertionError.
     */
    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }


    /**
     * Drags left across the middle height of the view. It goes down at 80% of the width, makes ten
     * moves of 7% each, 10 ms apart, and lifts at 10% (0.8 - 0.7) at 120 ms. It then idles the
     * main looper so the page change and its callbacks run.
     */
    static void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        float x = view.getWidth() * 0.8f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * view.getWidth() * 0.07f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - view.getWidth() * 0.7f, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
