/*
 * Forwards to a_2 for the stored b_2.a_2 by kind: 0 passes value as an.a_2 to a_2.u, and anything
 * else passes it as e to a_2.G.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.l.p_2;

public final class n0_2 implements p_2.a_2 {

    public final int kind;
    public final Object value;
    public final b_2.a_2 target;

    /**
     * The source argument is stored as target.
     */
    public n0_2(b_2.a_2 source, Object value, int kind) {
        this.kind = kind;
        this.target = source;
        this.value = value;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                a_2.u(this.target, (an.a_2) this.value, (b_2) obj);
                return;
            default:
                a_2.G(this.target, (e) this.value, (b_2) obj);
                return;
        }
    }
}
