/*
 * Feeds a RecyclerView with a sliding window of up to five chapters of reader items: text pages, a
 * book cover, a chapter-end unlock page and native ad pages. addItems appends or prepends a
 * chapter's batch to the flat items list and records it as a group in recentBatches. When a sixth
 * group arrives, the group at the opposite end is dropped from both lists and its ads are
 * destroyed. onBindViewHolder picks a branch by holder class and data class and styles each from
 * the PageLayout options; native ad holders render and load their ad and can run a ten-second stay
 * countdown. Recycling a native ad holder destroys the ad state stored under its data's hash code
 * in adLoaders.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.content.Context
import android.graphics.Paint
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.facebook.share.internal.m_2
import com.richnovel.app.R
import app.binding.BookCoverItemBinding
import app.binding.ChapterEndBinding
import app.binding.ReaderNativeAdBinding
import app.binding.ReaderPageItemBinding
import app.click.BoundClickListener
import app.layout.PageLayout
import app.pool.ItemPool
import app.ui.DimenUtils
import net.lorrefen.freenovel.ads.AdState
import kotlin.math.abs
import kotlin.math.min

class ReaderChapterAdapter(
    private val mLayout: PageLayout,
    private val context: Context,
    private val readerInteractionApi: ReaderEventHandler,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Flat list behind every position; getItemViewType and onBindViewHolder read it directly, so
     * each change must be followed by the matching notify call, as addItems and removeAdItems do.
     */
    val items = ArrayList<ReaderItem2>()

    /**
     * 5章数据
     */
    val recentBatches = ArrayDeque<ReaderChapterGroupData>()

    /**
     * ChapterNativeAdItemData.hashCode -> AdState
     */
    private val adLoaders = LinkedHashMap<Int, AdState>()

    /**
     * 限制最多5章汇总
     */
    private val maxBatchCount = 5

    /**
     * One-shot flag: the next native ad page that gets bound starts its countdown and clears the
     * flag, so setting it affects a single bind.
     */
    var needsAdRebind = false

    /**
     * Tracks whether the adapter is attached to a RecyclerView; it is passed as the paused
     * argument of setCountdownVisible, so a countdown started while detached neither updates its
     * text nor fires its finish callback.
     */
    private var detached: Boolean = false

    private val viewPool = ItemPool<net.lorrefen.freenovel.ads.AdsItem>(2)
    val adItemPool get() = viewPool
    @Suppress("UNCHECKED_CAST")
    val adMap get() = adLoaders as MutableMap<Int, net.lorrefen.freenovel.ads.AdsItem>
    val chapterPages get() = recentBatches
    var adStayStarted = false
    /** The unlock page's coin button (the reader pays for the chapter). */
    var onUnlockClick: ((ChapterAdUnlockData) -> Unit)? = null
    /**
     * Both return -1 when no item matches; the predicate classes decide which fields of each item
     * are compared.
     */
    fun getPagePosition(chapterId: Int, pageIndex: Int) = items.indexOfFirst(GetPagePositionPredicate(chapterId, pageIndex))
    fun findPageProgressPosition(pageIndex: Int, chapterId: Int) = items.indexOfFirst(FindPageProgressPositionPredicate(pageIndex, chapterId))

    /**
     * Adds a chapter's items only once: if containsChapter already sees chapterIndex, nothing
     * changes. The batch is copied into a new ReaderChapterGroupData whose own items list is
     * cleared and filled inside apply, so the group and the adapter hold separate lists of the
     * same items.
     */
    fun addItems(chapterId: Int, batch: List<ReaderItem2>, chapterIndex: Int) {
        if (containsChapter(chapterIndex)) {
            return
        }
        // 1 表示追加到末尾，否则插入到开头
        if (chapterId == 1) {
            val oldSize = items.size
            val addCount = batch.size
            items.addAll(batch)
            notifyItemRangeInserted(oldSize, addCount)
            val group = ReaderChapterGroupData(chapterIndex).apply {
                items.clear()
                items.addAll(batch)
            }
            recentBatches.addLast(group)
            // After appending, the oldest (first) group is evicted; its items sit at the front of
            // the list, so the removed range starts at 0. Example: groups of 10, 12, 8, 9 and 11
            // items plus a new 7 make six groups, and the 10 items at positions 0 to 9 are
            // removed.
            if (recentBatches.size > maxBatchCount) {
                val old = recentBatches.removeFirstOrNull()
                if (old != null) {
                    val start = 0
                    // Removal matches by equality against the group's items, and destroyAds runs
                    // only after the views have been notified.
                    items.removeAll(old.items)
                    notifyItemRangeRemoved(start, old.items.size)
                    old.destroyAds()
                }
            }
        } else {
            // Prepending inserts at position 0, which shifts every existing item down by the batch
            // size.
            val startPos = 0
            val addCount = batch.size
            items.addAll(0, batch)
            notifyItemRangeInserted(startPos, addCount)
            val group = ReaderChapterGroupData(chapterIndex).apply {
                items.clear()
                items.addAll(batch)
            }
            recentBatches.addFirst(group)
            if (recentBatches.size > maxBatchCount) {
                val old = recentBatches.removeLastOrNull()
                if (old != null) {
                    // Computed before removeAll, while the evicted last group still occupies the
                    // tail: with 50 items and a 10-item group, positions 40 to 49 are reported as
                    // removed.
                    val start = items.size - old.items.size
                    items.removeAll(old.items)
                    notifyItemRangeRemoved(start, old.items.size)
                    old.destroyAds()
                }
            }
        }

    }

    /**
     * Only PageDataItem entries count, and their chapterId is compared against the chapter index,
     * so a chapter with no text pages in the list is never reported as present.
     */
    fun containsChapter(chapterIndex: Int): Boolean {
        for (item in items) {
            if (item is PageDataItem) {
                if (item.chapterId == chapterIndex) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Uses each item's current position in the list; it is also dropped from the group whose
     * chapterId is dependOnChapterId.
     */
    fun removeAdItems(unlock: ChapterAdUnlockData) {
        // Collects the matches first, then removes each one by identity. The index is looked up
        // again for each match because every earlier removal shifts the later positions.
        val removes = items.filter { it is ChapterAdUnlockData && it.chapterId == unlock.chapterId }
        removes.forEach {
            val index = items.indexOfFirst { item -> item === it }
            if (index >= 0) {
                items.removeAt(index)
                notifyItemRemoved(index)
            }
        }
        val group = recentBatches.firstOrNull { it.chapterId == unlock.dependOnChapterId }
        group?.items?.remove(unlock)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The item type doubles as the view type, so it must be one of the values onCreateViewHolder
     * handles.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemType
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Cleared on attach so that countdowns started after re-attachment are not paused.
        detached = false
    }

    /**
     * Each branch runs only when the holder class and data class agree; a mismatched pair gets
     * only the theme background. Every branch resets translationZ and elevation to 0, so a
     * recycled view carries no raised state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        val option = mLayout.option
        val theme = option.theme
        itemView.background = theme.getBackgroundDrawable(context, false)
        val data = items[position]
        if (holder is TextPageViewHolder && data is PageDataItem) {
            // The bound position is stored on the item itself and goes stale when items are
            // inserted or removed before it, until the next bind.
            data.adapterPosition = position
            holder.item = data
            val textView = holder.binding.pageText
            val content = data.content
            textView.pageLayout = mLayout
            textView.text = content
            // The available line width is the layout width less both margins, e.g. 1080 - 48 - 48
            // = 984 px.
            textView.lineWidth =
                mLayout.width - option.marginStart2 - option.marginEnd2
            val fm = mLayout.paints.paint.fontMetrics
            // This is the height of one line box from the font metrics. Ascent is negative, so an
            // ascent of -30 and a descent of 8 give 38.
            textView.selectedHeight = abs(fm.ascent - fm.descent)
            // Reset on each bind so that a recycled view does not keep the previous page's
            // selection value.
            textView.selectedParagraph = -1
            textView.invalidate()
            textView.setTitle(data.title)
            textView.textLines = data.titleLines
            textView.pageContent = data.page
            textView.invalidate()
            holder.binding.root.translationZ = 0f
            holder.binding.root.elevation = 0f
        } else if (holder is BookCoverViewHolder && data is ReaderItem) {
            val coverItem = holder.binding.coverItem;
            val chapter = data.chapter
            coverItem.pageLayout = mLayout
            coverItem.chapterData = chapter
            coverItem.coverBitmap = data.image
            coverItem.textPaint.set(mLayout.paints.measurePaint)
            coverItem.textPaint.textSize = DimenUtils.spToPx(24f)
            // Null when the chapter or its ageClass is null; any unrecognized age class falls back
            // to the 18+ drawable.
            coverItem.coverDrawable =
                chapter?.ageClass?.run {
                    val colorResId: Int = when (this) {
                        "10+" -> R.drawable.ic_age_class_10
                        "13+" -> R.drawable.ic_age_class_13
                        "17+" -> R.drawable.ic_age_class_17
                        "18+" -> R.drawable.ic_age_class_18
                        else -> R.drawable.ic_age_class_18
                    }
                    ContextCompat.getDrawable(coverItem.context, colorResId)
                }
            coverItem.invalidate()
            holder.binding.root.translationZ = 0f
            holder.binding.root.elevation = 0f
        } else if (holder is ChapterEndAdViewHolder && data is ChapterAdUnlockData) {
            data.position = position
            val vb = holder.binding
            vb.watchAdsIcon.isSelected = option.isNightTheme
            vb.subscribeCoinButton.isSelected = option.isNightTheme
            vb.chapterName.setTextColor(option.themeBackground)
            vb.chapterOr.setTextColor(option.themeBackground)
            vb.subscribeCoinButton.setTextColor(option.themeBackground)
            // The watch-ads icon shows only when the stored flip_animation value is 1, which is
            // also the default when the key is absent.
            vb.watchAdsIcon.visibility =
                if (m_2.mPreferences2.getInt("flip_animation", 1) == 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            vb.chapterName.text = data.chapterName
            vb.subscribeCoinButton.text = vb.root.context.getString(
                R.string.reader_chapter_end_with_coin,
                data.price
            )
            vb.watchAdButton.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            // Replaced on every bind so that the click always reports the data currently bound to
            // this holder.
            vb.subscribeCoinButton.setOnClickListener { onUnlockClick?.invoke(data) }
            vb.root.translationZ = 0f
            vb.root.elevation = 0f
        } else if (holder is NativeAdViewHolder && data is ChapterNativeAdItemData) {
            val binding = holder.binding
            val selected = option.isNightTheme
            data.position = position
            holder.nativeAdData = data
            binding.adCloseIcon.setOnClickListener(BoundClickListener(holder, data, 1))


            binding.apply {
                // The selected state is pushed to adRoot only when the night-theme flag has
                // changed since this holder's last bind.
                if (holder.selected != selected) {
                    holder.selected = selected
                    adRoot.isSelected = selected
                }
            }
            "data.nativeAd " + data.nativeAd
            // With an ad present, the page fills the width and takes its height from
            // flip_animation: wrap content when the value is 0, full height otherwise. Without an
            // ad, the page is hidden and sized 0 by 0 so it takes no space in the list.
            if (data.nativeAd != null) {
                binding.apply {
                    val lp =
                        holder.itemView.layoutParams as RecyclerView.LayoutParams
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    lp.height =
                        if (m_2.mPreferences2.getInt("flip_animation", 1) == 0) {
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        } else {
                            ViewGroup.LayoutParams.MATCH_PARENT
                        }
                    holder.itemView.visibility = View.VISIBLE
                    holder.itemView.layoutParams = lp
                }

            } else {
                binding.apply {
                    val lp =
                        holder.itemView.layoutParams as RecyclerView.LayoutParams
                    holder.itemView.visibility = View.GONE
                    lp.height = 0
                    lp.width = 0
                    holder.itemView.layoutParams = lp
                }
            }
            holder.nativeAdData?.nativeAdLoader?.hashCode()
            holder.nativeAdData?.nativeAd?.hashCode()

            // For an item that has a loader, a new MaxNativeAdView is built from the intro layout
            // and its view ids and rendered with the current ad. It then replaces any earlier view
            // in adRoot, and loadAd is called. Items with no loader keep whatever adRoot already
            // holds.
            data.nativeAdLoader?.run {
                val ctx = binding.root.context
                val builder =
                    MaxNativeAdViewBinder.Builder(R.layout.item_native_media_ad_intro)
                        .setTitleTextViewId(R.id.ad_title)
                        .setBodyTextViewId(R.id.ad_desc)
                        .setIconImageViewId(R.id.ad_img)
                        .setMediaContentViewGroupId(R.id.ad_media)
                        .setAdvertiserTextViewId(R.id.ad_advertiser)
                        .setCallToActionButtonId(R.id.ad_action)
                val maxNativeAdView = MaxNativeAdView(builder.build(), ctx)
                this.render(maxNativeAdView, data.nativeAd)
                binding.adRoot.removeAllViews()
                // The view is detached from any parent it already has, because addView throws for
                // a child that still has a parent.
                val parent: ViewParent? = maxNativeAdView.parent
                if (parent != null) {
                    if (parent is ViewGroup) {
                        parent.removeAllViews()
                    }
                }
                binding.adRoot.addView(maxNativeAdView)
                this.loadAd()
            }
            binding.root.apply {
                translationZ = 0f
                elevation = 0f
            }
            data.nativeAdLoader?.hashCode()
            data.nativeAd?.hashCode()
            // Passes detached as paused, so a countdown begun while the adapter is off its
            // RecyclerView starts its timer but shows no tick text and never reports completion.
            if (needsAdRebind) {
                holder.setCountdownVisible(needsAdRebind, detached)
                needsAdRebind = false
            }
        }
    }


    /**
     * View types 0 to 3 map to the text page, native ad, chapter-end unlock and book cover
     * layouts; any other itemType throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> TextPageViewHolder(ReaderPageItemBinding.bind(inflater.inflate(R.layout.fragment_reader_item_layout, parent, false)))
            1 -> NativeAdViewHolder(ReaderNativeAdBinding.bind(inflater.inflate(R.layout.fragment_reader_item_chapter_native_ad_layout, parent, false)))
            2 -> ChapterEndAdViewHolder(ChapterEndBinding.bind(inflater.inflate(R.layout.fragment_reader_chapter_end_ad_item_layout, parent, false)))
            3 -> BookCoverViewHolder(BookCoverItemBinding.bind(inflater.inflate(R.layout.fragment_reader_book_cover_item_layout, parent, false)))
            else -> throw IllegalStateException("not a valid viewType")
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        detached = true
    }

    /**
     * Destroys the ad state stored under the hash code of the holder's bound data; a holder with
     * no data looks up key 0. Only NativeState entries are destroyed; other states are just
     * removed from the map.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is NativeAdViewHolder) {
            val remove = adLoaders.remove(holder.nativeAdData.hashCode())
            if (remove != null){
                "onViewRecycled: destroy Ads " + remove
                if (remove is AdState.NativeState) {
                    remove.nativeAdLoader?.destroy(remove.nativeAd)
                }
            }
        }
    }

    /**
     * Holds one native ad page and its stay countdown. The countdown reports false through
     * onVisibilityChanged when it starts and true when it finishes.
     */
    class NativeAdViewHolder(
        val binding: ReaderNativeAdBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        var onVisibilityChanged: ((Boolean) -> Unit)? = null
        var onAdClick: ((ChapterNativeAdItemData) -> Unit)? = null
        var nativeAdData: ChapterNativeAdItemData? = null
        val item get() = nativeAdData
        /** Set by the reader to fill this page with a pooled ad. */
        var onAdRefresh: (() -> Unit)? = null
        /** Runs when the ad page's stay countdown has ended (onVisibilityChanged(true)). */
        var onStayFinished: (() -> Unit)?
            get() = null
            set(value) { onVisibilityChanged = { finished -> if (finished) value?.invoke() } }
        private var countdownVisible: Boolean = false
        private var paused: Boolean = false
        var selected = false
        /**
         * Shows or hides both countdown views. When visible, it reports false, starts the
         * ten-second timer and then resets countdownVisible to false, so each call with true
         * begins one run and the flag never stays set.
         */
        fun setCountdownVisible(visible: Boolean, paused: Boolean) {
            countdownVisible = visible
            this.paused = paused
            binding.adCountDownText.visibility =
                if (countdownVisible) View.VISIBLE else View.GONE
            binding.adCountDownContent.visibility =
                if (countdownVisible) View.VISIBLE else View.GONE
            if (countdownVisible) {
                onVisibilityChanged?.invoke(false)
                countDownTimer.start()
            }
            if (countdownVisible) {
                countdownVisible = false
            }
        }


        init {
            // Runs before the countDownTimer initializer below. It works only because
            // countdownVisible is false at this point, so the timer is not touched.
            setCountdownVisible(countdownVisible, paused)
        }

        var adContainer: View = binding.adRoot

        /**
         * Ten seconds with one-second ticks; each call to start begins a fresh run.
         */
        private val countDownTimer = object : CountDownTimer(10000, 1000) {
            override fun onTick(durationMs: Long) {
                // While paused, a tick leaves the text unchanged.
                if (paused) return
                // Shows the seconds left, rounded up and capped at 10: 9500 ms gives 10, and 999
                // ms gives 1.
                binding.adCountDownText.text = binding.root.context.getString(
                    R.string.reader_ad_countdown_text,
                    min(10L, durationMs / 1000 + 1)
                )
                "timer onTick-->$durationMs"
            }

            override fun onFinish() {
                // A paused finish leaves the countdown views visible and does not report
                // completion.
                if (paused) return
                binding.adCountDownText.visibility = View.GONE
                binding.adCountDownContent.visibility = View.GONE
                onVisibilityChanged?.invoke(true)
                cancel()
            }
        }

        companion object {

            const val UNSET = 0

        }

    }

    class ChapterEndAdViewHolder(
        val binding: ChapterEndBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

    }

    class BookCoverViewHolder(
        val binding: BookCoverItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

    }

    class TextPageViewHolder(
        val binding: ReaderPageItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set on each bind to the page data being shown.
         */
        var item: PageDataItem? = null
    }
}
