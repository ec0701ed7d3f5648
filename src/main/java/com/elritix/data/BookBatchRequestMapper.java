/*
 * Turns a list of book ids into one batched network request for those books. The API client is
 * read from the repository's store on every call.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.network.ApiClient2;
import com.elritix.data.network.request.BookBatchModel;

import java.util.List;
import java.util.Objects;

import io.reactivex.functions.Function;

public final class BookBatchRequestMapper implements Function<List<Integer>, io.reactivex.SingleSource<List<com.elritix.data.network.model.BookModel>>> {
    public final RecommendRepository repository;

    public BookBatchRequestMapper(RecommendRepository recommendRepository) {
        this.repository = recommendRepository;
    }

    @Override
    public final io.reactivex.SingleSource<List<com.elritix.data.network.model.BookModel>> apply(List<Integer> obj) {
        RecommendRepository recommendRepository = this.repository;
        List<Integer> list = (List) obj;
        Intrinsics.checkNotNullParameter(recommendRepository, "this$0");
        Intrinsics.checkNotNullParameter(list, "it");
        ApiClient2 apiClient2 = recommendRepository.store.network;
        // Unboxing fails on a null element. An empty list gives an empty array, and that array is
        // still sent.
        int[] bookIds = kotlin.collections.CollectionsKt.toIntArray(list);
        Objects.requireNonNull(apiClient2);
        // The ids go into the request body together with a fixed TRUE flag, and the Single is
        // returned without being subscribed.
        return apiClient2.service.getBooksBatch(new BookBatchModel(bookIds, Boolean.TRUE));
    }
}
