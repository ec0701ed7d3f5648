/*
 * Chainable setters for a daily-mission group. Each setter returns this typed as
 * MissionDailyGroupModel_. idSequence goes through the same super.id call as id.
 */
package net.lorrefen.freenovel.app.rewards.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyModel;
import java.util.List;

/**
 * The Epoxy-generated name of MissionDailyGroupModel, with the setters MissionController calls.
 */
public class MissionDailyGroupModel_ extends MissionDailyGroupModel {
    @Override
    public MissionDailyGroupModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    public MissionDailyGroupModel_ idSequence(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    public MissionDailyGroupModel_ title(@NonNull String value) {
        // title, coinsProgress and models record indexes 0, 1 and 3 in assignedFields; isRound
        // records none.
        assignedFields.set(0);
        // onMutation runs before each field write, so it always sees the model before the change.
        onMutation();
        this.title = value;
        return this;
    }

    public MissionDailyGroupModel_ coinsProgress(@NonNull String value) {
        assignedFields.set(1);
        onMutation();
        this.coinsProgress = value;
        return this;
    }

    public MissionDailyGroupModel_ isRound(boolean value) {
        onMutation();
        this.isRound = value;
        return this;
    }

    public MissionDailyGroupModel_ models(@NonNull List<? extends EpoxyModel<?>> value) {
        assignedFields.set(3);
        onMutation();
        this.models = value;
        return this;
    }
}
