/*
 * Describes a full-width MissionWalletItem row in an Epoxy list. It carries a required User, a
 * showCash flag and two optional no-argument callbacks, one passed through setListener and one
 * through setWithdrawListener. addTo rejects the model until bit 0 of assgned is set. A bind
 * copies the four values onto the item: all of them, or only those that changed when the previous
 * model is also a MissionWalletModel. handlePostBind calls updateViews on the item after every
 * bind. The callbacks count in equals and hashCode only as present or absent, and unbind detaches
 * both from the item.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.model2.User;

public class MissionWalletModel extends EpoxyModel implements GeneratedModel,
        MissionWalletModelBuilder {

    /**
     * Required attribute. addTo tests only bit 0 of assgned, not this field's value, and reset
     * sets it back to null.
     */
    @NonNull
    public User user;
    // Bit 0 marks the required user attribute as set.
    public final BitSet assgned = new BitSet(4);
    /**
     * Defaults to false, which reset restores. It is compared by value in equals and in the
     * partial bind.
     */
    public boolean showCash = false;
    /**
     * Both callbacks are null by default and after reset, and unbind clears both on the item.
     */
    public Function0<Unit> listener = null;
    public Function0<Unit> withdrawListener = null;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Adding the model before the user bit is set throws here, after the controller has
        // already received it.
        if (!assgned.get(0)) {
            throw new IllegalStateException("A value is required for user");
        }
    }

    @Override
    public void bind(Object obj) {
        MissionWalletItem missionWalletItem = (MissionWalletItem) obj;
        super.bind(missionWalletItem);
        // Full bind: all four values are pushed each time, the callbacks and the flag through
        // setters and user as a plain field.
        missionWalletItem.setWithdrawListener(this.withdrawListener);
        missionWalletItem.setListener(this.listener);
        missionWalletItem.setShowCash(this.showCash);
        missionWalletItem.user = this.user;
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        View missionWalletItem = new MissionWalletItem(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the width and wraps its
        // height.
        missionWalletItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return missionWalletItem;
    }

    public MissionWalletModelBuilder withId(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MissionWalletModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        MissionWalletModel missionWalletModel = (MissionWalletModel) obj;
        Objects.requireNonNull(missionWalletModel);
        User user = this.user;
        // Null-safe user comparison: two nulls match, and null against a user does not.
        if (user == null ? missionWalletModel.user != null : !user.equals(missionWalletModel.user)) {
            return false;
        }
        if (this.showCash != missionWalletModel.showCash) {
            return false;
        }
        // Callbacks are compared only by whether they are null, so two different non-null lambdas
        // count as equal.
        if ((this.listener == null) != (missionWalletModel.listener == null)) {
            return false;
        }
        return (this.withdrawListener == null) == (missionWalletModel.withdrawListener == null);
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource and this method throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the full span count, such as 2 in a two-column grid.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        // Returns a fixed 0 because no layout is available to derive a type from.
        return 0;
    }

    @Override
    public int hashCode() {
        // Works out to super*31^8 + user*31^3 + cash*31^2 + listener*31 + withdraw. For example, a
        // superclass hash of 0, a user hash of 1, showCash true and both callbacks set give
        // 29791+961+31+1 = 30784.
        int hashCode = super.hashCode() * 31;
        User user = this.user;
        return (((((((hashCode + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (user != null ? user.hashCode() : 0)) * 31
                + (this.showCash ? 1 : 0)) * 31 + (this.listener != null ? 1 : 0)) * 31
                + (this.withdrawListener != null ? 1 : 0);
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
                (MissionWalletItem) obj);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object obj) {
        super.onVisibilityStateChanged(visibilityState, (MissionWalletItem) obj);
    }

    @Override
    public void handlePostBind(Object obj, int position) {
        MissionWalletItem missionWalletItem = (MissionWalletItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // updateViews is called even when a partial bind pushed nothing new to the item.
        missionWalletItem.updateViews();
    }

    @Override
    public EpoxyModel reset() {
        // Clearing the bits makes addTo throw again until user is marked as set anew.
        assgned.clear();
        this.user = null;
        this.showCash = false;
        this.listener = null;
        this.withdrawListener = null;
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
        MissionWalletItem missionWalletItem = (MissionWalletItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        // Prints user and showCash; the callbacks are left out.
        StringBuilder builder = new StringBuilder("MissionWalletItemModel_{user_User=");
        builder.append(this.user);
        builder.append(", showCash_Boolean=");
        builder.append(this.showCash);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public void unbind(Object obj) {
        MissionWalletItem missionWalletItem = (MissionWalletItem) obj;
        super.unbind(missionWalletItem);
        // Detaches both callbacks so a recycled item does not call into this model.
        missionWalletItem.setListener(null);
        missionWalletItem.setWithdrawListener(null);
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

    @Override
    public EpoxyModel id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    // Only pushes the attributes that differ from the previously bound model.
    @Override
    public void bind(Object obj, EpoxyModel previouslyBoundModel) {
        boolean changed;
        boolean userChanged;
        MissionWalletItem missionWalletItem = (MissionWalletItem) obj;
        MissionWalletModel previousModel;
        // A null previous model, or one of another type, skips to the full bind at the end.
        if (previouslyBoundModel instanceof MissionWalletModel) {
            previousModel = (MissionWalletModel) previouslyBoundModel;
            super.bind(missionWalletItem);
            // This is true only when exactly one of the two withdraw listeners is null; replacing
            // one non-null callback with another is not pushed.
            if ((this.withdrawListener == null) != (previousModel.withdrawListener == null ? true : false)) {
                changed = true;
            } else {
                changed = false;
            }
            if (changed) {
                missionWalletItem.setWithdrawListener(this.withdrawListener);
            }
            if ((this.listener == null) != (previousModel.listener == null ? true : false)) {
                changed = true;
            } else {
                changed = false;
            }
            if (changed) {
                missionWalletItem.setListener(this.listener);
            }
            // For example, a previous showCash of false and a new value of true call
            // setShowCash(true); matching values skip the call.
            if (this.showCash != previousModel.showCash) {
                changed = true;
            } else {
                changed = false;
            }
            if (changed) {
                missionWalletItem.setShowCash(this.showCash);
            }
            User user = this.user;
            User previousUser = previousModel.user;
            // Null-safe user comparison; a changed user is written as a plain field, which is the
            // last step of this branch.
            if (user != null ? !user.equals(previousUser) : previousUser != null) {
                userChanged = true;
            } else {
                userChanged = false;
            }
            if (userChanged) {
                missionWalletItem.user = this.user;
                return;
            }
            return;
        }
        // Fallback full bind, pushing every value in the same order as bind(Object).
        super.bind(missionWalletItem);
        missionWalletItem.setWithdrawListener(this.withdrawListener);
        missionWalletItem.setListener(this.listener);
        missionWalletItem.setShowCash(this.showCash);
        missionWalletItem.user = this.user;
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
