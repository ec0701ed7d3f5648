// Stand-in for the Tapjoy offer-wall SDK (com.tapjoy.TJError): what went wrong with a placement request.
package com.tapjoy;

public class TJError {
    public final String message;

    public TJError(String message) {
        this.message = message;
    }
}
