/*
 * Applies one of two server results to the data store, chosen by kind. Kind 0 treats the item as a
 * VIP ownership record; any other kind treats it as a coin and premium balance.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.network.model.BalanceModel;

import java.io.PrintStream;
import java.util.Objects;

import app.model2.UserVipOwner;
import io.reactivex.functions.Consumer;

public final class StoreStateConsumer implements Consumer {
    /**
     * kind must match the stream this consumer is attached to, or the cast in accept fails with
     * ClassCastException.
     */
    public final int kind;
    public final DataStore store;

    public StoreStateConsumer(DataStore dataStore, int kind) {
        this.kind = kind;
        this.store = dataStore;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        DataStore dataStore = this.store;
        switch (kind) {
            case 0:
                UserVipOwner userVipOwner = (UserVipOwner) obj;
                Intrinsics.checkNotNullParameter(dataStore, "this$0");
                PrintStream printStream = System.out;
                boolean autoRenewing = userVipOwner.getAutoRenewing();
                userVipOwner.toString();
                Objects.requireNonNull(printStream);
                // Refreshing is on only when the subscription auto-renews and has a non-blank SKU
                // id. For example, an auto-renewing record with skuId "" gives false.
                dataStore.setRefreshing(userVipOwner.getAutoRenewing() && !kotlin.text.StringsKt.isBlank(userVipOwner.getSkuId()));
                return;
            default:
                BalanceModel balanceModel = (BalanceModel) obj;
                Intrinsics.checkNotNullParameter(dataStore, "$store");
                Intrinsics.stringPlus("flowableRefreshBalance ", balanceModel);
                // The five balance values go to the database holder in this order: coin, premium,
                // dedicated premium, new premium, user points.
                dataStore.database.k(balanceModel.getCoin(), balanceModel.getPremium(), balanceModel.getDedicatedPremium(), balanceModel.getPremiumNew(), balanceModel.getUserPoints());
                return;
        }
    }
}
