/*
 * Emits a ranking tab list from a local cache and, unless that cache is fresh and non-empty,
 * starts a network request whose consumers receive the emitter. It also returns uploader.c.K for a
 * transport context, or forwards to a_2 by kind. subscribe picks the tab id and reads the cached
 * JSON and its save time. It emits the cached list if non-empty, then either completes or starts
 * the request.
 */
package com.applovin.exoplayer2.a;

import kotlin.jvm.internal.Intrinsics;
import com.applovin.exoplayer2.l.p_2;
import com.bytedance.sdk.component.b.a.e;
import com.facebook.share.internal.m_2;
import com.elritix.data.RankingRepository;
import com.elritix.data.RankingTabCacheConsumer;
import com.elritix.data.RankingTabErrorConsumer;
import com.elritix.data.cache.CacheClient;
import com.elritix.data.network.model.RankingTabListModel;
import com.elritix.data.network.model.RankingTabListModelJsonAdapter;

import f9.f_2;
import f9.g_2;
import f9.s_2;

import java.io.IOException;
import java.util.Collection;

import kotlin.Pair;
import kotlin.text.k_2;

import m3.q_2;

import data.unlock.h_2;

public final class k0_2 implements p_2.a_2, t3.a_2.a_3, g_2 {
    public final int kind;
    public final Object source;
    public final Object target;

    public k0_2(Object source, Object target, int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override // t3.a_2.a_3
    public Object execute() {
        h_2 uploader = (h_2) this.source;
        q_2 transportContext = (q_2) this.target;
        return uploader.c.K(transportContext);
    }

    @Override // f9.g_2
    public void subscribe(f_2 emitter) throws IOException {
        Integer requestedTabId = (Integer) this.source;
        RankingRepository rankRepository = (RankingRepository) this.target;
        Intrinsics.checkNotNullParameter(rankRepository, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        int tabId;
        // A null requested id falls back to the id from cache.k().
        if (requestedTabId != null) {
            tabId = requestedTabId;
        } else {
            tabId = rankRepository.store.cache.k();
        }
        e cache = rankRepository.store.cache;
        String section = cache.g();
        // Keys are built from the section: for section s and tab 3, the list is stored under
        // s:rank_tab:3 and its save time under s:s:rank_tab:3:time.
        String str = section + ":rank_tab:" + tabId;
        String cachedJson = cache.i(str, "");
        Pair pair;
        // If k_2.M accepts the cached text, a default model with save time 0 is used. A null parse
        // result also becomes a default model but keeps the stored time. Malformed JSON throws
        // IOException out of subscribe.
        if (k_2.M(cachedJson)) {
            pair = new Pair<>(0L, new RankingTabListModel(null, 1, null));
        } else {
            long savedAt = cache.h(section + ":" + str + ":time", 0L);
            RankingTabListModel parsed = (RankingTabListModel) new RankingTabListModelJsonAdapter(((CacheClient) cache.a).getSerializer()).fromJson(cachedJson);
            pair = new Pair<>(savedAt, parsed == null ? new RankingTabListModel(null, 1, null) : parsed);
        }
        long longValue = ((Number) pair.component1()).longValue();
        RankingTabListModel rankingTabListModel = (RankingTabListModel) pair.component2();
        // Cached data is emitted before the freshness check, so a subscriber may receive a stale
        // list ahead of anything the request delivers.
        if (!rankingTabListModel.list.isEmpty()) {
            emitter.onNext(rankingTabListModel);
        }
        long cacheDurationMs = rankRepository.cacheDurationMs;
        // A fresh, non-empty cache completes without a network request.
        if (m_2.m(longValue) && longValue + cacheDurationMs >= System.currentTimeMillis()) {
            Collection cachedList = rankingTabListModel.list;
            if (cachedList != null && !cachedList.isEmpty()) {
                emitter.onComplete();
                return;
            }
        }
        // The error consumer receives the cached model as well as the emitter.
        s_2 request = rankRepository.store.remote.api.getRankingTabs(tabId)
                .d(android.support.v4.media.a_2.c)
                .g(new RankingTabCacheConsumer(rankRepository, tabId, emitter))
                .f(new RankingTabErrorConsumer(rankingTabListModel, emitter));
        new io.reactivex.internal.operators.completable.c<>(request).f().g();
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                a_2.R((b_2.a_2) this.source, (com.applovin.exoplayer2.c.e) this.target, (b_2) obj);
                return;
            default:
                a_2.h0((b_2.a_2) this.source, (com.applovin.exoplayer2.h.m_2) this.target, (b_2) obj);
                return;
        }
    }
}
