/*
 * A single click-listener type serves two screens, chosen by kind. Kind 0 handles an action-popup
 * button, and any other kind steps the reader's setting guide. owner, item and extra are cast to
 * types that depend on kind, so a kind passed with the wrong values fails with ClassCastException
 * on click.
 */
package net.lorrefen.freenovel

import android.content.Context
import android.view.View
import androidx.core.view.GravityCompat
import app.binding.ReaderSettingBinding
import app.model2.UserActionPopActionDetail
import com.airbnb.epoxy.n0_2
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlin.jvm.internal.Ref
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentNew
import net.lorrefen.freenovel.view.actiondialog.ActionDialogView
import action.ActionPopupTracker

/**
 * Shared click listener; [kind] selects which captured values are used and how.
 */
class OnClickDispatcher(
    val owner: Any?,
    val item: Any?,
    val extra: Any?,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = owner as ActionDialogDelegateFragment
                val detail = item as UserActionPopActionDetail
                val dialog = extra as ActionDialogView
                val tracker = ActionPopupTracker()
                val context: Context = fragment.requireContext()
                // The popup action is run with source "popup". The dialog is dismissed only when
                // handleLink reports success; otherwise n0_2.u() is called and the dialog stays
                // open.
                if (!tracker.handleLink(context, detail.action, "popup")) {
                    n0_2.u()
                } else {
                    dialog.dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                val settingBinding = owner as ReaderSettingBinding
                val fragment = item as ReaderFragmentNew
                val clickNum = extra as Ref.IntRef
                // The guide's hint bubbles are hidden and its buttons shown, then the drawer opens
                // from the start edge.
                settingBinding.settingBottomBar.visibility = View.INVISIBLE
                settingBinding.settingTopBar.visibility = View.INVISIBLE
                settingBinding.readerBottomBar.visibility = View.VISIBLE
                settingBinding.readerTopBar.visibility = View.VISIBLE
                // binding!! throws if the reader fragment's view has been destroyed before the
                // click.
                fragment.binding!!.drawer.openDrawer(GravityCompat.START)
                // IntRef is a mutable box, so whoever shares it sees how many guide taps have
                // happened.
                clickNum.element++
            }
        }
    }
}

// The guide binding is ReaderSettingBinding (see ReaderNames: its root and catalog/display buttons); its
// hint bubbles stand for the setting-mode bars the first step hides, its buttons for the reader bars it shows.
private val ReaderSettingBinding.settingBottomBar get() = bubbleCatalog
private val ReaderSettingBinding.settingTopBar get() = bubbleDisplay
private val ReaderSettingBinding.readerBottomBar get() = readerSettingCatalog
private val ReaderSettingBinding.readerTopBar get() = readerSettingDisplay
