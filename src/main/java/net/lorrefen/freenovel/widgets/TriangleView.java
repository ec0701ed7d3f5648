/*
 * Draws a filled triangle pointing up, down, right or left inside its bounds. onMeasure records
 * the size in viewWidth and viewHeight. It falls back to 10x6 dp unless given an exact nonzero
 * size. onDraw builds a closed three-point path from those values and the shape code. Colour and
 * initial shape come from the theme's TriangleView attributes, with the accent colour as the
 * default.
 */
package net.lorrefen.freenovel.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.richnovel.app.R;

import app.ui.DimenUtils;

public class TriangleView extends View {

    public int viewWidth;
    public int viewHeight;
    // 0: points up, 1: points down, 2: points right, 3: points left
    public int shape = 0;
    public int color;
    public Paint paint;
    public Path path;

    public TriangleView(Context context) {
        super(context, null);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();

        // With no AttributeSet, only theme-level values for this styleable apply.
        TypedArray a = context.getTheme().obtainStyledAttributes(null, net.lorrefen.freenovel.R.styleable.TriangleView, 0, 0);
        color = a.getColor(0, ContextCompat.getColor(getContext(), R.color.colorAccent));
        shape = a.getInt(1, shape);
        a.recycle();

        paint.setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The path is reset on every draw, so changing shape and calling invalidate redraws from
        // scratch; an unknown shape leaves the path empty and nothing is drawn.
        path.reset();
        switch (shape) {
            // E.g. 16x8: the base runs from (0,8) to (16,8) and the apex sits at (8,0).
            case 0:
                path.moveTo(0, viewHeight);
                path.lineTo(viewWidth, viewHeight);
                path.lineTo(viewWidth / 2, 0);
                break;
            case 1:
                path.moveTo(0, 0);
                path.lineTo(viewWidth / 2, viewHeight);
                path.lineTo(viewWidth, 0);
                break;
            case 2:
                path.moveTo(0, 0);
                path.lineTo(0, viewHeight);
                path.lineTo(viewWidth, viewHeight / 2);
                break;
            case 3:
                path.moveTo(0, viewHeight / 2);
                path.lineTo(viewWidth, viewHeight);
                path.lineTo(viewWidth, 0);
                break;
        }

        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Only an EXACTLY spec with a nonzero size is kept; AT_MOST or UNSPECIFIED falls back to
        // the default dp size.
        if (viewWidth == 0 || widthMode != MeasureSpec.EXACTLY) {
            viewWidth = DimenUtils.dipToPx(10);
        }

        if (viewHeight == 0 || heightMode != MeasureSpec.EXACTLY) {
            viewHeight = DimenUtils.dipToPx(6);
        }

        setMeasuredDimension(viewWidth, viewHeight);
    }
}
