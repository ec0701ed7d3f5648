/*
 * Chained setter interface for a section model, taking an id and a non-null list of Views.
 */
package net.lorrefen.freenovel.app.search.epoxy_models;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface SearchSectionModelBuilder {
    public SearchSectionModelBuilder withId(@Nullable CharSequence id);

    public SearchSectionModelBuilder views(@NonNull List<? extends View> views);
}
