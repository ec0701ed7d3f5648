// Stand-in for the LINE SDK (com.linecorp.linesdk), a sign-in service that cannot be had here: how a call ended.
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    INTERNAL_ERROR
}
