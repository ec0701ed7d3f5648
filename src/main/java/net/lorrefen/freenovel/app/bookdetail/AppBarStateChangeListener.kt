/*
 * Turns an app bar's scroll offset into three states and reports only changes.
 */
package net.lorrefen.freenovel.app.bookdetail

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
    enum class State {
        EXPANDED, COLLAPSED, IDLE
    }

    private var currentState: State = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val newState = when {
            verticalOffset == 0 -> State.EXPANDED
            // Offset -300 with totalScrollRange 300 gives COLLAPSED, -150 gives IDLE; appBarLayout
            // must be non-null here.
            abs(verticalOffset) >= appBarLayout!!.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }

        // Starting at IDLE, a first partial scroll reports nothing.
        if (currentState != newState) {
            onStateChanged(appBarLayout, newState)
        }
        currentState = newState
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout?, state: State)
}
