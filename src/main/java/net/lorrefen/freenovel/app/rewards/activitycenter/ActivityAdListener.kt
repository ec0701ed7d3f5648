/*
 * Callbacks for an ad's lifecycle: shown, closed and clicked.
 */
package net.lorrefen.freenovel.app.rewards.activitycenter

interface ActivityAdListener {
    fun onAdShown()
    fun onAdClosed()
    fun onAdClicked()
}
