/*
 * Epoxy model that shows a caller-supplied list of already built ad views inside a
 * HomeNativeAdItem container that it creates in code and that spans the full grid width. The list
 * must be set through adView() before addTo, which throws if it is missing. Bind hands the list to
 * the holder, and handlePostBind then moves each view into the container. equals and hashCode
 * cover the list, so Epoxy's diffing rebinds only when a different list is supplied. reset clears
 * both the list and its assigned flag so the model can be reused.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

open class HomeNativeAdItemModel : EpoxyModel<HomeNativeAdItem>(), GeneratedModel<HomeNativeAdItem>, HomeListMarkerBuilder {
  /**
   * Stays null until adView() is called; every bind path dereferences it with !!, so binding
   * without it throws.
   */
  @JvmField
  var adView_List: List<View>? = null

  /**
   * Bit 0 records that adView() was called. addTo checks it and reset clears it.
   */
  @JvmField
  val assignedFlags = BitSet(1)

  /**
   * The required-value check runs after the model is already handed to the controller, so a
   * missing ad list fails the controller's model build.
   */
  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    if (!assignedFlags[0]) {
      throw IllegalStateException("A value is required for adView")
    }

  }

  /**
   * Throws if a setter such as adView() changed the model after it was added. adView() reports
   * changes through onMutation.
   */
  override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: HomeNativeAdItem, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun handlePostBind(holder: HomeNativeAdItem, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // Detach each ad view from its previous parent before attaching it here
    holder.removeAllViews()
    for (view in holder.adView) {
      if (view.parent != null && view.parent is ViewGroup) {
        (view.parent as ViewGroup).removeAllViews()
      }
      // Android rejects adding a view that still has a parent, which is why the old parent is
      // emptied just above.
      holder.addView(view)
    }
  }

  /**
   * The container is built in code rather than inflated, with full width and content height.
   */
  override fun buildView(parent: ViewGroup): View {
    val view = HomeNativeAdItem(parent.context)
    view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return view
  }

  /**
   * Always takes the whole row, whatever the grid's span count.
   */
  public override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

  @Suppress("OVERRIDE_DEPRECATION")
  public override fun getViewType(): Int = 0

  /**
   * There is no layout resource because buildView creates the view.
   */
  @LayoutRes
  public override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  public override fun layout(@LayoutRes layoutRes: Int): EpoxyModel<HomeNativeAdItem> {
    throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
  }

  /**
   * Routes to id(CharSequence) and returns this model so chaining keeps the concrete type.
   */
  public override fun idSequence(idSequence: CharSequence?): HomeNativeAdItemModel {
    id(idSequence)
    return this
  }

  /**
   * Same effect as spanOverride and spanSizeOverride.
   */
  public override fun overrideSpanSize(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): HomeNativeAdItemModel {
    super.spanSizeOverride(spanSizeCallback)
    return this
  }

  /**
   * When the previous model is also an ad model, the list is reassigned only if it is not equal to
   * the old one. For example, rebinding with the same list instance leaves holder.adView
   * untouched.
   */
  @Suppress("OVERRIDE_DEPRECATION")
  public override fun bind(holder: HomeNativeAdItem, previouslyBoundModel: EpoxyModel<*>) {
    if (previouslyBoundModel !is HomeNativeAdItemModel) {
      super.bind(holder)
      holder.adView = adView_List!!
    } else {
      val previousModel: HomeNativeAdItemModel = previouslyBoundModel
      super.bind(holder)
      if (adView_List != previousModel.adView_List) {
        holder.adView = adView_List!!
      }
    }
  }

  public override fun bind(holder: HomeNativeAdItem) {
    super.bind(holder)
    holder.adView = adView_List!!
  }

  public override fun onVisibilityStateChanged(visibilityState: Int,
      holder: HomeNativeAdItem) {
    super.onVisibilityStateChanged(visibilityState, holder)
  }

  override fun unbind(holder: HomeNativeAdItem) {
    super.unbind(holder)
  }

  override fun show(): EpoxyModel<HomeNativeAdItem> {
    super.show()
    return this
  }

  override fun show(show: Boolean): EpoxyModel<HomeNativeAdItem> {
    super.show(show)
    return this
  }

  override fun hide(): EpoxyModel<HomeNativeAdItem> {
    super.hide()
    return this
  }

  override fun id(id: Long): EpoxyModel<HomeNativeAdItem> {
    super.id(id)
    return this
  }

  override fun id(vararg ids: Number?): EpoxyModel<HomeNativeAdItem> {
    super.id(*ids)
    return this
  }

  override fun id(id1: Long, id2: Long): EpoxyModel<HomeNativeAdItem> {
    super.id(id1, id2)
    return this
  }

  override fun id(key: CharSequence?): EpoxyModel<HomeNativeAdItem> {
    super.id(key)
    return this
  }

  override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<HomeNativeAdItem> {
    super.id(key, *otherKeys)
    return this
  }

  override fun id(key: CharSequence?, id: Long): EpoxyModel<HomeNativeAdItem> {
    super.id(key, id)
    return this
  }

  override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<HomeNativeAdItem> {
    super.spanSizeOverride(spanSizeCallback)
    return this
  }

  /**
   * Returns the model to its unset state, so a later addTo throws until adView() is called again.
   */
  override fun reset(): EpoxyModel<HomeNativeAdItem> {
    assignedFlags.clear()
    adView_List = null
    super.reset()

    return this
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    view: HomeNativeAdItem
  ) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
  }

  /**
   * Lists compare element by element through List.equals, so two distinct lists holding the same
   * views count as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HomeNativeAdItemModel) return false
    if (!super.equals(other)) return false

    if (adView_List != other.adView_List) return false
    return true
  }

  /**
   * Only adView_List adds anything beyond super's hash. The four zero terms leave the value
   * unchanged apart from the multiplications.
   */
  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + 0
    result = 31 * result + 0
    result = 31 * result + 0
    result = 31 * result + 0
    result = 31 * result + (adView_List?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "HomeNativeAdItemModel_{" +
        "adView_List=" + adView_List +
        "}" +
        super.toString()
  }

  /**
   * The flag is set and onMutation runs before the list is stored.
   */
  fun adView(adView: List<View>): HomeNativeAdItemModel {
    assignedFlags.set(0)
    onMutation()
    adView_List = adView
    return this
  }

  /**
   * Same as overrideSpanSize, but with a different name.
   */
  fun spanOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): HomeNativeAdItemModel {
    super.spanSizeOverride(spanSizeCallback)
    return this
  }
}

/** The Epoxy-generated name of HomeNativeAdItemModel, whose setters it inherits. */
class HomeNativeAdItemModel_ : HomeNativeAdItemModel()
