/*
 * An Epoxy model that places prepared ad views into a RankingNativeAdItem built in code rather
 * than from a layout. The adView setter stores the list and sets bit 0 of assignedAttributes, and
 * addTo throws unless that bit is set. bind stores the list on the item, and handlePostBind then
 * detaches each view from any old parent and adds it to the item. equals and hashCode include
 * adViews, so Epoxy's diffing sees a changed list as a changed model. reset clears both the list
 * and the bit.
 */
package net.lorrefen.freenovel.app.ranking.epoxy_models

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

open class RankingNativeAdItemModel : EpoxyModel<RankingNativeAdItem>(), GeneratedModel<RankingNativeAdItem>,
    RankingNativeAdItemModelBuilder {
    /**
     * Null until adView or views is called; the bind methods dereference it with !!.
     */
    var adViews: List<View>? = null

    // bit 0 is set once adView has been assigned
    val assignedAttributes = BitSet(1)

    override fun withId(id: CharSequence?): RankingNativeAdItemModel {
        super.id(id)
        return this
    }

    /**
     * Throws IllegalStateException for a model added without ever calling adView or views.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes[0]) {
            throw IllegalStateException("A value is required for adView")
        }
    }

    override fun bind(adItem: RankingNativeAdItem) {
        super.bind(adItem)
        // Throws NullPointerException if adViews was never set.
        adItem.adView = adViews!!
    }

    /**
     * Layout params are set here because the view is created in code: full width, and height
     * wrapping its content.
     */
    override fun buildView(parent: ViewGroup): View {
        return RankingNativeAdItem(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Two models are equal only when the Epoxy base state and adViews are both equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is RankingNativeAdItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (adViews != other.adViews) {
            return false
        }
        return true
    }

    /**
     * This model has no layout resource because its view comes from buildView.
     */
    @LayoutRes
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * The four steps that add 0 only multiply by 31, so only the base hash and adViews change the
     * result. With a base hash of 1 and null adViews, it comes to 31^5 = 28629151.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + (adViews?.hashCode() ?: 0)
        return result
    }

    override fun hide(): EpoxyModel<RankingNativeAdItem> {
        super.hide()
        return this
    }

    override fun id(id: Long): EpoxyModel<RankingNativeAdItem> {
        super.id(id)
        return this
    }

    override fun layout(layoutRes: Int): EpoxyModel<RankingNativeAdItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    /**
     * Calling onMutation before the assignment lets Epoxy's debug validation flag a change to a
     * model that was already added.
     */
    override fun adView(adView: List<View>): RankingNativeAdItemModel {
        assignedAttributes.set(0)
        onMutation()
        this.adViews = adView
        return this
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: RankingNativeAdItem
    ) {
        super.onVisibilityChanged(
            percentVisibleHeight,
            percentVisibleWidth,
            visibleHeight,
            visibleWidth,
            view
        )
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: RankingNativeAdItem) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    /**
     * Clearing the item first drops the views from an earlier bind before the current list is
     * attached.
     */
    override fun handlePostBind(adItem: RankingNativeAdItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        adItem.removeAllViews()
        // an ad view can have only one parent, so it is detached from the old one first
        adItem.adView.forEach {
            // Only this view is removed from the old parent; its other children stay.
            if (it.parent != null && it.parent is ViewGroup) {
                (it.parent as ViewGroup).removeView(it)
            }
            // Views are added in list order.
            adItem.addView(it)
        }
    }

    /**
     * Clearing the bit means addTo will throw again until a new list is set.
     */
    override fun reset(): EpoxyModel<RankingNativeAdItem> {
        assignedAttributes.clear()
        adViews = null
        super.reset()
        return this
    }

    override fun show(): EpoxyModel<RankingNativeAdItem> {
        super.show()
        return this
    }

    override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<RankingNativeAdItem> {
        super.spanSizeOverride(spanSizeOverride)
        return this
    }

    /**
     * Epoxy's debug validation reports a model that was changed between being added and being
     * bound.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, adItem: RankingNativeAdItem, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun toString(): String {
        return "RankingNativeAdItemModel_{" +
            "adView_List=" + adViews +
            "}" +
            super.toString()
    }

    override fun unbind(adItem: RankingNativeAdItem) {
        super.unbind(adItem)
    }

    override fun id(vararg ids: Number?): EpoxyModel<RankingNativeAdItem> {
        super.id(*ids)
        return this
    }

    override fun show(show: Boolean): EpoxyModel<RankingNativeAdItem> {
        super.show(show)
        return this
    }

    override fun id(key1: Long, key2: Long): EpoxyModel<RankingNativeAdItem> {
        super.id(key1, key2)
        return this
    }

    /**
     * When the previous model was of this class, the list is reassigned only if it differs.
     * handlePostBind still re-attaches the views either way.
     */
    override fun bind(adItem: RankingNativeAdItem, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is RankingNativeAdItemModel) {
            super.bind(adItem)
            adItem.adView = adViews!!
        } else {
            @Suppress("LocalVariableName") val `_epoxyModel` = previouslyBoundModel
            super.bind(adItem)
            if (adViews != `_epoxyModel`.adViews) {
                adItem.adView = adViews!!
            }
        }
    }

    override fun id(id: CharSequence?): RankingNativeAdItemModel {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?, vararg otherIds: CharSequence?): EpoxyModel<RankingNativeAdItem> {
        super.id(id, *otherIds)
        return this
    }

    override fun id(id: CharSequence?, id2: Long): EpoxyModel<RankingNativeAdItem> {
        super.id(id, id2)
        return this
    }

    /**
     * Each ad spans the full row in a grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    /**
     * Every instance returns 0, so they all share one view type in the RecyclerView's recycling.
     */
    override fun getViewType(): Int {
        return 0
    }

    /**
     * Another name for adView, with the same marking of bit 0.
     */
    fun views(views: List<View>): RankingNativeAdItemModel = adView(views)
}

/** The Epoxy-generated name of RankingNativeAdItemModel, whose setters it inherits. */
class RankingNativeAdItemModel_ : RankingNativeAdItemModel()
