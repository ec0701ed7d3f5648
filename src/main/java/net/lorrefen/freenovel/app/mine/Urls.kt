package net.lorrefen.freenovel.app.mine

/**
 * Web pages that the Mine tab opens.
 */
object Urls {
    const val HELP_CENTER = "https://help.readerapp.example/v1/h5/common/helpCenter.html"
    const val INVITE_FRIENDS = "https://h5.app.example/v1/h5/activity/inviteFriends.html"
}
