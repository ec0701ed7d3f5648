package net.lorrefen.freenovel.app.reader.new_refactor

import androidx.lifecycle.LiveData
import app.feedback.repository.TrackingState
import app.model2.AdConfig
import app.model2.Reward
import app.text.TextLine
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import na.ReaderLayoutManager
import net.lorrefen.freenovel.FreeNovelApp
import net.lorrefen.freenovel.ads.AdDelegateFragment
import net.lorrefen.freenovel.app.reader.ReadTimeReport
import net.lorrefen.freenovel.app.reader.ReaderViewModel as ReportViewModel
import net.lorrefen.freenovel.widgets.ReadRewardLimitTextView
import session.UserSession

// The reader's names for members the app has under other names.

/** The reader settings guide was seen (UserPreferences "show_reader_settings_guide"). */
fun TrackingState.isGuideShown() = isTracking()

/** The new-chapter ad's chapter count, its position and the read-reward time (loop_chapter, loop_company, time_reward). */
val AdConfig.frequency get() = loopNum
val AdConfig.position get() = loopUnit
val AdConfig.duration get() = timeReward.toLong()

fun AdDelegateFragment.getAdManager() = adManager

fun ReadRewardLimitTextView.setTimePattern(pattern: String) {
    timePattern = pattern
}

fun ReaderLayoutManager.getPageView(position: Int) = findItemView(position)

/** A line's top on its page (kept in height) and its character offset in the chapter text. */
val TextLine.top get() = height
val TextLine.startOffset get() = offsetInText

val PageDataItem.pageCount get() = pageTotalSize

/** The read reward's coins and its multiple for a watched ad. */
val Reward.premium get() = rewardValue
val Reward.multiple get() = adsTimes

/** Reports seconds of reading through the report view-model. */
fun ReportViewModel.saveReaderRead(seconds: Int, isManual: Boolean): Completable =
    Completable.fromAction(ReadTimeReport(this, seconds, isManual))

/** The signed-in state, emitted on each change of the account while observed. */
val FreeNovelApp.loginStatus: LiveData<Boolean>
    get() = object : LiveData<Boolean>() {
        var disposable: Disposable? = null

        override fun onActive() {
            disposable = UserSession.accountApi().streamAccount()
                .subscribe({ postValue(UserSession.isLoggedIn()) }, {})
        }

        override fun onInactive() {
            disposable?.dispose()
        }
    }

val app.binding.BookCoverItemBinding.coverItem get() = root
val app.binding.ChapterEndBinding.watchAdButton get() = toPointStoreButton
val com.facebook.share.internal.m_2.mPreferences2 get() = k
val group.deny.reader.config.OptionConfig.marginStart2 get() = marginStart
val group.deny.reader.config.OptionConfig.marginEnd2 get() = marginEnd
fun group.deny.reader.config.OptionTheme.getBackgroundDrawable(context: android.content.Context, night: Boolean) =
    getDrawable(context, night)
val app.model2.ChapterSubscribeInfo.price get() = realPrice
var net.lorrefen.freenovel.widgets.swipedismiss.Notifier.mTargetView: android.view.ViewGroup
    get() = container
    set(value) { container = value }
val app.model2.ChapterDetail.chapterId get() = id
val app.model2.ChapterDetail.chapterName get() = name
/** 0 while the pages scroll vertically (the scroll listener reports them), 1 for the horizontal pager. */
fun ReaderLayoutManager.currentState() = if (this is net.lorrefen.freenovel.app.reader.new_refactor.manager.ReaderHorizontalManager) 1 else 0
fun ReaderLayoutManager.findFirstVisiblePosition() = firstVisiblePosition()
fun ReaderLayoutManager.findLastVisiblePosition() = lastVisiblePosition()

// The reader settings guide's views (reader setting guide binding).
val app.binding.ReaderSettingBinding.readerSettingGuideLayout get() = root
val app.binding.ReaderSettingBinding.catalogButton get() = readerSettingCatalog
val app.binding.ReaderSettingBinding.displayButton get() = readerSettingDisplay
