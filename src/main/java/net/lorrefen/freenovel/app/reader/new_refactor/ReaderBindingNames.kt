package net.lorrefen.freenovel.app.reader.new_refactor

import app.binding.ReadRewardBinding
import app.binding.ReaderActivityBinding

// The reader's names for the views of its layout binding (fragment_reader_new_layout).
val ReaderActivityBinding.pageList get() = readerpageList
val ReaderActivityBinding.statusView get() = timeBatteryView
val ReaderActivityBinding.catalogList get() = readerCatalog
val ReaderActivityBinding.btnAddLibrary get() = addLibraryButton
val ReaderActivityBinding.readerLoading get() = loadingIndicator
val ReaderActivityBinding.catalogStatusLayout get() = readerCatalogState
val ReaderActivityBinding.statusLayout get() = readerStatus
val ReaderActivityBinding.rewardFloatView get() = floatFl
val ReaderActivityBinding.chaptersTotaEDesc get() = chaptersTotalDes
val ReaderActivityBinding.catalogContainer get() = readerCatalogPanel
val ReadRewardBinding.readRewardFl get() = root
val ReadRewardBinding.readRewardClaim get() = rewardClaim
val ReadRewardBinding.readRewardCoin get() = rewardCoin
val ReadRewardBinding.readRewardLogin get() = rewardLogin
val ReadRewardBinding.readRewardCountdown get() = tipsLimitTime
val ReaderActivityBinding.chapterName get() = tvChapterName
val ReaderActivityBinding.chapterProgress get() = tvChapterProgress
val ReaderActivityBinding.readerCatalogBookStatus get() = readerBookName
val ReaderActivityBinding.readerCatalogChapterCount get() = chaptersTotalDes
// The layout has no close button of its own on the catalog; its header panel closes it.
val ReaderActivityBinding.readerCatalogClose get() = readerCatalogPanel
// The menu's bars: the top bar, the bottom panel, the add-to-library button at the side and the setting background.
val ReaderActivityBinding.topBar get() = readerContainer
val ReaderActivityBinding.bottomBar get() = readerBottomPanel
val ReaderActivityBinding.sideBar get() = addLibraryButton
val ReaderActivityBinding.menuOverlay get() = readerSettingBackground
val ReaderActivityBinding.pageContainer get() = readerpageList
val ReaderActivityBinding.recyclerView get() = readerpageList
val ReadRewardBinding.countdownView get() = tipsLimitTime
// The page list as the reader's page-turn view: interactive switches the pager's paging, resetToPage
// returns to the first visible page and pageToEnd goes to the last page.
val ReaderActivityBinding.pageTurnView get() = readerpageList
var androidx.recyclerview.widget.RecyclerView.interactive: Boolean
    get() = (layoutManager as? net.lorrefen.freenovel.app.reader.new_refactor.manager.ReaderHorizontalManager)?.isScrollEnabled ?: true
    set(value) { (layoutManager as? net.lorrefen.freenovel.app.reader.new_refactor.manager.ReaderHorizontalManager)?.isScrollEnabled = value }
fun androidx.recyclerview.widget.RecyclerView.resetToPage(smooth: Boolean) {
    val position = (layoutManager as na.ReaderLayoutManager).firstVisiblePosition()
    if (smooth) smoothScrollToPosition(position) else scrollToPosition(position)
}
fun androidx.recyclerview.widget.RecyclerView.pageToEnd(smooth: Boolean) {
    val last = (adapter?.itemCount ?: 0) - 1
    if (last >= 0) { if (smooth) smoothScrollToPosition(last) else scrollToPosition(last) }
}
