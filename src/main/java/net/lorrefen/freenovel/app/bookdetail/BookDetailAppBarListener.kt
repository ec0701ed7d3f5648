/*
 * Shows the collapsed toolbar title in black only when the app bar reports the collapsed state,
 * and makes it transparent for expanded and every other state.
 */
package net.lorrefen.freenovel.app.bookdetail

import android.graphics.Color
import com.google.android.material.appbar.AppBarLayout

class BookDetailAppBarListener(val fragment: BookDetailFragment) : AppBarStateChangeListener() {
    override fun onStateChanged(appBarLayout: AppBarLayout?, state: State) {
        val showTitle = when (state) {
            State.EXPANDED -> false
            State.COLLAPSED -> true
            else -> false
        }

        if (showTitle) {
            fragment.mBinding.collapsingToolbar.setCollapsedTitleTextColor(Color.BLACK)
        } else {
            fragment.mBinding.collapsingToolbar.setCollapsedTitleTextColor(Color.TRANSPARENT)
        }
    }
}
