/*
 * Epoxy model that places one mission ad row, a MissionAdItem view built in code, into a list.
 * addTo refuses the model unless ad and adState are marked as assigned in assignedFlags. A full
 * bind copies the three fields onto the view. A bind against a previous model of the same class
 * copies only the fields that differ. After either bind, handlePostBind calls the view's bindAd,
 * and unbind detaches the click listener. equals, hashCode and the diff bind look only at whether
 * a listener is set, never at which one.
 */
package net.lorrefen.freenovel.app.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.Objects;

import app.model2.AdConfig;
import net.lorrefen.freenovel.ads.LoadingState;
import net.lorrefen.freenovel.app.rewards.activitycenter.ActivityAdListener;

public class MissionAdItemModel extends EpoxyModel<MissionAdItem> implements GeneratedModel<MissionAdItem>, MissionAdItemModelBuilder {
    /**
     * Bit 0 marks ad as assigned and bit 1 marks adState; addTo checks both, and reset clears
     * them.
     */
    public final BitSet assignedFlags = new BitSet(3);
    @NonNull
    public AdConfig ad;
    @NonNull
    public LoadingState adState;
    /**
     * Optional and may stay null; only its null-ness matters for equality, hashing and the diff
     * bind.
     */
    public ActivityAdListener adClickedListener = null;

    public MissionAdItemModel() {
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The required-field checks come after the model is added, so a missing value throws while
        // the controller builds its models.
        super.addWithDebugValidation(controller);
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for ad");
        }
        if (!this.assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for adState");
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(MissionAdItem object) {
        super.bind(object);
        object.ad = this.ad;
        object.setAdClickedListener(this.adClickedListener);
        object.adState = this.adState;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public View buildView(ViewGroup parent) {
        // The view is made in code, which is why getDefaultLayout and layout throw. The params
        // give it MATCH_PARENT width (-1) and WRAP_CONTENT height (-2).
        FrameLayout frameLayout = new MissionAdItem(parent.getContext());
        frameLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return frameLayout;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MissionAdItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MissionAdItemModel that = (MissionAdItemModel) o;
        Objects.requireNonNull(that);
        AdConfig adConfig = this.ad;
        if (adConfig == null ? that.ad != null : !adConfig.equals(that.ad)) {
            return false;
        }
        LoadingState loadingState = this.adState;
        if (loadingState == null ? that.adState != null : !loadingState.equals(that.adState)) {
            return false;
        }
        // Listeners compare by presence only: two models with different non-null listeners are
        // still equal.
        return (this.adClickedListener == null) == (that.adClickedListener == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    @LayoutRes
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int hashCode() {
        int result = (super.hashCode() * 31) + 0;
        // The constant zero terms leave the value unchanged. Only ad, adState and the presence of
        // a listener vary the result, matching the fields equals compares.
        int result2 = (((((((result * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (this.ad != null ? this.ad.hashCode() : 0);
        int result3 = ((result2 * 31) + (this.adState != null ? this.adState.hashCode() : 0)) * 31;
        // Adds 1 when a listener is set and 0 when not, in line with equals.
        return result3 + (this.adClickedListener != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel<MissionAdItem> hide() {
        super.hide();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel<MissionAdItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel<MissionAdItem> layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MissionAdItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void onVisibilityStateChanged(int visibilityState, MissionAdItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePostBind(MissionAdItem object, int position) {
        // Rejects a model that was changed during bind. It then calls bindAd, so the view acts on
        // the ad and state just copied in.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.bindAd();
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePreBind(EpoxyViewHolder holder, MissionAdItem object, int position) {
        // Fails if the model was changed after it was added to the controller but before this
        // bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel<MissionAdItem> reset() {
        // Clearing the flags means addTo rejects the model again until ad and adState are marked
        // as assigned anew.
        this.assignedFlags.clear();
        this.ad = null;
        this.adState = null;
        this.adClickedListener = null;
        super.reset();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel<MissionAdItem> show() {
        super.show();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel<MissionAdItem> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void unbind(MissionAdItem object) {
        super.unbind(object);
        // Detaching the listener keeps a recycled view from calling this model's listener.
        object.setAdClickedListener(null);
    }

    public MissionAdItemModelBuilder adState(@NonNull LoadingState adState) {
        // @NonNull does not block null at runtime, hence the explicit check.
        if (adState == null) {
            throw new IllegalArgumentException("adState cannot be null");
        }
        this.assignedFlags.set(1);
        // Called before the field changes, so Epoxy can reject a change to a model already added
        // to a controller.
        onMutation();
        this.adState = adState;
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public String toString() {
        StringBuilder sb2 = new StringBuilder("MissionAdItemModel_{ad_AdConfig=");
        sb2.append(this.ad);
        sb2.append(", adState_LoadingState=");
        sb2.append(this.adState);
        sb2.append(", adClickedListener_OnAdClickedListener=");
        sb2.append(this.adClickedListener);
        sb2.append("}");
        sb2.append(super.toString());
        return sb2.toString();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(MissionAdItem object, EpoxyModel<?> previousModel) {
        // A previous model of another class gives no baseline to compare with, so every field is
        // bound.
        if (!(previousModel instanceof MissionAdItemModel)) {
            super.bind(object);
            object.ad = this.ad;
            object.setAdClickedListener(this.adClickedListener);
            object.adState = this.adState;
            return;
        }
        MissionAdItemModel that = (MissionAdItemModel) previousModel;
        // Otherwise only differing fields are copied. Example: with ad equal and adState changed,
        // only object.adState is reassigned and the view keeps its ad.
        super.bind(object);
        AdConfig adConfig = this.ad;
        if (adConfig == null ? that.ad != null : !adConfig.equals(that.ad)) {
            object.ad = this.ad;
        }
        // In line with equals, only a switch between null and non-null reassigns the listener.
        if ((this.adClickedListener == null) != (that.adClickedListener == null)) {
            object.setAdClickedListener(this.adClickedListener);
        }
        LoadingState loadingState = this.adState;
        LoadingState loadingState2 = that.adState;
        if (loadingState == null ? loadingState2 != null : !loadingState.equals(loadingState2)) {
            object.adState = this.adState;
        }
    }

    public MissionAdItemModelBuilder setAdId(@Nullable CharSequence charSequence) {
        // Sets the Epoxy id from a CharSequence through the single-key id overload.
        super.id(charSequence);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel<MissionAdItem> id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel<MissionAdItem> id(@Nullable Number[] idNumbers) {
        super.id(idNumbers);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel<MissionAdItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel<MissionAdItem> id(long idTwo, long idThree) {
        super.id(idTwo, idThree);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel<MissionAdItem> id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel<MissionAdItem> id(@Nullable CharSequence key1, @Nullable CharSequence[] otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the total makes the row fill the full width, for example both spans of a
        // two-column grid.
        return totalSpanCount;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getViewType() {
        return 0;
    }
}
