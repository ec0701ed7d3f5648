/*
 * Binds a reading-reward panel whose root is itself a LinearLayout. bind resolves the two
 * limit-time texts, the claim and coin icons, the login frame with its description and image, and
 * the tips-limit group by ID, and throws naming the first one missing. Otherwise it returns a
 * binding whose fields expose these views. The rewardLayout field is the root view rather than a
 * looked-up child, so getRoot and rewardLayout return the same object.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

import net.lorrefen.freenovel.widgets.ReadRewardLimitTextView;

public final class ReadRewardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * limitTime and tipsLimitTime share a type and are told apart only by their IDs, limit_time and
   * tips_limit_time.
   */
  @NonNull
  public final ReadRewardLimitTextView limitTime;

  @NonNull
  public final AppCompatImageView rewardClaim;

  @NonNull
  public final AppCompatImageView rewardCoin;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final FrameLayout rewardLogin;

  @NonNull
  public final AppCompatTextView rewardLoginDesc;

  @NonNull
  public final LinearLayoutCompat tipsLimit;

  @NonNull
  public final ReadRewardLimitTextView tipsLimitTime;

  public ReadRewardBinding(@NonNull LinearLayout rootView, @NonNull ReadRewardLimitTextView limitTime,
      @NonNull AppCompatImageView rewardClaim, @NonNull AppCompatImageView rewardCoin,
      @NonNull LinearLayout rewardLayout, @NonNull FrameLayout rewardLogin,
      @NonNull AppCompatTextView rewardLoginDesc, @NonNull AppCompatImageView rewardLoginImage,
      @NonNull LinearLayoutCompat tipsLimit, @NonNull ReadRewardLimitTextView tipsLimitTime) {
    this.rootView = rootView;
    this.limitTime = limitTime;
    this.rewardClaim = rewardClaim;
    this.rewardCoin = rewardCoin;
    this.rewardLayout = rewardLayout;
    this.rewardLogin = rewardLogin;
    this.rewardLoginDesc = rewardLoginDesc;
    this.tipsLimit = tipsLimit;
    this.tipsLimitTime = tipsLimitTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadRewardBinding bind(@NonNull View rootView) {
    // Records the ID being searched so the exception after a break names the view that returned
    // null.
    int id;
    missingId: {
      id = R.id.limit_time;
      ReadRewardLimitTextView limitTime = ViewBindings.findChildViewById(rootView, id);
      if (limitTime == null) {
        break missingId;
      }

      id = R.id.read_reward_claim;
      AppCompatImageView rewardClaim = ViewBindings.findChildViewById(rootView, id);
      if (rewardClaim == null) {
        break missingId;
      }

      id = R.id.read_reward_coin;
      AppCompatImageView rewardCoin = ViewBindings.findChildViewById(rootView, id);
      if (rewardCoin == null) {
        break missingId;
      }

      // The root doubles as the reward layout. This cast runs before the login lookups, so a root
      // that is not a LinearLayout throws ClassCastException even if later views are missing.
      LinearLayout rewardLayout = (LinearLayout) rootView;

      id = R.id.read_reward_login;
      FrameLayout rewardLogin = ViewBindings.findChildViewById(rootView, id);
      if (rewardLogin == null) {
        break missingId;
      }

      id = R.id.read_reward_login_desc;
      AppCompatTextView rewardLoginDesc = ViewBindings.findChildViewById(rootView, id);
      if (rewardLoginDesc == null) {
        break missingId;
      }

      id = R.id.read_reward_login_image;
      AppCompatImageView rewardLoginImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardLoginImage == null) {
        break missingId;
      }

      id = R.id.tips_limit;
      LinearLayoutCompat tipsLimit = ViewBindings.findChildViewById(rootView, id);
      if (tipsLimit == null) {
        break missingId;
      }

      id = R.id.tips_limit_time;
      ReadRewardLimitTextView tipsLimitTime = ViewBindings.findChildViewById(rootView, id);
      if (tipsLimitTime == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and rewardLayout refer to one
      // object. The claim and coin icons are both AppCompatImageView and must stay in constructor
      // order, or they would swap without any compile error.
      return new ReadRewardBinding((LinearLayout) rootView, limitTime, rewardClaim, rewardCoin,
          rewardLayout, rewardLogin, rewardLoginDesc, rewardLoginImage, tipsLimit, tipsLimitTime);
    }
    // Example: if read_reward_login_image is absent, the login frame and description were already
    // found, id equals R.id.read_reward_login_image, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
