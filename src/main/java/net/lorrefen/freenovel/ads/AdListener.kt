/*
 * Callbacks an ad wrapper reports for load, load failure, hide and click.
 */
package net.lorrefen.freenovel.ads

interface AdListener {
    fun onAdLoaded()
    fun onAdLoadFailed()
    fun onAdHidden()
    fun onAdClicked()
}
