/*
 * Binds an inflated dialog layout to typed view references. bind looks up five child views by
 * resource ID in a fixed order and, only when all are found, passes them to the constructor. The
 * constructor keeps the root, the cancel text, the list and the title as public fields. The first
 * absent child stops the lookup and raises an exception that names its resource.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class ActionDialogBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView dialogActionCancel;

    @NonNull
    public final RecyclerView dialogType4List;

    @NonNull
    public final TextView userActionTitle;

    /**
     * The hint-time group and image arguments are accepted but not stored; bind still requires
     * both to exist in the layout before it calls this constructor.
     */
    public ActionDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView dialogActionCancel, @NonNull ConstraintLayout dialogHintTimeGroup,
            @NonNull AppCompatImageView dialogType4Img, @NonNull RecyclerView dialogType4List,
            @NonNull TextView userActionTitle) {
        this.rootView = rootView;
        this.dialogActionCancel = dialogActionCancel;
        this.dialogType4List = dialogType4List;
        this.userActionTitle = userActionTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionDialogBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so after a break it still holds the ID of the first view
        // that was absent.
        int id;
        missingId: {
            id = R.id.dialog_action_cancel;
            TextView dialogActionCancel = ViewBindings.findChildViewById(rootView, id);
            if (dialogActionCancel == null) {
                break missingId;
            }

            id = R.id.dialog_hint_time_group;
            ConstraintLayout dialogHintTimeGroup = ViewBindings.findChildViewById(rootView, id);
            if (dialogHintTimeGroup == null) {
                break missingId;
            }

            id = R.id.dialog_type4_img;
            AppCompatImageView dialogType4Img = ViewBindings.findChildViewById(rootView, id);
            if (dialogType4Img == null) {
                break missingId;
            }

            id = R.id.dialog_type4_list;
            RecyclerView dialogType4List = ViewBindings.findChildViewById(rootView, id);
            if (dialogType4List == null) {
                break missingId;
            }

            id = R.id.user_action_title;
            TextView userActionTitle = ViewBindings.findChildViewById(rootView, id);
            if (userActionTitle == null) {
                break missingId;
            }

            // The cast assumes the bound root is a ConstraintLayout; any other root type fails
            // here with ClassCastException instead of the missing-view error.
            return new ActionDialogBinding((ConstraintLayout) rootView, dialogActionCancel,
                    dialogHintTimeGroup, dialogType4Img, dialogType4List, userActionTitle);
        }
        // Reached only through a break. For example, if dialog_type4_img is absent, id still
        // equals R.id.dialog_type4_img, and the message carries that entry's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
