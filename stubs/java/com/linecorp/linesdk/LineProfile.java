// Stand-in for the LINE SDK (com.linecorp.linesdk), a sign-in service that cannot be had here: LineProfile (type only here).
package com.linecorp.linesdk;

public class LineProfile {
}
