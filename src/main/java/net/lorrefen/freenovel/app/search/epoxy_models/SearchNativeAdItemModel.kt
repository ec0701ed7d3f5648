/*
 * Defines the Epoxy model that shows a list of pre-built native ad views in a SearchNativeAdItem
 * row. A caller must set the views through views() before addTo, and views() marks the required
 * attribute. bind copies the list onto the holder, and handlePostBind then reparents each view
 * into it. The view is created in code, so the layout-resource hooks throw, and each row spans the
 * full grid width. equals and hashCode include the ad list, so Epoxy diffing rebinds when the list
 * changes.
 */
package net.lorrefen.freenovel.app.search.epoxy_models

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

open class SearchNativeAdItemModel : EpoxyModel<SearchNativeAdItem>(), GeneratedModel<SearchNativeAdItem>,
    SearchSectionModelBuilder {

    /**
     * Kept nullable so reset() can clear it; bind uses !!, so binding a model that has no views
     * throws NullPointerException.
     */
    var adViews: List<View>? = null

    // Bit 0 is set once adViews has been assigned.
    val assignedAttributes = BitSet(1)

    override fun withId(id: CharSequence?): SearchNativeAdItemModel {
        super.id(id)
        return this
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // This check runs after super.addTo and throws when views() was never called.
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for adView")
        }
    }

    override fun bind(holder: SearchNativeAdItem) {
        super.bind(holder)
        holder.adView = adViews!!
    }

    /**
     * The row is built in code and fills the parent's width while wrapping its content height.
     */
    override fun buildView(parent: ViewGroup): View {
        return SearchNativeAdItem(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is SearchNativeAdItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        // List equality compares elements in order, and View keeps identity equality, so two
        // models match only when they hold the same view instances in the same order.
        if (adViews != other.adViews) {
            return false
        }
        return true
    }

    @LayoutRes
    public override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun hashCode(): Int {
        // The four zero terms add nothing, so result is super.hashCode() times 31^5. For example,
        // a super hash of 1 with null adViews gives 28629151.
        val result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31
        return result + (adViews?.hashCode() ?: 0)
    }

    override fun hide(): EpoxyModel<SearchNativeAdItem> {
        super.hide()
        return this
    }

    override fun id(id: Long): EpoxyModel<SearchNativeAdItem> {
        super.id(id)
        return this
    }

    override fun layout(@LayoutRes layoutRes: Int): EpoxyModel<SearchNativeAdItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun views(adView: List<View>): SearchNativeAdItemModel {
        // onMutation runs before the field changes, so Epoxy can reject edits to a model that has
        // already been added to a controller.
        assignedAttributes.set(0)
        onMutation()
        adViews = adView
        return this
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: SearchNativeAdItem
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: SearchNativeAdItem) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    // Moves every ad view into the item, detaching it from any previous parent first.
    override fun handlePostBind(holder: SearchNativeAdItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        holder.removeAllViews()
        holder.adView.forEach {
            // A view can have only one parent, and addView throws IllegalStateException otherwise.
            // Emptying the old parent also removes that parent's other children.
            if (it.parent != null && it.parent is ViewGroup) {
                (it.parent as ViewGroup).removeAllViews()
            }
            holder.addView(it)
        }
    }

    override fun reset(): EpoxyModel<SearchNativeAdItem> {
        // Clearing bit 0 makes the next addTo fail until views() is called again.
        assignedAttributes.clear()
        adViews = null
        super.reset()
        return this
    }

    override fun show(): EpoxyModel<SearchNativeAdItem> {
        super.show()
        return this
    }

    override fun spanSizeOverride(spanSizeCallback: SpanSizeOverrideCallback?): EpoxyModel<SearchNativeAdItem> {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: SearchNativeAdItem, position: Int) {
        // Fails if the model's hash changed after it was added to the controller.
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun toString(): String {
        return StringBuilder("SearchNativeAdItemModel_{adView_List=").append(adViews).append("}")
            .append(super.toString()).toString()
    }

    override fun unbind(holder: SearchNativeAdItem) {
        super.unbind(holder)
    }

    override fun id(vararg ids: Number?): EpoxyModel<SearchNativeAdItem> {
        super.id(*ids)
        return this
    }

    override fun show(show: Boolean): EpoxyModel<SearchNativeAdItem> {
        super.show(show)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<SearchNativeAdItem> {
        super.id(id1, id2)
        return this
    }

    override fun bind(holder: SearchNativeAdItem, previouslyBoundModel: EpoxyModel<*>) {
        // A model of another type offers nothing to reuse. Otherwise the list is reassigned only
        // when it differs from the previous model's list under the equality used in equals.
        if (previouslyBoundModel !is SearchNativeAdItemModel) {
            super.bind(holder)
            holder.adView = adViews!!
        } else {
            super.bind(holder)
            if (adViews != previouslyBoundModel.adViews) {
                holder.adView = adViews!!
            }
        }
    }

    override fun id(key: CharSequence?): SearchNativeAdItemModel {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<SearchNativeAdItem> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<SearchNativeAdItem> {
        super.id(key, id)
        return this
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Returning the total span count makes the ad fill a whole row in a grid layout.
        return totalSpanCount
    }

    public override fun getViewType(): Int {
        return 0
    }
}
