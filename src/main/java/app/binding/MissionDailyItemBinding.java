/*
 * Binds one daily mission item: a ConstraintLayout with a name, description, progress bar,
 * progress hint, finish icon, times label, and an action button with its own text. bind finds all
 * eight children by id in a fixed order and builds the binding only if every lookup succeeds.
 * Otherwise it throws with the resource name of the first id that returned null. Every view bind
 * finds is kept as a public final field, so constructor arguments and fields match one to one.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class MissionDailyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The button is a ConstraintLayout rather than a Button, and its label is held separately in
   * missionDailyButtonText.
   */
  @NonNull
  public final ConstraintLayout missionDailyButton;

  @NonNull
  public final TextView missionDailyButtonText;

  @NonNull
  public final TextView missionDailyDesc;

  @NonNull
  public final TextView missionDailyName;

  @NonNull
  public final ProgressBar missionDailyProgress;

  @NonNull
  public final TextView missionDailyProgressHint;

  @NonNull
  public final ImageView missionFinishIcon;

  @NonNull
  public final TextView timesText;

  /**
   * All nine arguments are stored as they are, and bind passes them in the same order it looked
   * them up.
   */
  public MissionDailyItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout missionDailyButton, @NonNull TextView missionDailyButtonText,
      @NonNull TextView missionDailyDesc, @NonNull TextView missionDailyName,
      @NonNull ProgressBar missionDailyProgress, @NonNull TextView missionDailyProgressHint,
      @NonNull ImageView missionFinishIcon, @NonNull TextView timesText) {
    this.root = root;
    this.missionDailyButton = missionDailyButton;
    this.missionDailyButtonText = missionDailyButtonText;
    this.missionDailyDesc = missionDailyDesc;
    this.missionDailyName = missionDailyName;
    this.missionDailyProgress = missionDailyProgress;
    this.missionDailyProgressHint = missionDailyProgressHint;
    this.missionFinishIcon = missionFinishIcon;
    this.timesText = timesText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MissionDailyItemBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, break leaves this block with id set to the failing id. For instance, a
    // layout without tv_times passes the first seven checks, and the exception then names
    // tv_times, the last id searched.
    missingId: {
      id = R.id.mission_daily_button;
      ConstraintLayout missionDailyButton = ViewBindings.findChildViewById(rootView, id);
      if (missionDailyButton == null) {
        break missingId;
      }

      id = R.id.mission_daily_button_text;
      TextView missionDailyButtonText = ViewBindings.findChildViewById(rootView, id);
      if (missionDailyButtonText == null) {
        break missingId;
      }

      id = R.id.mission_daily_desc;
      TextView missionDailyDesc = ViewBindings.findChildViewById(rootView, id);
      if (missionDailyDesc == null) {
        break missingId;
      }

      id = R.id.mission_daily_name;
      TextView missionDailyName = ViewBindings.findChildViewById(rootView, id);
      if (missionDailyName == null) {
        break missingId;
      }

      id = R.id.mission_daily_progress;
      ProgressBar missionDailyProgress = ViewBindings.findChildViewById(rootView, id);
      if (missionDailyProgress == null) {
        break missingId;
      }

      id = R.id.mission_daily_progress_hint;
      TextView missionDailyProgressHint = ViewBindings.findChildViewById(rootView, id);
      if (missionDailyProgressHint == null) {
        break missingId;
      }

      id = R.id.mission_iv_finish;
      ImageView missionFinishIcon = ViewBindings.findChildViewById(rootView, id);
      if (missionFinishIcon == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView timesText = ViewBindings.findChildViewById(rootView, id);
      if (timesText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes the cast throw
      // ClassCastException.
      return new MissionDailyItemBinding((ConstraintLayout) rootView, missionDailyButton,
          missionDailyButtonText, missionDailyDesc, missionDailyName, missionDailyProgress,
          missionDailyProgressHint, missionFinishIcon, timesText);
    }
    // Converts the int id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
