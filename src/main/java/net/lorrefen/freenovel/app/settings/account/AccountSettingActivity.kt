package net.lorrefen.freenovel.app.settings.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.lorrefen.freenovel.BaseActivity

/**
 * Hosts AccountSettingFragment, the linking of sign-in accounts opened from settings.
 */
class AccountSettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // replace swaps out a fragment restored after recreation instead of adding a second one.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, AccountSettingFragment())
            .commit()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountSettingActivity::class.java))
        }
    }
}
