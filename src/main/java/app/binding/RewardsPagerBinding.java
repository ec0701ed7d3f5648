/*
 * Binds a LinearLayout root that holds a ViewPager2 and a MagicIndicator. bind finds both children
 * by id, pager first, and throws with the resource name of the first one missing. Otherwise it
 * builds the binding with the root and both children kept in public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.richnovel.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RewardsPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ViewPager2 rewardsPager;

  @NonNull
  public final MagicIndicator rewardsTab;

  public RewardsPagerBinding(@NonNull LinearLayout root, @NonNull ViewPager2 rewardsPager,
      @NonNull MagicIndicator rewardsTab) {
    this.root = root;
    this.rewardsPager = rewardsPager;
    this.rewardsTab = rewardsTab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RewardsPagerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.rewards_pager;
      ViewPager2 rewardsPager = ViewBindings.findChildViewById(rootView, id);
      if (rewardsPager == null) {
        break missingId;
      }

      id = R.id.rewards_tab;
      MagicIndicator rewardsTab = ViewBindings.findChildViewById(rootView, id);
      if (rewardsTab == null) {
        break missingId;
      }

      return new RewardsPagerBinding((LinearLayout) rootView, rewardsPager, rewardsTab);
    }
    // getResourceName maps the int id back to a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
