/*
 * Describes a full-width title row for an Epoxy list, built in code as a TitleItem view. A
 * StoreRecommend must be set before the model can be added to a controller, while color, top
 * margin and a click listener are optional. One setFlags bit per value (0 for recommend, 1 for
 * color, 2 for margin) tells bind whether to push the caller's value or a fixed default. The
 * diffing bind also reads the previous model's bits to restore a default when a value is dropped.
 * After bind copies the values onto the view, handlePostBind has the view bind its recommendation
 * data.
 */
package net.lorrefen.freenovel.app.home.epoxy_models;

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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.model2.StoreRecommend;

public class TitleItemModel extends EpoxyModel<net.lorrefen.freenovel.app.home.epoxy_models.TitleItem> implements GeneratedModel<net.lorrefen.freenovel.app.home.epoxy_models.TitleItem>, net.lorrefen.freenovel.app.home.epoxy_models.TitleItemModelBuilder {
    /**
     * Only bits 0 to 2 are used. reset clears all of them, so every optional value falls back to
     * its default on the next bind.
     */
    public final BitSet setFlags = new BitSet(4);

    @Override
    public TitleItemModel id(@Nullable CharSequence param0) {
        super.id(param0);
        return this;
    }

    /**
     * Setting bit 1 is what makes bind use this color. Without it, for example after reset, the
     * view gets -1 instead, whatever the color field holds.
     */
    public TitleItemModel color(int param0) {
        setFlags.set(1);
        onMutation();
        this.color = param0;
        return this;
    }
    @NonNull
    public StoreRecommend recommend;

    @Override
    public TitleItemModel recommend(@NonNull StoreRecommend recommend) {
        setFlags.set(0);
        onMutation();
        this.recommend = recommend;
        return this;
    }
    public int color;

    /**
     * Registers the model with the controller, then throws IllegalStateException if recommend was
     * never set; color and margin may be left unset.
     */
    @Override
    public void addTo(@NonNull EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!setFlags.get(0)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override
    public EpoxyModel<net.lorrefen.freenovel.app.home.epoxy_models.TitleItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<net.lorrefen.freenovel.app.home.epoxy_models.TitleItem> id(long param0, long param1) {
        super.id(param0, param1);
        return this;
    }

    @Override
    public EpoxyModel<net.lorrefen.freenovel.app.home.epoxy_models.TitleItem> id(@Nullable CharSequence param0, long param1) {
        super.id(param0, param1);
        return this;
    }

    @Override
    public EpoxyModel<net.lorrefen.freenovel.app.home.epoxy_models.TitleItem> id(@Nullable CharSequence param0, @Nullable CharSequence... param1) {
        super.id(param0, param1);
        return this;
    }

    @Override
    public EpoxyModel<net.lorrefen.freenovel.app.home.epoxy_models.TitleItem> id(@Nullable Number... param0) {
        super.id(param0);
        return this;
    }

    /**
     * Always throws, because the view comes from buildView; getDefaultLayout throws the same way.
     */
    @Override
    public EpoxyModel<net.lorrefen.freenovel.app.home.epoxy_models.TitleItem> layout(@LayoutRes int param0) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel<net.lorrefen.freenovel.app.home.epoxy_models.TitleItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<net.lorrefen.freenovel.app.home.epoxy_models.TitleItem> show(boolean param0) {
        super.show(param0);
        return this;
    }

    @Override
    public EpoxyModel<net.lorrefen.freenovel.app.home.epoxy_models.TitleItem> hide() {
        super.hide();
        return this;
    }

    /**
     * Zeroes color and margin and clears the flags, so after reset bind applies the default margin
     * and background color rather than those zeros.
     */
    @Override
    public EpoxyModel<net.lorrefen.freenovel.app.home.epoxy_models.TitleItem> reset() {
        setFlags.clear();
        recommend = null;
        color = 0;
        margin = 0;
        listener = null;
        super.reset();
        return this;
    }

    /**
     * Sets bit 2 so bind applies this value as the top margin instead of the default.
     */
    public TitleItemModel margin(int param0) {
        setFlags.set(2);
        onMutation();
        this.margin = param0;
        return this;
    }
    public int margin;

    /**
     * Same as id(CharSequence), but typed as this model for chaining.
     */
    @Override
    public TitleItemModel id2(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * Alias of spanSizeOverride that returns this model type.
     */
    @Override
    public TitleItemModel spanSize(@Nullable EpoxyModel.SpanSizeOverrideCallback c) {
        super.spanSizeOverride(c);
        return this;
    }

    @Override
    public TitleItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Builds the TitleItem in code at full parent width, with a height that wraps its content.
     */
    @Override
    public View buildView(ViewGroup parent) {
        FrameLayout frameLayout = new net.lorrefen.freenovel.app.home.epoxy_models.TitleItem(parent.getContext());
        frameLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return frameLayout;
    }

    /**
     * Runs after bind has set recommend and the listener on the view, so bindRecommendData can
     * read them. The validation first throws if the model changed during bind.
     */
    @Override
    public void handlePostBind(net.lorrefen.freenovel.app.home.epoxy_models.TitleItem TitleItem, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        TitleItem.bindRecommendData();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, net.lorrefen.freenovel.app.home.epoxy_models.TitleItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void onVisibilityChanged(float totalModelSize, float offsetPx, int currentVerticalOffsetPx, int height, @NonNull net.lorrefen.freenovel.app.home.epoxy_models.TitleItem TitleItem) {
        super.onVisibilityChanged(totalModelSize, offsetPx, currentVerticalOffsetPx, height, TitleItem);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull net.lorrefen.freenovel.app.home.epoxy_models.TitleItem TitleItem) {
        super.onVisibilityStateChanged(visibilityState, TitleItem);
    }

    /**
     * Full bind for a fresh view or a previous model of another type. Margin and color each take
     * the caller's value or a default, depending on their flag bit, and listener and recommend are
     * pushed even when null.
     */
    @Override
    public void bind(net.lorrefen.freenovel.app.home.epoxy_models.TitleItem object) {
        super.bind(object);
        // unset properties fall back to their defaults
        if (setFlags.get(2)) {
            object.setTopMargin(margin);
        } else {
            // The default top margin is whatever d_2.u(0) returns; it is never stored in the
            // margin field.
            object.setTopMargin(com.google.android.play.core.appupdate.d_2.u(0));
        }
        if (setFlags.get(1)) {
            object.setBackgroundColor(color);
        } else {
            object.setBackgroundColor(-1);
        }
        object.setListener(listener);
        object.recommend = recommend;
    }

    /**
     * A previous model of another type gets the full bind; otherwise each value is pushed only
     * when it changed.
     */
    @Override
    public void bind(final net.lorrefen.freenovel.app.home.epoxy_models.TitleItem object, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof net.lorrefen.freenovel.app.home.epoxy_models.TitleItemModel)) {
            bind(object);
            return;
        }
        net.lorrefen.freenovel.app.home.epoxy_models.TitleItemModel that = (net.lorrefen.freenovel.app.home.epoxy_models.TitleItemModel) previousModel;
        super.bind(object);
        // only push values that differ from the previously bound model
        if (setFlags.get(2)) {
            // When both models set a margin, it is pushed only if the number differs. For example,
            // previous 8 and now 16 pushes 16, while previous 8 and now 8 pushes nothing.
            if (margin != that.margin) {
                object.setTopMargin(margin);
            }
        } else if (that.setFlags.get(2)) {
            // This model left margin unset but the previous one had set it, so the default is
            // restored. If neither set it, the view already shows the default and nothing is
            // pushed.
            object.setTopMargin(com.google.android.play.core.appupdate.d_2.u(0));
        }
        if (setFlags.get(1)) {
            if (color != that.color) {
                object.setBackgroundColor(color);
            }
        } else if (that.setFlags.get(1)) {
            // Color follows the same rule: -1 is restored only when the previous model had set a
            // color.
            object.setBackgroundColor(-1);
        }
        // The listener is compared by nullness only, so a different non-null listener is not
        // pushed.
        if ((listener == null) != (that.listener == null)) {
            object.setListener(listener);
        }
        if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
             object.recommend = recommend;
        }
    }

