// Stand-in for the LINE SDK (com.linecorp.linesdk), a sign-in service that cannot be had here: the HTTP client of the LINE API (type only here).
package com.linecorp.linesdk.internal.nwclient.core;

public class ChannelServiceHttpClient {
}
