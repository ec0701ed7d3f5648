/*
 * Binds a privacy-consent layout rooted at a ConstraintLayout. bind requires six child views: the
 * agree and disagree texts, the card, the description, the group and the title. The resulting
 * binding exposes the agree and disagree texts, the card and the description for callers to fill
 * and wire. Any absent view stops bind with a NullPointerException naming its ID.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class PrivacyPolicyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView privacyAgree;

  @NonNull
  public final CardView privacyCard;

  @NonNull
  public final TextView privacyDesc;

  @NonNull
  public final TextView privacyDisagree;

  public PrivacyPolicyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView privacyAgree,
      @NonNull CardView privacyCard, @NonNull TextView privacyDesc,
      @NonNull TextView privacyDisagree, @NonNull ConstraintLayout privacyGroup,
      @NonNull TextView privacyTitle) {
    this.rootView = rootView;
    this.privacyAgree = privacyAgree;
    this.privacyCard = privacyCard;
    this.privacyDesc = privacyDesc;
    this.privacyDisagree = privacyDisagree;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the ID that returned null.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters; the first null stops the
      // search, so later views are never queried.
      id = R.id.privacy_agree;
      TextView privacyAgree = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgree == null) {
        break missingId;
      }

      id = R.id.privacy_card;
      CardView privacyCard = ViewBindings.findChildViewById(rootView, id);
      if (privacyCard == null) {
        break missingId;
      }

      id = R.id.privacy_desc;
      TextView privacyDesc = ViewBindings.findChildViewById(rootView, id);
      if (privacyDesc == null) {
        break missingId;
      }

      id = R.id.privacy_disagree;
      TextView privacyDisagree = ViewBindings.findChildViewById(rootView, id);
      if (privacyDisagree == null) {
        break missingId;
      }

      id = R.id.privacy_group;
      ConstraintLayout privacyGroup = ViewBindings.findChildViewById(rootView, id);
      if (privacyGroup == null) {
        break missingId;
      }

      id = R.id.privacy_title;
      TextView privacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is some other view type.
      return new PrivacyPolicyBinding((ConstraintLayout) rootView, privacyAgree, privacyCard,
          privacyDesc, privacyDisagree, privacyGroup, privacyTitle);
    }
    // getResourceName turns the numeric ID into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
