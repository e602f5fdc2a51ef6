/*
 * Tests the gesture lock: turning it on from account info, unlocking the assets tab with it,
 * resetting the pattern and turning it off. draw feeds touch events through the 3×3
 * LockPatternView, and giveBack hands each gesture screen's result to the screen that opened it.
 * The "bl" preference records whether the lock is on, and the saved pattern is kept by
 * MyApplication's LockPatternUtils.
 */
package com.tortelin.havemoney.view.activity;

import static com.tortelin.havemoney.view.activity.AccountTest.build;
import static com.tortelin.havemoney.view.activity.AccountTest.giveBack;
import static com.tortelin.havemoney.view.activity.AccountTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tortelin.havemoney.AppTest;
import com.tortelin.havemoney.R;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.view.common.MyApplication;
import com.tortelin.havemoney.view.custom.LockPatternView;
import com.tortelin.havemoney.view.fragment.AssetsFragment;

import java.util.Arrays;

import org.junit.Test;

public class GestureTest extends AppTest {

    @Test
    public void turnedOnTheLockGuardsTheAssetsTab() throws Exception {
        signIn("13800000000", "123456");
        AccountInfoActivity info = open(AccountInfoActivity.class);
        assertEquals(View.GONE, info.safeguardExchangeGesture.getVisibility());
        info.sb.performClick();
        Intent toCreate = started(CreateGesturePasswordActivity.class);
        Activity create = build(toCreate);
        // Three cells are refused as too short. Four cells ask for a second drawing, and the same
        // four again save the pattern.
        draw(create, 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", tip(create));
        draw(create, 0, 1, 2, 5);
        assertEquals("请再次绘制手势密码", tip(create));
        draw(create, 0, 1, 2, 5);
        giveBack(create, info, toCreate);
        // Once the lock is on, "bl" is true, the label offers to turn it off, and the change row
        // appears.
        assertTrue((boolean) SP.get(app(), "bl", false));
        assertEquals("关闭手势", info.txtGesture.getText().toString());
        assertEquals(View.VISIBLE, info.safeguardExchangeGesture.getVisibility());

        MainActivity main = open(MainActivity.class);
        main.rbtnAssets.setChecked(true);
        Intent toUnlock = started(UnlockGesturePasswordActivity.class);
        Activity unlock = build(toUnlock);
        // A wrong pattern shows an error tip and keeps the unlock screen open; the right one
        // finishes it, and the assets tab shows.
        draw(unlock, 0, 1, 2, 4);
        assertEquals("手势密码错误，请重新绘制", tip(unlock));
        assertFalse(unlock.isFinishing());
        draw(unlock, 0, 1, 2, 5);
        giveBack(unlock, main, toUnlock);
        assertTrue(StartTest.fragment(main, AssetsFragment.class).isVisible());
    }

    @Test
    public void lockIsResetThenTurnedOff() throws Exception {
        signIn("13800000000", "123456");
        // Presets the lock as on with pattern 0-3-6-7, skipping the creation screens.
        SP.put(app(), "bl", true);
        MyApplication.getInstance().getLockPatternUtils().saveLockPattern(Arrays.asList(0, 3, 6, 7));
        AccountInfoActivity info = open(AccountInfoActivity.class);

        info.safeguardExchangeGesture.performClick();
        Activity unlock = build(started(UnlockGesturePasswordActivity.class));
        // Unlocking with the current pattern leads straight to creating a new one, and two
        // matching drawings finish it.
        draw(unlock, 0, 3, 6, 7);
        Activity create = build(started(CreateGesturePasswordActivity.class));
        draw(create, 2, 4, 6, 7, 8);
        draw(create, 2, 4, 6, 7, 8);
        assertTrue(create.isFinishing());

        // Turning the lock off asks for the current pattern, which by now is the new five-cell
        // one, so the old pattern is refused.
        info.sb.performClick();
        Intent toUnlock = started(UnlockGesturePasswordActivity.class);
        unlock = build(toUnlock);
        draw(unlock, 0, 3, 6, 7);
        assertFalse(unlock.isFinishing());
        draw(unlock, 2, 4, 6, 7, 8);
        giveBack(unlock, info, toUnlock);
        assertFalse((boolean) SP.get(app(), "bl", true));
        assertEquals("开启手势", info.txtGesture.getText().toString());
        assertEquals(View.GONE, info.safeguardExchangeGesture.getVisibility());
        // The saved pattern no longer matches after the lock is turned off.
        assertFalse(MyApplication.getInstance().getLockPatternUtils().checkPattern(Arrays.asList(2, 4, 6, 7, 8)));
    }

    static String tip(Activity a) {
        return ((TextView) a.findViewById(R.id.gesture_tip)).getText().toString();
    }

    /** Draws through the given cells (0-8, row by row) with one finger. */
    static void draw(Activity a, int... cells) {
        LockPatternView view = a.findViewById(R.id.lock_pattern);
        // The view must already be laid out: a zero width would put every touch at the origin.
        float cell = view.getWidth() / 3f;
        assertTrue(cell > 0);
        long t = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        // The loop runs one step past the last cell. That extra step sends ACTION_UP at the last
        // point, because x and y keep their previous values.
        for (int i = 0; i <= cells.length; i++) {
            if (i < cells.length) {
                // Cell 5, for example, is column 5 % 3 = 2 and row 5 / 3 = 1, so the touch lands
                // at (2.5, 1.5) × cell.
                x = (cells[i] % 3 + 0.5f) * cell;
                y = (cells[i] / 3 + 0.5f) * cell;
            }
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Events are stamped 10 ms apart from one down time, so they read as a single
            // continuous gesture.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, y, 0));
        }
    }
}
