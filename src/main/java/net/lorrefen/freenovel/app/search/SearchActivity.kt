/*
 * Hosts a search box above a container that shows SearchHintFragment until a keyword is searched,
 * and SearchResultFragment after that. showSearchResult is where a keyword takes effect. It adds a
 * back-stacked result fragment that holds the keyword as an argument, or, when one already exists,
 * posts the keyword on EventBus; an empty keyword pops back to the hints. Keywords reach it from a
 * deep link's keyword parameter and from HistoryEvent posts. EventBus registration follows
 * onResume and onPause, while Rx view subscriptions live from onCreate to onDestroy.
 */
package net.lorrefen.freenovel.app.search

import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.binding.SearchActivityBinding
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import com.applovin.exoplayer2.a.w_2
import com.dorteno.app.ui.ranking.epoxy_models.ViewClickHandler
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elritix.data.DispatchingConsumer
import com.elritix.data.SwitchingCallback
import org.greenrobot.eventbus.EventBus
import group.deny.free.util.AppUtils
import session.UserSession
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import net.lorrefen.freenovel.BaseActivity
import net.lorrefen.freenovel.app.bookdetail.GenericClickListener
import org.greenrobot.eventbus.Subscribe
import ui.ApiErrorParser

@SensorsDataIgnoreTrackAppViewScreen
class SearchActivity : BaseActivity() {

    /**
     * Built directly rather than through ViewModelProvider, so each onCreate makes a new instance.
     */
    lateinit var textChangeObservable: SearchViewModel2

    val disposables = CompositeDisposable()

    lateinit var mBinding: SearchActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = SearchActivityBinding.bind(
            layoutInflater.inflate(
                R.layout.activity_search,
                null,
                false
            )
        )
        setContentView(mBinding.root)

        textChangeObservable = SearchViewModel2(
            UserSession.provideSearchRepository(),
            UserSession.libraryApi()
        )

        mBinding.searchViewCancel.setOnClickListener(ViewClickHandler(this, 8))

        mBinding.searchView.requestFocus()

        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black)
        mBinding.toolbar.setNavigationOnClickListener(GenericClickListener(this, 9))

        // textChanges emits the current text at subscription as well as each later edit.
        disposables.add(
            mBinding.searchView.textChanges()
                .subscribe(DispatchingConsumer(this, 21))
        )

        // Only IME_ACTION_SEARCH passes the filter, and the action it matches is reported as
        // handled.
        disposables.add(
            mBinding.searchView.editorActions { action ->
                action == EditorInfo.IME_ACTION_SEARCH
            }.subscribe(w_2(this, 21))
        )

        mBinding.searchView.setOnFocusChangeListener(SearchFocusListener(this))

        disposables.add(
            mBinding.searchViewSearch.clicks().subscribe(SwitchingCallback(this, 15))
        )

        // After recreation the fragment manager may already hold the hint fragment; reusing it by
        // tag avoids adding a second copy.
        val searchHintFragment = supportFragmentManager.findFragmentByTag("SearchHintFragment")
        supportFragmentManager.beginTransaction().apply {
            if (searchHintFragment != null) {
                attach(searchHintFragment)
            } else {
                replace(R.id.container, SearchHintFragment(), "SearchHintFragment")
            }
        }.commit()

        mBinding.searchView.requestFocus()

        // For a deep link, a keyword parameter fills the box and opens results at once; without
        // one the hint screen stays.
        intent.data?.let {
            val query = it.getQueryParameter("keyword")
            @Suppress("UNUSED_VARIABLE")
            val section = it.getQueryParameter("section")
            if (query != null) {
                mBinding.searchView.setText(query)
                // Places the caret after the text, for example at offset 5 for a five-character
                // keyword.
                mBinding.searchView.setSelection(query.length)
                showSearchResult(query)
                mBinding.searchView.clearFocus()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * When a finger lifts outside the search box and its cancel button, focus is dropped; the
     * event still goes to super, so the touched view also handles it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            if (mBinding.searchView.isFocused) {
                val touchedView = ApiErrorParser.findViewAt(
                        window.decorView as ViewGroup, ev.x.toInt(), ev.y.toInt()
                )
                if (touchedView != mBinding.searchView && touchedView != mBinding.searchViewCancel) {
                    mBinding.searchView.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Delivered only while registered with EventBus, that is, between onResume and
     * onPause.
     */
    @Subscribe
    fun onHistoryEvent(event: HistoryEvent) {
        val keyword = event.keyword
        mBinding.searchView.requestFocus()
        mBinding.searchView.setText(keyword)
        mBinding.searchView.setSelection(keyword.length)
        showSearchResult(keyword)
    }

    fun showSearchResult(newText: CharSequence) {
        val fm = supportFragmentManager
        if (newText.isNotEmpty()) {
            mBinding.searchViewCancel.visibility = View.VISIBLE
            val fragment = fm.findFragmentByTag("SearchResultFragment")
            // A result fragment already exists, so the new keyword is handed over through EventBus
            // instead of a new transaction.
            if (fragment != null) {
                EventBus.getDefault().post(
                    SearchEvent.KEYWORD
                        .setKeyword(newText)
                )
            } else {
                supportFragmentManager.beginTransaction().apply {
                    val resultFragment = SearchResultFragment()
                    val bundle = Bundle(1)
                    bundle.putString("args_keyword", newText.toString())
                    resultFragment.arguments = bundle
                    replace(
                        R.id.container,
                        resultFragment,
                        "SearchResultFragment"
                    )
                    // Back-stacked so that Back, or popBackStack for empty text, returns to the
                    // hint fragment.
                    addToBackStack("SearchResultFragment")
                    commit()
                }
            }
        } else {
            // Empty text pops the result transaction; with an empty back stack nothing is popped.
            fm.popBackStack()
        }
    }

    @SensorsDataInstrumented
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow goes back; super still runs and the tap is tracked in either case.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        val onOptionsItemSelected = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return onOptionsItemSelected
    }

    override fun onBackPressed() {
        // Runs first, so the back stack is popped before the box is emptied.
        super.onBackPressed()
        mBinding.searchView.setText("")
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        // If the box kept focus, the keyboard is shown again on return.
        if (mBinding.searchView.isFocused) {
            AppUtils.toggleSoftInput(mBinding.searchView, true)
        }
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val START_INDEX = 0
    }

    /**
     * One shared constant carries the keyword, so each post overwrites the value every subscriber
     * reads; setKeyword returns the constant so the keyword can be set and posted in one
     * expression.
     */
    enum class SearchEvent {
        KEYWORD;

        var keyword = ""
            private set

        fun setKeyword(keyword: CharSequence): SearchEvent {
            this.keyword = keyword.toString()
            return this
        }
    }
    /**
     * Uses the same single-constant pattern as SearchEvent; onHistoryEvent reads its keyword.
     */
    enum class HistoryEvent {
        EVENT;

        var keyword = ""
            private set

        fun setKeyword(keyword: CharSequence): HistoryEvent {
            this.keyword = keyword.toString()
            return this
        }
    }
}
