/*
 * Stores one event in SQLite, or forwards a callback to a_2.l; each method casts the three untyped
 * fields to its own types. apply checks the database size against a limit and finds or creates the
 * transport_contexts row. It then writes the events row, splits a large payload into
 * event_payloads chunks and writes one event_metadata row per metadata entry, returning the new
 * event row id. invoke passes the three fields plus its argument to a_2.l.
 */
package com.applovin.exoplayer2.a;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import m3.m_2;
import m3.q_2;

public final class d0_2 implements p_2.a_2, s3.p_2.b_2 {

    /**
     * apply reads these as store, event and transport context, while invoke reads them as a_2.l's
     * arguments, so a mismatched instance fails with ClassCastException only when called.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public d0_2(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // s3.p_2.b_2
    public Object apply(Object obj) {
        s3.p_2 store = (s3.p_2) this.first;
        m_2 event = (m_2) this.second;
        q_2 transportContext = (q_2) this.third;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // Size in bytes is page count times page size, both read through store.v() rather than the
        // passed database; 2000 pages of 4096 bytes give 8,192,000.
        long pageCount = store.v().compileStatement("PRAGMA page_count").simpleQueryForLong() * store.v().compileStatement("PRAGMA page_size").simpleQueryForLong();
        long maxStorageSizeInBytes = store.f.e();
        // At or above the limit nothing is written: one CACHE_FULL drop is recorded for the
        // event's transport name, and -1 is returned instead of a row id.
        if (pageCount >= maxStorageSizeInBytes) {
            store.u(1L, LogEventDropped.Reason.CACHE_FULL, event.h());
            return -1L;
        }
        Long existingContextId = store.x(database, transportContext);
        long contextId;
        // Reuses the row found by store.x; otherwise inserts one with next_request_ms 0, adds
        // Base64 extras only when present, and uses the new row id.
        if (existingContextId != null) {
            contextId = existingContextId.longValue();
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("backend_name", transportContext.b());
            contentValues.put("priority", Integer.valueOf(v3.a_2.a(transportContext.d())));
            contentValues.put("next_request_ms", (Integer) 0);
            if (transportContext.c() != null) {
                contentValues.put("extras", Base64.encodeToString(transportContext.c(), 0));
            }
            contextId = database.insert("transport_contexts", null, contentValues);
        }
        int maxInlineSize = store.f.d();
        byte[] payload = event.e().b;
        int length = payload.length;
        // Payloads up to and including the limit stay in the events row; larger ones leave an
        // empty payload there and are chunked after the insert, because each chunk needs the event
        // id.
        boolean inline = length <= maxInlineSize;
        ContentValues contentValues2 = new ContentValues();
        contentValues2.put("context_id", Long.valueOf(contextId));
        contentValues2.put("transport_name", event.h());
        contentValues2.put("timestamp_ms", Long.valueOf(event.f()));
        contentValues2.put("uptime_ms", Long.valueOf(event.i()));
        contentValues2.put("payload_encoding", event.e().a.a);
        contentValues2.put("code", event.d());
        contentValues2.put("num_attempts", (Integer) 0);
        contentValues2.put("inline", Boolean.valueOf(inline));
        contentValues2.put("payload", inline ? payload : new byte[0]);
        long insert = database.insert("events", null, contentValues2);
        // Payloads above the inline limit are stored in chunks in event_payloads.
        if (!inline) {
            // The chunk count rounds up: 2500 bytes with a 1000-byte limit give 3 chunks covering
            // [0,1000), [1000,2000) and [2000,2500), numbered 1 to 3. min keeps the last slice
            // inside the array.
            int ceil = (int) Math.ceil(((double) length) / ((double) maxInlineSize));
            int chunk = 1;
            while (chunk <= ceil) {
                byte[] copyOfRange = Arrays.copyOfRange(payload, (chunk - 1) * maxInlineSize, Math.min(chunk * maxInlineSize, length));
                ContentValues contentValues3 = new ContentValues();
                contentValues3.put("event_id", Long.valueOf(insert));
                contentValues3.put("sequence_num", Integer.valueOf(chunk));
                contentValues3.put("bytes", copyOfRange);
                database.insert("event_payloads", null, contentValues3);
                chunk++;
            }
        }
        for (Map.Entry entry : Collections.unmodifiableMap(event.c()).entrySet()) {
            ContentValues contentValues4 = new ContentValues();
            contentValues4.put("event_id", Long.valueOf(insert));
            contentValues4.put("name", (String) entry.getKey());
            contentValues4.put("value", (String) entry.getValue());
            database.insert("event_metadata", null, contentValues4);
        }
        return insert;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public void invoke(Object obj) {
        a_2.l((b_2.a_2) this.first, (com.applovin.exoplayer2.v_2) this.second, (h_2) this.third, (b_2) obj);
    }
}
