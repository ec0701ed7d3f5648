/*
 * Load status of an ad unit, as set and published by the ad listeners.
 */
package net.lorrefen.freenovel.ads

enum class LoadingState {
    NONE, LOADING, LOADED, FAILED
}
