/*
 * On each change, whatever its value, calls n0_2.p(true) when d_2.L rejects the repository's last
 * sync time, then gives every fragment listener the ad configs limited to the fragment's pages.
 */
package net.lorrefen.freenovel.ads

import androidx.lifecycle.Observer
import com.airbnb.epoxy.n0_2
import com.google.android.play.core.appupdate.d_2

class AdsStateObserver(private val fragment: AdDelegateFragment) : Observer<Boolean?> {

  override fun onChanged(success: Boolean?) {
    val adConfigs = fragment.adManager.adConfigs
    if (!d_2.L(fragment.adRepository.lastSyncTime())) {
      n0_2.p(true)
    }
    for (listener in fragment.listeners) {
      listener.onAdConfigsLoaded(adConfigs.filterKeys { it in fragment.pages })
    }
  }
}
