/*
 * Hosts FeedBackDetailFragment as the whole content view and passes on the feed id intent extra
 * (DEFAULT_INT when absent) as its FEED_ID argument. A new fragment replaces the content on every
 * onCreate, including a recreation.
 */
package net.lorrefen.freenovel.app.feedback.detail

import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class FeedBackDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ft = supportFragmentManager.beginTransaction()
        val frag = FeedBackDetailFragment()
        val bundle = Bundle()
        bundle.putInt(FeedBackDetailFragment.FEED_ID, intent.getIntExtra(FeedBackDetailFragment.Companion.FEED_ID, FeedBackDetailFragment.Companion.DEFAULT_INT))
        frag.arguments = bundle
        ft.replace(android.R.id.content, frag)
        ft.commit()
    }
}
