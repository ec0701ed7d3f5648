package snap

import android.view.Gravity
import androidx.recyclerview.widget.LinearSnapHelper

/** Snaps the list so that one item rests at [gravity]; only Gravity.CENTER is used, which is LinearSnapHelper's own snapping. */
class ItemSnapHelper(val gravity: Int = Gravity.CENTER, val snapLastItem: Boolean = false) : LinearSnapHelper()
