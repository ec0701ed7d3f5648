/*
 * Image view that reports a touch-down as cancel, confirm or miss by testing it against two
 * rectangles held as fractions of the view size. setAreas must run before the first touch, since
 * both lateinit rectangles are read on every ACTION_DOWN.
 */
package group.deny.free.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatImageView

class AreaClickView(context: Context, attr: AttributeSet?) : AppCompatImageView(context, attr) {

    interface AreaClickListener {
        fun onMiss()
        fun onConfirm()
        fun onCancel()
    }

    var listener: AreaClickListener? = null

    lateinit var mConfirmArea: RectF
    lateinit var mCancelArea: RectF

    // Areas are [left, top, right, bottom] given as fractions of the view's width and height.
    fun setAreas(listener: AreaClickListener?, cancelArea: FloatArray, confirmArea: FloatArray) {
        this.listener = listener
        this.mCancelArea = RectF(cancelArea[0], cancelArea[1], cancelArea[2], cancelArea[3])
        this.mConfirmArea = RectF(confirmArea[0], confirmArea[1], confirmArea[2], confirmArea[3])
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val x = event.x
            val y = event.y
            // Dividing by width and height puts the point in area space: on a 200x100 view, (50,
            // 80) becomes (0.25, 0.8). Cancel is tested first, so it wins where the areas overlap.
            if (mCancelArea.contains(x / width, y / height)) {
                listener!!.onCancel()
                return true
            } else if (mConfirmArea.contains(x / width, y / height)) {
                listener!!.onConfirm()
                return true
            } else {
                // Unlike the two hits, a miss is not consumed and falls through to the superclass.
                listener!!.onMiss()
            }
        }
        return super.onTouchEvent(event)
    }

}
