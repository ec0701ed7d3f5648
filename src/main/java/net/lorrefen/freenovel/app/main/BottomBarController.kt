package net.lorrefen.freenovel.app.main

/** An activity whose bottom navigation bar a screen may hide (while editing) and show again. */
interface BottomBarController {
    fun hideBottomBar()
    fun showBottomBar()
}
