/*
 * Custom View that draws text through a StaticLayout with 1.5 line spacing and can show it
 * collapsed. When the full layout has more lines than the maxLines read from attributes, it
 * rebuilds an ellipsized layout of the text up to the end of the last allowed line and makes the
 * registered collapsedViews visible; otherwise those views are made invisible. onMeasure builds or
 * rebuilds the layout through updateTextLayout and sizes the view from it plus padding, and onDraw
 * paints it inside the padding. setText and setMaxLines store values and request layout, so the
 * visible result changes at the next measure pass.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

import elritix.io.component.R;

public class ExpandableTextView extends View {

    public StaticLayout layout;
    public int visibleEnd;
    public int lineCount;
    public CharSequence text;
    public TextPaint textPaint;
    public boolean expanded = false;
    public ToggleListener toggleListener;
    public int maxLines;
    public int defaultMaxLines;
    public Set<View> collapsedViews = new HashSet<>();

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        int textColor = ta.getColor(R.styleable.ExpandableTextView_android_textColor, 0xff000000);
        // The default size 16 is in raw pixels.
        int textSize = ta.getDimensionPixelSize(R.styleable.ExpandableTextView_android_textSize, 16);
        // maxLines defaults to unlimited; defaultMaxLines keeps the attribute value as the
        // threshold for collapsing, while maxLines, which setMaxLines can change, picks where
        // collapsed text is cut.
        maxLines = ta.getInt(R.styleable.ExpandableTextView_android_maxLines, Integer.MAX_VALUE);
        defaultMaxLines = maxLines;
        text = ta.getText(R.styleable.ExpandableTextView_android_text);
        if (text != null) {
            visibleEnd = text.length();
        }
        ta.recycle();

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    public void updateTextLayout(int newWidth) {

        // Null or empty text leaves layout as it was (null after setText), so onMeasure sizes the
        // view to its padding alone.
        if (text == null || text.length() == 0) {
            return;
        }

        layout = createLayout(newWidth, false);
        lineCount = layout.getLineCount();
        boolean showToggle = lineCount > defaultMaxLines;

        // Example: defaultMaxLines 3 and text that lays out to 5 lines set visibleEnd to the end
        // offset of line index 2, so the collapsed layout holds only the first three lines.
        if (showToggle && !expanded) {

            visibleEnd = layout.getLineVisibleEnd(Math.min(maxLines, lineCount) - 1);
            layout = createLayout(newWidth, true);
            for (View view : collapsedViews) {
                view.setVisibility(VISIBLE);
            }
        } else {
            for (View view : collapsedViews) {
                view.setVisibility(INVISIBLE);
            }
        }
    }

    public final StaticLayout createLayout(int targetWidth, boolean visible) {
        if (visible) {
            // The collapsed layout covers text from 0 to visibleEnd and ellipsizes at the end
            // within targetWidth; the full layout spans the whole text.
            return new StaticLayout(text, 0, visibleEnd, textPaint, targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.5f, 0, false, TextUtils.TruncateAt.END, targetWidth);
        } else {
            return new StaticLayout(text,
                    0,
                    text.length(),
                    textPaint,
                    targetWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    1.5f,
                    0f,
                    false);
        }
    }

    public int getTextLineCount() {
        return lineCount;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (layout != null) {
            canvas.save();

            canvas.translate(getPaddingLeft(), getPaddingTop());
            layout.draw(canvas);

            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The layout width is the spec width minus horizontal padding, clamped at zero.
        int newWidth = Math.max(0, widthSize - getPaddingLeft() - getPaddingRight());
        if (layout == null) {
            updateTextLayout(newWidth);
        } else {
            // Rebuilds when the width changes or maxLines differs from the current layout's line
            // count, which is how setMaxLines takes effect.
            if (layout.getWidth() != newWidth || maxLines != layout.getLineCount()) {
                updateTextLayout(newWidth);
            }
        }

        int measuredWidth;
        int measuredHeight;
        if (layout == null) {
            measuredWidth = resolveSize(widthSize, widthMeasureSpec);
            measuredHeight = resolveSize(getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        } else {
            // Sizes the view to the layout plus padding, then resolveSize fits that into the
            // parent's constraints.
            measuredWidth = resolveSize(layout.getWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
            measuredHeight = resolveSize(layout.getHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
        postInvalidate();
    }

    public void setText(CharSequence text) {
        // A null text keeps the old visibleEnd; otherwise visibleEnd is reset to the full length
        // until a collapse recomputes it.
        this.text = text;

        if (text != null) {
            this.visibleEnd = text.length();
        }
        if (layout != null) {
            // Dropping the layout makes onMeasure rebuild it from the new text.
            layout = null;
        }
        requestLayout();
        invalidate();
    }

    public void setToggleListener(ToggleListener listener) {
        toggleListener = listener;
    }

    public interface ToggleListener {
    }

}
