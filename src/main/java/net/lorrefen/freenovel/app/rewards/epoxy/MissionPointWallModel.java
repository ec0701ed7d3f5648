/*
 * Describes one full-width MissionPointWallItem row in an Epoxy list. The model holds a PointWall
 * and an optional callback that takes a PointWall, creates the item view in code, and copies both
 * values onto it when bound. The controller calls addTo, which rejects the model unless bit 0 of
 * assgned is set. After that, handlePreBind checks that the model has not changed since it was
 * added, bind pushes the values, and handlePostBind checks again and calls bindData on the item.
 * equals and hashCode decide whether two models match, and they see the callback only as present
 * or absent.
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
import kotlin.jvm.functions.Function1;
import app.model2.PointWall;

public class MissionPointWallModel extends EpoxyModel implements GeneratedModel {

    /**
     * Required attribute. addTo throws IllegalStateException while bit 0 of assgned is clear, and
     * reset sets this field back to null.
     */
    @NonNull
    public PointWall pointWall;
    // Bit 0 marks the required pointWall attribute as set.
    public final BitSet assgned = new BitSet(2);
    /**
     * Optional callback that receives a PointWall. It is null by default and after reset, and
     * unbind detaches it from the item.
     */
    public Function1<? super PointWall, Unit> listener = null;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // This check runs after super.addTo and addWithDebugValidation, so the controller has
        // already received the model by the time the exception is thrown.
        if (!assgned.get(0)) {
            throw new IllegalStateException("A value is required for pointWall");
        }
    }

    @Override
    public void bind(Object obj) {
        // Assumes the view is the MissionPointWallItem that buildView creates; any other type
        // throws ClassCastException.
        MissionPointWallItem missionPointWallItem = (MissionPointWallItem) obj;
        super.bind(missionPointWallItem);
        // pointWall is written as a plain field, while the listener goes through a setter.
        // bindData is called on the item later, in handlePostBind.
        missionPointWallItem.pointWall = this.pointWall;
        missionPointWallItem.setListener(this.listener);
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        View missionPointWallItem = new MissionPointWallItem(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the parent's width and its
        // height wraps its content.
        missionPointWallItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return missionPointWallItem;
    }

    /**
     * Same as id(CharSequence), but typed to this class so that further calls chain without a
     * cast.
     */
    public MissionPointWallModel withId(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MissionPointWallModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        MissionPointWallModel missionPointWallModel = (MissionPointWallModel) obj;
        Objects.requireNonNull(missionPointWallModel);
        PointWall pointWall = this.pointWall;
        // Null-safe comparison: two null pointWall values match, and null against non-null does
        // not.
        if (pointWall == null ? missionPointWallModel.pointWall != null : !pointWall.equals(missionPointWallModel.pointWall)) {
            return false;
        }
        // The listener counts only as present or absent, so replacing one non-null callback with
        // another still leaves the two models equal.
        if ((this.listener == null) != (missionPointWallModel.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // No layout resource exists because buildView creates the view in code, so any call to
        // this method throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the whole span count, so the row takes a full line in a grid; for example, with
        // 3 spans it returns 3.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        // Returns a fixed 0 instead of a value tied to a layout, since getDefaultLayout throws.
        return 0;
    }

    @Override
    public int hashCode() {
        // Works out to super*31^6 + pointWall*31 + listenerFlag. For example, a superclass hash of
        // 0, a pointWall hash of 2 and a set listener give 2*31+1 = 63. Arithmetic wraps on int
        // overflow.
        int hashCode = super.hashCode() * 31;
        PointWall pointWall = this.pointWall;
        return (((((hashCode + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (pointWall != null ? pointWall.hashCode() : 0)) * 31
                + (this.listener != null ? 1 : 0);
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
                (MissionPointWallItem) obj);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object obj) {
        super.onVisibilityStateChanged(visibilityState, (MissionPointWallItem) obj);
    }

    @Override
    public void handlePostBind(Object obj, int position) {
        MissionPointWallItem missionPointWallItem = (MissionPointWallItem) obj;
        // Throws if the model's state differs from when it was added; bindData runs only after
        // this check passes.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        missionPointWallItem.bindData();
    }

    @Override
    public EpoxyModel reset() {
        // Clearing the bits makes addTo throw again until pointWall is marked as set anew.
        assgned.clear();
        this.pointWall = null;
        this.listener = null;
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
        MissionPointWallItem missionPointWallItem = (MissionPointWallItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        // Only pointWall is printed; the listener is left out.
        StringBuilder builder = new StringBuilder("MissionPointWallItemModel_{pointWall_PointWall=");
        builder.append(this.pointWall);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public void unbind(Object obj) {
        MissionPointWallItem missionPointWallItem = (MissionPointWallItem) obj;
        super.unbind(missionPointWallItem);
        // Drops the callback so a recycled item does not keep calling this model's listener.
        missionPointWallItem.setListener(null);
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
        boolean listenerChanged;
        MissionPointWallItem missionPointWallItem = (MissionPointWallItem) obj;
        MissionPointWallModel previousModel;
        // A null previous model, or one of another type, skips this branch and reaches the full
        // bind at the end.
        if (previouslyBoundModel instanceof MissionPointWallModel) {
            previousModel = (MissionPointWallModel) previouslyBoundModel;
            super.bind(missionPointWallItem);
            PointWall pointWall = this.pointWall;
            if (pointWall == null ? previousModel.pointWall != null : !pointWall.equals(previousModel.pointWall)) {
                missionPointWallItem.pointWall = this.pointWall;
            }
            // As in equals, only the listener's presence is compared. Swapping one non-null
            // callback for another never reaches setListener.
            if ((this.listener == null) != (previousModel.listener == null)) {
                listenerChanged = true;
            } else {
                listenerChanged = false;
            }
            if (listenerChanged) {
                missionPointWallItem.setListener(this.listener);
                return;
            }
            return;
        }
        super.bind(missionPointWallItem);
        missionPointWallItem.pointWall = this.pointWall;
        missionPointWallItem.setListener(this.listener);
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
