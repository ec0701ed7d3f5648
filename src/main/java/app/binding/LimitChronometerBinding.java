/*
 * Binds a small ConstraintLayout holding a LimitChronometer and a title text view. bind requires
 * both children, keeps only the chronometer as a field, and throws naming the first id it cannot
 * find.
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

public final class LimitChronometerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LimitChronometer chronometer;

  public LimitChronometerBinding(@NonNull ConstraintLayout root,
      @NonNull LimitChronometer chronometer, @NonNull TextView title) {
    this.root = root;
    this.chronometer = chronometer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LimitChronometerBinding bind(@NonNull View rootView) {
    int id;
    // The chronometer is searched first, so when both views are missing the message names
    // limit_chronometer. The title id is taken from the com.appsflyer package's R class.
    missingId: {
      id = R.id.limit_chronometer;
      LimitChronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new LimitChronometerBinding((ConstraintLayout) rootView, chronometer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
