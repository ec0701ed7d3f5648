package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** Feeds the page list's touches to its gesture detector; a tap the detector consumed goes no further. */
class PageItemTouchListener(private val detector: GestureDetector) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = detector.onTouchEvent(e)
}
