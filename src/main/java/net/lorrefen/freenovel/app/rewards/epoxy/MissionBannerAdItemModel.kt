/*
 * An Epoxy model that shows a list of AppLovin MaxAdView banners inside a MissionBannerAdItem
 * built in code, spanning the full grid width. Epoxy calls addTo when the model joins a
 * controller, then handlePreBind, bind and handlePostBind when the view is bound: bind hands the
 * list to the view, and handlePostBind moves each ad view into it. The adView list and the
 * assignedFields bit are the model's only state. equals, hashCode and toString read adView, and
 * reset clears both. The id, show, hide and spanSizeOverride overrides return this model so calls
 * can be chained.
 */
package net.lorrefen.freenovel.app.rewards.epoxy

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.applovin.mediation.ads.MaxAdView
import java.util.BitSet

open class MissionBannerAdItemModel : EpoxyModel<MissionBannerAdItem>(), GeneratedModel<MissionBannerAdItem>, MissionAdCallbacks {

    /**
     * Ad views shown by the item. Both bind overloads dereference it with !!, so it must be
     * non-null by the time the model is bound. Changing it after addTo changes the hash code,
     * which the validation calls in handlePreBind and handlePostBind compare against the value
     * taken when the model was added.
     */
    @JvmField
    var adView: List<MaxAdView>? = null

    // Bit 0 marks adView as assigned.
    @JvmField
    val assignedFields = BitSet(1)

    override fun addTo(epoxyController: EpoxyController) {
        super.addTo(epoxyController)
        addWithDebugValidation(epoxyController)
        // Adding the model throws unless bit 0 of assignedFields is set, whatever adView holds.
        if (!assignedFields.get(0)) {
            throw IllegalStateException("A value is required for adView")
        }
    }

    /**
     * The view is created in code and fills the parent's width with wrapped height, which is why
     * both layout-resource methods throw.
     */
    override fun buildView(parent: ViewGroup): View {
        val view = MissionBannerAdItem(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun bind(`object`: MissionBannerAdItem) {
        super.bind(`object`)
        `object`.adView = adView!!
    }

    override fun bind(`object`: MissionBannerAdItem, previousModel: EpoxyModel<*>) {
        if (previousModel !is MissionBannerAdItemModel) {
            super.bind(`object`)
            `object`.adView = adView!!
            return
        }
        super.bind(`object`)
        // Reassigns only when the list differs from the previous model's by List equality, which
        // compares elements with equals, so a rebind with an equal list leaves the view's field as
        // it was.
        if (if (adView != null) adView != previousModel.adView else previousModel.adView != null) {
            `object`.adView = adView!!
        }
    }

    override fun handlePostBind(`object`: MissionBannerAdItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Clearing the container first means a rebind replaces the earlier ad views instead of
        // adding more.
        `object`.removeAllViews()
        // Detach each ad view from its previous parent before adding it here.
        for (view in `object`.adView) {
            // removeAllViews on the old parent detaches every child it has, not just this ad view.
            // If two ad views shared that parent, the second one's parent is already null when its
            // turn comes, so it is only added.
            if (view.parent != null && view.parent is ViewGroup) {
                (view.parent as ViewGroup).removeAllViews()
            }
            `object`.addView(view)
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, `object`: MissionBannerAdItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun unbind(`object`: MissionBannerAdItem) {
        super.unbind(`object`)
    }

    @LayoutRes
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun layout(@LayoutRes layoutRes: Int): MissionBannerAdItemModel {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Always takes every span, so the banner occupies a whole row.
        return totalSpanCount
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is MissionBannerAdItemModel) return false
        if (!super.equals(other)) return false
        if (if (adView != null) adView != other.adView else other.adView != null) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // These four constant terms add nothing by themselves; each only multiplies the running
        // value by 31, so the result varies only with the base hash and adView.
        result = 31 * result + (0)
        result = 31 * result + (0)
        result = 31 * result + (0)
        result = 31 * result + (0)
        result = 31 * result + (if (adView != null) adView!!.hashCode() else 0)
        return result
    }

    override fun toString(): String {
        return "MissionBannerAdItemModel_{" +
                "adView_List=" + adView +
                "}" +
                super.toString()
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): MissionBannerAdItemModel {
        super.id(id)
        return this
    }

    override fun id(key1: Long, key2: Long): MissionBannerAdItemModel {
        super.id(key1, key2)
        return this
    }

    /**
     * Same effect as id(key), but typed as MissionAdCallbacks.
     */
    fun idWithSequence(key: CharSequence?): MissionAdCallbacks {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?): MissionBannerAdItemModel {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): MissionBannerAdItemModel {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, key2: Long): MissionBannerAdItemModel {
        super.id(key, key2)
        return this
    }

    override fun id(vararg keys: Number): MissionBannerAdItemModel {
        super.id(*keys)
        return this
    }

    override fun show(): MissionBannerAdItemModel {
        super.show()
        return this
    }

    override fun show(show: Boolean): MissionBannerAdItemModel {
        super.show(show)
        return this
    }

    override fun hide(): MissionBannerAdItemModel {
        super.hide()
        return this
    }

    override fun reset(): MissionBannerAdItemModel {
        // Clears the assigned bit together with adView, so addTo throws again until the bit is set
        // anew.
        assignedFields.clear()
        adView = null
        super.reset()
        return this
    }

    override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): MissionBannerAdItemModel {
        super.spanSizeOverride(spanSizeOverride)
        return this
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: MissionBannerAdItem) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: MissionBannerAdItem
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }
}
