package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel

/**
 * Because the factory returns null, Carousel attaches no SnapHelper.
 */
class CarouselNoSnap(context: Context) : Carousel(context) {
    var itemDecoration: RecyclerView.ItemDecoration? = null

    // No snap helper, so the carousel scrolls freely
    override fun getSnapHelperFactory(): Nothing? {
        return null
    }
}
