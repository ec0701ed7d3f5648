/*
 * Records a batch of invalid-payload drops, or forwards to one of two a_2 methods chosen by kind;
 * execute ignores kind.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.m.o_2;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import data.unlock.h_2;

public final class h0_2 implements p_2.a_2, t3.a_2.a_3 {
    public final int kind;
    public final Object target;
    public final Object errors;

    public h0_2(Object target, Object errors, int kind) {
        this.kind = kind;
        this.target = target;
        this.errors = errors;
    }

    @Override // t3.a_2.a_3
    public Object execute() {
        h_2 uploader = (h_2) this.target;
        Map map = (Map) this.errors;
        Objects.requireNonNull(uploader);
        // Each entry maps a transport name to a count, which uploader.i.u records as that many
        // INVALID_PAYLOD drops; an empty map records nothing.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            uploader.i.u(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public void invoke(Object obj) {
        switch (this.kind) {
            // Kind 0 passes errors as an Exception to a_2.K; every other value passes it as o_2 to
            // a_2.v.
            case 0:
                a_2.K((b_2.a_2) this.target, (Exception) this.errors, (b_2) obj);
                return;
            default:
                a_2.v((b_2.a_2) this.target, (o_2) this.errors, (b_2) obj);
                return;
        }
    }
}
