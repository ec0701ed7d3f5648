/*
 * Serves as an empty FrameLayout whose adView list SearchNativeAdItemModel fills and then attaches
 * as children after binding.
 */
package net.lorrefen.freenovel.app.search.epoxy_models

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class SearchNativeAdItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var adView: List<View>

}
