/*
 * Holds typed references to the views of a check-in mission card whose root is a CardView. The
 * static bind method looks up nine child views by id in a fixed order. It stops at the first one
 * that is absent and throws with that id's resource name. Otherwise it casts the root and passes
 * every view it found to the constructor. The constructor keeps the root and six of those children
 * in public final fields, so callers read views from the fields instead of searching the hierarchy
 * again.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class CheckinMissionCardBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  /**
   * A ConstraintLayout Group, so a visibility change set on it applies to every view it references
   * in the layout.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView missionButtonCheckin;

  @NonNull
  public final TextView tvCheckinDesc;

  @NonNull
  public final TextView tvCheckinTomorrowCoins;

  @NonNull
  public final TextView tvCoinProgress;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvTimes;

  /**
   * Receives every view bind finds, including line and tvMissionTitle, but only the root and the
   * six children with fields are kept. A caller building one by hand must still supply non-null
   * views for all ten parameters.
   */
  public CheckinMissionCardBinding(@NonNull CardView root, @NonNull Group group,
      @NonNull View line, @NonNull TextView missionButtonCheckin, @NonNull TextView tvCheckinDesc,
      @NonNull TextView tvCheckinTomorrowCoins, @NonNull TextView tvCoinProgress,
      @NonNull TextView tvCoins, @NonNull TextView tvMissionTitle, @NonNull TextView tvTimes) {
    this.root = root;
    this.group = group;
    this.missionButtonCheckin = missionButtonCheckin;
    this.tvCheckinDesc = tvCheckinDesc;
    this.tvCheckinTomorrowCoins = tvCheckinTomorrowCoins;
    this.tvCoinProgress = tvCoinProgress;
    this.tvCoins = tvCoins;
    this.tvTimes = tvTimes;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CheckinMissionCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mission_button_checkin;
      TextView missionButtonCheckin = ViewBindings.findChildViewById(rootView, id);
      if (missionButtonCheckin == null) {
        break missingId;
      }

      id = R.id.tv_checkin_desc;
      TextView tvCheckinDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinDesc == null) {
        break missingId;
      }

      id = R.id.tv_checkin_tomorrow_coins;
      TextView tvCheckinTomorrowCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinTomorrowCoins == null) {
        break missingId;
      }

      id = R.id.tv_coin_progress;
      TextView tvCoinProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinProgress == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_mission_title;
      TextView tvMissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMissionTitle == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      return new CheckinMissionCardBinding((CardView) rootView, group, line, missionButtonCheckin,
          tvCheckinDesc, tvCheckinTomorrowCoins, tvCoinProgress, tvCoins, tvMissionTitle, tvTimes);
    }
    // getResourceName turns the int id into a name of the form package:type/entry, so the
    // exception names the missing view instead of printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
