/*
 * Holds static methods that each take a listener and an event time, plus event-specific values,
 * and return without reading any argument or touching any state. Each body is empty, so a call has
 * no effect whatever arguments it gets, and no order of calls matters. Several are marked
 * @Deprecated, but they behave the same as the others.
 */
package com.applovin.exoplayer2.a;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.m.o_2;

import java.io.IOException;

/**
 * Has no fields and no constructor of its own, so it keeps no state between calls and can be used
 * from any thread without coordination.
 */
public final class t0_2
{

    public static void A(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.v_2 format, @Nullable h_2 reuseEvaluation)
    {
    }

    public static void B(b_2 listener, b_2.a_2 eventTime, Exception error)
    {
    }

    public static void C(b_2 listener, b_2.a_2 eventTime, Object output, long renderTimeMs)
    {
    }

    public static void D(b_2 listener, b_2.a_2 eventTime, String decoderName)
    {
    }

    /**
     * The deprecated four-argument form takes only the initialization time, while the
     * five-argument form below also takes a duration; neither body reads its values.
     */
    @Deprecated
    public static void E(b_2 listener, b_2.a_2 eventTime, String decoderName, long initializedTimeMs)
    {
    }

    public static void F(b_2 listener, b_2.a_2 eventTime, String decoderName, long initializedTimeMs, long initializationDurationMs)
    {
    }

    public static void G(b_2 listener, b_2.a_2 eventTime, boolean isLoading)
    {
    }

    @Deprecated
    public static void H(b_2 listener, b_2.a_2 eventTime, boolean playWhenReady, int playbackState)
    {
    }

    /**
     * Unlike its neighbours, this takes the player and an events object instead of an event time;
     * it too does nothing with them.
     */
    public static void I(b_2 listener, an player, b_2.b_3 events)
    {
    }

    @Deprecated
    public static void J(b_2 listener, b_2.a_2 eventTime)
    {
    }

    public static void K(b_2 listener, b_2.a_2 eventTime, int repeatMode)
    {
    }

    /**
     * Both positions and the reason are accepted as plain numbers and dropped, so no range or sign
     * is checked.
     */
    public static void L(b_2 listener, b_2.a_2 eventTime, int reason, long newPositionMs, long oldPositionMs)
    {
    }

    @Deprecated
    public static void M(b_2 listener, b_2.a_2 eventTime, int trackType, e counters)
    {
    }

    public static void N(b_2 listener, b_2.a_2 eventTime, e counters)
    {
    }

    /**
     * This method and a0, v and w share the loadEventInfo and mediaLoadData parameter pair, and
     * none of them reads it.
     */
    public static void O(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.h.j_2 loadEventInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData)
    {
    }

    @Deprecated
    public static void P(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.v_2 format)
    {
    }

    /**
     * Has the same signature as A but is a separate method; neither body does anything, so
     * choosing between them changes nothing at run time.
     */
    public static void Q(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.v_2 format, @Nullable h_2 reuseEvaluation)
    {
    }

    public static void R(b_2 listener, b_2.a_2 eventTime, Exception error)
    {
    }

    public static void S(b_2 listener, b_2.a_2 eventTime, String decoderName)
    {
    }

    @Deprecated
    public static void T(b_2 listener, b_2.a_2 eventTime, String decoderName, long initializedTimeMs)
    {
    }

    public static void U(b_2 listener, b_2.a_2 eventTime, String decoderName, long initializedTimeMs, long initializationDurationMs)
    {
    }

    public static void V(b_2 listener, b_2.a_2 eventTime, boolean skipSilenceEnabled)
    {
    }

    public static void W(b_2 listener, b_2.a_2 eventTime, boolean playWhenReady, int reason)
    {
    }

    @Deprecated
    public static void X(b_2 listener, b_2.a_2 eventTime)
    {
    }

    public static void Y(b_2 listener, b_2.a_2 eventTime, int audioSessionId)
    {
    }

    public static void Z(b_2 listener, b_2.a_2 eventTime, e counters)
    {
    }

    @Deprecated
    public static void a(b_2 listener, b_2.a_2 eventTime)
    {
    }

    public static void a0(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.h.j_2 loadEventInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData)
    {
    }

    /**
     * The float volume is not checked, so NaN or a negative value is accepted without effect.
     */
    public static void b(b_2 listener, b_2.a_2 eventTime, float audioVolume)
    {
    }

    public static void b0(b_2 listener, b_2.a_2 eventTime, Exception videoCodecError)
    {
    }

    public static void c(b_2 listener, b_2.a_2 eventTime, int state)
    {
    }

    public static void c0(b_2 listener, b_2.a_2 eventTime, boolean isPlaying)
    {
    }

