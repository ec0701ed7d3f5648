package net.lorrefen.freenovel.app.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.lorrefen.freenovel.BaseActivity

/**
 * Hosts SettingsFragment, opened from the Mine tab.
 */
class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // replace swaps out a fragment restored after recreation instead of adding a second one.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, SettingsFragment())
            .commit()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }
}
