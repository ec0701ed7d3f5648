package group.deny.snsauth

/**
 * 授权结果
 */
internal sealed class AuthResult {
    /**
     * 授权成功
     */
    data class Succeed(val token: Map<String, String?>, val authType: AuthType) : AuthResult()

    /**
     * 授权发生错误
     */
    data class Failure(val errorCode: Int, val authType: AuthType) : AuthResult()

    /**
     * 授权取消
     */
    data class Canceled(val errorCode: Int, val authType: AuthType) : AuthResult()
}
