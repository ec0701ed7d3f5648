package group.deny.snsauth

import androidx.lifecycle.Observer

/** Hands an AuthResult to the manager's onSuccess / onFailure / onCancel. */
internal class AuthResultObserver(private val manager: AuthManager) : Observer<AuthResult> {
    override fun onChanged(value: AuthResult) {
        when (value) {
            is AuthResult.Succeed -> manager.onSuccess?.invoke(value.token, value.authType)
            is AuthResult.Failure -> manager.onFailure?.invoke(value.errorCode, value.authType)
            is AuthResult.Canceled -> manager.onCancel?.invoke(value.errorCode, value.authType)
        }
    }
}