    /**
     * Clears only the click listener so a recycled view keeps no callback; recommend stays on the
     * view until the next bind.
     */
    @Override
    public void unbind(net.lorrefen.freenovel.app.home.epoxy_models.TitleItem TitleItem) {
        super.unbind(TitleItem);
        TitleItem.setListener(null);
    }

    @Override
    public int getViewType() {
        return 0;
    }

    /**
     * Always takes the full row; in a two-column grid this returns 2.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public String toString() {
        return "TitleItemModel_{" +
                "recommend_StoreRecommend=" + recommend +
                ", color_Int=" + color +
                ", margin_Int=" + margin +
                "}" +
                super.toString();
    }

    /**
     * Compares field values, not flag bits, so an unset color and a color explicitly set to 0
     * compare equal; the same holds for margin.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TitleItemModel)) return false;
        if (!super.equals(o)) return false;

        TitleItemModel that = (TitleItemModel) o;
        if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null)
             return false;
        if (color != that.color) {
            return false;
        }
        if (margin != that.margin) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals, with the listener adding 1 or 0. Epoxy's mutation checks compare this value
     * with the one taken at addTo.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (recommend != null ? recommend.hashCode() : 0);
        result = 31 * result + color;
        result = 31 * result + margin;
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }
    /**
     * Optional click callback that takes a string. This model only passes it to the view through
     * setListener.
     */
    public Function1<? super java.lang.String, Unit> listener = null;

    /**
     * Sets no flag bit. A null value clears the view's listener on the next bind if the previous
     * one was non-null.
     */
    @Override
    public TitleItemModel clickListener(Function1<? super java.lang.String, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * Alias for clickListener.
     */
    public TitleItemModel listener(Function1<? super java.lang.String, Unit> value) {
        clickListener(value);
        return this;
    }

    /**
     * Alias for margin, so it also sets bit 2.
     */
    public TitleItemModel topMargin(int value) {
        margin(value);
        return this;
    }

    /**
     * Alias for spanSizeOverride.
     */
    public TitleItemModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback value) {
        spanSizeOverride(value);
        return this;
    }
}
