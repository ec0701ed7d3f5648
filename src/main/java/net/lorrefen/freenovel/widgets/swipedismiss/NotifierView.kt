/*
 * A floating notice banner: the constructor inflates the notifier layout into a margined, padded
 * FrameLayout raised above its siblings and assigns a uniqueId. Until its first layout, onMeasure
 * keeps it shifted up by its own height, and dismiss slides it back there and sets GONE. A click
 * on the frame stops any running animation and dismisses it, while the button and root listeners
 * attach to the inflated views. setAutoHide only stores the delay here.
 */
package net.lorrefen.freenovel.widgets.swipedismiss

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import app.binding.NotifierClaimBinding
import app.ui.DimenUtils
import app.ui.UniqueIds
import com.applovin.exoplayer2.a.m0_2
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import net.lorrefen.freenovel.app.bookdetail.BookDetailDeferredRunnable

/**
 * @see Notifier
 */

class NotifierView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {


    var binding: NotifierClaimBinding
    var autoHideDelay: Long = 0
    val uniqueId: Int
    init {
        setId(R.id.notifier_container)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val margin: Int = DimenUtils.dipToPx(8)
        params.setMargins(margin, margin, margin, margin)
        layoutParams = params
        // No parent is passed to inflate, so the layout root's own layout_ attributes are dropped
        // and addView gives it default frame parameters.
        binding = NotifierClaimBinding.bind(LayoutInflater.from(context).inflate(R.layout.notifier_view_layout, null, false))
        addView(binding.root)
        // The largest Z translation orders it above siblings that have a lower Z.
        ViewCompat.setTranslationZ(this, Int.MAX_VALUE.toFloat())
        ViewCompat.setElevation(this, DimenUtils.dipToPxFloat(6f))
        clipToPadding = false
        clipChildren = false
        val padding: Int = DimenUtils.dipToPx(4)
        setPadding(padding, padding, padding, padding)
        setOnClickListener(this)
        uniqueId = UniqueIds.newId()

    }

    fun setOnButtonClickListener(clickListener: OnClickListener) {
        binding.notifierViewButton.setOnClickListener(clickListener)
    }

    fun setOnRootClickListener(clickListener: OnClickListener) {
        binding.root.setOnClickListener(clickListener)
    }

    fun setMessage(message: CharSequence) {
        binding.notifierViewMessage.text = message
    }

    /**
     * The value goes to setMargins, which takes pixels, without the dipToPx conversion used in the
     * init block, and the new parameters replace any that were set before.
     */
    fun setMargin(marginDip: Int) {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.setMargins(marginDip, marginDip, marginDip, marginDip)
        layoutParams = params
    }

    fun setIcon(@DrawableRes icon: Int) {
        binding.notifierViewIcon.setImageResource(icon)
    }

    fun setAutoHide(autoHideDelay: Long) {
        this.autoHideDelay = autoHideDelay
    }

    /**
     * Sliding up by the current height returns the view to where onMeasure put it before first
     * layout; the GONE end action runs only if the slide completes.
     */
    fun dismiss() {
        animate()
                .withEndAction { visibility = View.GONE }
                .withStartAction(BookDetailDeferredRunnable(this, 1))
                .translationY(-height.toFloat())
                .setStartDelay(0)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post(m0_2(this, 2))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A cancelled ViewPropertyAnimator skips its withEndAction, so a dismiss cut short by
        // detaching leaves visibility as it was.
        animate().cancel()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Cancelling first lets dismiss start from wherever a running slide had reached; the click
        // is then reported to the SensorsData tracker.
        animate().cancel()
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Until the first layout, each measure sets the offset to fully above itself. A re-measure
        // while shown keeps the current position.
        if (!ViewCompat.isLaidOut(this)) {
            translationY = -measuredHeight.toFloat()
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
