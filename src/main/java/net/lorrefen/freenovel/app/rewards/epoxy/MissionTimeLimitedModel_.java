/*
 * Chainable setters for the time-limited item; id and time return this typed as
 * MissionTimeLimitedModel_.
 */
package net.lorrefen.freenovel.app.rewards.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The Epoxy-generated name of MissionTimeLimitedModel, with the setter MissionController calls.
 */
public class MissionTimeLimitedModel_ extends MissionTimeLimitedModel {
    @Override
    public MissionTimeLimitedModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    public MissionTimeLimitedModel_ time(@NonNull String value) {
        // Records index 0 in assgned and calls onMutation before the new time string is stored.
        assgned.set(0);
        onMutation();
        this.time = value;
        return this;
    }
}
