/*
 * Binds an ad mission card rooted in a RelativeLayout. bind looks up fourteen child views by id in
 * a fixed order, from cl_ad_layout to tv_times. It throws with the resource name of the first one
 * absent, and otherwise hands all fifteen views, root included, to the constructor. The
 * constructor keeps the root and eight children in public final fields: the coin progress text,
 * the complete, description, finish, name and reload text views, the loading container and the
 * timing view.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

import net.lorrefen.freenovel.widgets.LimitChronometer;

public final class MissionAdBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvCoinProgress;

  @NonNull
  public final AppCompatTextView missionAdButtonComplete;

  @NonNull
  public final AppCompatTextView missionAdDesc;

  @NonNull
  public final AppCompatTextView missionAdFinish;

  /**
   * A ConstraintLayout container rather than a single text view, so changing its visibility shows
   * or hides everything inside it.
   */
  @NonNull
  public final ConstraintLayout missionAdLoading;

  @NonNull
  public final AppCompatTextView missionAdName;

  @NonNull
  public final AppCompatTextView missionAdReload;

  @NonNull
  public final LimitChronometer missionAdTiming;

  /**
   * Takes the fifteen views in the order bind finds them. clAdLayout, line, progress, tvLoading,
   * tvMissionTitle and tvTimes must exist for bind to succeed, but no field holds them.
   */
  public MissionAdBinding(@NonNull RelativeLayout root, @NonNull ConstraintLayout clAdLayout,
      @NonNull View line, @NonNull AppCompatTextView missionAdButtonComplete,
      @NonNull AppCompatTextView missionAdDesc, @NonNull AppCompatTextView missionAdFinish,
      @NonNull ConstraintLayout missionAdLoading, @NonNull AppCompatTextView missionAdName,
      @NonNull AppCompatTextView missionAdReload, @NonNull LimitChronometer missionAdTiming,
      @NonNull ProgressBar progress, @NonNull TextView tvCoinProgress,
      @NonNull AppCompatTextView tvLoading, @NonNull TextView tvMissionTitle,
      @NonNull TextView tvTimes) {
    this.root = root;
    this.tvCoinProgress = tvCoinProgress;
    this.missionAdButtonComplete = missionAdButtonComplete;
    this.missionAdDesc = missionAdDesc;
    this.missionAdFinish = missionAdFinish;
    this.missionAdLoading = missionAdLoading;
    this.missionAdName = missionAdName;
    this.missionAdReload = missionAdReload;
    this.missionAdTiming = missionAdTiming;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MissionAdBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cl_ad_layout;
      ConstraintLayout clAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (clAdLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mission_ad_button_complete;
      AppCompatTextView missionAdButtonComplete = ViewBindings.findChildViewById(rootView, id);
      if (missionAdButtonComplete == null) {
        break missingId;
      }

      id = R.id.mission_ad_desc;
      AppCompatTextView missionAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (missionAdDesc == null) {
        break missingId;
      }

      id = R.id.mission_ad_finish;
      AppCompatTextView missionAdFinish = ViewBindings.findChildViewById(rootView, id);
      if (missionAdFinish == null) {
        break missingId;
      }

      id = R.id.mission_ad_loading;
      ConstraintLayout missionAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (missionAdLoading == null) {
        break missingId;
      }

      id = R.id.mission_ad_name;
      AppCompatTextView missionAdName = ViewBindings.findChildViewById(rootView, id);
      if (missionAdName == null) {
        break missingId;
      }

      id = R.id.mission_ad_reload;
      AppCompatTextView missionAdReload = ViewBindings.findChildViewById(rootView, id);
      if (missionAdReload == null) {
        break missingId;
      }

      id = R.id.mission_ad_timing;
      LimitChronometer missionAdTiming = ViewBindings.findChildViewById(rootView, id);
      if (missionAdTiming == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // tv_coin_progress, line, tv_mission_title and tv_times share id names with the check-in
      // card's views. Each lookup searches only inside the rootView passed in, so the two layouts
      // resolve their own copies.
      id = R.id.tv_coin_progress;
      TextView tvCoinProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinProgress == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      AppCompatTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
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

      return new MissionAdBinding((RelativeLayout) rootView, clAdLayout, line,
          missionAdButtonComplete, missionAdDesc, missionAdFinish, missionAdLoading, missionAdName,
          missionAdReload, missionAdTiming, progress, tvCoinProgress, tvLoading, tvMissionTitle,
          tvTimes);
    }
    // getResourceName yields a name of the form package:id/entry, which is appended to the fixed
    // prefix of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
