/*
 * Span that replaces its characters with a rounded label. getSize and draw both measure with a
 * copy of the line's paint at textSize, and both use the text width plus radius, so the reserved
 * space matches the painted background.
 */
package com.telbevan.college.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a label: in textColor and textSize, on a background of color with corners
 * of the given radius.
 */
public class RadiusBackgroundSpan extends ReplacementSpan {
    private final int color;
    private final int radius;
    private final int textColor;
    private final float textSize;

    public RadiusBackgroundSpan(int color, int radius, int textColor, float textSize) {
        this.color = color;
        this.radius = radius;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    private Paint labelPaint(Paint paint) {
        // Working on a copy leaves the line's paint unchanged for the rest of the text.
        Paint label = new Paint(paint);
        label.setTextSize(textSize);
        return label;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is not changed, so the line height comes from the surrounding text; text 40 px wide
        // with radius 8 takes 48 px.
        return Math.round(labelPaint(paint).measureText(text, start, end) + radius);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint label = labelPaint(paint);
        Paint.FontMetrics metrics = label.getFontMetrics();
        float centre = (top + bottom) / 2f;
        float half = (metrics.descent - metrics.ascent) / 2f;
        label.setColor(color);
        // The background is as tall as the label font's ascent-to-descent height, centred between
        // the line's top and bottom.
        canvas.drawRoundRect(new RectF(x, centre - half, x + label.measureText(text, start, end) + radius, centre + half),
                radius, radius, label);
        label.setColor(textColor);
        // Insetting by half the radius centres the text in the extra width: with radius 8, the
        // text starts 4 px in and leaves 4 px after it.
        canvas.drawText(text, start, end, x + radius / 2f, centre - (metrics.ascent + metrics.descent) / 2f, label);
    }
}
