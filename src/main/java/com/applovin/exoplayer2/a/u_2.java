/*
 * Holds two objects and a kind and acts as one of several callbacks. a fans a value out to two
 * callbacks in order, and apply packs a page name, a message and a reward into a Content resource.
 * invoke forwards the stored pair and the caller's listener to a static method of a_2 chosen by
 * kind.
 */
package com.applovin.exoplayer2.a;

import kotlin.jvm.internal.Intrinsics;
import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p_2;

import app.model2.MessageHolder;
import app.model2.Reward;

import g5.q_2;

import j9.h_2;

import kotlin.Triple;

import app.common.data.ComponentResource;
import resource.ComponentStatus;

public final class u_2 implements p_2.a_2, p_2.b_2, f6.a_2.a_3, h_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public u_2(Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * first gets the value before second; if first throws, second is not called.
     */
    @Override
    public void a(f6.b_2 value) {
        f6.a_2.a_3 firstCallback = (f6.a_2.a_3)this.first;
        f6.a_2.a_3 secondCallback = (f6.a_2.a_3)this.second;
        int state = q_2.c;
        firstCallback.a(value);
        secondCallback.a(value);
    }

    /**
     * Ignores kind; every message becomes Content wrapping a Triple ordered as page, message,
     * reward.
     */
    @Override
    public Object apply(Object obj) {
        String str = (String)this.first;
        Reward reward = (Reward)this.second;
        MessageHolder messageHolder = (MessageHolder)obj;
        Intrinsics.checkNotNullParameter(str, "$page");
        Intrinsics.checkNotNullParameter(reward, "$reward");
        Intrinsics.checkNotNullParameter(messageHolder, "it");
        Triple triple = new Triple(str, messageHolder, reward);
        return new ComponentResource(ComponentStatus.Content.a, triple);
    }

    /**
     * kind 0 goes to d0 and kind 1 goes to o; any other value, including 2 or a negative, goes to
     * V.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                a_2.d0((b_2.a_2)this.first, (com.applovin.exoplayer2.g.a_2)this.second, (b_2)obj);
                return;
            case 1:
                a_2.o((b_2.a_2)this.first, (Exception)this.second, (b_2)obj);
                return;
            default:
                a_2.V((b_2.a_2)this.first, (ac_2)this.second, (b_2)obj);
                return;
        }
    }

    /**
     * Ignores kind and forwards the stored pair, the listener and the flags to a_2.M.
     */
    @Override
    public void invoke(Object obj, m_2 flags) {
        a_2.M((a_2)this.first, (an)this.second, (b_2)obj, flags);
    }
}
