/*
 * Shows the help screen. The toolbar's navigation button closes the activity, two buttons open the
 * feedback-record and new-feedback screens, and a help-center web page is hosted in an
 * ExternalWebFragment placed in the container view.
 */
package net.lorrefen.freenovel.app.help

import android.os.Bundle
import android.view.MenuItem
import com.richnovel.app.R
import net.lorrefen.freenovel.BaseActivity
import net.lorrefen.freenovel.app.web.ExternalWebFragment
import app.binding.FeedbackActivityBinding

class FeedBackActivity : BaseActivity() {

    lateinit var mBinding: FeedbackActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent and then bound, so the binding's root becomes the
        // content view.
        mBinding = FeedbackActivityBinding.bind(layoutInflater.inflate(R.layout.activity_feed_back, null, false))
        setContentView(mBinding.root)
        mBinding.toolbar.title = getString(R.string.title_feed_back)
        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
        mBinding.feedbackActionMine.setOnClickListener {
            ToFeedBackRecordActivity(this)
        }
        mBinding.feedbackAction.setOnClickListener {
            ToFeedBackActivity(this)
        }

        val mWebFragment = ExternalWebFragment.newInstance("https://help.readerapp.example/v1/h5/common/helpCenter.html",false)
        // replace swaps out any fragment already in the container, and this runs on every
        // onCreate, including recreation.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container,mWebFragment).commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item closes the screen, but the call still falls through to the superclass
        // afterwards.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object{
        const val DEFAULT_INT = 0
    }
}
