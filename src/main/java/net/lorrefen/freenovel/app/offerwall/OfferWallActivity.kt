/*
 * Reads the offerwall type from the deep-link path that opened this activity. Only "tapjoy" goes
 * on: it binds Tapjoy to this activity and requests the "H5" placement. A missing URI, a path
 * without "/offwall/", or any other type finishes the activity at once.
 */
package net.lorrefen.freenovel.app.offerwall

import android.os.Bundle
import app.offerwall.OfferWallPlacementListener
import com.richnovel.app.R
import com.tapjoy.Tapjoy
import net.lorrefen.freenovel.BaseActivity

class OfferWallActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.offer_wall_layout)
        val data = intent.data
        val matcher = data?.let {
            // find() matches anywhere in the path, and [^/]+ stops at the next slash. So
            // "/offwall/tapjoy/x" yields "tapjoy" as group 1.
            Regex("/offwall/([^/]+)").toPattern().matcher(data.path.orEmpty())
        }
        if (matcher != null) {
            if (matcher.find()) {
                val type = matcher.group(1)
                if (type == "tapjoy") {
                    Tapjoy.setActivity(this)
                    val placement =
                        Tapjoy.getPlacement("H5", OfferWallPlacementListener(this))
                    // Content is requested only if Tapjoy is already connected. Otherwise the
                    // activity stays open showing the layout, and no request is made.
                    if (Tapjoy.isConnected()) {
                        placement?.requestContent()
                    }
                } else {
                    finish()
                }
            } else {
                finish()
            }
        }
        if (matcher == null) {
            finish()
        }
    }
}
