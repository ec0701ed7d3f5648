/*
 * Handles the chapter unlock dialog's three actions for one ChapterAdUnlockData item: unlocking
 * when the balance covers the price, recording the item before a recharge, or opening an external
 * web page on cancel.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import group.deny.free.util.showToast
import com.richnovel.app.R
import net.lorrefen.freenovel.app.reader.dialog.UnlockDialog
import net.lorrefen.freenovel.app.web.ExternalWebActivity

class UnlockDialogListener(
    private val item: ChapterAdUnlockData,
    private val fragment: ReaderFragmentNew,
    private val dialog: UnlockDialog
) : UnlockDialog.UnlockListener {
    override fun onUnlock() {
        val need = item.price
        // A missing settings object counts as a zero balance, so the unlock is refused and the
        // dialog stays open.
        val have = fragment.viewModel.settings?.userPremiumNew ?: 0
        if (have < need) {
            showToast(dialog.requireContext(), dialog.getString(R.string.reader_chapter_end_balance_lack_toast))
            return
        }
        fragment.pendingAdUnlock = item
        fragment.loadDirection = item.direction
        fragment.loadChapter(item.chapterId, true)

        val page_turn_animation = com.facebook.share.internal.m_2.k.getInt("flip_animation", 1)
        // The refresh layout's edges are re-enabled only when the flip_animation setting is 0:
        // direction 1 enables load more, -1 enables refresh, and any other value enables both.
        if (page_turn_animation == 0) {
            when (item.direction) {
                1 -> fragment.mBinding.smartRefreshLayout.setEnableLoadMore(true)
                -1 -> fragment.mBinding.smartRefreshLayout.setEnableRefresh(true)
                else -> {
                    fragment.mBinding.smartRefreshLayout.setEnableLoadMore(true)
                    fragment.mBinding.smartRefreshLayout.setEnableRefresh(true)
                }
            }
        }
        dialog.dismiss()
    }

    override fun onRecharge() {
        fragment.pendingAdUnlock = item
        dialog.dismiss()
    }

    override fun onCancel() {
        // The dialog is left open while the web page is shown.
        ExternalWebActivity.start(dialog.requireContext(), "https://h5.bookapp.example/v1/h5/activity/freePointsMall.html")
    }
}
