/*
 * Text span drawn as a rounded filled box behind its characters, in a monospace face. getSize
 * measures the text, adds padding and stroke width, and stores the box size in the shared rect. It
 * also widens the line metrics by the vertical padding. draw then reads rect.right left by that
 * call, so draw relies on getSize having run first.
 */
package net.lorrefen.freenovel.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.DimenUtils;

public class RoundedBackgroundSpan extends ReplacementSpan {

    public int backgroundColor;
    public int strokeColor;
    public int textColor;
    public float radius;
    public float strokeWidth;

    // left, top, right, bottom
    public float[] padding;
    public Paint paint;
    public RectF rect;

    public RoundedBackgroundSpan(@ColorInt int backgroundColor, @ColorInt int textColor) {
        super();
        this.backgroundColor = backgroundColor;
        this.strokeColor = Color.WHITE;
        this.textColor = textColor;
        this.padding = new float[]{2, 2, 2, 2};
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
        this.strokeWidth = 2;
        radius = DimenUtils.dipToPx(2);
    }


    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // A private copy of the incoming paint is changed, so the caller's paint keeps its
        // settings.
        this.paint.reset();
        this.paint.set(paint);
        this.paint.setTypeface(Typeface.MONOSPACE);
        this.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStrokeWidth(strokeWidth);

        // rect.right still holds the width from getSize; the box is inset by the stroke width on
        // every side and spans the line from top to bottom.
        rect.set(x + strokeWidth, top + strokeWidth, x + rect.right - strokeWidth, bottom - strokeWidth);
        if (strokeColor != -1) {
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(strokeColor);
        }

        // The background colour is set last, so it is the fill used whenever it is not -1.
        if (backgroundColor != -1) {
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(backgroundColor);
        }
        canvas.drawRoundRect(rect, radius, radius, this.paint);
        this.paint.setColor(textColor);
        this.paint.setStyle(Paint.Style.FILL);
        // Text starts after the left padding and stroke, on the line's own baseline y.
        canvas.drawText(text, start, end, x + padding[0] + strokeWidth, y, this.paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, @Nullable Paint.FontMetricsInt fm) {
        this.paint.reset();
        this.paint.set(paint);
        this.paint.setTypeface(Typeface.MONOSPACE);
        // E.g. text measuring 40 with padding 2 and 2 and stroke 2 gives 2*2 + 44 = 48.
        float textWidth = this.paint.measureText(text, start, end) + padding[0] + padding[2];
        int w = (int) (strokeWidth * 2 + textWidth);
        Paint.FontMetricsInt metrics = this.paint.getFontMetricsInt();
        rect.set(0, 0, w, metrics.descent - metrics.ascent);
        // fm may be null when only the width is wanted; when given, ascent and top grow by the top
        // padding, and descent and bottom by the bottom padding, so the line makes room for the
        // box.
        if (fm != null) {
            fm.ascent = (int) (metrics.ascent - padding[1]);
            fm.descent = (int) (metrics.descent + padding[3]);
            fm.top = (int) (metrics.top - padding[1]);
            fm.bottom = (int) (metrics.bottom + padding[3]);
        }
        return w;
    }

}
