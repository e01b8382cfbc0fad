/*
 * Stand-in for com.github.mikephil.charting.charts.BarChart of MPAndroidChart (served by no registry):
 * a view that draws one data set as vertical bars, with x labels under them and y axis labels.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;

public class BarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis leftAxis = new YAxis();
    private final YAxis rightAxis = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat format = new DecimalFormat("0.#");
    private BarData data;
    private String description = "";
    /** Share of each bar's height drawn so far (the animation runs it from 0 to 1). */
    private float phase = 1f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return leftAxis;
    }

    public YAxis getAxisRight() {
        return rightAxis;
    }

    /** This chart has no touch zoom, so there is nothing to turn off. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** This chart has no touch zoom, so there is nothing to turn off. */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /** Grows the bars from the bottom over the given time. */
    public void animateY(int millis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(millis);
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
        if (data == null) {
            return;
        }
        float textSize = 10 * getResources().getDisplayMetrics().density;
        paint.setTextSize(textSize);
        float max = 0f;
        for (BarEntry entry : data.dataSet.entries) {
            max = Math.max(max, entry.value);
        }
        // The top of the scale: the largest value plus the left axis' space on top.
        float top = Math.max(max, 1f) * (1f + leftAxis.spaceTopPercent / 100f);
        float labelWidth = paint.measureText(format.format(top)) + textSize / 2;
        float left = leftAxis.enabled && leftAxis.position == YAxisLabelPosition.OUTSIDE_CHART ? labelWidth : 0;
        float right = getWidth()
                - (rightAxis.enabled && rightAxis.position == YAxisLabelPosition.OUTSIDE_CHART ? labelWidth : 0);
        float bottom = getHeight() - 2 * textSize - (description.isEmpty() ? 0 : textSize);
        float height = bottom - textSize;

        // Y axis labels, a grid line at each of the left axis' labels.
        for (int i = 0; i < leftAxis.labelCount; i++) {
            float value = top * i / (leftAxis.labelCount - 1);
            float y = bottom - height * value / top;
            paint.setColor(Color.DKGRAY);
            if (leftAxis.enabled) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(format.format(value), left - textSize / 4, y, paint);
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(left, y, right, y, paint);
            }
            if (rightAxis.enabled) {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(format.format(value), right + textSize / 4, y, paint);
            }
        }

        // One bar per entry in its x slot, its label under it unless it would crowd the last one.
        float slot = (right - left) / Math.max(1, data.xLabels.size());
        float labelsEnd = 0;
        paint.setTextAlign(Paint.Align.CENTER);
        for (BarEntry entry : data.dataSet.entries) {
            float centre = left + slot * (entry.xIndex + 0.5f);
            if (xAxis.drawGridLines) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(centre, bottom - height, centre, bottom, paint);
            }
            paint.setColor(data.dataSet.color);
            canvas.drawRect(centre - slot * 0.35f, bottom - height * entry.value / top * phase,
                    centre + slot * 0.35f, bottom, paint);
            String label = data.xLabels.get(entry.xIndex);
            float half = paint.measureText(label) / 2;
            if (xAxis.position == XAxisPosition.BOTTOM && centre - half >= labelsEnd) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(label, centre, bottom + 1.5f * textSize, paint);
                labelsEnd = centre + half + xAxis.spaceBetweenLabels * paint.measureText("0");
            }
        }
        if (!description.isEmpty()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, right, getHeight() - textSize / 2, paint);
        }
    }
}
