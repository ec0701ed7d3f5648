/*
 * A sealed hierarchy with four cases; a_2 and b_3 expose an AppUpdateManager, while the
 * AppUpdateInfo and InstallState given to a_2 and c are not stored.
 */
package com.google.android.play.core.ktx

import com.google.android.play.core.install.InstallState

sealed class b_2 {

  object d_2 : b_2()

  class a_2(
    val appUpdateManager: com.google.android.play.core.appupdate.AppUpdateManager,
    updateInfo: com.google.android.play.core.appupdate.AppUpdateInfo
  ) : b_2()

  class c(state: InstallState) : b_2()

  class b_3(val appUpdateManager: com.google.android.play.core.appupdate.AppUpdateManager) : b_2()
}
