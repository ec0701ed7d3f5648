/*
 * Binds a daily mission layout rooted in a LinearLayout. bind checks the line, the Epoxy list, the
 * coin progress text and the mission title in that order, and returns a binding only when all four
 * are present. The list, the two texts and the root are exposed as fields, and getRoot returns the
 * LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.richnovel.app.R;

public final class DailyMissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EpoxyRecyclerView dailyList;

  @NonNull
  public final TextView coinProgress;

  @NonNull
  public final TextView missionTitle;

  public DailyMissionBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull EpoxyRecyclerView dailyList, @NonNull TextView coinProgress,
      @NonNull TextView missionTitle) {
    this.rootView = rootView;
    this.dailyList = dailyList;
    this.coinProgress = coinProgress;
    this.missionTitle = missionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyMissionBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after any break, the lines below still
    // see which resource was being searched when a lookup returned null.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_daily;
      EpoxyRecyclerView dailyList = ViewBindings.findChildViewById(rootView, id);
      if (dailyList == null) {
        break missingId;
      }

      id = R.id.tv_coin_progress;
      TextView coinProgress = ViewBindings.findChildViewById(rootView, id);
      if (coinProgress == null) {
        break missingId;
      }

      id = R.id.tv_mission_title;
      TextView missionTitle = ViewBindings.findChildViewById(rootView, id);
      if (missionTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a LinearLayout. A root of another type
      // that still contains these IDs fails here with ClassCastException, not with the
      // missing-view message.
      return new DailyMissionBinding((LinearLayout) rootView, line, dailyList, coinProgress,
          missionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
