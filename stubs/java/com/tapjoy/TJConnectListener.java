// Stand-in for the Tapjoy offer-wall SDK (com.tapjoy.TJConnectListener): result of Tapjoy.connect.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
