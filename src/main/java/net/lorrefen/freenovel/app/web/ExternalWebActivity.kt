/*
 * Shows a URL in ExternalWebFragment, placed over the whole content area. The URL comes from the
 * "url" query parameter of the launching intent's data, or from a "url" extra when there is no
 * data. start and open both launch this screen through a navigation intent limited to this app,
 * and activity results are passed on to the fragment.
 */
package net.lorrefen.freenovel.app.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class ExternalWebActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = this.intent.data
        // A missing parameter or extra becomes an empty string rather than null.
        val url = if (data == null) {
            this.intent.getStringExtra("url") ?: ""
        } else {
            data.getQueryParameter("url") ?: ""
        }
        // Both options are read from the target URL itself: the title bar stays visible unless
        // titlebar is exactly "hide", and an absent pop_position becomes an empty string.
        val titlebar = Uri.parse(url).getQueryParameter("titlebar")
        val pop = Uri.parse(url).getQueryParameter("pop_position")

        supportFragmentManager.beginTransaction()
            .replace(
                android.R.id.content,
                ExternalWebFragment.newInstance(
                    url,
                    titlebar != "hide",
                    popUpPosition = pop ?: ""
                ),
                "ExternalWebFragment"
            )
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Looked up by the same tag that onCreate's transaction used.
        val fragment = supportFragmentManager.findFragmentByTag("ExternalWebFragment")
        if (fragment != null && fragment is ExternalWebFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, url: String) {
            val intent = Intent("elritix.intent.action.NAVIGATION")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.Builder().authority("navigator").scheme("richnovel").path("act").appendQueryParameter("url", url).build()
            // Setting the package limits resolution to activities in this app.
            intent.`package` = context.packageName
            context.startActivity(intent)
        }

        @JvmStatic
        fun open(context: Context, url: String) = start(context, url)
    }
}
