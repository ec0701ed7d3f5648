/*
 * Binds a daily-mission row under a ConstraintLayout and exposes the mission name text and the
 * point-store image as final fields. bind requires three children, checked in this order: the
 * name, a point-store text view and the point-store image. The first missing one stops binding
 * with a NullPointerException that names its id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.richnovel.app.R;

public final class MissionDailyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView missionDailyName;

  @NonNull
  public final ShapeableImageView missionPointStoreView;

  public MissionDailyBinding(@NonNull ConstraintLayout root, @NonNull TextView missionDailyName,
      @NonNull AppCompatTextView missionPointStore,
      @NonNull ShapeableImageView missionPointStoreView) {
    this.root = root;
    this.missionDailyName = missionDailyName;
    this.missionPointStoreView = missionPointStoreView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MissionDailyBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.mission_daily_name;
      TextView missionDailyName = ViewBindings.findChildViewById(view, id);
      if (missionDailyName == null) {
        break missingId;
      }

      // This text view and the image below share the mission_point_store prefix but are separate
      // ids with different view types, so each is looked up and checked on its own.
      id = R.id.mission_point_store;
      AppCompatTextView missionPointStore = ViewBindings.findChildViewById(view, id);
      if (missionPointStore == null) {
        break missingId;
      }

      id = R.id.mission_point_store_view;
      ShapeableImageView missionPointStoreView = ViewBindings.findChildViewById(view, id);
      if (missionPointStoreView == null) {
        break missingId;
      }

      return new MissionDailyBinding((ConstraintLayout) view, missionDailyName, missionPointStore,
          missionPointStoreView);
    }
    // If the name and the text view are found but the image is not, id holds
    // R.id.mission_point_store_view and the message ends in id/mission_point_store_view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
