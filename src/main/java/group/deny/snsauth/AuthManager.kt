/*
 * Runs social logins for Google, Line, Facebook and Twitter through one AuthFragment, which it
 * finds by tag or adds to the given FragmentManager without a container. A Builder collects the
 * optional Google client id and Line channel id, and these become the fragment's arguments when
 * the fragment is first created. login() picks a provider branch and starts that provider's flow
 * from the fragment. Results then travel through the fragment's view model LiveData to an
 * AuthResultObserver, which is registered once on first use. A missing Google or Line id is
 * reported as a Canceled result rather than thrown.
 */
package group.deny.snsauth

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.facebook.AccessToken
import com.facebook.internal.Utility
import com.facebook.login.LoginManager
import com.linecorp.linesdk.auth.LineAuthenticationConfig
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import kotlinx.coroutines.runBlocking

/**
 * 用于进行授权请求
 */
class AuthManager private constructor(
    private val fragmentManager: FragmentManager,
    builder: Builder
) {

    /**
     * These callbacks are plain settable vars, so they can be assigned after build() and before
     * the first login().
     */
    var onSuccess: ((token: Map<String, String?>, authType: AuthType) -> Unit)? = null

    var onFailure: ((errorCode: Int, authType: AuthType) -> Unit)? = null

    var onCancel: ((errorCode: Int, authType: AuthType) -> Unit)? = null

    /**
     * 初始化参数
     */
    private val googleClientId = builder.googleClientId
    /**
     * Both ids are read from the builder once, during construction, so changing the builder after
     * build() has no effect on this manager.
     */
    private val lineChannelId = builder.lineChannelId


    /**
     * Lazy, so the fragment is looked up or added on the first login call rather than when the
     * manager is built. Its results are observed once, here, so repeated login calls do not deliver
     * one result twice (a LiveData hands its last value to each new observer).
     */
    private val mAuthFragment by lazy { getAuthFragment().also { it.authCallback.observe(it, AuthResultObserver(this)) } }

    private fun getAuthFragment(): AuthFragment {
        val fragmentTag = "Auth-Fragment"
        // If a fragment already exists under this tag, such as one restored after recreation, it
        // is reused with its own arguments, and this builder's ids are ignored.
        val fragment = fragmentManager.findFragmentByTag(fragmentTag)
            ?: runBlocking {
                val authFragment = AuthFragment()
                val args = Bundle()
                googleClientId?.let { args.putString("google_client_id", it) }
                lineChannelId?.let { args.putString("line_channel_id", it) }
                authFragment.arguments = args
                // commitNow attaches the fragment synchronously, so login() can use it at once and
                // a later findFragmentByTag call finds it.
                fragmentManager.beginTransaction().add(authFragment, fragmentTag).commitNow()
                authFragment
            }
        // The cast throws if some other kind of fragment holds this tag.
        return fragment as AuthFragment
    }


    /**
     * 执行跳转登入
     */
    fun login(authType: AuthType) {
        val fragment = mAuthFragment
        when (authType) {
            AuthType.AUTH_TYPE_GOOGLE -> {
                // A null or empty id is handled the same way: a toast is shown and a Canceled
                // result with code 12501 is posted, and sign-in never starts.
                if (!fragment.googleClientId.isNullOrEmpty()) {
                    fragment.googleLoginManager.login()
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        "Empty google client Id or No google auth sdk!",
                        Toast.LENGTH_SHORT
                    ).show()
                    fragment.viewModel.postResult(AuthResult.Canceled(12501, AuthType.AUTH_TYPE_GOOGLE))
                }
            }
            AuthType.AUTH_TYPE_LINE -> {
                // This follows the Google pattern and posts Canceled with code 1001 when the
                // channel id is null or empty.
                if (fragment.lineChannelId.isNullOrEmpty()) {
                    Toast.makeText(fragment.requireContext(), "Empty Line Channel Id", Toast.LENGTH_SHORT).show()
                    fragment.viewModel.postResult(AuthResult.Canceled(1001, AuthType.AUTH_TYPE_LINE))
                } else {
                    val context = fragment.requireContext()
                    val channelId = fragment.lineChannelId!!
                    val params = LineAuthenticationParams.Builder()
                        .scopes(listOf(com.linecorp.linesdk.Scope.PROFILE, com.linecorp.linesdk.Scope.OPENID_CONNECT))
                        .build()
                    val config = LineAuthenticationConfig.Builder(channelId, context).build()
                    // The flow asks for the profile and OpenID Connect scopes, and the result
                    // returns to the fragment as an activity result with request code 2022.
                    fragment.startActivityForResult(LineLoginApi.getLoginIntent(context, config, params), 2022)
                }
            }
            AuthType.AUTH_TYPE_FACEBOOK -> {
                // 已有有效登入时先登出
                val accessToken = AccessToken.getCurrentAccessToken()
                if (accessToken != null && !accessToken.isExpired) {
                    LoginManager.getInstance().logOut()
                }
                val context = fragment.requireContext()
                // Cookies are cleared on every call, whether or not a logout happened, so the
                // login flow does not reuse a stored web session.
                Utility.clearFacebookCookies(context)
                LoginManager.getInstance().logInWithReadPermissions(fragment, listOf("email", "public_profile"))
            }
            AuthType.AUTH_TYPE_TWITTER -> fragment.startTwitterLogin()
        }
    }

    /**
     * 构造AuthManager的参数类
     */
    data class Builder(val fragmentManager: FragmentManager) {

        var googleClientId: String? = null

        var lineChannelId: String? = null

        /**
         * Builder is a data class, but only fragmentManager is in its constructor, so equals and
         * copy ignore the two ids.
         */
        fun build() = AuthManager(fragmentManager, this)
    }
}
