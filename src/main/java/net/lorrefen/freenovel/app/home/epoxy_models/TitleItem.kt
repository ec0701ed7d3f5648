package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.richnovel.app.R
import app.model2.StoreRecommend
import app.binding.StoreItemTitleBinding

/**
 * Inflated and attached on first access, so the child view exists only after the first bind.
 */
class TitleItem @JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val binding: StoreItemTitleBinding by lazy {
        LayoutInflater
            .from(context)
            .inflate(R.layout.item_home_recommend_title, this, false)
            .also {
                addView(it)
            }
            .let {
                StoreItemTitleBinding.bind(it)
            }
    }

    lateinit var recommend: StoreRecommend

    var listener: ((url: String) -> Unit)? = null

    fun setTopMargin(margin: Int) {
        // Throws unless layout params are already assigned and are margin params.
        val params = this.layoutParams as MarginLayoutParams
        params.topMargin = margin
        this.layoutParams = params
    }

    fun bindRecommendData() {
        // The hint line is always hidden, whatever the subtitle holds
        binding.hintText.isVisible = false

        binding.nameText.text = recommend.name

        binding.hintText.text = recommend.subtitle

        // A positive limit time swaps the "more" link for a countdown; zero or less shows the link
        // instead.
        if (recommend.limitTime > DEFAULT_VALUE) {
            binding.moreIcon.isVisible = false
            binding.titleChronometer.isVisible = true
            binding.titleChronometer.setStyled(true)
            binding.titleChronometer.setElapseTime(recommend.limitTime)
            binding.titleChronometer.start()
        } else {
            // The link shows only when both its label and its target are non-empty.
            binding.moreIcon.isVisible = recommend.actionName.isNotEmpty() && recommend.action.isNotEmpty()
            binding.moreIcon.text = recommend.actionName
            binding.titleChronometer.isVisible = false
        }

        val hasDiscount = recommend.discountTime > DEFAULT_VALUE
        binding.discountChronometer.isVisible = hasDiscount
        if (hasDiscount) {
            binding.discountChronometer.setElapseTime(recommend.discountTime)
            // Four positional values, each padded to two digits: 1, 2, 3, 4 gives "Limited-time:
            // 01-Day 02:03:04".
            binding.discountChronometer.timePattern = "Limited-time: %1\$02d-Day %2\$02d:%3\$02d:%4\$02d"
            binding.discountChronometer.start()
        }

        // Reads recommend and listener at click time, not at bind time.
        binding.moreIcon.setOnClickListener {
            listener?.invoke(recommend.action)
        }
    }
}
