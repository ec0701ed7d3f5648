/*
 * Wraps a page name, message and reward into a successful resource, passes an Iterable to
 * uploader.c.G, or forwards an Exception to a_2.T, each reading the two fields as its own types.
 */
package com.applovin.exoplayer2.a;

import kotlin.jvm.internal.Intrinsics;
import com.applovin.exoplayer2.l.p_2;

import j9.h_2;

import kotlin.Triple;

import app.model2.MessageHolder;
import app.model2.Reward;

import app.common.data.ComponentResource;
import app.common.data.ResourceState;

public final class l0_2 implements p_2.a_2, t3.a_2.a_3, h_2 {
    public final Object first;
    public final Object second;

    public l0_2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override // j9.h_2
    public Object apply(Object obj) {
        String str = (String) this.first;
        Reward reward = (Reward) this.second;
        MessageHolder messageHolder = (MessageHolder) obj;
        // A null page, reward or message throws at these checks instead of being wrapped.
        Intrinsics.checkNotNullParameter(str, "$page");
        Intrinsics.checkNotNullParameter(reward, "$reward");
        Intrinsics.checkNotNullParameter(messageHolder, "it");
        // The triple keeps the order page, message, reward.
        Triple triple = new Triple<>(str, messageHolder, reward);
        return new ComponentResource<>(ResourceState.Success.INSTANCE, triple);
    }

    @Override // t3.a_2.a_3
    public Object execute() {
        r3.h_2 uploader = (r3.h_2) this.first;
        Iterable iterable = (Iterable) this.second;
        uploader.c.G(iterable);
        return null;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public void invoke(Object obj) {
        a_2.T((b_2.a_2) this.first, (Exception) this.second, (b_2) obj);
    }
}
