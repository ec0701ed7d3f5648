// Stand-in for Twitter Kit (com.twitter.sdk.android.core), a sign-in service that cannot be had here: why a request failed.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
