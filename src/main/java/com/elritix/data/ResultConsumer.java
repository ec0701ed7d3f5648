/*
 * Success handler whose action depends on kind. Kind 0 passes an ActQuickMapModel and a
 * BenefitsDataRepository to GetActQuickAction.saveActQuick. Any other kind passes an AuthModel
 * through h1_2.i(auth, 0) and gives the result to g on the user store's database holder.
 */
package com.elritix.data;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.play.core.appupdate.g_2;
import com.google.android.play.core.assetpacks.h1_2;
import com.elritix.data.network.model.ActQuickMapModel;
import com.elritix.data.network.model.AuthModel;

public final class ResultConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public ResultConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                // For kind 0, target must be a BenefitsDataRepository and obj an ActQuickMapModel,
                // or the casts throw ClassCastException.
                GetActQuickAction.saveActQuick((BenefitsDataRepository) this.target, (ActQuickMapModel) obj);
            }
            break;
            default: {
                UserAuthRepository repository = (UserAuthRepository)this.target;
                AuthModel auth = (AuthModel)obj;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                g_2 database = repository.getStore().database;
                Intrinsics.checkNotNullExpressionValue(auth, "it");
                // The zero passed alongside the auth model is fixed for every call from this
                // handler.
                database.g(h1_2.i(auth, 0));
            }
            break;
        }
    }

}
