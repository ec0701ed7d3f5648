// Stand-in for the LINE SDK (com.linecorp.linesdk), a sign-in service that cannot be had here: starts a sign-in. With no LINE service here the intent only names the login and carries the channel
// and scopes; nothing answers it.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.Scope;

import java.util.ArrayList;

public final class LineLoginApi {
    public static final String ACTION_LOGIN = "com.linecorp.linesdk.auth.LOGIN";

    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, LineAuthenticationConfig config, LineAuthenticationParams params) {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : params.getScopes()) scopes.add(scope.getCode());
        return new Intent(ACTION_LOGIN).setPackage(context.getPackageName())
                .putExtra("channel_id", config.getChannelId())
                .putStringArrayListExtra("scopes", scopes);
    }
}
