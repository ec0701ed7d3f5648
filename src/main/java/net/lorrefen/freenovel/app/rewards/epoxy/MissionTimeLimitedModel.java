/*
 * Describes a full-width MissionTimeLimitedItem row in an Epoxy list whose only data is a required
 * time string. setTime checks and stores the value and sets bit 0 of assgned, which addTo
 * requires. bind copies the time onto the item. handlePostBind then checks that the model was not
 * changed during binding and calls startCountdown on the item. equals and hashCode both cover the
 * time string, so models with different strings compare unequal.
 */
package net.lorrefen.freenovel.app.rewards.epoxy;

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
import java.util.Objects;

public class MissionTimeLimitedModel extends EpoxyModel implements GeneratedModel,
        MissionTimeLimitedModelBuilder {
    // Bit 0 marks the required time attribute as set.
    public final BitSet assgned = new BitSet(1);
    /**
     * Required and non-null once set; reset returns it to null and clears its bit.
     */
    @NonNull
    public String time;

    public MissionTimeLimitedModelBuilder setTime(@NonNull String time) {
        // Rejects null with IllegalArgumentException before anything changes, so a failed call
        // leaves both the bit and the field untouched.
        if (time == null) {
            throw new IllegalArgumentException("time cannot be null");
        }
        assgned.set(0);
        // Runs before the field is written, so the base model can check whether this change comes
        // after the model was added.
        onMutation();
        this.time = time;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Adding the model without ever calling setTime fails here.
        if (!assgned.get(0)) {
            throw new IllegalStateException("A value is required for time");
        }
    }

    @Override
    public void bind(Object obj) {
        MissionTimeLimitedItem missionTimeLimitedItem = (MissionTimeLimitedItem) obj;
        super.bind(missionTimeLimitedItem);
        // A plain field write; no setter on the item is called.
        missionTimeLimitedItem.time = this.time;
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        View missionTimeLimitedItem = new MissionTimeLimitedItem(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full parent width, height wrapped to
        // content.
        missionTimeLimitedItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return missionTimeLimitedItem;
    }

    public MissionTimeLimitedModelBuilder withId(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MissionTimeLimitedModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        MissionTimeLimitedModel missionTimeLimitedModel = (MissionTimeLimitedModel) obj;
        Objects.requireNonNull(missionTimeLimitedModel);
        String str = this.time;
        // Null-safe string comparison; for example, "10:00" and "10:01" make the models unequal.
        if (str == null ? missionTimeLimitedModel.time != null : !str.equals(missionTimeLimitedModel.time)) {
            return false;
        }
        return true;
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // Views are built in buildView, so no layout resource exists and this method throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row always spans every column; with 4 spans it returns 4.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        // Fixed at 0 instead of being tied to a layout, since getDefaultLayout throws.
        return 0;
    }

    @Override
    public int hashCode() {
        // Works out to super*31^5 + time.hashCode(), where 31^5 = 28629151. For example, a
        // superclass hash of 1 and time "a" (hash 97) give 28629248.
        int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        String str = this.time;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
            Object obj) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
                (MissionTimeLimitedItem) obj);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object obj) {
        super.onVisibilityStateChanged(visibilityState, (MissionTimeLimitedItem) obj);
    }

    @Override
    public void handlePostBind(Object obj, int position) {
        MissionTimeLimitedItem missionTimeLimitedItem = (MissionTimeLimitedItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Called after every bind, including partial ones where time did not change; the item
        // keeps counting toward the deadline it fixed for that time.
        missionTimeLimitedItem.startCountdown();
    }

    @Override
    public EpoxyModel reset() {
        // Clearing the bit makes addTo throw again until setTime is called.
        assgned.clear();
        this.time = null;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        MissionTimeLimitedItem missionTimeLimitedItem = (MissionTimeLimitedItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        // Prints the time value ahead of the superclass description.
        StringBuilder builder = new StringBuilder("MissionTimeLimitedItemModel_{time_String=");
        builder.append(this.time);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public void unbind(Object obj) {
        // Only the base unbind runs; the item keeps its time field.
        super.unbind((MissionTimeLimitedItem) obj);
    }

    @Override
    public EpoxyModel id(@Nullable Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    // Only pushes the time when it differs from the previously bound model.
    @Override
    public void bind(Object obj, EpoxyModel previouslyBoundModel) {
        String str;
        MissionTimeLimitedItem missionTimeLimitedItem = (MissionTimeLimitedItem) obj;
        MissionTimeLimitedModel previousModel;
        // A null previous model, or one of another type, falls through to the full bind below.
        if (previouslyBoundModel instanceof MissionTimeLimitedModel) {
            previousModel = (MissionTimeLimitedModel) previouslyBoundModel;
            super.bind(missionTimeLimitedItem);
            str = this.time;
            // time is pushed only when it differs. handlePostBind restarts the countdown only
            // for a new time.
            if (str == null ? previousModel.time != null : !str.equals(previousModel.time)) {
                missionTimeLimitedItem.time = this.time;
                return;
            }
            return;
        }
        // Full bind: the time is written without comparing it to anything.
        super.bind(missionTimeLimitedItem);
        missionTimeLimitedItem.time = this.time;
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence charSequence, @Nullable CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }
}
