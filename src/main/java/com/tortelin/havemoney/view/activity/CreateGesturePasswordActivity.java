/*
 * Runs a two-step gesture setup: a first drawing of at least 4 cells is held in mFirst, and an
 * equal second drawing is saved through the app's LockPatternUtils with result 3. A mismatch
 * clears mFirst, so both drawings restart. Leaving by back or the toolbar arrow gives result 10.
 */
package com.tortelin.havemoney.view.activity;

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
 * Sets a new gesture pattern: drawn twice (at least 4 cells), then saved. Result 3 when saved,
 * 10 when left without saving.
 */
public class CreateGesturePasswordActivity extends BaseActivity implements LockPatternView.OnPatternListener {

    private static final int RESULT_CREATED = 3;
    private static final int CANCEL_CODE = 10;
    private TextView mTip;
    private LockPatternView mPatternView;
    private List<Integer> mFirst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_password);
        ToolbarHelper.setup(this, "设置手势密码", R.mipmap.img_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTip = (TextView) findViewById(R.id.gesture_tip);
        mTip.setText("请绘制手势密码，至少连接4个点");
        mPatternView = (LockPatternView) findViewById(R.id.lock_pattern);
        mPatternView.setOnPatternListener(this);
    }

    @Override
    public void onPatternDone(List<Integer> pattern) {
        if (mFirst == null) {
            // Short first drawings are rejected without leaving step one.
            if (pattern.size() < 4) {
                mTip.setText("至少连接4个点，请重新绘制");
                mPatternView.setWrong();
                return;
            }
            mFirst = pattern;
            mTip.setText("请再次绘制手势密码");
            // Clears the first drawing from view so the second starts blank.
            mPatternView.clearPattern();
        } else if (mFirst.equals(pattern)) {
            MyApplication.getInstance().getLockPatternUtils().saveLockPattern(pattern);
            showToast("手势密码设置成功", 2000);
            setResult(RESULT_CREATED);
            finish();
        } else {
            mFirst = null;
            mTip.setText("两次绘制不一致，请重新绘制");
            mPatternView.setWrong();
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed finishes the activity, so the caller sees 10.
        setResult(CANCEL_CODE);
        super.onBackPressed();
    }
}
