// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), a tab strip for pagers: a rounded line under the selected title that slides (its ends eased by the start/end interpolators) and
// changes colour as the pager scrolls. Modes: MATCH_EDGE = title width, WRAP_CONTENT = text width, EXACTLY = lineWidth.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Moves a rounded bar between neighbouring title positions in onPageScrolled, easing its ends
 * separately and blending colour along the colour list, then paints it in onDraw. Positions past
 * the list's end reuse its last entry.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private float yOffset;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private List<Integer> colors = new ArrayList<>();
    private List<PositionData> positions = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private final ArgbEvaluator argb = new ArgbEvaluator();

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) return;
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        float fromLeft = left(current), fromRight = right(current), toLeft = left(next), toRight = right(next);
        line.left = fromLeft + (toLeft - fromLeft) * startInterpolator.getInterpolation(positionOffset);
        line.right = fromRight + (toRight - fromRight) * endInterpolator.getInterpolation(positionOffset);
        line.bottom = getHeight() - yOffset;
        line.top = line.bottom - lineHeight;
        if (!colors.isEmpty()) {
            int from = colors.get(Math.abs(position) % colors.size());
            int to = colors.get(Math.abs(position + 1) % colors.size());
            paint.setColor((Integer) argb.evaluate(positionOffset, from, to));
        }
        invalidate();
    }

    private float left(PositionData data) {
        if (mode == MODE_EXACTLY) return data.horizontalCenter() - lineWidth / 2;
        return mode == MODE_WRAP_CONTENT ? data.mContentLeft : data.mLeft;
    }

    private float right(PositionData data) {
        if (mode == MODE_EXACTLY) return data.horizontalCenter() + lineWidth / 2;
        return mode == MODE_WRAP_CONTENT ? data.mContentRight : data.mRight;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }

    public int getMode() {
        return mode;
    }

    /**
     * Any int is stored here. MagicIndicator's setMode throws IllegalArgumentException for a mode
     * other than the three constants, while this stub treats an unknown value like MATCH_EDGE.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }
}
