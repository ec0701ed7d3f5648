/*
 * Declares two callbacks, one for a positive and one for a negative action.
 */
package net.lorrefen.freenovel.app.main

interface MainActionListener {
    fun onPositiveAction()
    fun onNegativeAction()
}
