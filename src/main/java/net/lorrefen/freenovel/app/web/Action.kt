/*
 * Buttons in MenuDialog whose taps are reported to its onActionClick callback.
 */
package net.lorrefen.freenovel.app.web

enum class Action {
    REFRESH,
    BACK,
    FORWARD,
    REPORT
}
