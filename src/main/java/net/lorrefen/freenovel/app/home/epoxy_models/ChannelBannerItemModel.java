/*
 * Epoxy model for a ChannelBannerItem view built in code, carrying a required list of
 * StoreRecommendBanner items and an optional callback taking an Integer and a banner. bind hands
 * the callback to the view through setListener and writes the list straight into the view's
 * banners field. The two-argument bind does so only for values that differ from the previous
 * model. After either bind, handlePostBind checks the model was not mutated and then calls the
 * view's own bind(), so the view works from the values already placed on it; unbind removes the
 * callback.
 */
package net.lorrefen.freenovel.app.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;

import app.model2.StoreRecommendBanner;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ChannelBannerItemModel extends EpoxyModel<ChannelBannerItem> implements GeneratedModel<ChannelBannerItem>, ChannelBannerItemModelBuilder {

    // Bit 0 records that banners() was called, which addTo requires.
    public final BitSet changedFlags = new BitSet(2);

    @NonNull
    public List<StoreRecommendBanner> banners;

    // Optional; equals, hashCode and the diffing bind see only whether it is null.
    public Function2<? super Integer, ? super StoreRecommendBanner, Unit> listener = null;

    @Override
    public void addTo(EpoxyController controller) {
        // Registers first, then throws IllegalStateException if banners() was never called.
        super.addTo(controller);
        addWithDebugValidation(controller);

        if (!changedFlags.get(0)) {
            throw new IllegalStateException("A value is required for banners");
        }
    }

    @Override
    public View buildView(ViewGroup parent) {
        ChannelBannerItem v = new ChannelBannerItem(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void bind(ChannelBannerItem object) {
        // Sets both values without running the view's own bind(); that call happens later in
        // handlePostBind.
        super.bind(object);
        object.setListener(listener);

        object.banners = banners;
    }

    @Override
    public void bind(ChannelBannerItem object, EpoxyModel previousModel) {
        // A previous model of another class gets the full bind; otherwise only differing values
        // are pushed.
        if (!(previousModel instanceof ChannelBannerItemModel)) {
            bind(object);
            return;
        }
        ChannelBannerItemModel that = (ChannelBannerItemModel) previousModel;
        super.bind(object);


        // The listener is passed on only when its nullness changes, matching equals.
        if ((listener == null) != (that.listener == null)) {
            object.setListener(listener);
        }

        // Banners are compared with List.equals, so an equal list in a new instance is not
        // reassigned.
        if (banners != null ? !banners.equals(that.banners) : that.banners != null) {
            object.banners = this.banners;
        }
    }

    @Override
    public void unbind(ChannelBannerItem object) {
        super.unbind(object);
        // Only the callback is cleared; the view's banners field keeps its last list.
        object.setListener(null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ChannelBannerItem object) {
        // This model has no visibility listeners, so both visibility hooks defer straight to the
        // base class.
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible, int totalWidthVisible, ChannelBannerItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, object);
    }

    public ChannelBannerItemModel banners(@NonNull List<StoreRecommendBanner> banners) {
        // Rejects null with IllegalArgumentException before changing state, then sets bit 0.
        if (banners == null) {
            throw new IllegalArgumentException("banners cannot be null");
        }
        changedFlags.set(0);
        onMutation();
        this.banners = banners;
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public ChannelBannerItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ChannelBannerItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ChannelBannerItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ChannelBannerItemModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ChannelBannerItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ChannelBannerItemModel id(@Nullable Number... keys) {
        super.id(keys);
        return this;
    }

    @Override
    public ChannelBannerItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public ChannelBannerItemModel show() {
        super.show();
        return this;
    }

    @Override
    public ChannelBannerItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ChannelBannerItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ChannelBannerItemModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @LayoutRes
    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public ChannelBannerItemModel reset() {
        // Clears the flag, list and callback, so banners() must be called again before the next
        // addTo.
        changedFlags.clear();
        banners = null;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public void handlePostBind(ChannelBannerItem object, int position) {
        // Runs after bind has set listener and banners, so object.bind() sees this model's values.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.bind();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ChannelBannerItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        // Checks the base class fields, then banners by List.equals and the listener only by
        // nullness.
        if (o == this) {
            return true;
        }
        if (!(o instanceof ChannelBannerItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ChannelBannerItemModel that = (ChannelBannerItemModel) o;
        if (banners != null ? !banners.equals(that.banners) : that.banners != null) {
            return false;
        }
        return (listener == null) == (that.listener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // slots of the bound, unbound and visibility listeners, which this model does not have
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (banners != null ? banners.hashCode() : 0);
        // Only the listener's presence counts, matching equals.
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Omits the listener and appends the base class text.
        return "ChannelBannerItemModel_{" +
                "banners_List=" + banners +
                "}" + super.toString();
    }

    public ChannelBannerItemModel listener(Function2<? super Integer, ? super StoreRecommendBanner, Unit> value) {
        // Marks no flag bit, so the callback stays optional for addTo.
        onMutation();
        this.listener = value;
        return this;
    }

    public ChannelBannerItemModel idText(@Nullable CharSequence value) {
        // Delegates to the base id(CharSequence) and returns this model for chaining.
        super.id(value);
        return this;
    }
}
