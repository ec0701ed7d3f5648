/*
 * Wraps a StateUpdatedListener: every install state goes on to a, then this wrapper is passed to b
 * for the statuses listed below.
 */
package com.google.android.play.core.ktx

import com.google.android.play.core.install.InstallState

class a_2(
  val a: com.google.android.play.core.listener.StateUpdatedListener<InstallState>,
  val b: (a_2) -> Unit
) : com.google.android.play.core.listener.StateUpdatedListener<InstallState> {

  override fun onStateUpdate(state: InstallState) {
    a.onStateUpdate(state)
    // Notifies the callback only for install statuses 0, 4, 5 and 6
    when (state.installStatus()) {
      0,
      4,
      5,
      6 -> b(this)
    }
  }
}
