/*
 * Shows the user's feedback list fragment over the whole content area.
 */
package net.lorrefen.freenovel.app.feedback.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.lorrefen.freenovel.BaseActivity

/** Host of the user's feedback list (UserFeedBackFragment). */
class UserFeedBackActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added only on first creation, so a fragment restored after recreation stays.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, UserFeedBackFragment()).commit()
        }
    }

    companion object {
        /**
         * Lets Java call UserFeedBackActivity.start(context) directly.
         */
        @JvmStatic
        fun start(context: Context) = context.startActivity(Intent(context, UserFeedBackActivity::class.java))
    }
}
