/*
 * When invoked, starts RewardsActivity from the fragment's context with a plain explicit intent
 * that carries no extras.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.content.Intent
import net.lorrefen.freenovel.app.rewards.RewardsActivity

class OpenRewardsAction(private val fragment: ReaderFragmentNew) : () -> Unit {
    override fun invoke() {
        val intent = Intent(fragment.requireContext(), RewardsActivity::class.java)
        fragment.startActivity(intent)
    }
}
