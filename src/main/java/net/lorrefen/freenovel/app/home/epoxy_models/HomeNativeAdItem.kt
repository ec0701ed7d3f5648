/*
 * Plain container holding a lateinit list of native ad views; it inflates no layout of its own.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class HomeNativeAdItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context, null, 0) {
    lateinit var adView: List<View>
}
