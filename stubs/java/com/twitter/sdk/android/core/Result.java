// Stand-in for Twitter Kit (com.twitter.sdk.android.core), a sign-in service that cannot be had here: the value a successful request gives.
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
