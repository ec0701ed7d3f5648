/*
 * Chainable setters for the check-in item. Each setter returns this typed as
 * MissionCheckInItemModel_. idSequence goes through the same super.id call as id.
 */
package net.lorrefen.freenovel.app.rewards.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.model2.WelfareSign;
import app.model2.WelfareSignItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The Epoxy-generated name of MissionCheckInItemModel, with the setters MissionController calls.
 */
public class MissionCheckInItemModel_ extends MissionCheckInItemModel {
    @Override
    public MissionCheckInItemModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    public MissionCheckInItemModel_ idSequence(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    public MissionCheckInItemModel_ sign(@NonNull WelfareSign value) {
        // sign and times record indexes 0 and 1 in assignedFields; todayPosition and
        // checkInListener record none.
        assignedFields.set(0);
        // Each setter calls onMutation before it writes, so whatever onMutation checks sees the
        // model as it was before the change.
        onMutation();
        this.sign = value;
        return this;
    }

    public MissionCheckInItemModel_ times(@NonNull String value) {
        assignedFields.set(1);
        onMutation();
        this.times = value;
        return this;
    }

    public MissionCheckInItemModel_ todayPosition(int value) {
        onMutation();
        this.todayPosition = value;
        return this;
    }

    public MissionCheckInItemModel_ checkInListener(@Nullable Function1<? super WelfareSignItem, Unit> value) {
        onMutation();
        this.checkInListener = value;
        return this;
    }
}
