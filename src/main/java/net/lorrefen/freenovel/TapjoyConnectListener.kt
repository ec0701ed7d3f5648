/*
 * Receives Tapjoy connect results; both success and failure callbacks do nothing.
 */
package net.lorrefen.freenovel

import com.tapjoy.TJConnectListener

/**
 * Tapjoy 连接结果监听器。
 *
 * 当前实现为空操作。
 */
class TapjoyConnectListener : TJConnectListener {

    override fun onConnectSuccess() {
    }

    override fun onConnectFailure() {
    }
}
