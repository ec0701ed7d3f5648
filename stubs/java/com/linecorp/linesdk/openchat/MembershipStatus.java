// Stand-in for the LINE SDK (com.linecorp.linesdk), a sign-in service that cannot be had here: MembershipStatus (type only here).
package com.linecorp.linesdk.openchat;

public class MembershipStatus {
}
