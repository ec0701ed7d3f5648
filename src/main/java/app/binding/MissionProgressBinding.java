/*
 * Binds a small layout made of a line view and two text views, keeping only its ConstraintLayout
 * root. bind verifies that the three children exist by ID and otherwise throws with the first
 * absent one's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class MissionProgressBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * line, tvCoinProgress and tvMissionTitle are accepted but not stored, so the binding gives no
     * direct field access to them.
     */
    public MissionProgressBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
            @NonNull TextView tvCoinProgress, @NonNull TextView tvMissionTitle) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MissionProgressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_coin_progress;
            TextView tvCoinProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinProgress == null) {
                break missingId;
            }

            id = R.id.tv_mission_title;
            TextView tvMissionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMissionTitle == null) {
                break missingId;
            }

            // The cast succeeds only for a ConstraintLayout root; all three lookups have already
            // passed by this point.
            return new MissionProgressBinding((ConstraintLayout) rootView, line, tvCoinProgress,
                    tvMissionTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
