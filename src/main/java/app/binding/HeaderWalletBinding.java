/*
 * Turns the inflated wallet header into typed fields for its cash and coin groups, their amount
 * texts, and the user ID, nickname and withdraw texts. bind checks thirteen child IDs in order and
 * leaves the labeled block at the first one not found. It then throws a NullPointerException
 * naming that view. Otherwise it hands all thirteen views plus the root to the constructor, which
 * keeps only the nine fields declared above.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

/**
 * Holds the views of the wallet header of the mine page (include_header_wallet), whose root must be a LinearLayout.
 */
public final class HeaderWalletBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cashGroup;

  @NonNull
  public final ConstraintLayout coinGroup;

  @NonNull
  public final AppCompatImageView coinRight;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView withdraw;

  /**
   * cashImage, cashRight, coinImage, tvCashDesc and tvCoinsDesc must be present for bind to
   * succeed but are not kept as fields. Seven consecutive TextView parameters end the list, so a
   * swapped argument still compiles, and bind's call must keep this exact order.
   */
  public HeaderWalletBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cashGroup, @NonNull ImageView cashImage,
      @NonNull AppCompatImageView cashRight, @NonNull ConstraintLayout coinGroup,
      @NonNull ImageView coinImage, @NonNull AppCompatImageView coinRight, @NonNull TextView tvCash,
      @NonNull TextView tvCashDesc, @NonNull TextView tvCoins, @NonNull TextView tvCoinsDesc,
      @NonNull TextView userId, @NonNull TextView nickname, @NonNull TextView withdraw) {
    this.rootView = rootView;
    this.cashGroup = cashGroup;
    this.coinGroup = coinGroup;
    this.coinRight = coinRight;
    this.tvCash = tvCash;
    this.tvCoins = tvCoins;
    this.userId = userId;
    this.nickname = nickname;
    this.withdraw = withdraw;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderWalletBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched, so after an early break it identifies the missing
    // view.
    int id;
    missingId: {
      // Lookups run in this order, and when several views are missing the error names only the
      // first of them in this sequence.
      id = R.id.cash_group;
      ConstraintLayout cashGroup = ViewBindings.findChildViewById(rootView, id);
      if (cashGroup == null) {
        break missingId;
      }

      id = R.id.cash_image;
      ImageView cashImage = ViewBindings.findChildViewById(rootView, id);
      if (cashImage == null) {
        break missingId;
      }

      id = R.id.cash_right;
      AppCompatImageView cashRight = ViewBindings.findChildViewById(rootView, id);
      if (cashRight == null) {
        break missingId;
      }

      id = R.id.coin_group;
      ConstraintLayout coinGroup = ViewBindings.findChildViewById(rootView, id);
      if (coinGroup == null) {
        break missingId;
      }

      id = R.id.coin_image;
      ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.coin_right;
      AppCompatImageView coinRight = ViewBindings.findChildViewById(rootView, id);
      if (coinRight == null) {
        break missingId;
      }

      // findChildViewById takes its return type from the variable. A view of an unrelated class
      // under this ID surfaces as a ClassCastException here, not as a missing-view error.
      id = R.id.tv_cash;
      TextView tvCash = ViewBindings.findChildViewById(rootView, id);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tv_cash_desc;
      TextView tvCashDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCashDesc == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_coins_desc;
      TextView tvCoinsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsDesc == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.withdraw;
      TextView withdraw = ViewBindings.findChildViewById(rootView, id);
      if (withdraw == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and any other root type throws ClassCastException here
      // rather than the missing-view error.
      return new HeaderWalletBinding((LinearLayout) rootView, cashGroup, cashImage, cashRight,
          coinGroup, coinImage, coinRight, tvCash, tvCashDesc, tvCoins, tvCoinsDesc, userId, nickname,
          withdraw);
    }
    // Example: with tv_coins absent, id equals R.id.tv_coins at this point, and the message ends
    // in "id/tv_coins"; tv_coins_desc and the later IDs are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
