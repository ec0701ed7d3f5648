/*
 * Gives typed access to a store item title layout with a ConstraintLayout root: two
 * LimitChronometer views, a hint text, an IconTextView and a name text. bind looks up these five
 * children in order, throwing a NullPointerException that names the first absent id, and otherwise
 * passes them to the constructor. The name text uses the same store_item_title_name id that
 * StoreItemNameBinding looks up.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

import net.lorrefen.freenovel.widgets.LimitChronometer;

import elritix.io.component.widget.IconTextView;

public final class StoreItemTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found by store_item_title_chronometer; a separate view from discountChronometer, which has
     * its own id.
     */
    @NonNull
    public final LimitChronometer titleChronometer;

    @NonNull
    public final LimitChronometer discountChronometer;

    @NonNull
    public final TextView hintText;

    /**
     * Typed as IconTextView, so the view with id store_item_title_more must be of that type or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final IconTextView moreIcon;

    @NonNull
    public final TextView nameText;

    public StoreItemTitleBinding(@NonNull ConstraintLayout rootView, @NonNull LimitChronometer titleChronometer, @NonNull LimitChronometer discountChronometer, @NonNull TextView hintText, @NonNull IconTextView moreIcon, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.titleChronometer = titleChronometer;
        this.discountChronometer = discountChronometer;
        this.hintText = hintText;
        this.moreIcon = moreIcon;
        this.nameText = nameText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreItemTitleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The two chronometers are checked first. If the title chronometer is absent, the message
        // names it even when every other view is absent too.
        missingId: {
            id = R.id.store_item_title_chronometer;
            LimitChronometer titleChronometer = ViewBindings.findChildViewById(rootView, R.id.store_item_title_chronometer);
            if (titleChronometer == null) {
                break missingId;
            }

            id = R.id.store_item_title_discount_chronometer;
            LimitChronometer discountChronometer = ViewBindings.findChildViewById(rootView, R.id.store_item_title_discount_chronometer);
            if (discountChronometer == null) {
                break missingId;
            }

            id = R.id.store_item_title_hint;
            TextView hintText = ViewBindings.findChildViewById(rootView, R.id.store_item_title_hint);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.store_item_title_more;
            IconTextView moreIcon = ViewBindings.findChildViewById(rootView, R.id.store_item_title_more);
            if (moreIcon == null) {
                break missingId;
            }

            // Checked last, so a layout that holds only this name view fails at the first
            // chronometer lookup.
            id = R.id.store_item_title_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, R.id.store_item_title_name);
            if (nameText == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all five lookups succeed.
            return new StoreItemTitleBinding((ConstraintLayout) rootView, titleChronometer, discountChronometer, hintText, moreIcon, nameText);
        }
        // Resolves the id of the failed lookup to its resource name. For example, if only
        // store_item_title_hint is absent, the message ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
