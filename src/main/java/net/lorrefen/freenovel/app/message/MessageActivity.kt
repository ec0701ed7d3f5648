package net.lorrefen.freenovel.app.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.lorrefen.freenovel.BaseActivity

/**
 * Hosts MessageFragment, the notification list.
 */
class MessageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment restored after recreation is kept; the list is added only on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, MessageFragment())
                .commit()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MessageActivity::class.java))
        }
    }
}
