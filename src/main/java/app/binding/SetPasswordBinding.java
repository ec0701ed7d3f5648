/*
 * Binds a set-password layout. bind resolves nine child views by ID in a fixed order. The
 * constructor keeps the root plus seven of them: the completion container with its progress bar,
 * the password edit text and its container, the switch image, and the title and description texts.
 * Any absent child ends the lookup at once, and a NullPointerException carries that child's
 * resource name. pwd_des and pwd_rules must exist for bind to succeed but are not exposed as
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class SetPasswordBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout btnComplete;

    @NonNull
    public final ProgressBar completeLoadingProgress;

    @NonNull
    public final AppCompatEditText editPwd;

    @NonNull
    public final ConstraintLayout editPwdContainer;

    @NonNull
    public final ImageView pwdSwitch;

    @NonNull
    public final TextView setPwdDes;

    @NonNull
    public final TextView setPwdTitle;

    /**
     * Argument order matches the lookup order in bind. pwdDes, pwdRules, setPwdDes and setPwdTitle
     * are all TextView, so swapping two of them would still compile but would wire the wrong views
     * to the fields.
     */
    public SetPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout btnComplete, @NonNull ProgressBar completeLoadingProgress,
            @NonNull AppCompatEditText editPwd, @NonNull ConstraintLayout editPwdContainer,
            @NonNull TextView pwdDes, @NonNull TextView pwdRules, @NonNull ImageView pwdSwitch,
            @NonNull TextView setPwdDes, @NonNull TextView setPwdTitle) {
        this.rootView = rootView;
        this.btnComplete = btnComplete;
        this.completeLoadingProgress = completeLoadingProgress;
        this.editPwd = editPwd;
        this.editPwdContainer = editPwdContainer;
        this.pwdSwitch = pwdSwitch;
        this.setPwdDes = setPwdDes;
        this.setPwdTitle = setPwdTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SetPasswordBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so the error path can report which one failed.
        int id;
        missingId: {
            id = R.id.btn_complete;
            ConstraintLayout btnComplete = ViewBindings.findChildViewById(rootView, id);
            if (btnComplete == null) {
                break missingId;
            }

            id = R.id.complete_loading_progress;
            ProgressBar completeLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (completeLoadingProgress == null) {
                break missingId;
            }

            id = R.id.edit_pwd;
            AppCompatEditText editPwd = ViewBindings.findChildViewById(rootView, id);
            if (editPwd == null) {
                break missingId;
            }

            id = R.id.edit_pwd_container;
            ConstraintLayout editPwdContainer = ViewBindings.findChildViewById(rootView, id);
            if (editPwdContainer == null) {
                break missingId;
            }

            // pwd_des and set_pwd_des are separate IDs. Both must be present, although only
            // set_pwd_des ends up in a field.
            id = R.id.pwd_des;
            TextView pwdDes = ViewBindings.findChildViewById(rootView, id);
            if (pwdDes == null) {
                break missingId;
            }

            id = R.id.pwd_rules;
            TextView pwdRules = ViewBindings.findChildViewById(rootView, id);
            if (pwdRules == null) {
                break missingId;
            }

            id = R.id.pwd_switch;
            ImageView pwdSwitch = ViewBindings.findChildViewById(rootView, id);
            if (pwdSwitch == null) {
                break missingId;
            }

            id = R.id.set_pwd_des;
            TextView setPwdDes = ViewBindings.findChildViewById(rootView, id);
            if (setPwdDes == null) {
                break missingId;
            }

            id = R.id.set_pwd_title;
            TextView setPwdTitle = ViewBindings.findChildViewById(rootView, id);
            if (setPwdTitle == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root; another root type throws
            // ClassCastException here even though every child was found.
            return new SetPasswordBinding((ConstraintLayout) rootView, btnComplete,
                    completeLoadingProgress, editPwd, editPwdContainer, pwdDes, pwdRules, pwdSwitch,
                    setPwdDes, setPwdTitle);
        }
        // Example: if edit_pwd_container is absent, the lookups of btn_complete,
        // complete_loading_progress and edit_pwd succeed first. id then still equals
        // R.id.edit_pwd_container, and that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
