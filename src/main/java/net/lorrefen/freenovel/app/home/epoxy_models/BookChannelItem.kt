/*
 * Hosts one channel book cell as a FrameLayout that inflates item_channel_book into itself the
 * first time binding is read. Callers assign book, recommend and sensorData and may supply
 * nullable callbacks for visibility, full visibility, taps and audio.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ItemChannelBookBinding
import com.richnovel.app.R
import app.model2.Book
import app.model2.StoreRecommend
import net.lorrefen.freenovel.app.home.ItemSensorData

class BookChannelItem(context: Context) : FrameLayout(context, null, 0) {
    /**
     * The layout is inflated with attachToRoot false and then added by hand; the lazy delegate
     * means this runs once, so the child is attached a single time.
     */
    private val binding : ItemChannelBookBinding by lazy {
        val _viewLayoutInflater = LayoutInflater.from(context)
        val _view = _viewLayoutInflater.inflate(R.layout.item_channel_book, this, false)
        addView(_view)
        ItemChannelBookBinding.bind(_view)
    }

    lateinit var book: Book
    lateinit var recommend: StoreRecommend
    lateinit var sensorData: ItemSensorData


    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var listener: ((Book, StoreRecommend, String, ItemSensorData) -> Unit)? = null
    var audioListener: ((Book, StoreRecommend, String, ItemSensorData) -> Unit)? = null
}
