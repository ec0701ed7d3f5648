/*
 * Binds a notification card rooted at a MaterialCardView, exposing a button label, an icon and a
 * message text view. bind looks up four children in order and throws naming the first missing one.
 * Otherwise it casts the root and builds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.richnovel.app.R;

public final class NotifierClaimBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView notifierViewButton;

  @NonNull
  public final ImageView notifierViewIcon;

  @NonNull
  public final TextView notifierViewMessage;

  /**
   * The first text argument is the claim message found by bind, and it comes before the three
   * stored views. Swapping it with the button argument would still compile, because the two
   * neighbours share the TextView type.
   */
  public NotifierClaimBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView notifierClaimMessage, @NonNull TextView notifierViewButton,
      @NonNull ImageView notifierViewIcon, @NonNull TextView notifierViewMessage) {
    this.rootView = rootView;
    this.notifierViewButton = notifierViewButton;
    this.notifierViewIcon = notifierViewIcon;
    this.notifierViewMessage = notifierViewMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifierClaimBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // notifier_claim_message is required: a card lacking it throws here, before the button, icon
      // and message are looked up.
      id = R.id.notifier_claim_message;
      TextView notifierClaimMessage = ViewBindings.findChildViewById(rootView, id);
      if (notifierClaimMessage == null) {
        break missingId;
      }

      id = R.id.notifier_view_button;
      TextView notifierViewButton = ViewBindings.findChildViewById(rootView, id);
      if (notifierViewButton == null) {
        break missingId;
      }

      id = R.id.notifier_view_icon;
      ImageView notifierViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (notifierViewIcon == null) {
        break missingId;
      }

      id = R.id.notifier_view_message;
      TextView notifierViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (notifierViewMessage == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, after all four
      // children were found.
      return new NotifierClaimBinding((MaterialCardView) rootView, notifierClaimMessage,
          notifierViewButton, notifierViewIcon, notifierViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
