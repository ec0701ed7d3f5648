/*
 * Starts edit mode from a long press on a history item, giving haptic feedback and selecting the
 * pressed item.
 */
package net.lorrefen.freenovel.app.history

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import app.ui.VibrationUtils

class HistoryItemLongClickListener constructor(
    val fragment: HistoryFragment,
) : OnItemLongClickListener() {
    override fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Long presses while already in edit mode do nothing, so they leave the selection
        // unchanged.
        if (fragment.mAdapter.editMode) {
            return
        }
        fragment.mViewModel.editModeSubject.onNext(true)
        VibrationUtils.vibrate(fragment.requireContext())
        fragment.mAdapter.toggleSelection(position)
    }
}
