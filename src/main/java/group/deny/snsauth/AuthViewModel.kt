/*
 * Holds the latest authorization result in LiveData, and postValue allows posting from any thread.
 */
package group.deny.snsauth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 处理回调结果
 */
internal class AuthViewModel : ViewModel() {

    val resultLiveData = MutableLiveData<AuthResult>()

    fun postResult(result: AuthResult) {
        resultLiveData.postValue(result)
    }
}
