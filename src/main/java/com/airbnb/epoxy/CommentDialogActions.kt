package com.airbnb.epoxy

import android.content.Context
import group.deny.free.util.showToast

/** Shows text as a toast in this context. */
fun Context?.toast(text: CharSequence?) = showToast(this, text)

/** Starts the sign-in work, as the other "login required" taps do (n0_2.u()). */
fun requestLogin() {
    n0_2.u()
}
