/*
 * Describes one full-width banner row of the home list in Epoxy terms. buildView creates a
 * HomeBannerAdItem in code, and the model carries a list of MaxAdView instances that must be
 * supplied through adViews() before addTo, which otherwise throws. Binding hands that list to the
 * view's adView, skipping the hand-off when a previous model held an equal list, and
 * handlePostBind then moves each ad view into the holder. equals and hashCode include the list, so
 * a new list counts as a changed row. Most other overrides only forward to EpoxyModel and return
 * this for chaining.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.applovin.mediation.ads.MaxAdView
import java.util.BitSet

open class HomeBannerAdItemModel : EpoxyModel<HomeBannerAdItem>(), GeneratedModel<HomeBannerAdItem>, ModelBuilderMarker {
    /**
     * One bit, at index 0, records whether adViews() has been called; addTo checks it and reset
     * clears it.
     */
    val setFlags: BitSet = BitSet(1)

    var adViews: List<MaxAdView>? = null
    override fun addTo(l: EpoxyController) {
        super.addTo(l)
        addWithDebugValidation(l)
        // The check runs when the controller receives the model, so a model built without
        // adViews() fails there and not later at bind time.
        if (!setFlags[0]) {
            throw IllegalStateException("A value is required for adView")
        }
    }

    override fun getDefaultLayout(): Int {
        // Views come from buildView, so both layout resource routes throw.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun layout(@LayoutRes layoutRes: Int): EpoxyModel<HomeBannerAdItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    /**
     * Same as id(CharSequence), but typed as HomeBannerAdItemModel so chained calls can still
     * reach adViews().
     */
    fun withId(str: CharSequence?): HomeBannerAdItemModel {
        super.id(str)
        return this
    }

    override fun spanSizeOverride(callback: SpanSizeOverrideCallback?): EpoxyModel<HomeBannerAdItem> {
        super.spanSizeOverride(callback)
        return this
    }

    fun withSpanSizeOverride(callback: SpanSizeOverrideCallback?): HomeBannerAdItemModel {
        super.spanSizeOverride(callback)
        return this
    }

    override fun id(vararg numbers: Number?): EpoxyModel<HomeBannerAdItem> {
        super.id(*numbers)
        return this
    }

    override fun show(): EpoxyModel<HomeBannerAdItem> {
        super.show()
        return this
    }

    override fun show(shouldShow: Boolean): EpoxyModel<HomeBannerAdItem> {
        super.show(shouldShow)
        return this
    }

    override fun id(id: Long): EpoxyModel<HomeBannerAdItem> {
        super.id(id)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<HomeBannerAdItem> {
        super.id(id1, id2)
        return this
    }

    override fun bind(result: HomeBannerAdItem) {
        super.bind(result)
        // The !! relies on addTo having rejected models whose flag was never set.
        result.adView = adViews!!
    }

    override fun buildView(parent: ViewGroup): View {
        val view = HomeBannerAdItem(parent.context)
        // MATCH_PARENT width and WRAP_CONTENT height make the row as wide as the list and as tall
        // as its content needs.
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun bind(result: HomeBannerAdItem, previousModel: EpoxyModel<*>) {
        // A previous model of another type gives nothing to compare, so the list is assigned
        // unconditionally.
        if (previousModel !is HomeBannerAdItemModel) {
            super.bind(result)
            result.adView = adViews!!
        } else {
            super.bind(result)
            // Assigns only when the lists differ by List equality; for example, previous [a, b]
            // and current [a, b] leave the view untouched, while [a] against [a, b] assigns.
            if (if (adViews != null) (adViews != previousModel.adViews) else previousModel.adViews != null) {
                result.adView = adViews!!
            }
        }
    }

    override fun id(str: CharSequence?): EpoxyModel<HomeBannerAdItem> {
        super.id(str)
        return this
    }

    override fun id(str: CharSequence?, vararg str2: CharSequence?): EpoxyModel<HomeBannerAdItem> {
        super.id(str, *str2)
        return this
    }

    override fun id(str: CharSequence?, j: Long): EpoxyModel<HomeBannerAdItem> {
        super.id(str, j)
        return this
    }

    /**
     * Returning the whole span count makes the banner fill a row; in a 3-span grid it takes all 3.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun reset(): EpoxyModel<HomeBannerAdItem> {
        // After reset, addTo throws again until adViews() is called anew.
        setFlags.clear()
        adViews = null
        super.reset()
        return this
    }

    override fun hide(): EpoxyModel<HomeBannerAdItem> {
        super.hide()
        return this
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: HomeBannerAdItem) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        totalHeightVisible: Int,
        totalWidthVisible: Int,
        view: HomeBannerAdItem
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, view)
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun handlePreBind(
        holder: EpoxyViewHolder,
        dataBindingModel: HomeBannerAdItem,
        position: Int
    ) {
        // Epoxy compares the model's current state with its state when added and throws with this
        // message if they differ.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(
        holder: HomeBannerAdItem,
        position: Int
    ) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Detach each ad view from its previous parent before attaching it here
        holder.removeAllViews()
        holder.adView.forEach {
            // Android's addView throws for a child that already has a parent, which is the case
            // when the same MaxAdView instance was placed in another holder by an earlier bind.
            if (it.parent != null && it.parent is ViewGroup) {
                val viewGroup = it.parent as ViewGroup
                viewGroup.removeView(it)
            }
            holder.addView(it)
        }
    }

    override fun unbind(result: HomeBannerAdItem) {
        super.unbind(result)
    }

    override fun equals(obj: Any?): Boolean {
        if (obj === this) {
            return true
        }
        if (obj !is HomeBannerAdItemModel) {
            return false
        }
        if (!super.equals(obj)) {
            return false
        }
        // Lists compare element by element, so two models holding the same ad views in the same
        // order are equal.
        return if (adViews != obj.adViews) false else true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        // Mixing in the list's hash keeps hashCode consistent with equals, which compares the
        // list.
        result = 31 * result + if (adViews != null) adViews.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "HomeBannerAdItemModel_{" +
            "adView_List=" + adViews +
            "}" +
            super.toString()
    }

    /**
     * onMutation runs before the field changes so Epoxy can object to a model being altered after
     * it was added to a controller.
     */
    fun adViews(adViews: List<MaxAdView>): HomeBannerAdItemModel {
        setFlags.set(0)
        onMutation()
        this.adViews = adViews
        return this
    }
}

/** The Epoxy-generated name of HomeBannerAdItemModel, whose setters it inherits. */
class HomeBannerAdItemModel_ : HomeBannerAdItemModel()
