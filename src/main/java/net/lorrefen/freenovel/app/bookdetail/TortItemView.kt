package net.lorrefen.freenovel.app.bookdetail

import android.content.Context
import android.widget.FrameLayout

/** One reason row of the infringement report; a tap hands the reason's type to [onTortClick]. */
class TortItemView(context: Context) : FrameLayout(context) {
    @JvmField var onTortClick: ((String) -> Unit)? = null
}
