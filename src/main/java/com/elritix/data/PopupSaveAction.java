/*
 * Deferred Rx action that converts a network-side PopupAct into the database entity of the same
 * simple name and passes it to the popup DAO's updatePopup. Fields are copied in order, except the
 * cancel and confirm rectangle arrays, which are flattened to strings.
 */
package com.elritix.data;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.play.core.appupdate.g_2;
import app.sync.AppDatabaseHolder;
import app.model2.PopupAct;

import java.util.Objects;

public final class PopupSaveAction implements Action {
    public final CatalogRepository cache;
    public final PopupAct popup;

    public PopupSaveAction(CatalogRepository catalogRepository, PopupAct popupAct) {
        this.cache = catalogRepository;
        this.popup = popupAct;
    }

    @Override
    public final void run() {
        CatalogRepository catalogRepository = this.cache;
        PopupAct popupAct = this.popup;
        Intrinsics.checkNotNullParameter(catalogRepository, "this$0");
        Intrinsics.checkNotNullParameter(popupAct, "$popupAct");
        g_2 databaseHolder = catalogRepository.dataStore.database;
        // Each rect array becomes one string joined by "|" with no prefix, suffix or limit; for
        // example, elements 1 and 2 give "1|2". The entity class is fully qualified because both
        // classes share the simple name PopupAct.
        app.model.PopupAct entityAct = new app.model.PopupAct(
                popupAct.getId(),
                popupAct.getPopPosition(),
                popupAct.getTitle(),
                popupAct.getDesc(),
                popupAct.getImage(),
                popupAct.getUrl(),
                popupAct.getStartTime(),
                popupAct.getEndTime(),
                popupAct.getIcon(),
                kotlin.collections.ArraysKt.joinToString(popupAct.getCancelRectF(), "|", "", "", -1, "...", null),
                kotlin.collections.ArraysKt.joinToString(popupAct.getConfirmRectF(), "|", "", "", -1, "...", null),
                popupAct.getDisplayTime());
        Objects.requireNonNull(databaseHolder);
        // The holder is cast to AppDatabaseHolder to reach the DAO; a holder of another type would
        // throw ClassCastException here.
        AppDatabaseHolder holder = (AppDatabaseHolder) databaseHolder.e;
        holder.database.popupDao().updatePopup(entityAct);
    }
}
