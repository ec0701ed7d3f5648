/*
 * A FrameLayout showing a user's coin balance and, when showCash is true, a cash amount and tap
 * handlers. Set user first, because updateViews reads it.
 */
package net.lorrefen.freenovel.app.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.richnovel.app.R
import app.binding.CashCoinBinding
import java.math.RoundingMode
import java.text.DecimalFormat
import app.model2.User

class MissionWalletItem(
        context: Context
) : FrameLayout(context, null, 0) {
    private val binding: CashCoinBinding by lazy {
        CashCoinBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_mission_wallet, this, false).also {
            addView(it)
        })
    }

    lateinit var user: User

    var showCash: Boolean = false

    var listener: (() -> Unit)? = null

    var withdrawListener: (() -> Unit)? = null

    fun updateViews() {
        // Comma-grouped with no decimals: 12345 shows as 12,345.
        binding.tvCoins.text = DecimalFormat(",###").format(user.userPremiumNew.toString().toDouble())
        if (showCash) {
            // coin is divided by 100 and floored to two places: 1234 gives 12.34, 5 gives 0.05,
            // and 1200 gives 12.
            binding.tvCash.text = DecimalFormat("0.##").apply {
                roundingMode = RoundingMode.FLOOR
            }.format(user.coin / 100.toDouble())
            binding.coinGroup.setOnClickListener { listener?.invoke() }
            binding.cashGroup.setOnClickListener { withdrawListener?.invoke() }
        }
        binding.cashGroup.visibility = if (showCash) View.VISIBLE else View.GONE
        binding.coinRight.visibility = if (showCash) View.VISIBLE else View.GONE
    }

    companion object {
        const val UNSET_VALUE = 0
    }
}
