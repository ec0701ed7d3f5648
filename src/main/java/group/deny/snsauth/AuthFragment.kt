package group.deny.snsauth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException

/**
 * The headless fragment AuthManager adds (tag "Auth-Fragment"): it holds the ids from its arguments,
 * starts the providers' sign-in screens and posts their results to [authCallback].
 */
internal class AuthFragment : Fragment() {
    val googleClientId: String? by lazy { arguments?.getString("google_client_id") }
    val lineChannelId: String? by lazy { arguments?.getString("line_channel_id") }

    val viewModel: AuthViewModel by viewModels()

    val authCallback get() = viewModel.resultLiveData

    lateinit var googleLoginManager: GoogleLoginManager

    private val facebookCallbackManager = CallbackManager.Factory.create()

    /** Google's sign-in screen; the server auth code is passed on as "token". */
    private val googleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)
            viewModel.postResult(AuthResult.Succeed(mapOf("token" to account?.serverAuthCode), AuthType.AUTH_TYPE_GOOGLE))
        } catch (e: ApiException) {
            // 12501 is Google's "sign-in cancelled".
            viewModel.postResult(
                if (e.statusCode == 12501) AuthResult.Canceled(12501, AuthType.AUTH_TYPE_GOOGLE)
                else AuthResult.Failure(e.statusCode, AuthType.AUTH_TYPE_GOOGLE)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        googleLoginManager = GoogleLoginManager(requireContext(), googleClientId)
        googleLoginManager.intentLauncher = object : GoogleSignInLauncher {
            override fun launch(intent: Intent?) {
                intent?.let { googleLauncher.launch(it) }
            }
        }
        lifecycle.addObserver(googleLoginManager)
        LoginManager.getInstance().registerCallback(facebookCallbackManager, FacebookCallbackHandler(this))
    }

    /** Twitter Kit here has no sign-in (TwitterAuthClient has no authorize), so the request ends as cancelled. */
    fun startTwitterLogin() = viewModel.postResult(AuthResult.Canceled(0, AuthType.AUTH_TYPE_TWITTER))

    @Deprecated("Facebook and LINE answer through onActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2022) {
            // LINE (request 2022): the access token comes back as "token".
            viewModel.postResult(
                if (resultCode == Activity.RESULT_OK) AuthResult.Succeed(mapOf("token" to data?.getStringExtra("token")), AuthType.AUTH_TYPE_LINE)
                else AuthResult.Canceled(1002, AuthType.AUTH_TYPE_LINE)
            )
        } else {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        LoginManager.getInstance().unregisterCallback(facebookCallbackManager)
        super.onDestroy()
    }
}
