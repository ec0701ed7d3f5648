/*
 * Action-bar item provider that inflates a notification icon with a badge text view, sized square
 * to the default action bar height, and passes clicks to a BadgeListener with the current count.
 */
package net.lorrefen.freenovel.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ActionProvider
import com.richnovel.app.R

class BadgeActionProvider(context: Context) : ActionProvider(context) {
    /**
     * Reads listener and count at click time, so both can change after the view exists.
     */
    private val clickListener =
        View.OnClickListener { listener?.onBadgeCountChanged(count) }
    var listener: BadgeListener? = null
    var count: Int = 0
    private var badgeView: TextView? = null
    /**
     * Throws if read before onCreateActionView has set the badge view.
     */
    val _tvBadge: TextView get() = badgeView!!

    override fun onCreateActionView(): View {
        val actionBarSize: Int = context.resources
            .getDimensionPixelSize(androidx.appcompat.R.dimen.abc_action_bar_default_height_material)
        val lp = ViewGroup.LayoutParams(actionBarSize, actionBarSize)
        val view = LayoutInflater.from(context).inflate(R.layout.main_featuretop_notification, null, false)
        view.layoutParams = lp
        val icon = view
            .findViewById<View>(R.id.ic_message) as ImageView
        badgeView = view
            .findViewById<View>(R.id.message_badge) as TextView
        view.setOnClickListener(clickListener)
        return view
    }

    interface BadgeListener {
        fun onBadgeCountChanged(badgeCount: Int)
    }
}
