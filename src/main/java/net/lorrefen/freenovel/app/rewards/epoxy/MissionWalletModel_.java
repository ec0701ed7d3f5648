/*
 * Chainable setters for the wallet item. Each setter returns this typed as MissionWalletModel_, so
 * a caller can set the user, the cash flag and both click callbacks in one chain.
 */
package net.lorrefen.freenovel.app.rewards.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.model2.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The Epoxy-generated name of MissionWalletModel, with the setters MissionController calls.
 */
public class MissionWalletModel_ extends MissionWalletModel {
    @Override
    public MissionWalletModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    public MissionWalletModel_ user(@NonNull User value) {
        // Only user records an index in assgned, index 0; showCash and both listeners only call
        // onMutation before they write.
        assgned.set(0);
        onMutation();
        this.user = value;
        return this;
    }

    public MissionWalletModel_ showCash(boolean value) {
        onMutation();
        this.showCash = value;
        return this;
    }

    public MissionWalletModel_ listener(@Nullable Function0<Unit> value) {
        onMutation();
        this.listener = value;
        return this;
    }

    public MissionWalletModel_ withdrawListener(@Nullable Function0<Unit> value) {
        onMutation();
        this.withdrawListener = value;
        return this;
    }
}
