/*
 * Gesture pad that turns touches into a list of cell indices and draws them. Touch-down clears the
 * previous pattern. Each down and move event adds the cell under the finger if it is close enough
 * to that cell's centre and not yet used. Lifting or cancelling hands a copy of the list to the
 * listener. setWrong and clearPattern only change what is drawn. onDraw paints the circles, the
 * connecting lines and, while the finger is down, a line to the finger.
 */
package com.tortelin.havemoney.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Square 3x3 gesture pad. Cells are numbered 0-8 row by row; when the finger lifts, the listener
 * gets the cells passed through, in order.
 */
public class LockPatternView extends View {

    public interface OnPatternListener {
        void onPatternDone(List<Integer> pattern);
    }

    private final List<Integer> mPattern = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener mListener;
    /**
     * mWrong selects the red colour. mDrawing is true between down and up and enables the trailing
     * line to mX, mY, the last touch point.
     */
    private boolean mWrong, mDrawing;
    private float mX, mY;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        mListener = listener;
    }

    /** Draws the current pattern in red (blue otherwise) until the next touch. */
    public void setWrong() {
        mWrong = true;
        invalidate();
    }

    public void clearPattern() {
        mPattern.clear();
        mWrong = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // The width sets the side, and a bounded height caps it. An exact width of 1080 with a
        // height of at most 800 measures 800 by 800.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                mDrawing = true;
            // There is no break above: the down event falls through, so the first touch can
            // already select a cell.
            case MotionEvent.ACTION_MOVE:
                mX = event.getX();
                mY = event.getY();
                float cell = getWidth() / 3f;
                int col = (int) (mX / cell), row = (int) (mY / cell);
                // A cell counts only within 0.35 of a cell width from its centre. At width 300, a
                // touch at (160, 40) gives col 1 and row 0 with centre (150, 50). The distance is
                // about 14, which is under 35, so cell 1 is added.
                if (col >= 0 && col < 3 && row >= 0 && row < 3
                        && Math.hypot(mX - center(col), mY - center(row)) < cell * 0.35f
                        && !mPattern.contains(row * 3 + col)) {
                    mPattern.add(row * 3 + col);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDrawing = false;
                if (!mPattern.isEmpty() && mListener != null) {
                    // A copy is passed, so the listener keeps its list after the next touch clears
                    // mPattern. An empty pattern is never reported.
                    mListener.onPatternDone(new ArrayList<>(mPattern));
                }
                break;
        }
        invalidate();
        return true;
    }

    private float center(int i) {
        return (i + 0.5f) * getWidth() / 3f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 3f;
        // Picked cells are red after setWrong and blue otherwise, and unpicked cells are grey.
        int color = mWrong ? 0xFFE53935 : 0xFF2F80ED;
        for (int i = 0; i < 9; i++) {
            boolean on = mPattern.contains(i);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(on ? color : 0xFFBBBBBB);
            canvas.drawCircle(center(i % 3), center(i / 3), cell * 0.3f, mPaint);
            if (on) {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(center(i % 3), center(i / 3), cell * 0.1f, mPaint);
            }
        }
        mPaint.setColor(color);
        // Segments join consecutive cells in the order they were picked, so the loop starts from
        // index 1.
        for (int i = 1; i < mPattern.size(); i++) {
            int a = mPattern.get(i - 1), b = mPattern.get(i);
            canvas.drawLine(center(a % 3), center(a / 3), center(b % 3), center(b / 3), mPaint);
        }
        if (mDrawing && !mPattern.isEmpty()) {
            int last = mPattern.get(mPattern.size() - 1);
            canvas.drawLine(center(last % 3), center(last / 3), mX, mY, mPaint);
        }
    }
}
