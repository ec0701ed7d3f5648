/*
 * Shows the search screen before a query is run: a two-column grid of recommended books, an
 * optional banner ad, a list of hot keywords and the search history, all fed by streams from a
 * view model. The view model reloads its data on every resume. Its keyword stream refills
 * hotKeywords and rebuilds the hot-word rows, while the history and result streams go to handler
 * objects built from this fragment. The banner outlives each view hierarchy: it is detached in
 * onDestroyView and destroyed only in onDestroy.
 */
package net.lorrefen.freenovel.app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.applovin.mediation.ads.MaxAdView
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.SearchHintBinding
import app.model2.Book
import group.deny.free.analytics.SensorsTracker
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import net.lorrefen.freenovel.app.discover.ViewClickDispatcher
import net.lorrefen.freenovel.AdBindingFragment
import net.lorrefen.freenovel.ads.AdState
import net.lorrefen.freenovel.app.home.AnalyticsViewModel
import org.json.JSONObject

class SearchHintFragment : AdBindingFragment<ViewBinding>(), ScreenAutoTracker {
    companion object {
        @JvmField val defaultIndex = 0
    }

    /**
     * Holds a copy of the latest keyword list; each emission replaces the whole contents.
     */
    val hotKeywords = ArrayList<String>()
    val recentKeywords = ArrayList<String>()

    /**
     * Both view models are created on first access and scoped to this fragment, so they survive
     * view recreation.
     */
    val saViewModel by lazy {
        ViewModelProvider(this, AnalyticsViewModel.Factory()).get(AnalyticsViewModel::class.java)
    }
    val mViewModel: SearchViewModel by lazy {
        ViewModelProvider(this, SearchViewModel.Factory()).get(SearchViewModel::class.java)
    }
    val mAdapter: SearchRecommendAdapter by lazy { SearchRecommendAdapter() }
    var currentKeyword = ""
    /**
     * Set only when the ad delegate returns a banner state; otherwise it stays null and both
     * teardown calls do nothing.
     */
    var adView: MaxAdView? = null

    override fun getTrackProperties(): JSONObject {
        // The escaped dollar keeps "$title" as a literal JSON key instead of a Kotlin string
        // template.
        return JSONObject("{\"\$title\": \"search_explore\" }")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        SearchHintBinding.bind(inflater.inflate(R.layout.search_hint_frag, container, false))

    /**
     * Same placement key that onViewCreated asks the ad delegate for.
     */
    override fun getPages(): ArrayList<String> = arrayListOf("search_banner")

    override fun onDestroy() {
        super.onDestroy()
        adView?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A view that still has a parent cannot be added to another one, so the banner's container
        // is emptied in case a recreated view adds the same banner again.
        adView?.let { (it.parent as? ViewGroup)?.removeAllViews() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just on first creation, so coming back to the screen refreshes
        // the hints.
        mViewModel.loadInitialData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // createBinding always builds a SearchHintBinding, so this cast holds.
        val binding = binding as SearchHintBinding
        binding.searchHintRecommendList.layoutManager = GridLayoutManager(requireContext(), 2)
        // The adapter is a lazy field, so it and its data are kept across view recreations while
        // the RecyclerView is new each time.
        binding.searchHintRecommendList.adapter = mAdapter
        binding.searchHintRecommendList.addItemDecoration(AlternatingItemDecoration())
        // Any state other than a banner leaves the ad container as the layout defines it.
        val ad = adDelegateFragment.getAdState("search_banner", true)
        if (ad is AdState.BannerState) {
            adView = ad.adView
            adView?.startAutoRefresh()
            // Emptying the container first ensures it holds only this banner.
            binding.adContainer.removeAllViews()
            binding.adContainer.addView(adView)
            binding.adContainer.visibility = View.VISIBLE
        }

        mAdapter.setOnItemClickListener { adapter, _, position ->
            val book = adapter.data[position] as? Book
            book?.let {
                BookDetailActivity.start(requireContext(), book.id.toString(), source = "search")
            }
        }

        binding.searchMore.setOnClickListener(ViewClickDispatcher(this, 8))

        binding.searchHistoryClearAll.setOnClickListener {
            // When sensorsApi is null no event is sent, but the history is still cleared.
            SensorsTracker.sensorsApi?.track("Action_click", JSONObject().apply {
                put("\$screen_url", "search_explore")
                put("\$element_name", "clear_all")
                put("\$title", "search_explore")
            })
            mViewModel.clearHistory()
        }

        observeViewModel()
    }

    fun observeViewModel() {
        // hide() stops the fragment from casting back to the subjects and pushing values.
        // observeOn moves every callback to the main thread because each one touches views.
        addDisposables(
            mViewModel.keywordsSubject.hide()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    hotKeywords.clear()
                    hotKeywords.addAll(it)
                    showHotKeywords(it)
                },
            mViewModel.historySubject.hide()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(com.elritix.data.BookListConsumer(this, 23)),
            mViewModel.resultSubject.hide()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(com.elritix.data.DispatchingCallback(this, 19))
        )
    }

    /** The hot words as rows under their title; a tap searches the word, as a history row does. */
    private fun showHotKeywords(words: List<String>) {
        val section = requireView().findViewById<View>(R.id.search_hot_words)
        val list = requireView().findViewById<ViewGroup>(R.id.search_hot_words_list)
        // On an empty list the section is hidden, and the old rows are still removed below so none
        // remain.
        section.visibility = if (words.isEmpty()) View.GONE else View.VISIBLE
        list.removeAllViews()
        words.forEachIndexed { position, word ->
            val row = layoutInflater.inflate(R.layout.item_history_search, list, false)
            row.findViewById<TextView>(R.id.item_history_word).text = word
            // Reuses the history row layout but hides its per-row clear button.
            row.findViewById<View>(R.id.item_history_clear).visibility = View.GONE
            row.setOnClickListener(HistoryClickListener(words, position))
            list.addView(row)
        }
    }

    /**
     * Same screen name used for the page title and the clear-all click event.
     */
    override fun getScreenUrl(): String = "search_explore"

}
