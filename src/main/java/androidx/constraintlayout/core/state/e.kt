package androidx.constraintlayout.core.state

import com.elritix.data.network.model.AuthModel
import io.reactivex.functions.Function

/** The app's stateless Rx functions under this name. */
object e {
    /** Whether a sign-in answer holds a token. */
    @JvmField
    val l = Function<AuthModel, Boolean> { it.token.isNotEmpty() }
}
