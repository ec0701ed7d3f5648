/*
 * Chainable setters for the point-wall item. Each setter returns this typed as
 * MissionPointWallModel_.
 */
package net.lorrefen.freenovel.app.rewards.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.model2.PointWall;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The Epoxy-generated name of MissionPointWallModel, with the setters MissionController calls.
 */
public class MissionPointWallModel_ extends MissionPointWallModel {
    @Override
    public MissionPointWallModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    public MissionPointWallModel_ pointWall(@NonNull PointWall value) {
        // pointWall records index 0 in assgned before it writes; listener records nothing there.
        assgned.set(0);
        onMutation();
        this.pointWall = value;
        return this;
    }

    public MissionPointWallModel_ listener(@Nullable Function1<? super PointWall, Unit> value) {
        onMutation();
        this.listener = value;
        return this;
    }
}
