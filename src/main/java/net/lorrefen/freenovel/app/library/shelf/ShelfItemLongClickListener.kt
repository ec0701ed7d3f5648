/*
 * Turns a long press outside edit mode into entering it: the shared edit mode is toggled, the
 * device vibrates, and the pressed book is selected so edit mode starts with it picked.
 */
package net.lorrefen.freenovel.app.library.shelf

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import app.ui.VibrationUtils

class ShelfItemLongClickListener(val fragment: BookShelfFragment) : OnItemLongClickListener() {
    override fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (fragment.editStatusViewModel.isEditMode) {
            return
        }

        fragment.editStatusViewModel.toggleEditMode()
        VibrationUtils.vibrate(fragment.requireContext())

        fragment.adapter.toggleSelection(position)
    }
}
