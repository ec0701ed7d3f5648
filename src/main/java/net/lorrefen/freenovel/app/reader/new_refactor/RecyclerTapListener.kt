/*
 * Turns detector taps into calls on the list child under the touch, giving the callback the event,
 * the child view and its adapter position. Only the tap-up and child-tap events do anything; the
 * other callbacks return false or do nothing.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class RecyclerTapListener(
    val recyclerView: RecyclerView,
    val tapUpCallback: ((MotionEvent, View, Int) -> Boolean)?,
    val tapCallback: ((MotionEvent, View, Int) -> Boolean)?,
) : GestureController.GestureCallbacks {
    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onLongPress(e: MotionEvent) {
    }

    /**
     * Returns false when no child is under the point or when tapUpCallback is null. Otherwise the
     * callback's result is returned.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        val rv = recyclerView
        val callback = tapUpCallback
        return rv.findChildViewUnder(e.x, e.y)?.let {
            // getChildAdapterPosition returns RecyclerView.NO_POSITION when the child is not bound
            // to an adapter item, and that value is passed on unchanged.
            callback?.invoke(e, it, rv.getChildAdapterPosition(it)) ?: false
        } ?: false
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    /**
     * Works like onSingleTapUp but uses tapCallback, and also returns false for a null event.
     */
    override fun onChildTap(e: MotionEvent?): Boolean {
        e ?: return false

        val rv = recyclerView
        val callback = tapCallback
        return rv.findChildViewUnder(e.x, e.y)?.let {
            callback?.invoke(e, it, rv.getChildAdapterPosition(it)) ?: false
        } ?: false
    }

    override fun onDragScroll(me: MotionEvent?, moveTo: MotionEvent?, viewX: Float, viewY: Float): Boolean {
        return false
    }
}
