package transition

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** Glide transitions the app uses for covers. */
object ImageTransitions {
    @JvmStatic
    fun crossFade(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}
