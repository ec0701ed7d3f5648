/*
 * Binds a verification-code layout. bind finds five child views by ID, including a SquarePinField
 * for code entry. The constructor exposes the root together with the continue container, its
 * progress bar, the pin field and the description text. The title view must exist but is not kept.
 * An absent child stops the lookup and throws an exception with its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

import net.lorrefen.freenovel.app.settings.email.view.SquarePinField;

public final class VerifyCodeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout btnContinue;

    @NonNull
    public final ProgressBar continueLoadingProgress;

    @NonNull
    public final SquarePinField editEmailCode;

    @NonNull
    public final TextView verifyCodeDes;

    /**
     * verifyCodeTitle is accepted but not stored; bind has already confirmed that it exists.
     */
    public VerifyCodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout btnContinue, @NonNull ProgressBar continueLoadingProgress,
            @NonNull SquarePinField editEmailCode, @NonNull TextView verifyCodeDes,
            @NonNull TextView verifyCodeTitle) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.continueLoadingProgress = continueLoadingProgress;
        this.editEmailCode = editEmailCode;
        this.verifyCodeDes = verifyCodeDes;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VerifyCodeBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up, so the error path can name the first view that was not
        // found.
        int id;
        missingId: {
            id = R.id.btn_continue;
            ConstraintLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.continue_loading_progress;
            ProgressBar continueLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (continueLoadingProgress == null) {
                break missingId;
            }

            id = R.id.edit_email_code;
            // The found view is assigned to SquarePinField without a type check. A view of another
            // class under this ID throws ClassCastException here instead of the missing-view
            // error.
            SquarePinField editEmailCode = ViewBindings.findChildViewById(rootView, id);
            if (editEmailCode == null) {
                break missingId;
            }

            id = R.id.verify_code_des;
            TextView verifyCodeDes = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeDes == null) {
                break missingId;
            }

            id = R.id.verify_code_title;
            TextView verifyCodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeTitle == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root and runs only after all five lookups have
            // succeeded.
            return new VerifyCodeBinding((ConstraintLayout) rootView, btnContinue,
                    continueLoadingProgress, editEmailCode, verifyCodeDes, verifyCodeTitle);
        }
        // Example: if verify_code_title alone is absent, the four earlier lookups pass, id holds
        // R.id.verify_code_title, and that name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
