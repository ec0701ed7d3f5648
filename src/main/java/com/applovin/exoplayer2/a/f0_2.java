/*
 * Bundles three unrelated callbacks and one forwarder behind two untyped fields, which each method
 * casts differently. apply checks whether any stored event exists for a transport context. b
 * builds the request that creates an open chat. then may chain a second task onto a finished one,
 * and invoke passes both fields and its argument to a_2.k.
 */
package com.applovin.exoplayer2.a;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.linecorp.linesdk.internal.nwclient.core.ChannelServiceHttpClient;

import java.util.Map;
import java.util.Objects;

import l6.j_2;

import l7.g_2;

import m3.q_2;

import n7.d_2;

import o7.i_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class f0_2 implements p_2.a_2, s3.p_2.b_2, Continuation, g_2.a_2 {

    public final Object owner;
    public final Object argument;

    public f0_2(Object owner, Object argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override // s3.p_2.b_2
    public Object apply(Object obj) {
        s3.p_2 store = (s3.p_2) this.owner;
        q_2 transportContext = (q_2) this.argument;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // An unknown context has no row and so no events, so the query is skipped and FALSE
        // returned.
        Long contextId = store.x(database, transportContext);
        if (contextId == null) {
            return Boolean.FALSE;
        }
        // LIMIT 1 stops at the first match; s3.p_2.A turns the cursor into the Boolean using
        // a0_2.n.
        return (Boolean) s3.p_2.A(store.v().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), com.applovin.exoplayer2.a0_2.n);
    }

    @Override // l7.g_2.a_2
    public j7.c b(d_2 accessToken) {
        g_2 apiClient = (g_2) this.owner;
        q7.b_2 parameters = (q7.b_2) this.argument;
        i_2 talkClient = apiClient.c_3;
        Uri uri = r7.c.c(talkClient.a, "openchat/v1", "openchats");
        ChannelServiceHttpClient httpClient = talkClient.b;
        Map<String, String> headers = i_2.a(accessToken);
        // Null parameters throw NullPointerException before any of their fields is read.
        Objects.requireNonNull(parameters);
        String str = "{}";
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("name", parameters.a);
            jSONObject.put("description", parameters.b);
            jSONObject.put("creatorDisplayName", parameters.c);
            // Category is sent as the id from getId(), not as the enum itself.
            jSONObject.put("category", parameters.d.getId());
            jSONObject.put("allowSearch", parameters.e);
            String json = jSONObject.toString();
            Intrinsics.checkNotNullExpressionValue(json, "JSONObject().apply {\n   …ble)\n        }.toString()");
            str = json;
        } catch (JSONException unused) {
            // falls back to an empty JSON object
        }
        return httpClient.h(uri, headers, str, i_2.i);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        Context context = (Context) this.owner;
        Intent intent = (Intent) this.argument;
        // A second task is started only on Android O or later when the result is exactly 402. That
        // task comes from l6.n_2.a and is continued on executor j_2.d with a0_2.o. Otherwise the
        // same task is returned. getResult throws if the task failed, and the cast requires an
        // Integer result.
        return (PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402) ? l6.n_2.a(context, intent).continueWith(j_2.d, com.applovin.exoplayer2.a0_2.o) : task;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public void invoke(Object obj) {
        a_2.k((b_2.a_2) this.owner, (am) this.argument, (b_2) obj);
    }
}
