/*
 * Holds a Twitter auth client and wraps a LiveData of AuthResult in a Callback that receives
 * Twitter session results.
 */
package group.deny.snsauth.otherlogins

import androidx.lifecycle.MutableLiveData
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient
import group.deny.snsauth.AuthResult

internal class TwitterLoginManager {

    /**
     * "by lazy" builds the client on first use and, by default, synchronizes that first creation.
     */
    private val mAuthClient: TwitterAuthClient by lazy {
        TwitterAuthClient()
    }

    fun createLoginCallback(authCallback: MutableLiveData<AuthResult>): Callback<TwitterSession> {
        return LoginCallback(authCallback)
    }

    fun getAuthClient(): TwitterAuthClient = mAuthClient

    class LoginCallback(data: MutableLiveData<AuthResult>) : Callback<TwitterSession>() {
        override fun success(result: Result<TwitterSession>?) {
            // A null result returns at once.
            result ?: return
            TODO("not implemented")
        }

        override fun failure(exception: TwitterException?) {
            TODO("not implemented")
        }
    }

    companion object {
        /**
         * Volatile, so a value written from one thread is visible to other threads.
         */
        @JvmField
        @Volatile
        var instance: TwitterLoginManager? = null
    }
}
