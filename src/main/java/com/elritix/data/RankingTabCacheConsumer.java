/*
 * Success handler for one ranking tab. It serialises the fetched RankingTabListModel with its
 * Moshi adapter, hands the JSON and a timestamp to the key-value cache under tab-specific keys,
 * then emits the model and completes the emitter.
 */
package com.elritix.data;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import com.bytedance.sdk.component.b.a.e;
import com.elritix.data.network.model.RankingTabListModel;
import com.elritix.data.network.model.RankingTabListModelJsonAdapter;
import io.reactivex.FlowableEmitter;

import java.util.Objects;

public final class RankingTabCacheConsumer implements Consumer {
    public final RankingRepository repository;
    public final int tabId;
    public final FlowableEmitter emitter;

    public RankingTabCacheConsumer(RankingRepository rankRepository, int tabId, FlowableEmitter emitter) {
        this.repository = rankRepository;
        this.tabId = tabId;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object obj) {
        RankingRepository rankRepository = this.repository;
        int tabId = this.tabId;
        FlowableEmitter emitter = this.emitter;
        RankingTabListModel it = (RankingTabListModel) obj;
        Intrinsics.checkNotNullParameter(rankRepository, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        e cache = rankRepository.store.keyValueCache;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        Objects.requireNonNull(cache);
        String prefix = cache.g();

        // With a prefix P from g() and tab 3, the data key is "P:rank_tab:3".
        String key = prefix + ":rank_tab:" + tabId;

        cache.m(key, new RankingTabListModelJsonAdapter(cache.a.getSerializer()).toJson(it));
        // The time key puts the prefix in front of the full data key again, giving
        // "P:P:rank_tab:3:time", so any reader must build the same string.
        cache.l(prefix + ":" + key + ":time", System.currentTimeMillis());
        // Emission happens only after both cache calls return, so a throw from either skips
        // onNext.
        emitter.onNext(it);
        emitter.onComplete();
    }
}
