/*
 * Gives typed access to a store item layout with a ConstraintLayout root and a single name text.
 * bind looks up store_item_title_name under the root. It throws a NullPointerException naming that
 * id if the view is absent, and otherwise builds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class StoreItemNameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView nameText;

    public StoreItemNameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.nameText = nameText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreItemNameBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the view when it is missing.
        int id;
        // With one lookup, id can only hold store_item_title_name when the block is left early.
        missingId: {
            id = R.id.store_item_title_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, R.id.store_item_title_name);
            if (nameText == null) {
                break missingId;
            }

            // The cast to ConstraintLayout follows the lookup, so a root of another type that
            // contains the name view throws ClassCastException.
            return new StoreItemNameBinding((ConstraintLayout) rootView, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
