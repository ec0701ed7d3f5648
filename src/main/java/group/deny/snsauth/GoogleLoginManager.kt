/*
 * Builds a Google sign-in client when its lifecycle owner is created and starts sign-in through a
 * GoogleSignInLauncher set by the owner. login() does nothing until onCreate has run. When an
 * account is already signed in, login() revokes access first and launches the sign-in intent only
 * after that finishes. The launcher is cleared on destroy, and later launches are then dropped.
 */
package group.deny.snsauth

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope

/**
 * 处理Google登入
 */
internal class GoogleLoginManager(
    private val context: Context,
    private val serverClientId: String?
) : DefaultLifecycleObserver {

    var intentLauncher: GoogleSignInLauncher? = null

    lateinit var mGoogleSignInClient: GoogleSignInClient

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val gso = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestScopes(Scope("email"))
            .requestServerAuthCode(serverClientId ?: "")
            .requestEmail()
            .build()

        mGoogleSignInClient = GoogleSignIn.getClient(context, gso)

    }

    /**
     * 发起Google登入，已有登入账号时先撤销授权
     */
    fun login() {
        if (!::mGoogleSignInClient.isInitialized) return
        if (GoogleSignIn.getLastSignedInAccount(context) != null) {
            // The listener fires on both success and failure, so sign-in is launched even if
            // revocation fails.
            mGoogleSignInClient.revokeAccess().addOnCompleteListener { launchSignIn() }
            return
        }
        launchSignIn()
    }

    private fun launchSignIn() {
        val signInIntent = mGoogleSignInClient.signInIntent
        // With no launcher set, the intent is dropped and no result is posted.
        intentLauncher?.launch(signInIntent)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        intentLauncher = null
    }
}
