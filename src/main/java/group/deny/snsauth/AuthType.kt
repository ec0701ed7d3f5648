package group.deny.snsauth

/** The sign-in providers AuthManager.login takes. */
enum class AuthType {
    AUTH_TYPE_GOOGLE,
    AUTH_TYPE_FACEBOOK,
    AUTH_TYPE_LINE,
    AUTH_TYPE_TWITTER
}
