package com.elritix.data;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.play.core.appupdate.g_2;
import app.sync.AppDatabaseHolder;
import app.model2.PopupAct;

import java.util.Objects;

/**
 * Action that stores one popup activity as a database entity.
 */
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
        // The field order must match the entity constructor's parameter order; pages and groups go
        // through the same call with "|" as its second argument.
        entity.PopupAct entityAct = new entity.PopupAct(
                popupAct.id,
                popupAct.type,
                popupAct.title,
                popupAct.desc,
                popupAct.image,
                popupAct.url,
                popupAct.startTime,
                popupAct.endTime,
                popupAct.status,
                kotlin.collections.j_2.o0(popupAct.pages, "|", null, null, 0, null, null, 62),
                kotlin.collections.j_2.o0(popupAct.groups, "|", null, null, 0, null, null, 62),
                popupAct.count);
        // Fails with NullPointerException before the cast when the store has no database holder.
        Objects.requireNonNull(databaseHolder);
        AppDatabaseHolder holder = (AppDatabaseHolder) databaseHolder.e;
        holder.database.popupDao().insert(entityAct);
    }
}
