// Stand-in for Twitter Kit (com.twitter.sdk.android.core), a sign-in service that cannot be had here: the client that would run the sign-in (created only, here).
package com.twitter.sdk.android.core.identity;

public class TwitterAuthClient {
}
