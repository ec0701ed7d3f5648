package com.applovin.exoplayer2

import com.elritix.data.network.model.AuthModel
import io.reactivex.functions.Function

/** The app's stateless Rx functions under this name. */
object b0_2 {
    /** Whether a sign-in answer holds a token. */
    @JvmField
    val i = Function<AuthModel, Boolean> { it.token.isNotEmpty() }
}
