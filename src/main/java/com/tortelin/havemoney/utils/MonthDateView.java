/*
 * Draws the current month as a 7-column grid: row 0 holds the weekday names and each later row one
 * week, Sunday first. Signed days come from a list and, optionally, today. The setters store state
 * only, so callers must call myNotify to redraw.
 */
package com.tortelin.havemoney.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.tortelin.havemoney.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Calendar of the current month: a weekday header row, then one row a week, Sunday first. Signed days (the days given to
 * setDaysHasThingList, and today after IsChooseCurrent(true)) are drawn on a filled circle.
 */
public class MonthDateView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private List<Integer> mDaysHasThingList = new ArrayList<>();
    private boolean mChooseCurrent;

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(14 * mDensity);
    }

    /**
     * Stores the list without redrawing; call myNotify afterwards.
     */
    public void setDaysHasThingList(List<Integer> daysHasThingList) {
        mDaysHasThingList = daysHasThingList;
    }

    public void IsChooseCurrent(boolean chooseCurrent) {
        mChooseCurrent = chooseCurrent;
    }

    public void myNotify() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without an exact height, asks for 7 rows of 40 dp: the header plus up to six weeks.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (7 * 40 * mDensity);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.DAY_OF_MONTH);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Moved to day 1 only after today and the month length are read from the real date.
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Counts the empty cells before day 1; e.g. a month starting on Wednesday gives 4 - 1 = 3.
        int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        float cellW = getWidth() / 7f, cellH = getHeight() / 7f;
        float radius = Math.min(cellW, cellH) * 0.4f;
        int primary = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        // Offset that centres text vertically on a y coordinate.
        float baseline = -(mPaint.ascent() + mPaint.descent()) / 2;
        mPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText("日一二三四五六".substring(i, i + 1), (i + 0.5f) * cellW, cellH / 2 + baseline, mPaint);
        }
        for (int day = 1; day <= days; day++) {
            int index = offset + day - 1;
            // With offset 3, day 1 sits at index 3: column 3 of the first week row, y 1.5 cells.
            // Day 10 sits at index 12: column 5, y 2.5 cells.
            float x = (index % 7 + 0.5f) * cellW, y = (index / 7 + 1.5f) * cellH;
            boolean signed = mDaysHasThingList.contains(day) || (mChooseCurrent && day == today);
            if (signed) {
                mPaint.setColor(primary);
                canvas.drawCircle(x, y, radius, mPaint);
            }
            // Signed days get white text on the circle; an unsigned today gets the primary colour.
            mPaint.setColor(signed ? Color.WHITE : day == today ? primary : Color.BLACK);
            canvas.drawText(String.valueOf(day), x, y + baseline, mPaint);
        }
    }
}
