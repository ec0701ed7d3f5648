/*
 * FrameLayout that paints one filled curved shape in arcColor over its bottom edge, on top of its
 * children. The curve's direction and height come from XML attributes. onSizeChanged rebuilds the
 * Path from the measured size, and dispatchDraw fills that stored path after the children are
 * drawn. Changing arcDirection or arcHeight later therefore shows only after the next size change.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import elritix.io.component.R;

public class ArcEdgeLayout extends FrameLayout {

    /**
     * Shared by every draw; its color is reset from arcColor on each dispatchDraw.
     */
    public Paint paint;
    public Path path;

    public int arcDirection;
    public int arcHeight;
    public int arcColor;

    public ArcEdgeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ArcEdgeLayout);
        arcDirection = ta.getInt(R.styleable.ArcEdgeLayout_elritix_arc_direction, 0);
        arcHeight = ta.getDimensionPixelSize(R.styleable.ArcEdgeLayout_elritix_arc_height, 0);
        arcColor = ta.getColor(R.styleable.ArcEdgeLayout_elritix_arc_color, 0xffffffff);
        ta.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        path = new Path();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The draw filter adds anti-aliasing, bitmap filtering and dithering to everything drawn
        // on this canvas, children included.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        super.dispatchDraw(canvas);

        canvas.save();

        paint.setColor(arcColor);
        // Drawn after super.dispatchDraw, so the shape covers the children instead of sitting
        // behind them.
        canvas.drawPath(path, paint);

        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // -1 flips the control point above the bottom edge; it is used only for direction 0.
        int direction = 1;
        if (arcDirection == 0) {
            direction = -1;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        path.reset();
        path.moveTo(0, height);
        if (arcDirection == 0) {
            // Direction 0 closes a quadratic curve against the bottom chord into a dome whose peak
            // is arcHeight above the bottom, since a quadratic's midpoint lies halfway to its
            // control point: with height 400 and arcHeight 40 the control is at y 320 and the peak
            // at 360.
            path.quadTo(width / 2.0f, height + arcHeight * 2 * direction, width, height);
        } else {
            // Any other direction fills from height - arcHeight down to one pixel past the bottom,
            // under a curve that sags to exactly the bottom edge at the centre, so both bottom
            // corners are covered.
            path.lineTo(0, height - arcHeight);
            path.quadTo(width / 2.0f, height + arcHeight, width, height - arcHeight);
            path.lineTo(width, height + 1);
            path.lineTo(0, height + 1);
        }
        path.close();
    }
}
