/*
 * Epoxy model for a home title row, inflating item_home_recommend_title_like into a view-binding
 * holder. Its one extra piece of state is the inherited title. The title takes part in equals,
 * hashCode and toString, is cleared by reset, and is set through title(), which calls onMutation
 * first. The other id, layout, visibility and span setters forward to the superclass and return
 * this for chaining.
 */
package net.lorrefen.freenovel.app.home.epoxy_models;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.richnovel.app.R;

import net.lorrefen.freenovel.app.home.model_helpers.ViewBindingHolder;

public class TitleLikeItem_ extends TitleLikeItem implements GeneratedModel<ViewBindingHolder>, BookListLiteMarker {

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        return R.layout.item_home_recommend_title_like;
    }

    public TitleLikeItem_ withSpanSize(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public TitleLikeItem_ withTitleId(@Nullable CharSequence sequence) {
        super.id(sequence);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
        // Fails if any field, title included, changed after the model was added, because Epoxy
        // compares against the hash taken at that time.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Two models are equal only when they are the same class, equal by the superclass and have
        // matching titles; two null titles count as equal.
        if (!(o instanceof TitleLikeItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TitleLikeItem_ item = (TitleLikeItem_) o;
        String title = this.title;
        String otherTitle = item.title;
        if (title != null ? !title.equals(otherTitle) : otherTitle != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Worked example: a super hash of 1 and title "A" (hash 65) give 31^5 + 65 = 28629151 + 65
        // = 28629216.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        String title = this.title;
        return result + (title != null ? title.hashCode() : 0);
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
    public EpoxyModel id(@Nullable CharSequence sequence) {
        super.id(sequence);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence sequence, long id) {
        super.id(sequence, id);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence sequence, @Nullable CharSequence[] sequences) {
        super.id(sequence, sequences);
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable Number... numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public EpoxyModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public EpoxyModel reset() {
        // The title is cleared before super.reset so a reused model does not carry an old title
        // into its next bind.
        this.title = null;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public String toString() {
        return "TitleLikeItem_{title=" + this.title + "}" + super.toString();
    }

    public TitleLikeItem_ title(String value) {
        // onMutation must run before the change so that Epoxy can flag edits to a model already
        // added to a controller.
        onMutation();
        setTitle(value);
        return this;
    }
}
