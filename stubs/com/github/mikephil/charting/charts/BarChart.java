/*
 * Stand-in for the short name com.github.mikephil.charting.charts.BarChart: a view that draws one
 * data set as vertical bars, with x labels under them and y axis labels; the library is served by no
 * registry.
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

public class BarChart extends View {

    private final j xAxis = new j();
    private final l leftAxis = new l();
    private final l rightAxis = new l();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat format = new DecimalFormat("0.#");
    private a_2 data;
    private String description = "";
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

    public void setData(a_2 data) {
        this.data = data;
        invalidate();
    }

    /** animateY: grows the bars from the bottom over the given time. */
    public void a(int millis) {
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
        for (c_2 entry : data.dataSet.entries) {
            max = Math.max(max, entry.value);
        }
        // The top of the scale: the largest value plus the left axis' space on top.
        float top = Math.max(max, 1f) * (1f + leftAxis.spaceTopPercent / 100f);
        float labelWidth = paint.measureText(format.format(top)) + textSize / 2;
        float left = leftAxis.enabled && leftAxis.position == n.OUTSIDE_CHART ? labelWidth : 0;
        float right = getWidth() - (rightAxis.enabled && rightAxis.position == n.OUTSIDE_CHART ? labelWidth : 0);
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
        for (c_2 entry : data.dataSet.entries) {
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
            if (xAxis.position == k.BOTTOM && centre - half >= labelsEnd) {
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
