// Stand-in for the LINE SDK (com.linecorp.linesdk), a sign-in service that cannot be had here: the error of a failed call.
package com.linecorp.linesdk;

public class LineApiError {
    private final String message;

    public LineApiError(String message) {
        this.message = message;
    }
}
