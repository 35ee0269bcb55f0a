/*
 * Renders a span as a rounded badge: getSize reserves the text width plus padding on both sides,
 * and draw fills a box of that width across the line's full height, then draws the text inset by
 * the padding.
 */
package com.org.nongke.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a tag: the text in textColor on a rounded bgColor box.
 */
public class TagSpan extends ReplacementSpan {
    private final int bgColor;
    private final int textColor;

    public TagSpan(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Padding is a quarter of the text size; 40px text gets 10px on each side.
        return Math.round(paint.measureText(text, start, end) + 2 * padding(paint));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        float padding = padding(paint);
        float width = paint.measureText(text, start, end) + 2 * padding;
        paint.setColor(bgColor);
        // The corner radius equals the padding.
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), padding, padding, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        // The paint is shared with the rest of the line, so its color is restored.
        paint.setColor(color);
    }

    private static float padding(Paint paint) {
        return paint.getTextSize() / 4;
    }
}
