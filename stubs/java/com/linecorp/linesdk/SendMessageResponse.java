// Stand-in for the LINE SDK (com.linecorp.linesdk), a sign-in service that cannot be had here: SendMessageResponse (type only here).
package com.linecorp.linesdk;

public class SendMessageResponse {
}
