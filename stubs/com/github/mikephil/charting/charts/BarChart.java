/*
 * Stand-in for the short name com.github.mikephil.charting.charts.BarChart: a view that draws one
 * data set as vertical bars with x labels, y axis labels and grid lines; the library is served by no registry.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.c.j;
import com.github.mikephil.charting.c.k;
import com.github.mikephil.charting.c.l;
import com.github.mikephil.charting.c.n;
import com.github.mikephil.charting.d.a_2;
import com.github.mikephil.charting.d.c_2;

import java.text.DecimalFormat;
import java.util.List;

public class BarChart extends View {

    private final j xAxis = new j();
    private final l leftAxis = new l();
    private final l rightAxis = new l();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat format = new DecimalFormat("0.##");
    private a_2 data;
    private String description = "";
    // This view has no touch zoom, so these only record what was asked.
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    /** Share of each bar's height drawn so far (the animation runs it from 0 to 1). */
    private float phase = 1f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public j getXAxis() {
        return xAxis;
    }

    public l getAxisLeft() {
        return leftAxis;
    }

    public l getAxisRight() {
        return rightAxis;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
        invalidate();
    }

    public void setData(a_2 data) {
        this.data = data;
        invalidate();
    }

    /** animateY: grows the bars from the bottom over the given time. */
    public void a(int millis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, millis));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.dataSet == null || data.dataSet.entries.isEmpty()) {
            return;
        }
        List<c_2> entries = data.dataSet.entries;
        float dp = getResources().getDisplayMetrics().density;
        float pad = 6 * dp;
        paint.setTextSize(10 * dp);
        float textH = paint.getTextSize();

        // Y scale: from 0 to the largest value plus the space on top; labels every step from 0.
        float max = 0f;
        int slots = data.xLabels.size();
        for (c_2 e : entries) {
            max = Math.max(max, e.value);
            slots = Math.max(slots, e.xIndex + 1);
        }
        if (max <= 0f) {
            max = 1f;
        }
        float top = max * (1f + leftAxis.spaceTopPercent / 100f);
        int count = Math.max(2, leftAxis.labelCount);
        float step = top / (count - 1);
        if (!leftAxis.forceLabelCount) {
            step = niceStep(step);
            count = (int) (top / step + 1e-3f) + 1;
        }

        // Plot area, leaving room for axis labels, x labels and the legend/description line.
        float labelW = paint.measureText(format.format(top)) + pad;
        boolean leftOut = leftAxis.enabled && leftAxis.position == n.OUTSIDE_CHART;
        boolean rightOut = rightAxis.enabled && rightAxis.position == n.OUTSIDE_CHART;
        boolean bottomLabels = xAxis.position == k.BOTTOM;
        String legend = data.dataSet.label == null ? "" : data.dataSet.label;
        boolean footer = !legend.isEmpty() || !description.isEmpty();
        float left = getPaddingLeft() + pad + (leftOut ? labelW : 0);
        float right = getWidth() - getPaddingRight() - pad - (rightOut ? labelW : 0);
        float plotTop = getPaddingTop() + pad + textH / 2;
        float footerY = getHeight() - getPaddingBottom() - pad;
        float bottom = footerY - (footer ? textH + pad : 0) - (bottomLabels ? textH + pad : 0);
        float plotH = bottom - plotTop;
        float slot = (right - left) / slots;
        if (plotH <= 0 || slot <= 0) {
            return;
        }

        // Y axis labels, with a horizontal grid line at each label of the left axis.
        for (int i = 0; i < count; i++) {
            String text = format.format(step * i);
            float y = bottom - plotH * step * i / top;
            if (leftAxis.enabled) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(left, y, right, y, paint);
                paint.setColor(Color.DKGRAY);
                paint.setTextAlign(leftOut ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(text, leftOut ? left - pad / 2 : left + pad / 2, y + textH / 3, paint);
            }
            if (rightAxis.enabled) {
                paint.setColor(Color.DKGRAY);
                paint.setTextAlign(rightOut ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(text, rightOut ? right + pad / 2 : right - pad / 2, y + textH / 3, paint);
            }
        }

        // Bars (15% gap on each side of a slot), then their x labels.
        paint.setTextAlign(Paint.Align.CENTER);
        for (c_2 e : entries) {
            float centre = left + slot * (e.xIndex + 0.5f);
            if (xAxis.drawGridLines) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(centre, plotTop, centre, bottom, paint);
            }
            float h = plotH * Math.max(0f, e.value) / top * phase;
            paint.setColor(data.dataSet.color);
            canvas.drawRect(centre - slot * 0.35f, bottom - h, centre + slot * 0.35f, bottom, paint);
            if (bottomLabels && e.xIndex >= 0 && e.xIndex < data.xLabels.size()
                    && e.xIndex % (xAxis.labelsToSkip + 1) == 0) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(data.xLabels.get(e.xIndex), centre, bottom + pad + textH, paint);
            }
        }

        // Legend (colour square and data set label) on the left, description on the right.
        if (!legend.isEmpty()) {
            float x = getPaddingLeft() + pad;
            paint.setColor(data.dataSet.color);
            canvas.drawRect(x, footerY - textH * 0.8f, x + textH * 0.8f, footerY, paint);
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(legend, x + textH + pad / 2, footerY, paint);
        }
        if (!description.isEmpty()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - pad, footerY, paint);
        }
    }

    /** Rounds a label step up to 1, 2 or 5 times a power of ten. */
    private static float niceStep(float raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double r = raw / magnitude - 1e-6;
        return (float) ((r <= 1 ? 1 : r <= 2 ? 2 : r <= 5 ? 5 : 10) * magnitude);
    }
}
