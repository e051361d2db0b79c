package com.telbevan.college.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * Draws its text at the given proportion of the line's text size, centred on the line.
 */
public class VerticalAlignTextSpan extends ReplacementSpan {
    private final float proportion;

    public VerticalAlignTextSpan(float proportion) {
        this.proportion = proportion;
    }

    private TextPaint scaled(Paint paint) {
        TextPaint p = new TextPaint(paint);
        p.setTextSize(paint.getTextSize() * proportion);
        return p;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) Math.ceil(scaled(paint).measureText(text, start, end));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        TextPaint p = scaled(paint);
        Paint.FontMetrics fm = p.getFontMetrics();
        canvas.drawText(text, start, end, x, (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f, p);
    }
}
