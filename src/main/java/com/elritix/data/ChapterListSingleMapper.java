/*
 * Error-resume function: it receives a Throwable and returns a Single built from a catalog
 * captured at construction, converting each chapter with d_2.i0 and the book id.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.play.core.appupdate.d_2;
import com.elritix.data.network.model.SimpleChapterModel;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.single.SingleJust;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChapterListSingleMapper implements Function {
    public final List catalog;
    public final int bookId;

    @Override
    public final Object apply(Object obj) {
        List $catalog = this.catalog;
        int $bookId = this.bookId;
        Throwable it = (Throwable) obj;
        Intrinsics.checkNotNullParameter($catalog, "$catalog");
        Intrinsics.checkNotNullParameter(it, "it");
        Single single;
        // Serves the already known catalog on error, otherwise re-emits the error.
        if (!$catalog.isEmpty()) {
            // Example: a catalog of 3 chapters gives a Single of a 3-item list, whatever the error
            // was. An empty catalog leaves the original Throwable to reach the subscriber
            // unchanged.
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault($catalog, 10));
            Iterator iterator = $catalog.iterator();
            while (iterator.hasNext()) {
                list.add(d_2.i0((SimpleChapterModel) iterator.next(), $bookId));
            }
            // SingleJust emits the list once and succeeds, so downstream sees a normal value in
            // place of the failure.
            single = new SingleJust<>(list);
        } else {
            single = Single.error(it);
        }
        return single;
    }

    public ChapterListSingleMapper(List catalog, int bookId) {
        this.catalog = catalog;
        this.bookId = bookId;
    }
}
