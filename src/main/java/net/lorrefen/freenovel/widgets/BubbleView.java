/*
 * Tooltip-style bubble that inflates a text layout, then adds a small TriangleView pointer above
 * or below it according to XML attributes. The constructor reads direction, margin side, margin,
 * text and centring from the BubbleView styleable. It then builds and sizes the pointer and
 * offsets it toward the start or end edge. Last, it pushes the text into the inflated TextView
 * through setText.
 */
package net.lorrefen.freenovel.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.richnovel.app.R;

public class BubbleView extends LinearLayoutCompat {
    public DIRECTION direction;
    public MARGIN_DIRECTION marginDirection;
    public int margin;
    public String text = "";
    public boolean centerContent = false;

    public enum MARGIN_DIRECTION {
        LEFT(1),
        RIGHT(2);
        public int value;

        MARGIN_DIRECTION(int value) {
            this.value = value;
        }

        /**
         * Unknown values fall back to LEFT, so a missing or invalid attribute still yields a
         * usable side.
         */
        public static MARGIN_DIRECTION getType(int type) {
            if (type == 1) {
                return LEFT;
            } else if (type == 2) {
                return RIGHT;
            } else {
                return LEFT;
            }
        }
    }

    public enum DIRECTION {
        TOP(3),
        BOTTOM(4);
        public int value;

        DIRECTION(int value) {
            this.value = value;
        }

        /**
         * Any value other than 4 resolves to TOP.
         */
        public static DIRECTION getType(int type) {
            if (type == 3) {
                return TOP;
            } else if (type == 4) {
                return BOTTOM;
            } else {
                return TOP;
            }
        }
    }


    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflation must come first, because setText at the end looks up bubble_text inside this
        // inflated layout.
        inflate(context, R.layout.bubble_view, this);
        final TypedArray a = context.obtainStyledAttributes(attrs, net.lorrefen.freenovel.R.styleable.BubbleView, 0, 0);
        marginDirection = MARGIN_DIRECTION.getType(a.getInt(3, MARGIN_DIRECTION.LEFT.value));
        direction = DIRECTION.getType(a.getInt(1, DIRECTION.TOP.value));
        margin = a.getDimensionPixelOffset(2, 0);
        text = a.getString(5);
        centerContent = a.getBoolean(0, false);
        a.recycle();

        setOrientation(LinearLayout.VERTICAL);
        TriangleView triangle = new TriangleView(getContext());

        // BOTTOM appends the pointer after the text; otherwise it is inserted at index 0 so it
        // sits above the text.
        if (direction == DIRECTION.BOTTOM) {
            // pointing down, placed below the text
            triangle.shape = 1;
            triangle.invalidate();
            addView(triangle);
        } else {
            // pointing up, placed above the text
            triangle.shape = 0;
            triangle.invalidate();
            addView(triangle, 0);
        }

        // addView without params gave the triangle this container's default LayoutParams, so the
        // cast holds and the fixed 16x8 dp size set here replaces TriangleView's own 10x6 dp
        // fallback.
        LayoutParams layoutParams = (LayoutParams) triangle.getLayoutParams();
        layoutParams.height = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()
        );
        layoutParams.width = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()
        );

        if (marginDirection == MARGIN_DIRECTION.LEFT) {
            layoutParams.setMarginStart(margin);
            setGravity(Gravity.START);
        } else {
            layoutParams.setMarginEnd(margin);
            setGravity(Gravity.END);
        }

        // Centring discards the side margin set above and centres the pointer horizontally within
        // the vertical layout.
        if (centerContent) {
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(0);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        }
        triangle.setLayoutParams(layoutParams);

        setText(text);
    }


    /**
     * Stores and displays the text; a view with id bubble_text must exist in the inflated layout.
     */
    public void setText(String text) {
        this.text = text;
        TextView t = findViewById(R.id.bubble_text);
        t.setText(this.text);
    }
}
