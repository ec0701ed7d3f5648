/*
 * Binds a ranking header rooted at a ConstraintLayout. bind finds the right-side container, its
 * select text and icon, and the select title by ID, and throws naming the first one missing.
 * Otherwise it returns a binding holding all four. Every found view is kept in a final field, so
 * the binding exposes exactly the views bind checked.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class RankingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.ranking_right_ll; the constructor calls this parameter rankingRightViewGroup.
   */
  @NonNull
  public final LinearLayout rankingRightLayout;

  @NonNull
  public final TextView rankingRightSelect;

  @NonNull
  public final ImageView rankingRightSelectIcon;

  @NonNull
  public final TextView rankingSelectTitle;

  public RankingBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout rankingRightViewGroup,
      @NonNull TextView rankingRightSelect, @NonNull ImageView rankingRightSelectIcon,
      @NonNull TextView rankingSelectTitle) {
    this.rootView = rootView;
    this.rankingRightLayout = rankingRightViewGroup;
    this.rankingRightSelect = rankingRightSelect;
    this.rankingRightSelectIcon = rankingRightSelectIcon;
    this.rankingSelectTitle = rankingSelectTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so the message after a break names the missing view.
    int id;
    missingId: {
      id = R.id.ranking_right_ll;
      LinearLayout rankingRightViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (rankingRightViewGroup == null) {
        break missingId;
      }

      id = R.id.ranking_right_select;
      TextView rankingRightSelect = ViewBindings.findChildViewById(rootView, id);
      if (rankingRightSelect == null) {
        break missingId;
      }

      id = R.id.ranking_right_select_ic;
      ImageView rankingRightSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankingRightSelectIcon == null) {
        break missingId;
      }

      id = R.id.ranking_select_title;
      TextView rankingSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (rankingSelectTitle == null) {
        break missingId;
      }

      // rankingRightSelect and rankingSelectTitle are both TextViews, so swapping them here would
      // compile but put each in the wrong field. The root cast throws for a root that is not a
      // ConstraintLayout.
      return new RankingBinding((ConstraintLayout) rootView, rankingRightViewGroup, rankingRightSelect,
          rankingRightSelectIcon, rankingSelectTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
