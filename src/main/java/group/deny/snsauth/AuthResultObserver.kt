package group.deny.snsauth

import androidx.lifecycle.Observer

/** Hands each sign-in result to the manager's callback of its kind. */
internal class AuthResultObserver(private val manager: AuthManager) : Observer<AuthResult> {
    override fun onChanged(value: AuthResult) {
        when (value) {
            is AuthResult.Succeed -> manager.onSuccess?.invoke(value.token, value.authType)
            is AuthResult.Failure -> manager.onFailure?.invoke(value.errorCode, value.authType)
            is AuthResult.Canceled -> manager.onCancel?.invoke(value.errorCode, value.authType)
        }
    }
}
