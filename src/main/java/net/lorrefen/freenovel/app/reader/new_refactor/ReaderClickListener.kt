/*
 * Dispatches a reader click on an integer action code. Codes 0 to 2 cast target to
 * ReaderFragmentNew and act on it. Any other code casts target to the guide binding and hides its
 * navigation layout. Each branch casts with `as`, so a target of the wrong type for its code
 * throws ClassCastException.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.View
import group.deny.free.analytics.SensorsTracker
import net.lorrefen.freenovel.FreeNovelApp
import action.ActionPopupTracker
import app.binding.ReaderGuideBinding2 as ReaderSettingGuideTopBinding

// Shared click handler for the reader; action selects which handler runs.
class ReaderClickListener(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {

            0 -> {
                val fragment = target as ReaderFragmentNew
                val app = fragment.requireContext().applicationContext as FreeNovelApp
                val value = app.pointWallLiveData.value
                // The popup and the newcomer click event happen only once the app-wide point wall
                // live data holds a value; while it is null, the click does nothing.
                if (value != null) {
                    val tracker = ActionPopupTracker()
                    tracker.show(fragment.requireContext(), value.floatLogo.deeplink)
                    SensorsTracker.trackNewcomerIconClick("reader")
                }
            }

            1 -> {
                val fragment = target as ReaderFragmentNew
                // The loading state is shown before the catalog request, so it is already visible
                // while loading runs.
                fragment.mCatalogStateHelper.showLoading()
                fragment.viewModel.loadCatalog(true)
            }

            2 -> {
                val fragment = target as ReaderFragmentNew
                fragment.toggleMenu()
            }

            else -> {
                val binding = target as ReaderSettingGuideTopBinding
                binding.navigationLayout.visibility = View.GONE
            }
        }
    }
}
