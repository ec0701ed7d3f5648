/*
 * Returns the result of uploader.c.W for a transport context, or forwards to an a_2 method chosen
 * by kind.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.l.p_2;

import m3.q_2;

import data.unlock.h_2;

public final class i0_2 implements p_2.a_2, t3.a_2.a_3 {
    public final int kind;
    public final Object target;
    public final Object value;

    public i0_2(Object target, Object value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // t3.a_2.a_3
    public Object execute() {
        h_2 uploader = (h_2) this.target;
        q_2 transportContext = (q_2) this.value;
        return uploader.c.W(transportContext);
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public void invoke(Object obj) {
        switch (this.kind) {
            // Kind 0 sends value as a String to a_2.E; any other kind sends it as ak to a_2.g0, so
            // value's type must match the kind given.
            case 0:
                a_2.E((b_2.a_2) this.target, (String) this.value, (b_2) obj);
                return;
            default:
                a_2.g0((b_2.a_2) this.target, (ak) this.value, (b_2) obj);
                return;
        }
    }
}
