// Stand-in for the LINE SDK (com.linecorp.linesdk), a sign-in service that cannot be had here: a token and the scopes it grants.
package com.linecorp.linesdk;

import java.util.List;

public class LineCredential {
    private final LineAccessToken accessToken;
    private final List<Scope> scopes;

    public LineCredential(LineAccessToken accessToken, List<Scope> scopes) {
        this.accessToken = accessToken;
        this.scopes = scopes;
    }
}
