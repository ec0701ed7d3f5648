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
