/*
 * Builds a metrics snapshot from a cursor of drop counts, builds the request for a page of friend
 * approvers, or forwards to a_2.L, each casting the three untyped fields to its own types. apply
 * groups cursor rows by their first column into lists in the passed map and adds one p3.c per map
 * entry to the builder. It then fills the time window, storage figures and the g value before
 * building the p3.a_2 result.
 */
package com.applovin.exoplayer2.a;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.play.core.appupdate.d_2;
import com.linecorp.linesdk.FriendSortField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import l7.g_2;

import o7.i_2;

import p3.e;

import s3.l_2;

public final class g0_2 implements p_2.a_2, s3.p_2.b_2, g_2.a_2 {

    public final Object owner;
    public final Object first;
    public final Object second;

    public g0_2(Object owner, Object first, Object second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override // s3.p_2.b_2
    public Object apply(Object obj) {
        s3.p_2 store = (s3.p_2) this.owner;
        Map map = (Map) this.first;
        p3.a_2.a_3 builder = (p3.a_2.a_3) this.second;
        Cursor cursor = (Cursor) obj;
        Objects.requireNonNull(store);
        // Each row is read as text, reason number and count from columns 0, 1 and 2.
        while (cursor.moveToNext()) {
            String string = cursor.getString(0);
            int reasonNumber = cursor.getInt(1);
            LogEventDropped.Reason reason = LogEventDropped.Reason.REASON_UNKNOWN;
            // A number matching no listed reason is logged and left as REASON_UNKNOWN rather than
            // failing.
            if (reasonNumber != reason.getNumber()) {
                if (reasonNumber == LogEventDropped.Reason.MESSAGE_TOO_OLD.getNumber()) {
                    reason = LogEventDropped.Reason.MESSAGE_TOO_OLD;
                } else if (reasonNumber == LogEventDropped.Reason.CACHE_FULL.getNumber()) {
                    reason = LogEventDropped.Reason.CACHE_FULL;
                } else if (reasonNumber == LogEventDropped.Reason.PAYLOAD_TOO_BIG.getNumber()) {
                    reason = LogEventDropped.Reason.PAYLOAD_TOO_BIG;
                } else if (reasonNumber == LogEventDropped.Reason.MAX_RETRIES_REACHED.getNumber()) {
                    reason = LogEventDropped.Reason.MAX_RETRIES_REACHED;
                } else if (reasonNumber == LogEventDropped.Reason.INVALID_PAYLOD.getNumber()) {
                    reason = LogEventDropped.Reason.INVALID_PAYLOD;
                } else if (reasonNumber == LogEventDropped.Reason.SERVER_ERROR.getNumber()) {
                    reason = LogEventDropped.Reason.SERVER_ERROR;
                } else {
                    d_2.m("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(reasonNumber));
                }
            }
            long count = cursor.getLong(2);
            // Rows sharing a first column end up in one list in cursor order; lists already in the
            // map are appended to, not replaced.
            if (!map.containsKey(string)) {
                map.put(string, new ArrayList());
            }
            ((List) map.get(string)).add(new LogEventDropped(count, reason));
        }
        // Every map entry, including any present before this call, becomes one entry in builder.b.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            List list = (List) entry.getValue();
            p3.c entryMetrics = new p3.c(key, Collections.unmodifiableList(list));
            builder.b.add(entryMetrics);
        }
        long now = store.d.a();
        builder.a = (e) store.y(new l_2(now));
        // Current size is store.w() times the page size in bytes; the second figure is read from
        // s3.e.a.
        p3.d_2 storageMetrics = new p3.d_2(store.w() * store.v().compileStatement("PRAGMA page_size").simpleQueryForLong(), ((s3.a_2) s3.e.a).b);
        builder.c = new p3.b_2(storageMetrics);
        builder.d = store.g.get();
        // The returned list is an unmodifiable view still backed by builder.b.
        return new p3.a_2(builder.a, Collections.unmodifiableList(builder.b), builder.c, builder.d);
    }

    @Override // l7.g_2.a_2
    public j7.c b(n7.d_2 accessToken) {
        g_2 apiClient = (g_2) this.owner;
        FriendSortField friendSortField = (FriendSortField) this.first;
        String str = (String) this.second;
        i_2 talkClient = apiClient.c_3;
        Uri uri = r7.c.c(talkClient.a, "graph/v2", "friends", "approvers");
        Map<String, String> query = r7.c.b("sort", friendSortField.getServerKey());
        // pageToken is added only for a non-null, non-empty token, so the first page is requested
        // without it.
        if (!TextUtils.isEmpty(str)) {
            query.put("pageToken", str);
        }
        return talkClient.b.a(uri, i_2.a(accessToken), query, i_2.e);
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public void invoke(Object obj) {
        a_2.L((b_2.a_2) this.owner, (j_2) this.first, (m_2) this.second, (b_2) obj);
    }
}
