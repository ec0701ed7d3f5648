/*
 * Lets the owner decide how the Google sign-in intent is started.
 */
package group.deny.snsauth

import android.content.Intent

/**
 * 处理Google登入回调
 */
internal interface GoogleSignInLauncher {

    fun launch(intent: Intent?)
}
