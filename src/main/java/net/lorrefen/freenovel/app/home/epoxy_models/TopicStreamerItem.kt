/*
 * Shows one StoreRecommendBanner as a cover image with its title and forwards taps on the whole
 * frame as the banner's appLink. Callers set recommendBanner and listener, then call bindBanner.
 * The cover layout is inflated lazily and attached to this frame on first access.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.richnovel.app.R
import app.model2.StoreRecommendBanner
import app.binding.StoreItemBookCoverBinding

class TopicStreamerItem @JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0) {
    companion object{
        const val DEFAULT_VALUE = 0
    }

    private val binding: StoreItemBookCoverBinding by lazy {
        LayoutInflater
            .from(context)
            .inflate(R.layout.home_store_type_topic_streamer_new, this, false)
            .also {
                addView(it)
            }
            .let {
                StoreItemBookCoverBinding.bind(it)
            }
    }

    lateinit var recommendBanner: StoreRecommendBanner
    var listener: ((url: String) -> Unit)? = null

    fun bindBanner() {

        // Glide shows the placeholder while loading and the same drawable if loading fails, and
        // cross-fades into the loaded image; the request follows the lifecycle of the view's
        // context.
        com.bumptech.glide.Glide.with(binding.storeItemBookTopicCover.context).load(recommendBanner.img)
            .error(R.drawable.banner_placeholder)
            .placeholder(R.drawable.banner_placeholder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.storeItemBookTopicCover)


        binding.storeItemBookTopicName.text = recommendBanner.title

        // The listener and appLink are read at tap time, so reassigning either after binding takes
        // effect without binding again.
        setOnClickListener {
            listener?.invoke(recommendBanner.appLink)
        }

    }
}