    public static void d(b_2 listener, b_2.a_2 eventTime, int width, int height)
    {
    }

    public static void d0(b_2 listener, b_2.a_2 eventTime)
    {
    }

    /**
     * Any dimensions, rotation or ratio are accepted, including zero or negative values, because
     * nothing reads them.
     */
    @Deprecated
    public static void e(b_2 listener, b_2.a_2 eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio)
    {
    }

    @Deprecated
    public static void e0(b_2 listener, b_2.a_2 eventTime, int seekBackIncrementMs)
    {
    }

    public static void f(b_2 listener, b_2.a_2 eventTime, int periodIndex, long positionMs)
    {
    }

    public static void f0(b_2 listener, b_2.a_2 eventTime, e counters)
    {
    }

    /**
     * The load time, byte count and bitrate are not combined or checked, so zero or overflowing
     * values have no effect.
     */
    public static void g(b_2 listener, b_2.a_2 eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate)
    {
    }

    public static void g0(b_2 listener, b_2.a_2 eventTime, Exception error)
    {
    }

    @Deprecated
    public static void h(b_2 listener, b_2.a_2 eventTime, int trackType, e counters)
    {
    }

    @Deprecated
    public static void h0(b_2 listener, b_2.a_2 eventTime, boolean isLoading)
    {
    }

    @Deprecated
    public static void i(b_2 listener, b_2.a_2 eventTime, int trackGroupIndex, com.applovin.exoplayer2.v_2 trackFormat)
    {
    }

    public static void i0(b_2 listener, b_2.a_2 eventTime)
    {
    }

    @Deprecated
    public static void j(b_2 listener, b_2.a_2 eventTime, int oldStreamType, String tag, long startToTargetTimeMs)
    {
    }

    /**
     * Although the parameter is named shuffleModeEnabled it is an int, and k0 below takes a
     * boolean named currentWindowIndex; the names do not match the types, and both bodies ignore
     * them.
     */
    public static void j0(b_2 listener, b_2.a_2 eventTime, int shuffleModeEnabled)
    {
    }

    public static void k(b_2 listener, b_2.a_2 eventTime, long currentTimelineItemBitrate)
    {
    }

    public static void k0(b_2 listener, b_2.a_2 eventTime, boolean currentWindowIndex)
    {
    }

    public static void l(b_2 listener, b_2.a_2 eventTime, long droppedFrames, int elapsedMs)
    {
    }

    public static void l0(b_2 listener, b_2.a_2 eventTime)
    {
    }

    public static void m(b_2 listener, b_2.a_2 eventTime, @Nullable ab_2 mediaItem, int mediaItemIndex)
    {
    }

    public static void m0(b_2 listener, b_2.a_2 eventTime, int reason)
    {
    }

    public static void n(b_2 listener, b_2.a_2 eventTime, ac_2 playbackParameters)
    {
    }

    public static void n0(b_2 listener, b_2.a_2 eventTime)
    {
    }

    public static void o(b_2 listener, b_2.a_2 eventTime, ak error)
    {
    }

    public static void o0(b_2 listener, b_2.a_2 eventTime)
    {
    }

    public static void p(b_2 listener, b_2.a_2 eventTime, am metadata)
    {
    }

    public static void q(b_2 listener, b_2.a_2 eventTime, an.a_2 availableCommands)
    {
    }

    public static void r(b_2 listener, b_2.a_2 eventTime, an.e oldPosition, an.e newPosition, int reason)
    {
    }

    public static void s(b_2 listener, b_2.a_2 eventTime, e videoDecoderCounters)
    {
    }

    public static void t(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.g.a_2 cues)
    {
    }

    public static void u(b_2 listener, b_2.a_2 eventTime, ad_2 timeline, com.applovin.exoplayer2.j.h_2 manifest)
    {
    }

    public static void v(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.h.j_2 loadEventInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData)
    {
    }

    /**
     * The error and the wasCanceled flag are accepted but not rethrown or recorded, so calling
     * this never raises the IOException.
     */
    public static void w(b_2 listener,
                         b_2.a_2 eventTime,
                         com.applovin.exoplayer2.h.j_2 loadEventInfo,
                         com.applovin.exoplayer2.h.m_2 mediaLoadData,
                         IOException error,
                         boolean wasCanceled)
    {
    }

    public static void x(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.h.m_2 mediaLoadData)
    {
    }

    public static void y(b_2 listener, b_2.a_2 eventTime, o_2 trackGroups)
    {
    }

    /**
     * Last of the deprecated format handlers; like P, it takes only a format and returns at once.
     */
    @Deprecated
    public static void z(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.v_2 format)
    {
    }
}
