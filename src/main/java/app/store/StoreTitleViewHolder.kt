/*
 * Fills a store section header from a StoreRecommend. It sets the title, then shows either a
 * countdown or a "more" link, and separately decides on a discount countdown. Each bind sets every
 * visibility it touches, so a recycled header keeps nothing from an earlier section.
 */
package app.store

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model2.StoreRecommend
import com.richnovel.app.R
import net.lorrefen.freenovel.widgets.LimitChronometer
import elritix.io.component.widget.IconTextView

class StoreTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleName: TextView = view.findViewById(R.id.store_item_title_name)
    val hint: TextView = view.findViewById(R.id.store_item_title_hint)
    val more = view.findViewById(R.id.store_item_title_more) as IconTextView
    val chronometer = view.findViewById(R.id.store_item_title_chronometer) as LimitChronometer
    val discountChronometer = view.findViewById(R.id.store_item_title_discount_chronometer) as LimitChronometer

    fun bind(recommend: StoreRecommend) {
        // the hint stays hidden either way
        hint.visibility = when {
            recommend.subtitle.isNotEmpty() -> {
                View.GONE
            }
            else -> {
                View.GONE
            }
        }

        titleName.text = recommend.name
        hint.text = recommend.subtitle
        // A positive limitTime takes priority over the link: for example, 3600 hides "more" and
        // starts the countdown from 3600. Zero or a negative value falls through to the link.
        if (recommend.limitTime > 0) {
            more.visibility = View.GONE
            chronometer.visibility = View.VISIBLE
            chronometer.setStyled(true)
            chronometer.setElapseTime(recommend.limitTime.toLong())
            chronometer.start()
        } else {
            // The link shows only when both actionName and action are non-empty. If either is
            // empty, it stays hidden.
            more.visibility = if (recommend.actionName.isNotEmpty() && recommend.action.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            more.text = recommend.actionName
            chronometer.visibility = View.GONE
        }

        // This check does not depend on the limitTime branch, so both countdowns can be visible at
        // once.
        val hasDiscountTimeout = recommend.discountTime > 0
        discountChronometer.visibility = if (hasDiscountTimeout) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (hasDiscountTimeout) {
            discountChronometer.setElapseTime(recommend.discountTime.toLong())
            // The pattern takes four positional arguments, each padded to two digits: days, hours,
            // minutes and seconds.
            discountChronometer.timePattern = "Limited-time: %1\$02d-Day %2\$02d:%3\$02d:%4\$02d"
            discountChronometer.start()
        }
    }
}
