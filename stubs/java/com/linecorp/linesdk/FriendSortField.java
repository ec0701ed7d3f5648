// Stand-in for the LINE SDK (com.linecorp.linesdk), a sign-in service that cannot be had here: the order of a friend list, with the key sent to the server.
package com.linecorp.linesdk;

public enum FriendSortField {
    NAME("name"), RELATION("relation");

    private final String serverKey;

    FriendSortField(String serverKey) {
        this.serverKey = serverKey;
    }

    public String getServerKey() {
        return serverKey;
    }
}
