/*
 * Describes a CarouselNoSnap row for an Epoxy controller and builds that view in code rather than
 * from a layout. Chained setters store values and mark bits in changedFlags, and addTo rejects the
 * model if setModels was never called. The one-argument bind pushes every stored value to the
 * view. The two-argument bind compares against the previously bound model and pushes only what
 * differs. unbind strips the decoration, controller and adapter from the view, and reset returns
 * every field to its starting value.
 */
package net.lorrefen.freenovel.app.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class CarouselNoSnapModel extends EpoxyModel<CarouselNoSnap> implements
		GeneratedModel<CarouselNoSnap>, TopicStreamerItemModelBuilder {

	// One bit per setter: 0 hasFixedSize, 1 itemDecoration, 2 numViewsToShowOnScreen, 3
	// initialPrefetchItemCount, 4 paddingRes, 5 paddingDp, 6 padding, 7 models; bind reads bits 2
	// to 6 to choose values and addTo reads bit 7.
	public final BitSet changedFlags = new BitSet(8);
	
	public OnModelBoundListener<CarouselNoSnapModel, CarouselNoSnap> boundListener;

	public OnModelUnboundListener<CarouselNoSnapModel, CarouselNoSnap> unbindListener;

	public OnModelVisibilityStateChangedListener<CarouselNoSnapModel, CarouselNoSnap> visibilityStateListener;

	public OnModelVisibilityChangedListener<CarouselNoSnapModel, CarouselNoSnap> visibilityChangedListener;

	// Child models for the carousel; stays null until setModels runs, and reset nulls it again,
	// which is why addTo checks bit 7.
	@NonNull
	public List<? extends EpoxyModel<?>> models;

	public RecyclerView.ItemDecoration itemDecoration_ItemDecoration = null;

	public boolean hasFixedSize_Boolean = false;
	public float numViewsToShowOnScreen_Float = 0F;
	public int initialPrefetchItemCount_Int = 0;

	@DimenRes
	public int paddingRes_Int = 0;

	// Starts at -1, the value bind hands to setPaddingDp when none of the three padding setters
	// was called.
	@Dimension(unit = 0)
	public int paddingDp_Int = -1;

	@Nullable
	public Carousel.Padding padding_Padding = null;

	// Registers with the controller first, then throws IllegalStateException if setModels was
	// never called, so a missing child list is reported when the model is added.
	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);

		if (!changedFlags.get(7)) {
			throw new IllegalStateException("A value is required for setModels");
		}
	}

	@Override
	public View buildView(ViewGroup parent) {
		CarouselNoSnap v = new CarouselNoSnap(parent.getContext());
		// Full parent width and content height, with margin-capable layout params.
		v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return v;
	}

	// Applies every property, picking one padding form in the order res, dp, Padding object, then
	// default paddingDp of -1; for example after padding(p) then paddingDp(8) only bit 5 is set,
	// so setPaddingDp(8) runs. The view count is likewise checked before the prefetch count, and
	// with neither set setNumViewsToShowOnScreen(0F) runs.
	@Override
	public void bind(CarouselNoSnap object) {
		super.bind(object);

		if (changedFlags.get(4)) {
			object.setPaddingRes(paddingRes_Int);
		}
		else if (changedFlags.get(5)) {
			object.setPaddingDp(paddingDp_Int);
		}
		else if (changedFlags.get(6)) {
			object.setPadding(padding_Padding);
		}
		else {
			object.setPaddingDp(paddingDp_Int);
		}

		object.setHasFixedSize(hasFixedSize_Boolean);
		if (changedFlags.get(2)) {
			object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
		}
		else if (changedFlags.get(3)) {
			object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
		}
		else {
			object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
		}

		object.setModels(models);

		object.setItemDecoration(itemDecoration_ItemDecoration);
	}

	// Diffing bind for a view that held a model before; a previous model of another class gets the
	// full bind instead.
	@Override
	public void bind(CarouselNoSnap object, EpoxyModel previousModel) {
		if (!(previousModel instanceof CarouselNoSnapModel)) {
			bind(object);
			return;
		}
		CarouselNoSnapModel that = (CarouselNoSnapModel) previousModel;
		super.bind(object);

		if (changedFlags.get(4)) {
			int paddingRes = this.paddingRes_Int;
			if (paddingRes != that.paddingRes_Int) {
				object.setPaddingRes(paddingRes);
			}
		}
		else if (changedFlags.get(5)) {
			int paddingDp = this.paddingDp_Int;
			if (paddingDp != that.paddingDp_Int) {
				object.setPaddingDp(paddingDp);
			}
		}
		else if (changedFlags.get(6)) {
			// When the previous model used another padding form, the Padding object is applied
			// without comparison, since the two Padding fields say nothing about what the view
			// currently shows.
			if (that.changedFlags.get(6)) {
				if (padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null) {
					object.setPadding(padding_Padding);
				}
			}
			else {
				object.setPadding(padding_Padding);
			}
		}
		else if (that.changedFlags.get(4) || that.changedFlags.get(5) || that.changedFlags.get(6)) {
			object.setPaddingDp(paddingDp_Int);
		}

		boolean hasFixedSize = this.hasFixedSize_Boolean;
		if (hasFixedSize != that.hasFixedSize_Boolean) {
			object.setHasFixedSize(hasFixedSize);
		}

		if (changedFlags.get(2)) {
			// Float.compare rather than != makes NaN equal to NaN and 0.0F differ from -0.0F,
			// matching equals.
			if(Float.compare(that.numViewsToShowOnScreen_Float, this.numViewsToShowOnScreen_Float) != 0) {
				object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
			}
		}
		else if (changedFlags.get(3)) {
			int initialPrefetchItemCount = this.initialPrefetchItemCount_Int;
			if (initialPrefetchItemCount != that.initialPrefetchItemCount_Int) {
				object.setInitialPrefetchItemCount(initialPrefetchItemCount);
			}
		}
		else if (that.changedFlags.get(2) || that.changedFlags.get(3)) {
			object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
		}

		// Child models are compared with List.equals, so an equal list rebuilt as a new instance
		// does not trigger setModels.
		if (models != null ? !models.equals(that.models) : that.models != null) {
			object.setModels(this.models);
		}

		// Decorations are compared only by nullness, matching equals and hashCode.
		if ((itemDecoration_ItemDecoration == null) != (that.itemDecoration_ItemDecoration == null)) {
			object.setItemDecoration(itemDecoration_ItemDecoration);
		}
	}

	@Override
	public void unbind(CarouselNoSnap object) {
		super.unbind(object);
		if (unbindListener != null) {
			unbindListener.onModelUnbound(this, object);
		}
		object.setItemDecoration(null);
		// drop the carousel's controller and adapter
		object.clear();
		// true asks RecyclerView to remove and recycle the child views it currently holds.
		object.swapAdapter(null, true);
	}

	@Override
	public void onVisibilityStateChanged(int visibilityState, CarouselNoSnap object) {
		// The listener sees the new state before the base class handles it.
		if (visibilityStateListener != null) {
			visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
		}
		super.onVisibilityStateChanged(visibilityState, object);
	}

	@Override
	public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible, int totalWidthVisible, CarouselNoSnap object) {
		if (visibilityChangedListener != null) {
			visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible);
		}
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, object);
	}

	// Rejects null with IllegalArgumentException before touching any state; on success sets bit 7,
	// which satisfies the check in addTo.
	public CarouselNoSnapModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
		if (models == null) {
			throw new IllegalArgumentException("models cannot be null");
		}
		changedFlags.set(7);
		onMutation();
		this.models = models;
		return this;
	}

	// Alias of setModels with the same null check.
	public CarouselNoSnapModel models(@NonNull List<? extends EpoxyModel<?>> models) {
		return setModels(models);
	}

	public CarouselNoSnapModel hasFixedSize(boolean hasFixedSize) {
		changedFlags.set(0);
		onMutation();
		this.hasFixedSize_Boolean = hasFixedSize;
		return this;
	}

	public CarouselNoSnapModel itemDecoration(RecyclerView.ItemDecoration itemDecoration) {
		changedFlags.set(1);
		onMutation();
		this.itemDecoration_ItemDecoration = itemDecoration;
		return this;
	}

	// The view count and the prefetch count exclude each other, as do the three padding forms.
	public CarouselNoSnapModel numViewsToShowOnScreen(float numViewsToShowOnScreen) {
		// Setting bit 2 and clearing bit 3 lets the latest of the two calls decide what bind
		// applies; the prefetch field keeps its old value but bind ignores it.
		changedFlags.set(2);
		changedFlags.clear(3);
		onMutation();
		this.numViewsToShowOnScreen_Float = numViewsToShowOnScreen;
		return this;
	}

	public CarouselNoSnapModel initialPrefetchItemCount(int initialPrefetchItemCount) {
		changedFlags.set(3);
		changedFlags.clear(2);
		onMutation();
		this.initialPrefetchItemCount_Int = initialPrefetchItemCount;
		return this;
	}

	// Same pattern for padding: bit 4 set, bits 5 and 6 cleared, so a later paddingDp or padding
	// call overrides this one.
	public CarouselNoSnapModel paddingRes(@DimenRes int paddingRes) {
		changedFlags.set(4);
		changedFlags.clear(5);
		changedFlags.clear(6);
		onMutation();
		this.paddingRes_Int = paddingRes;
		return this;
	}

	public CarouselNoSnapModel paddingDp(@Dimension(unit = 0) int paddingDp) {
		changedFlags.set(5);
		changedFlags.clear(4);
		changedFlags.clear(6);
		onMutation();
		this.paddingDp_Int = paddingDp;
		return this;
	}

	public CarouselNoSnapModel padding(@Nullable Carousel.Padding padding) {
		changedFlags.set(6);
		changedFlags.clear(4);
		changedFlags.clear(5);
		onMutation();
		this.padding_Padding = padding;
		return this;
	}

	// Listener setters mark no flag bit; equals and hashCode look only at whether each listener is
	// null.
	public CarouselNoSnapModel onBind(OnModelBoundListener<CarouselNoSnapModel, CarouselNoSnap> listener) {
		onMutation();
		this.boundListener = listener;
		return this;
	}

	public CarouselNoSnapModel onUnbind(OnModelUnboundListener<CarouselNoSnapModel, CarouselNoSnap> listener) {
		onMutation();
		this.unbindListener = listener;
		return this;
	}

	public CarouselNoSnapModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CarouselNoSnapModel, CarouselNoSnap> listener) {
		onMutation();
		this.visibilityStateListener = listener;
		return this;
	}

	public CarouselNoSnapModel onVisibilityChanged(OnModelVisibilityChangedListener<CarouselNoSnapModel, CarouselNoSnap> listener) {
		onMutation();
		this.visibilityChangedListener = listener;
		return this;
	}

	// Spans every column when placed in a grid.
	@Override
	public int getSpanSize(int totalSpanCount, int position, int itemCount) {
		return totalSpanCount;
	}

	// Asks Epoxy to save and restore this view's state.
	@Override
	public boolean shouldSaveViewState() {
		return true;
	}

	@Override
	public CarouselNoSnapModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public CarouselNoSnapModel id(long id1, long id2) {
		super.id(id1, id2);
		return this;
	}

	@Override
	public CarouselNoSnapModel id(@Nullable CharSequence key) {
		super.id(key);
		return this;
	}

	@Override
	public CarouselNoSnapModel id(@Nullable CharSequence key, long id) {
		super.id(key, id);
		return this;
	}

	@Override
	public CarouselNoSnapModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
		super.id(key, otherKeys);
		return this;
	}

	@Override
	public CarouselNoSnapModel id(@Nullable Number... keys) {
		super.id(keys);
		return this;
	}

	@Override
	public CarouselNoSnapModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
		super.spanSizeOverride(spanSizeOverride);
		return this;
	}

	@Override
	public int getViewType() {
		return 0;
	}

	@Override
	public CarouselNoSnapModel show() {
		super.show();
		return this;
	}

	@Override
	public CarouselNoSnapModel show(boolean show) {
		super.show(show);
		return this;
	}

	@Override
	public CarouselNoSnapModel hide() {
		super.hide();
		return this;
	}

	// The view comes from buildView, so a layout resource cannot be used and is rejected.
	@Override
	public CarouselNoSnapModel layout(@LayoutRes int layoutRes) {
		throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
	}

	@LayoutRes
	@Override
	public int getDefaultLayout() {
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}

	// Puts each field back to its declared starting value, including paddingDp -1 and a null
	// models list, and clears every flag so setModels is required again before addTo.
	@Override
	public CarouselNoSnapModel reset() {
		boundListener = null;
		unbindListener = null;
		visibilityStateListener = null;
		visibilityChangedListener = null;
		changedFlags.clear();
		itemDecoration_ItemDecoration = null;
		hasFixedSize_Boolean = false;
		numViewsToShowOnScreen_Float = 0F;
		initialPrefetchItemCount_Int = 0;
		paddingRes_Int = 0;
		paddingDp_Int = -1;
		padding_Padding = null;
		models = null;
		super.reset();
		return this;
	}

	@Override
	public void handlePostBind(CarouselNoSnap object, int position) {
		// Runs the bound listener, then verifies the model was not mutated during binding.
		OnModelBoundListener<CarouselNoSnapModel, CarouselNoSnap> l = boundListener;
		if (l != null) {
			l.onModelBound(this, object, position);
		}
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
		// re-apply the stored item decoration in place of the current ones
		int itemDecorationsCount = object.getItemDecorationCount();
		// Removing from the last index down keeps the remaining indices valid while the list
		// shrinks.
		for (int i = itemDecorationsCount - 1; i >= 0; i--) {
			object.removeItemDecorationAt(i);
		}
		// A null stored decoration leaves the view with no decoration at all.
		if (object.getItemDecoration() != null) {
			object.addItemDecoration(object.getItemDecoration());
		}
	}

	@Override
	public void handlePreBind(EpoxyViewHolder holder, CarouselNoSnap object, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	// Compares listeners and the decoration by nullness, the float with Float.compare, and the
	// padding object and child models with equals; Epoxy relies on this to decide whether a model
	// changed.
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof CarouselNoSnapModel)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		CarouselNoSnapModel that = (CarouselNoSnapModel) o;
		if ((boundListener == null) != (that.boundListener == null)) {
			return false;
		}
		if ((unbindListener == null) != (that.unbindListener == null)) {
			return false;
		}
		if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
			return false;
		}
		if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
			return false;
		}
		if ((itemDecoration_ItemDecoration == null) != (that.itemDecoration_ItemDecoration == null)) {
			return false;
		}
		if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
			return false;
		}
		if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
			return false;
		}
		if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
			return false;
		}
		if (paddingRes_Int != that.paddingRes_Int) {
			return false;
		}
		if (paddingDp_Int != that.paddingDp_Int) {
			return false;
		}
		if (padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null) {
			return false;
		}
		if (models != null ? !models.equals(that.models) : that.models != null) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (boundListener != null ? 1 : 0);
		result = 31 * result + (unbindListener != null ? 1 : 0);
		result = 31 * result + (visibilityStateListener != null ? 1 : 0);
		result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
		result = 31 * result + (itemDecoration_ItemDecoration != null ? 1 : 0);
		result = 31 * result + (hasFixedSize_Boolean ? 1 : 0);
		// 0.0F and -0.0F both map to 0 because != treats them as equal; every other value uses
		// floatToIntBits.
		result = 31 * result + (numViewsToShowOnScreen_Float != 0.0F ? Float.floatToIntBits(numViewsToShowOnScreen_Float) : 0);
		result = 31 * result + initialPrefetchItemCount_Int;
		result = 31 * result + paddingRes_Int;
		result = 31 * result + paddingDp_Int;
		// the padding does not contribute to the hash
		result = 31 * result + 0;
		result = 31 * result + (models != null ? models.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// Lists the property fields but not the listeners, then appends the base class text.
		return "CarouselNoSnapModel_{"
				+ "itemDecoration_ItemDecoration=" + itemDecoration_ItemDecoration
				+ ", hasFixedSize_Boolean=" + hasFixedSize_Boolean
				+ ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen_Float
				+ ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount_Int
				+ ", paddingRes_Int=" + paddingRes_Int
				+ ", paddingDp_Int=" + paddingDp_Int
				+ ", padding_Padding=" + padding_Padding
				+ ", models_List=" + models
				+ "}" + super.toString();
	}

}
