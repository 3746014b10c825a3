/*
 * Stand-in for the chart library's PieChart, which is not served here: it draws one slice per
 * entry, sized by its value, in the data set's colours, and hands a tapped slice's entry to the
 * listener.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;

import unnamed.ChartData;
import unnamed.Highlight;
import unnamed.IPieDataSet;
import unnamed.OnChartValueSelectedListener;

/**
 * Draws each entry as a wedge sized by its share of the summed values, with its value cut to an
 * integer at 60 percent of the radius, and on a finger lift hands the touched wedge's entry to the
 * listener; unlike the library's chart, it draws no centre hole or legend.
 */
public class PieChart extends View {

    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ChartData<IPieDataSet> data;
    private OnChartValueSelectedListener listener;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(ChartData<IPieDataSet> data) {
        this.data = data;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public Legend getLegend() {
        return legend;
    }

    // Highlighting, rotation and animation only change how the chart is drawn.
    public void highlightValues(Highlight[] highlights) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    /** Degrees of slice i, clockwise from three o'clock as Canvas.drawArc counts them. */
    private float sweep(int i) {
        IPieDataSet set = data.getDataSet();
        float total = 0;
        for (int j = 0; j < set.getEntryCount(); j++) {
            total += set.getEntryForIndex(j).getValue();
        }
        return 360f * set.getEntryForIndex(i).getValue() / total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        IPieDataSet set = data.getDataSet();
        // Slices start at three o'clock here, while the library's chart starts at twelve by
        // default, its rotation angle beginning at 270 degrees.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius(), start = 0;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = sweep(i);
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            double middle = Math.toRadians(start + sweep / 2);
            paint.setColor(data.getValueTextColor());
            canvas.drawText(String.valueOf((int) set.getEntryForIndex(i).getValue()),
                    cx + (float) Math.cos(middle) * r * 0.6f, cy + (float) Math.sin(middle) * r * 0.6f, paint);
            start += sweep;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || data == null || listener == null) {
            return true;
        }
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        if (Math.hypot(dx, dy) > radius()) {
            listener.onNothingSelected();
            return true;
        }
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
        IPieDataSet set = data.getDataSet();
        int i = 0;
        float end = sweep(0);
        while (angle >= end && i < set.getEntryCount() - 1) {
            end += sweep(++i);
        }
        listener.onValueSelected(set.getEntryForIndex(i), new Highlight());
        return true;
    }
}
