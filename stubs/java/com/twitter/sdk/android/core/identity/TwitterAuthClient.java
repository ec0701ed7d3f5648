// Stand-in for Twitter Kit (com.twitter.sdk.android.core), a sign-in service that cannot be had here: the client that would run the sign-in.
// With no Twitter service here a sign-in fails at once, and no result comes back to onActivityResult.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        callback.failure(new TwitterException("Twitter sign-in is not available"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
