package net.lorrefen.freenovel.app.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.lorrefen.freenovel.BaseActivity

/**
 * Hosts HistoryFragment, the reading history opened from the shelf menu.
 */
class HistoryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on first creation; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, HistoryFragment())
                .commit()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, HistoryActivity::class.java))
        }
    }
}
