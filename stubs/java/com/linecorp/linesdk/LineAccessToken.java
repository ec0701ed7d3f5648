// Stand-in for the LINE SDK (com.linecorp.linesdk), a sign-in service that cannot be had here: an access token with its lifetime.
package com.linecorp.linesdk;

public class LineAccessToken {
    private final String tokenString;
    private final long expiresInMillis;
    private final long issuedClientTimeMillis;

    public LineAccessToken(String tokenString, long expiresInMillis, long issuedClientTimeMillis) {
        this.tokenString = tokenString;
        this.expiresInMillis = expiresInMillis;
        this.issuedClientTimeMillis = issuedClientTimeMillis;
    }
}
