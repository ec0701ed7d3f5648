package com.google.android.play.core.ktx

import com.google.android.play.core.install.InstallState

class a_2(
  val a: u4.a_2<InstallState>,
  val b: (a_2) -> Unit
) : u4.a_2<InstallState> {

  override fun a(state: InstallState) {
    // Every state reaches the wrapped listener first, whatever its status.
    a.a(state)
    // Notifies the callback only for install statuses 0, 11, 5 and 6
    when (state.c()) {
      0,
      11,
      5,
      6 -> b(this)
    }
  }
}
