/*
 * Gives the spacer model an id override that returns this as MissionSpaceModel_, so it chains like
 * the other mission models.
 */
package net.lorrefen.freenovel.app.rewards.epoxy;

import androidx.annotation.Nullable;

/**
 * The Epoxy-generated name of MissionSpaceModel.
 */
public class MissionSpaceModel_ extends MissionSpaceModel {
    @Override
    public MissionSpaceModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }
}
