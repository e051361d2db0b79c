/*
 * Span that draws its text scaled by proportion and centred on the line's height instead of
 * sitting on the baseline. getSize and draw use the same scaled paint, so the space reserved
 * equals the width drawn.
 */
package com.telbevan.college.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * Draws its text at a share of the line's text size, centred on the line's height.
 */
public class VerticalAlignTextSpan extends ReplacementSpan {
    private final float proportion;

    public VerticalAlignTextSpan(float proportion) {
        this.proportion = proportion;
    }

    private TextPaint smaller(Paint paint) {
        TextPaint smaller = new TextPaint(paint);
        // A proportion of 0.5 on 32 px text draws at 16 px; values above 1 enlarge it.
        smaller.setTextSize(paint.getTextSize() * proportion);
        return smaller;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(smaller(paint).measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint smaller = smaller(paint);
        Paint.FontMetrics metrics = smaller.getFontMetrics();
        // y, the line's baseline, is not used; the position comes from the line's top and bottom.
        canvas.drawText(text, start, end, x, (top + bottom) / 2f - (metrics.ascent + metrics.descent) / 2f, smaller);
    }
}
