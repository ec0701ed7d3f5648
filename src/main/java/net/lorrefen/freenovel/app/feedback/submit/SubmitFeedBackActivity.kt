/*
 * Hosts SubmitFeedBackFragment over the whole content root, copying the reply flag, feed id and
 * feed type extras into its arguments under the same keys; absent extras become false,
 * SubmitFeedBackFragment.NO_ID and 1.
 */
package net.lorrefen.freenovel.app.feedback.submit

import android.os.Bundle
import net.lorrefen.freenovel.BaseActivity

class SubmitFeedBackActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This value is a fragment transaction begun here and committed below after the replace.
        val supportFragmentManager = supportFragmentManager.beginTransaction()
        val reply = intent.getBooleanExtra("reply", false)
        val feedId = intent.getIntExtra("feed_id", SubmitFeedBackFragment.NO_ID)
        val feedType = intent.getIntExtra("feed_type", 1)
        val fragment = SubmitFeedBackFragment()

        val args = Bundle()
        args.putBoolean("reply", reply)
        args.putInt("feed_id", feedId)
        args.putInt("feed_type", feedType)
        fragment.arguments = args

        supportFragmentManager.replace(
            android.R.id.content,
            fragment
        ).commit()
    }
}
