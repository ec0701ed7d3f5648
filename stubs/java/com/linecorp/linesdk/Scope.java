// Stand-in for the LINE SDK (com.linecorp.linesdk), a sign-in service that cannot be had here: a permission asked for at sign-in.
package com.linecorp.linesdk;

public final class Scope {
    public static final Scope PROFILE = new Scope("profile");
    public static final Scope OPENID_CONNECT = new Scope("openid");

    private final String code;

    public Scope(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
