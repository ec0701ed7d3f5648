/*
 * Chainable setters for the ad item. Each setter returns this typed as MissionAdItemModel_, so
 * calls can be strung together.
 */
package net.lorrefen.freenovel.app.rewards.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.model2.AdConfig;
import net.lorrefen.freenovel.ads.LoadingState;
import net.lorrefen.freenovel.app.rewards.activitycenter.ActivityAdListener;

/**
 * The Epoxy-generated name of MissionAdItemModel, with the setters MissionController calls.
 */
public class MissionAdItemModel_ extends MissionAdItemModel {
    @Override
    public MissionAdItemModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    public MissionAdItemModel_ ad(@NonNull AdConfig value) {
        // ad records index 0 in assignedFlags before it writes; adClickedListener records nothing
        // there.
        assignedFlags.set(0);
        onMutation();
        this.ad = value;
        return this;
    }

    @Override
    public MissionAdItemModel_ adState(@NonNull LoadingState value) {
        // adState leaves the write to the superclass and only narrows the return type for
        // chaining.
        super.adState(value);
        return this;
    }

    public MissionAdItemModel_ adClickedListener(@Nullable ActivityAdListener value) {
        onMutation();
        this.adClickedListener = value;
        return this;
    }
}
