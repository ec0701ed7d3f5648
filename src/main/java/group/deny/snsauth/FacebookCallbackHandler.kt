/*
 * Turns Facebook SDK login callbacks into AuthResult values posted to the fragment's view model.
 * Success carries the access token under the key "token", cancel posts code 3001, and error posts
 * code 3002.
 */
package group.deny.snsauth

import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.facebook.FacebookCallback

/**
 * 处理脸书授权登入结果
 */
internal class FacebookCallbackHandler(
    private val authFragment: AuthFragment
) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        authFragment.viewModel.postResult(
            AuthResult.Succeed(mapOf("token" to result.accessToken.token), AuthType.AUTH_TYPE_FACEBOOK)
        )
    }

    override fun onCancel() {
        authFragment.viewModel.postResult(
            AuthResult.Canceled(3001, AuthType.AUTH_TYPE_FACEBOOK)
        )
    }

    override fun onError(exception: FacebookException) {
        authFragment.viewModel.postResult(
            AuthResult.Failure(3002, AuthType.AUTH_TYPE_FACEBOOK)
        )
        exception.printStackTrace()
    }
}
