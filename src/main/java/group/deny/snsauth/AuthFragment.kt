/*
 * Runs the Google, LINE, Facebook and Twitter sign-ins inside a fragment, so activity results come
 * back to one place. onCreate lets the Google manager launch its intent through this fragment and
 * observe its lifecycle. It also registers the Facebook callback, which onDestroy removes. Google
 * and LINE results are posted to the view model as AuthResult values. authCallback exposes that
 * LiveData, and the Twitter callback is handed that LiveData directly.
 */
package group.deny.snsauth

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import group.deny.snsauth.otherlogins.TwitterLoginManager

/**
 * The view-less fragment the sign-ins run in (AuthManager adds it under "Auth-Fragment"): it holds
 * the IDs AuthManager's builder gave, the services' clients, and posts each result to [viewModel].
 * Google answers under [GOOGLE_SIGN_IN], LINE under 2022, Facebook through its callback manager.
 */
internal class AuthFragment : Fragment() {

    /**
     * Read from the fragment arguments on each access; null when there are no arguments or no such
     * key.
     */
    val googleClientId: String?
        get() = arguments?.getString("google_client_id")

    val lineChannelId: String?
        get() = arguments?.getString("line_channel_id")

    /**
     * Scoped to this fragment, so the view model outlives configuration changes together with it.
     */
    val viewModel: AuthViewModel by lazy { ViewModelProvider(this).get(AuthViewModel::class.java) }

    /** The sign-in results, as AuthManager observes them. */
    val authCallback: MutableLiveData<AuthResult>
        get() = viewModel.resultLiveData

    /**
     * Created lazily on first use, which onCreate triggers; requireContext needs the fragment to
     * be attached by then.
     */
    val googleLoginManager: GoogleLoginManager by lazy { GoogleLoginManager(requireContext(), googleClientId) }

    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        googleLoginManager.intentLauncher = object : GoogleSignInLauncher {
            override fun launch(intent: Intent?) {
                // Launched from the fragment so the result comes back to onActivityResult under
                // GOOGLE_SIGN_IN.
                startActivityForResult(intent, GOOGLE_SIGN_IN)
            }
        }
        lifecycle.addObserver(googleLoginManager)
        LoginManager.getInstance().registerCallback(callbackManager, FacebookCallbackHandler(this))
    }

    override fun onDestroy() {
        LoginManager.getInstance().unregisterCallback(callbackManager)
        super.onDestroy()
    }

    fun startTwitterLogin() {
        // Reuses the shared Twitter manager, or creates and stores one on the first call, so
        // onActivityResult can reach the same client.
        val manager = TwitterLoginManager.instance ?: TwitterLoginManager().also { TwitterLoginManager.instance = it }
        manager.getAuthClient().authorize(requireActivity(), manager.createLoginCallback(authCallback))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            GOOGLE_SIGN_IN -> try {
                // getResult throws ApiException on failure, which is handled below. The token
                // posted is the account's server auth code, or null when there is no account.
                val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                viewModel.postResult(AuthResult.Succeed(mapOf("token" to account?.serverAuthCode), AuthType.AUTH_TYPE_GOOGLE))
            } catch (e: ApiException) {
                // 12501: the user closed the sign-in.
                viewModel.postResult(
                    if (e.statusCode == 12501) AuthResult.Canceled(e.statusCode, AuthType.AUTH_TYPE_GOOGLE)
                    else AuthResult.Failure(e.statusCode, AuthType.AUTH_TYPE_GOOGLE)
                )
            }
            // The LINE SDK is only a stand-in here: its sign-in gives no credential back.
            2022 -> viewModel.postResult(AuthResult.Canceled(1001, AuthType.AUTH_TYPE_LINE))
            else -> {
                // Any other request code goes to Facebook's callback manager and to the Twitter
                // client, if one has been created.
                callbackManager.onActivityResult(requestCode, resultCode, data)
                TwitterLoginManager.instance?.getAuthClient()?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    companion object {
        /**
         * The request code for the Google sign-in intent; it must differ from LINE's 2022 so the
         * branches can tell the two apart.
         */
        const val GOOGLE_SIGN_IN = 2021
    }
}
