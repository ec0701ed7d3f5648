/*
 * Recognises tap, double-tap, long-press, scroll, fling and drag gestures on the reader list, and
 * passes them to the detector's listeners. All gesture state lives in the shared
 * GestureController.TouchDetector, which this listener updates on every event. Timed events go
 * through the detector's handler. Message 1 is due TAP_TIMEOUT after a down and message 2 after
 * TAP_TIMEOUT plus LONGPRESS_TIMEOUT. Message 3 is re-posted with DOUBLE_TAP_TIMEOUT. Movement or
 * extra pointers cancel these. A gesture starts with ACTION_DOWN and ends with UP or CANCEL, which
 * free the velocity tracker.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.MotionEvent
import android.view.VelocityTracker

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

class ReaderTouchListener(val controller: GestureController) : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Gestures are recognised here, before the children of the list get the events
        val detector = controller.detector as GestureController.TouchDetector
        val action = e.action
        // The tracker is released at the end of each gesture, so the first event of the next
        // gesture creates a new one.
        if (detector.velocityTracker == null) {
            detector.velocityTracker = VelocityTracker.obtain()
        }
        detector.velocityTracker!!.addMovement(e)
        // Masking with 0xff drops the pointer index bits, so POINTER_DOWN and POINTER_UP match
        // whichever finger caused them.
        val actionMasked = action and 0xff
        val pointerUp = actionMasked == MotionEvent.ACTION_POINTER_UP
        val skipIndex = if (pointerUp) e.actionIndex else -1

        // Focal point of all pointers, leaving out the one that goes up
        val pointerCount = e.pointerCount
        var sumX = 0f
        var sumY = 0f
        for (i in 0 until pointerCount) {
            if (skipIndex != i) {
                sumX += e.getX(i)
                sumY += e.getY(i)
            }
        }
        // The pointer going up is left out of both the sum and the count. With fingers at x = 100
        // and x = 300, when the second lifts, the focus is 100 / 1 = 100 rather than 200.
        val divisor = (if (pointerUp) pointerCount - 1 else pointerCount).toFloat()
        val focusX = sumX / divisor
        val focusY = sumY / divisor

        when (actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                var handled = false
                if (detector.doubleTapListener != null) {
                    // A pending message 3 means an earlier tap is still inside its double-tap
                    // window, so it is removed and checked against this down.
                    val hadTapMessage = detector.handler.hasMessages(3)
                    if (hadTapMessage) {
                        detector.handler.removeMessages(3)
                    }
                    val downEvent = detector.currentDownEvent
                    val upEvent = detector.previousUpEvent
                    if (downEvent != null && upEvent != null && hadTapMessage) {
                        var isDoubleTap = false
                        // A second down counts as a double tap only if the first tap never left
                        // the bigger tap region and this down came within DOUBLE_TAP_TIMEOUT of
                        // the last up.
                        if (detector.alwaysInBiggerTapRegion &&
                            e.eventTime - upEvent.eventTime <= GestureController.TouchDetector.DOUBLE_TAP_TIMEOUT
                        ) {
                            val deltaX = downEvent.x.toInt() - e.x.toInt()
                            val deltaY = downEvent.y.toInt() - e.y.toInt()
                            // Squared distances avoid a square root. A 3 px and 4 px offset gives
                            // 25, which is compared with doubleTapSlopSquare.
                            isDoubleTap = deltaY * deltaY + deltaX * deltaX < detector.doubleTapSlopSquare
                        }
                        if (isDoubleTap) {
                            detector.isDoubleTapping = true
                            handled = detector.doubleTapListener!!.onDoubleTap(downEvent) or
                                detector.doubleTapListener!!.onDoubleTapEvent(e)
                        } else {
                            // The taps were too slow or too far apart, so this down opens a new
                            // double-tap window.
                            detector.handler.sendEmptyMessageDelayed(
                                3,
                                GestureController.TouchDetector.DOUBLE_TAP_TIMEOUT.toLong()
                            )
                        }
                    } else {
                        detector.handler.sendEmptyMessageDelayed(
                            3,
                            GestureController.TouchDetector.DOUBLE_TAP_TIMEOUT.toLong()
                        )
                    }
                }
                detector.lastFocusX = focusX
                detector.downFocusX = focusX
                detector.lastFocusY = focusY
                detector.downFocusY = focusY
                // The old copy goes back to the pool before a new copy is taken. The event passed
                // in belongs to the caller and cannot be stored.
                detector.currentDownEvent?.recycle()
                detector.currentDownEvent = MotionEvent.obtain(e)
                detector.alwaysInTapRegion = true
                detector.alwaysInBiggerTapRegion = true
                detector.stillDown = true
                detector.inLongPress = false
                detector.ignoreNextUpEvent = false
                detector.deferConfirmSingleTap = false
                if (detector.isLongpressEnabled) {
                    detector.handler.removeMessages(2)
                    // Long-press fires at an absolute time of downTime + TAP_TIMEOUT +
                    // LONGPRESS_TIMEOUT, unless movement, an up or an extra pointer removes it
                    // first.
                    detector.handler.sendEmptyMessageAtTime(
                        2,
                        detector.currentDownEvent!!.downTime + GestureController.TouchDetector.TAP_TIMEOUT +
                            GestureController.TouchDetector.LONGPRESS_TIMEOUT
                    )
                }
                detector.handler.sendEmptyMessageAtTime(
                    1,
                    detector.currentDownEvent!!.downTime + GestureController.TouchDetector.TAP_TIMEOUT
                )
                // The down is claimed if either the double-tap listener or onDown returns true.
                return handled or detector.listener.onDown(e)
            }
            MotionEvent.ACTION_UP -> {
                detector.stillDown = false
                val upEvent = MotionEvent.obtain(e)
                val handled: Boolean
                // Branches are checked in order: an ongoing double tap first, then a long press,
                // then a tap that never moved, and last a drag or fling.
                if (detector.isDoubleTapping) {
                    handled = detector.doubleTapListener!!.onDoubleTapEvent(e)
                } else if (detector.inLongPress) {
                    // After a long press, the up ends the gesture without a tap or fling being
                    // reported.
                    detector.handler.removeMessages(3)
                    detector.inLongPress = false
                    handled = false
                } else if (detector.alwaysInTapRegion && !detector.ignoreNextUpEvent) {
                    handled = detector.listener.onSingleTapUp(e)
                    // deferConfirmSingleTap is cleared on each down, so this runs only when
                    // something else set it during the current gesture.
                    if (detector.deferConfirmSingleTap) {
                        detector.doubleTapListener?.onSingleTapConfirmed(e)
                    }
                } else {
                    val tracker = detector.velocityTracker!!
                    val pointerId = e.getPointerId(0)
                    // Gives velocities in pixels per second, capped at maximumFlingVelocity.
                    tracker.computeCurrentVelocity(1000, detector.maximumFlingVelocity.toFloat())
                    val velocityY = tracker.getYVelocity(pointerId)
                    val velocityX = tracker.getXVelocity(pointerId)
                    // If neither axis is faster than minimumFlingVelocity, the gesture counts as a
                    // slow drag and reports the total offset from the down point. Otherwise it is
                    // a fling.
                    handled = if (!(abs(velocityY) > detector.minimumFlingVelocity) &&
                        !(abs(velocityX) > detector.minimumFlingVelocity)
                    ) {
                        val deltaX = e.x - detector.currentDownEvent!!.x
                        val deltaY = e.y - detector.currentDownEvent!!.y
                        detector.listener.onDragScroll(detector.currentDownEvent, e, deltaX, deltaY)
                    } else {
                        detector.listener.onFling(detector.currentDownEvent, e, velocityX, velocityY)
                    }
                }
                // This up is kept so that the next down can time a possible double tap against it.
                detector.previousUpEvent?.recycle()
                detector.previousUpEvent = upEvent
                val velocityTracker = detector.velocityTracker
                if (velocityTracker != null) {
                    velocityTracker.recycle()
                    detector.velocityTracker = null
                }
                detector.isDoubleTapping = false
                detector.deferConfirmSingleTap = false
                detector.handler.removeMessages(1)
                detector.handler.removeMessages(2)
                return handled
            }
            MotionEvent.ACTION_MOVE -> {
                if (detector.inLongPress) {
                    return true
                }
                // Scroll distances are last focus minus current focus, so moving a finger right
                // gives a negative scrollX.
                val scrollX = detector.lastFocusX - focusX
                val scrollY = detector.lastFocusY - focusY
                if (detector.isDoubleTapping) {
                    return detector.doubleTapListener!!.onDoubleTapEvent(e)
                }
                // The first movement past touch slop starts the scroll. It also cancels any
                // pending tap, long-press and double-tap messages, so none of them fire after a
                // drag.
                if (detector.alwaysInTapRegion) {
                    val deltaX = (focusX - detector.downFocusX).toInt()
                    val deltaY = (focusY - detector.downFocusY).toInt()
                    val distance = deltaY * deltaY + deltaX * deltaX
                    val handled: Boolean
                    if (distance > detector.touchSlopSquare) {
                        handled = detector.listener.onScroll(detector.currentDownEvent, e, scrollX, scrollY)
                        detector.lastFocusX = focusX
                        detector.lastFocusY = focusY
                        detector.alwaysInTapRegion = false
                        detector.handler.removeMessages(3)
                        detector.handler.removeMessages(1)
                        detector.handler.removeMessages(2)
                    } else {
                        handled = false
                    }
                    // Once past touch slop, the touch leaves both tap regions, so a later down
                    // cannot form a double tap with it.
                    if (distance > detector.touchSlopSquare) {
                        detector.alwaysInBiggerTapRegion = false
                    }
                    return handled
                }
                // Moves under 1 px on both axes leave lastFocus unchanged, so small moves add up
                // until they reach a full pixel.
                if (abs(scrollX) >= 1f || abs(scrollY) >= 1f) {
                    val handled = detector.listener.onScroll(detector.currentDownEvent, e, scrollX, scrollY)
                    detector.lastFocusX = focusX
                    detector.lastFocusY = focusY
                    return handled
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                detector.handler.removeMessages(1)
                detector.handler.removeMessages(2)
                detector.handler.removeMessages(3)
                // After a CANCEL all gesture state is cleared, so the next event starts from a
                // down.
                detector.velocityTracker!!.recycle()
                detector.velocityTracker = null
                detector.isDoubleTapping = false
                detector.stillDown = false
                detector.alwaysInTapRegion = false
                detector.alwaysInBiggerTapRegion = false
                detector.deferConfirmSingleTap = false
                if (detector.inLongPress) {
                    detector.inLongPress = false
                }
            }
            // A second finger ends any tap or double tap. The focus is reset to the new centroid
            // so that scrolling does not jump.
            MotionEvent.ACTION_POINTER_DOWN -> {
                detector.lastFocusX = focusX
                detector.downFocusX = focusX
                detector.lastFocusY = focusY
                detector.downFocusY = focusY
                detector.handler.removeMessages(1)
                detector.handler.removeMessages(2)
                detector.handler.removeMessages(3)
                detector.isDoubleTapping = false
                detector.alwaysInTapRegion = false
                detector.alwaysInBiggerTapRegion = false
                detector.deferConfirmSingleTap = false
                detector.ignoreNextUpEvent = false
                if (detector.inLongPress) {
                    detector.inLongPress = false
                }
            }
            // The focus is reset to the remaining fingers so that the scroll goes on from where
            // they are.
            MotionEvent.ACTION_POINTER_UP -> {
                detector.lastFocusX = focusX
                detector.downFocusX = focusX
                detector.lastFocusY = focusY
                detector.downFocusY = focusY
                detector.velocityTracker!!.computeCurrentVelocity(1000, detector.maximumFlingVelocity.toFloat())
                val upIndex = e.actionIndex
                val upId = e.getPointerId(upIndex)
                val upVelocityX = detector.velocityTracker!!.getXVelocity(upId)
                val upVelocityY = detector.velocityTracker!!.getYVelocity(upId)
                // Drop the velocity when a remaining pointer moves against the one going up
                for (i in 0 until pointerCount) {
                    if (i != upIndex) {
                        val id = e.getPointerId(i)
                        val dotX = detector.velocityTracker!!.getXVelocity(id) * upVelocityX
                        // With an up velocity of (100, 0) and a remaining velocity of (-50, 0),
                        // the dot product is -5000, so the tracker is cleared.
                        if (detector.velocityTracker!!.getYVelocity(id) * upVelocityY + dotX < 0f) {
                            detector.velocityTracker!!.clear()
                            break
                        }
                    }
                }
            }
        }
        // Events are only watched here, never claimed, so the list's own scrolling and its
        // children still get them.
        return false
    }

    /**
     * Events routed here after an intercept still need to reach the detector, so that its state
     * stays in step.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        onInterceptTouchEvent(rv, e)
    }

    /**
     * Requests to stop intercepting are ignored, so gesture tracking goes on while a child handles
     * the touch.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
