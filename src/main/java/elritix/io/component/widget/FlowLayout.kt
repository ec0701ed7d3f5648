/*
 * onMeasure and onLayout walk the visible children with the same wrapping rule and fixed spacing,
 * so the measured size matches the laid-out positions for the same width. onViewAdded gives each
 * child a click handler that looks up the child's current index when it is clicked.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right and wraps to a new line when a row is full. A click on a
 * child reports the child's index to the item click listener.
 */
class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    fun interface OnItemClickListener {
        fun onFlowItemClick(flowLayout: View, view: View, position: Int)
    }

    /**
     * This is 8 dp in pixels at the current density, used both between items in a row and between
     * rows.
     */
    private val spacing = (8 * resources.displayMetrics.density).toInt()
    private var itemClickListener: OnItemClickListener? = null

    fun setItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    fun setItemClickListener(listener: (Int) -> Unit) {
        // Adapts a lambda to the listener and drops the two view arguments.
        itemClickListener = OnItemClickListener { _, _, position -> listener(position) }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // This replaces any click listener the child already had. The index counts GONE children
        // too.
        child.setOnClickListener { itemClickListener?.onFlowItemClick(this, it, indexOfChild(it)) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // Under UNSPECIFIED the width has no limit, so all children stay on one line.
        val unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        var x = 0
        var y = 0
        var lineHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // A child wraps only when its row already holds another child, so a child wider than
            // the row sits alone on its own row.
            if (!unbounded && x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += lineHeight + spacing
                lineHeight = 0
            }
            x += child.measuredWidth + spacing
            // x carries a trailing spacing that is removed for the width. Two 50 px children with
            // 8 px spacing give widest 108.
            widest = maxOf(widest, x - spacing)
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
        // The height is the rows above plus the last row's height. Rows 40 and 30 tall give 40 + 8
        // + 30 = 78, plus padding.
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(y + lineHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += lineHeight + spacing
                lineHeight = 0
            }
            child.layout(paddingLeft + x, paddingTop + y, paddingLeft + x + child.measuredWidth, paddingTop + y + child.measuredHeight)
            x += child.measuredWidth + spacing
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }
}
