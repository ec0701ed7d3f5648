/*
 * Holds one int and uses it in two ways. As a Function, it turns a catalog model into a list by
 * passing each chapter and the int to d_2.i0. As a Predicate, it filters ReadLog items by chapter
 * id.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.play.core.appupdate.d_2;
import com.elritix.data.network.model.SimpleBookCatalogModel;
import com.elritix.data.network.model.SimpleChapterModel;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import app.model2.ReadLog;

public final class CatalogChapterMapper implements Function, Predicate {
    public final int bookId;

    public CatalogChapterMapper(int id) {
        this.bookId = id;
    }

    @Override
    public Object apply(Object obj) {
        int $bookId = this.bookId;
        SimpleBookCatalogModel it = (SimpleBookCatalogModel) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        Iterable iterable = it.chapters;
        // Presizes the list to the chapter count, or to 10 when the Iterable is not a Collection,
        // so the loop adds without regrowing.
        ArrayList acc = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (SimpleChapterModel item : (Iterable<SimpleChapterModel>) iterable) {
            acc.add(d_2.i0(item, $bookId));
        }
        return acc;
    }

    @Override
    public boolean test(Object obj) {
        int $bookId = this.bookId;
        ReadLog it = (ReadLog) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // Here the stored int is compared with a chapter id. Logs whose chapterId equals it are
        // dropped and all others pass, so a value of 12 removes only logs for chapter 12.
        return it.getChapterId() != $bookId;
    }
}
