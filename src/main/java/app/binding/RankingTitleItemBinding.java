/*
 * Binds a ranking section header: bind finds the more icon-text view and the name text under a
 * ConstraintLayout root, then exposes both, with the root, as final fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

import elritix.io.component.widget.IconTextView;

public final class RankingTitleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final IconTextView more;

  @NonNull
  public final TextView name;

  public RankingTitleItemBinding(@NonNull ConstraintLayout root, @NonNull IconTextView more,
      @NonNull TextView name) {
    this.root = root;
    this.more = more;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RankingTitleItemBinding bind(@NonNull View rootView) {
    int id;
    // more is looked up before name, and the first null leaves its ID in id for the message below.
    missingId: {
      id = R.id.ranking_item_title_more;
      IconTextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.ranking_item_title_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The header's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RankingTitleItemBinding((ConstraintLayout) rootView, more, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
