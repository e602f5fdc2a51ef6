/*
 * Checks a drawn gesture against the saved one. The pad reports each finished pattern to
 * onPatternDone, which compares it through the app-wide LockPatternUtils. A wrong pattern leaves
 * the screen open with the pad drawn red. A match sets the result and finishes, first opening the
 * create screen when the caller asked for a reset. The toolbar arrow and the back key both go
 * through onBackPressed, so both give the cancel result.
 */
package com.tortelin.havemoney.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.utils.ToolbarHelper;
import com.tortelin.havemoney.view.common.BaseActivity;
import com.tortelin.havemoney.view.common.MyApplication;
import com.tortelin.havemoney.view.custom.LockPatternView;

import java.util.List;

/**
 * Asks for the saved gesture pattern. Extra "mark": 1 turning the lock off, 2 opening the assets
 * tab, 4 resetting the pattern (goes on to CreateGesturePasswordActivity). Result 2 when the
 * pattern matches, 10 when left.
 */
public class UnlockGesturePasswordActivity extends BaseActivity implements LockPatternView.OnPatternListener {

    private static final int RESULT_UNLOCKED = 2;
    private static final int CANCEL_CODE = 10;
    private static final int MARK_RESET = 4;
    private TextView mTip;
    private LockPatternView mPatternView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_password);
        ToolbarHelper.setup(this, "验证手势密码", R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTip = (TextView) findViewById(R.id.gesture_tip);
        mTip.setText("请绘制手势密码");
        mPatternView = (LockPatternView) findViewById(R.id.lock_pattern);
        mPatternView.setOnPatternListener(this);
    }

    @Override
    public void onPatternDone(List<Integer> pattern) {
        // A mismatch returns early with no result set, and the red pattern stays until the next
        // touch clears it.
        if (!MyApplication.getInstance().getLockPatternUtils().checkPattern(pattern)) {
            mTip.setText("手势密码错误，请重新绘制");
            mPatternView.setWrong();
            return;
        }
        if (getIntent().getIntExtra("mark", 0) == MARK_RESET) {
            startActivity(new Intent(this, CreateGesturePasswordActivity.class));
        }
        // The reset case still reports success to the caller after starting the create screen.
        setResult(RESULT_UNLOCKED);
        finish();
    }

    @Override
    public void onBackPressed() {
        // This is set before super, which finishes the screen, so the caller receives this code.
        setResult(CANCEL_CODE);
        super.onBackPressed();
    }
}
