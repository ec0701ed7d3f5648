/*
 * Shows a coin reward notice that formats the "PREMIUM" integer argument into the add_coins
 * string; tapping the got-it text dismisses it.
 */
package net.lorrefen.freenovel.app.rewards.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.richnovel.app.R
import app.binding.CoinHintBinding
import net.lorrefen.freenovel.BaseDialogFragment

class ReceiveAwardSuccessDialog : BaseDialogFragment<CoinHintBinding>() {

    companion object {
        const val DEFAULT_INT = 0
    }
    /**
     * Reads 0 when the bundle or the key is missing. The number is passed to the string as text,
     * so 50 fills the placeholder with "50".
     */
    private val premium: Int by lazy { arguments?.getInt("PREMIUM") ?: 0 }

    override fun initViews() {
        (binding as CoinHintBinding).gotItText.setOnClickListener {
            dismiss()
        }
        (binding as CoinHintBinding).coinsText.text = resources.getString(R.string.add_coins, premium.toString())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CoinHintBinding {
        return CoinHintBinding.bind(inflater.inflate(R.layout.dialog_receive_award_success, container, false))
    }
}
