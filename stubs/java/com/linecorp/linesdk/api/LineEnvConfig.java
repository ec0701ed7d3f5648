// Stand-in for the LINE SDK (com.linecorp.linesdk), a sign-in service that cannot be had here: the endpoints the SDK talks to (none here).
package com.linecorp.linesdk.api;

public class LineEnvConfig {
}
