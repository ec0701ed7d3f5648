/*
 * Chainable setters for one daily-mission row. Each setter returns this typed as
 * MissionDailyItemModel_. idSequence goes through the same super.id call as id.
 */
package net.lorrefen.freenovel.app.rewards.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.model2.BenefitItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The Epoxy-generated name of MissionDailyItemModel, with the setters MissionController calls.
 */
public class MissionDailyItemModel_ extends MissionDailyItemModel {
    @Override
    public MissionDailyItemModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    public MissionDailyItemModel_ idSequence(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    public MissionDailyItemModel_ daily(@NonNull BenefitItem value) {
        // Only daily records an index in assignedFields, index 0; dailyListener records none,
        // though both call onMutation first.
        assignedFields.set(0);
        onMutation();
        this.daily = value;
        return this;
    }

    public MissionDailyItemModel_ dailyListener(@Nullable Function1<? super BenefitItem, Unit> value) {
        onMutation();
        this.dailyListener = value;
        return this;
    }
}
