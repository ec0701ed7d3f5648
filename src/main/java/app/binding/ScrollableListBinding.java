/*
 * Wraps a layout whose root is itself the only view, a NestedScrollableRecyclerView. bind needs no
 * id lookups, so it never throws the missing-view error used elsewhere.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import elritix.io.component.widget.NestedScrollableRecyclerView;

public final class ScrollableListBinding implements ViewBinding {
    @NonNull
    public final NestedScrollableRecyclerView rootView;

    public ScrollableListBinding(@NonNull NestedScrollableRecyclerView rootView, @NonNull NestedScrollableRecyclerView list) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollableListBinding bind(@NonNull View rootView) {
        // A null root fails here with the message rootView, before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The list is the root itself. The cast throws ClassCastException if the root is another
        // type.
        NestedScrollableRecyclerView list = (NestedScrollableRecyclerView) rootView;

        return new ScrollableListBinding((NestedScrollableRecyclerView) rootView, list);
    }
}
