// Stand-in for Twitter Kit (com.twitter.sdk.android.core), a sign-in service that cannot be had here: a signed-in user's session (type only here).
package com.twitter.sdk.android.core;

public class TwitterSession {
}
