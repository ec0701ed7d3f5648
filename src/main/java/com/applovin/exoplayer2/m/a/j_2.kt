/*
 * A Runnable that picks one of three actions by c: 0 calls the declared method a on d through
 * reflection, 1 saves a PreferenceStore's values as one joined string, and any other value
 * detaches a NotifierView from its parent.
 */
package com.applovin.exoplayer2.m.a

import android.view.ViewGroup
import net.lorrefen.freenovel.widgets.swipedismiss.NotifierView
import prefs.PreferenceStore

class j_2(
  val d: Any,
  val c: Int
) : Runnable {

  override fun run() {
    when (c) {
      0 -> i::class.java.getDeclaredMethod("a").apply { isAccessible = true }.invoke(
        d as i
      )
      1 -> {
        val preferenceStore = d as PreferenceStore
        synchronized(preferenceStore.values) {
          preferenceStore.preferences.edit().putString(
            preferenceStore.key,
            StringBuilder().apply {
              // Each value is followed by the separator, so values x and y with ";" store "x;y;".
              for (v in preferenceStore.values) {
                append(v).append(preferenceStore.separator)
              }
            }.toString()
          ).commit()
        }
      }
      else -> (d as NotifierView).apply {
        if (parent != null) {
          (parent as ViewGroup).removeView(this)
        }
      }
    }
  }
}
