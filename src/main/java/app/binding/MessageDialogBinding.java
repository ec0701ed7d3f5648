/*
 * Binds a message dialog layout: bind finds the content text, the negative and positive buttons
 * and the title under a ConstraintLayout root, then exposes each one as a final field. The file
 * imports com.appsflyer.R, so content and title resolve through that class, while the two buttons
 * are named through com.richnovel.app.R in full.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class MessageDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView title;

  public MessageDialogBinding(@NonNull ConstraintLayout root, @NonNull TextView content,
      @NonNull TextView negativeButton, @NonNull TextView positiveButton,
      @NonNull TextView title) {
    this.root = root;
    this.content = content;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MessageDialogBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks here with id set to that view, so content is reported before
    // the buttons or the title.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The fully qualified R is needed here because the bare R in this file refers to the
      // imported com.appsflyer.R.
      id = com.richnovel.app.R.id.negative;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.positive;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The dialog root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MessageDialogBinding((ConstraintLayout) rootView, content, negativeButton,
          positiveButton, title);
    }
    // The message names the first view that was absent, by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
