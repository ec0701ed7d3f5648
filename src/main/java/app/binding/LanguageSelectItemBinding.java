/*
 * Binds a language list row: bind finds the check icon and the label text under a ConstraintLayout
 * root and exposes both, with the root, as final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class LanguageSelectItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView text;

  public LanguageSelectItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView check,
      @NonNull TextView text) {
    this.root = root;
    this.check = check;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LanguageSelectItemBinding bind(@NonNull View rootView) {
    int id;
    // check is looked up before text; whichever lookup fails first leaves its ID in id and breaks
    // to the throw below.
    missingId: {
      id = R.id.language_select_item_check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.language_select_item_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The row's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LanguageSelectItemBinding((ConstraintLayout) rootView, check, text);
    }
    // The message carries the full resource name of the first view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
