/*
 * Builds the Single that yields one chapter's detail. It first reads a cached JSON copy from the
 * book's chapter cache and falls back to the network.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.network.ChapterDetailDecryptMapper;
import com.elritix.data.network.model.ChapterDetailModel;
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter;
import com.elritix.data.network.model.ChapterDetailNewModel;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleJust;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ChapterDetailCallable implements Callable {
    public final BookDataRepository repository;
    public final int bookId;
    public final int chapterId;
    public final boolean vipOnly;
    public final boolean preload;

    public ChapterDetailCallable(BookDataRepository bookDataRepository, int bookId, int chapterId, boolean vipOnly, boolean preload) {
        this.repository = bookDataRepository;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.vipOnly = vipOnly;
        this.preload = preload;
    }

    @Override
    public final Object call() throws IOException {
        BookDataRepository repository = this.repository;
        int bookId = this.bookId;
        int chapterId = this.chapterId;
        boolean vipOnly = this.vipOnly;
        boolean preload = this.preload;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        com.bytedance.sdk.component.b.a.e keyValueCache = repository.source.keyValueCache;
        // Chapters are cached per book, keyed by the chapter id as a string. A parse failure
        // throws IOException out of call().
        String cachedJson = keyValueCache.a.chapterCache(bookId).decodeString(String.valueOf(chapterId));
        Single result;
        ChapterDetailModel cached = cachedJson == null
                ? null
                : (ChapterDetailModel) new ChapterDetailModelJsonAdapter(keyValueCache.a.getSerializer()).fromJson(cachedJson);
        // The same handler runs on every decrypted network result, whichever branch fetched it.
        ChapterDetailSuccessHandler handleSuccess = new ChapterDetailSuccessHandler(repository, bookId);
        // The network is used when nothing is cached, or when vipOnly is set and the cached
        // chapter has vip == 1. For example, vipOnly true with a cached vip 1 chapter refetches
        // even if that chapter has content.
        if (!(cached == null || (vipOnly && cached.getVip() == 1))) {
            if (cached.getContent().isEmpty()) {
                // A cached entry with empty content is refetched. If that fetch fails, the cached
                // entry replaces the error and passes through the final map.
                result = repository.source.network.service.getChapterDetail(bookId, chapterId, preload ? 1 : 0).map(new ChapterDetailDecryptMapper(bookId)).doOnSuccess(it -> handleSuccess.invoke((ChapterDetailNewModel) it)).map(com.applovin.exoplayer2.i0_2.r).onErrorReturnItem(cached).map(com.applovin.exoplayer2.a0_2.t);
            } else {
                result = new SingleJust<>(cached).map(com.applovin.exoplayer2.b0_2.l);
            }
        } else {
            // With no usable cached copy there is no fallback, so a network error reaches the
            // subscriber.
            result = repository.source.network.service.getChapterDetail(bookId, chapterId, preload ? 1 : 0).map(new ChapterDetailDecryptMapper(bookId)).doOnSuccess(it -> handleSuccess.invoke((ChapterDetailNewModel) it)).map(androidx.constraintlayout.core.state.c.l).map(androidx.constraintlayout.core.state.h_2.r);
        }
        return result;
    }
}
