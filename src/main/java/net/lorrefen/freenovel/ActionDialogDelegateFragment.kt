/*
 * Decides whether to show an action dialog for one page and builds it. onCreate reads the "page"
 * argument and calls observeAndShow, which waits on app.fcInitLiveData until AdTracker reports the
 * channel initialised, or goes straight to requestActionDialog. requestActionDialog uses the
 * cached app.sessionState while it is valid, and otherwise runs ActionDialogWorker and observes
 * its result. showPageDialog picks the page's pop and passes it to tryShowDialog, which checks the
 * time window and loop rules before showDialog builds the view chosen by showType. BaseActivity
 * calls tryShowDialog and tryExitDialog on back presses, reusing pageName and app.sessionState.
 */
package net.lorrefen.freenovel

import tracking.AdTracker
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Transformations
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.model2.UserActionDialogData
import app.model2.UserActionPop
import app.model2.UserActionPopActionDetail
import net.lorrefen.freenovel.actiondialog.ActionDialogWorker
import net.lorrefen.freenovel.view.actiondialog.ActionDialogType1
import net.lorrefen.freenovel.view.actiondialog.ActionDialogType2
import net.lorrefen.freenovel.view.actiondialog.ActionDialogType3
import net.lorrefen.freenovel.view.actiondialog.ActionDialogView
import net.lorrefen.freenovel.view.actiondialog.DialogType4
import net.lorrefen.freenovel.view.actiondialog.DialogType6
import net.lorrefen.freenovel.view.actiondialog.UserActionDialog
import session.UserSession

class ActionDialogDelegateFragment : Fragment() {
    val mViewModel by viewModels<BaseFragmentViewModel> { BaseFragmentViewModel.BaseFragmentViewModelFactory() }
    /**
     * Holds only the login-events subscription. Other Rx work goes into the view model's
     * disposables instead.
     */
    private val mDisposable by lazy { io.reactivex.disposables.CompositeDisposable() }
    val app by lazy { requireContext().applicationContext as FreeNovelApp }
    var pageName: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The instance is retained, so onAttach runs again for each new host activity. Clearing
        // first keeps a single subscription instead of stacking one per attach.
        mDisposable.clear()
        val subject = mViewModel.loginEvents
        mDisposable.add(subject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(ConsumerDispatcher(this, 0)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained fragment keeps onCreate from running again when the activity is recreated, so
        // observeAndShow is not repeated.
        retainInstance = true
        // A missing argument leaves pageName empty. tryExitDialog then returns false unless it is
        // called with fromApp.
        pageName = arguments?.getString("page") ?: ""
        observeAndShow(pageName)
    }

    override fun onDestroy() {
        mDisposable.clear()
        super.onDestroy()
    }

    fun observeAndShow(page: String) {
        if (!AdTracker.isChannelInit(requireContext())) {
            // distinctUntilChanged stops the observer from firing again for an equal value.
            // Observation is bound to this fragment's lifecycle.
            Transformations.distinctUntilChanged(app.fcInitLiveData)
                .observe(this, ActionDialogVisibilityObserver(this, page))
        } else {
            requestActionDialog(page)
        }
    }

    fun requestActionDialog(page: String) {
        val sessionState = app.sessionState
        // expireTime is in seconds and is scaled to milliseconds, so expireTime 100 is compared as
        // 100000 ms. The cached state is used only while it is unexpired and its dismissCount
        // equals UserSession.userId(); otherwise the worker path runs.
        if (sessionState != null && sessionState.expireTime * 1000L > System.currentTimeMillis() && sessionState.dismissCount == UserSession.userId()) {
            showPageDialog(page, sessionState)
        } else {
            val workRequest = OneTimeWorkRequest.Builder(ActionDialogWorker::class.java).build()
            WorkManager.getInstance(requireContext().applicationContext).enqueue(workRequest)
            // The work is observed by the id of the request just enqueued, bound to this
            // fragment's lifecycle.
            WorkManager.getInstance(requireContext().applicationContext).getWorkInfoByIdLiveData(workRequest.id).observe(this, WorkSucceededObserver(this, page))
        }
    }

    fun showPageDialog(page: String, sessionState: UserActionDialogData) {
        // A page with no entry in pops shows nothing.
        sessionState.pops[page]?.let { pagePop ->
            if (pagePop.runtime) {
                // Runtime pops are fetched from the repository for this page
                val viewModel = mViewModel
                val disposable = viewModel.repository.fetchConfig(page)
                    .doOnSuccess(DispatchingConsumer(viewModel, page, 0)).subscribe()
                // The fetch is tied to the view model's disposables, not mDisposable, so onDestroy
                // here does not dispose it.
                viewModel.disposables.add(disposable)
            } else {
                // The app-level page uses the "foreground" trigger and every other page uses
                // "enter"; the Boolean result is ignored here.
                if (page == "APP") {
                    tryShowDialog(page, pagePop, "foreground")
                } else {
                    tryShowDialog(page, pagePop, "enter")
                }
            }
        }
    }

    fun showDialog(page: String, actionData: UserActionPopActionDetail, trigger: String) {
        val activity = requireActivity()
        // Any showType outside 1 to 6 gives null, so the safe calls below skip setup and show. The
        // task queued after that still runs with actionData.id.
        val dialog: ActionDialogView? = when (actionData.showType) {
            1 -> ActionDialogType1(activity)
            2 -> ActionDialogType2(activity)
            3 -> ActionDialogType3(activity)
            4 -> DialogType4(activity)
            5 -> UserActionDialog(activity)
            6 -> DialogType6()
            else -> null
        }
        dialog?.setCancelListener(DialogClickHandler(trigger, page, this))
        dialog?.setActionDetail(actionData)
        dialog?.let { it.setConfirmListener(OnClickDispatcher(this, actionData, it, 0)) }
        // A DialogFragment view is attached through childFragmentManager so it follows this
        // fragment. Other views show themselves.
        if (dialog is DialogFragment) dialog.show(childFragmentManager, "DialogType6")
        else dialog?.show()
        val viewModel = mViewModel
        viewModel.disposables.add(
            io.reactivex.Completable.fromAction(DelayedIndexRunnable(viewModel, actionData.id))
                .subscribeOn(Schedulers.io()).subscribe()
        )
    }

    fun tryExitDialog(fromApp: Boolean, fromRewardedAd: Boolean): Boolean {
        val page = if (fromApp) "APP" else pageName
        val state = app.sessionState
        val pagePop: UserActionPop? = state?.pops?.get(page)
        // The "reader" page only passes when fromRewardedAd is set; for example "reader" with
        // fromRewardedAd false returns false without reading pops.
        return if (page.isNotEmpty() && state != null && pagePop != null && (fromRewardedAd || page != "reader")) {
            tryShowDialog(page, pagePop, if (fromRewardedAd) "exit_from_unlock" else "exit")
        } else false
    }

    fun tryShowDialog(page: String, pagePop: UserActionPop, trigger: String): Boolean {
        var isExit = false
        val actionData = pagePop.actions[trigger]
        // startTime and endTime are seconds, and both ends of the window are exclusive.
        if (actionData != null && System.currentTimeMillis() > actionData.startTime * 1000L && System.currentTimeMillis() < actionData.endTime * 1000L) {
            // blockingFirst makes the calling thread wait for the first emission, even though the
            // subscription runs on the io scheduler.
            val dialogTime = mViewModel.repository.streamConfig(actionData.id)
                .subscribeOn(Schedulers.io()).blockingFirst()
            when (actionData.isLoop) {
                1 -> {
                    // With isLoop 1 the dialog shows only if it has never been shown, meaning
                    // showTime is zero or less.
                    if (dialogTime.showTime <= 0) {
                        showDialog(page, actionData, trigger)
                        isExit = true
                    }
                }
                2 -> {
                    // With isLoop 2 it shows again once more than loopTime seconds have passed.
                    // With showTime 1000 and loopTime 3600, now must exceed 1000000 + 3600000 ms.
                    // Any other isLoop value shows nothing.
                    if (dialogTime.showTime <= 0 || System.currentTimeMillis() - dialogTime.showTime * 1000L > actionData.loopTime * 1000L) {
                        showDialog(page, actionData, trigger)
                        isExit = true
                    }
                }
            }
        }
        // The result is true only when a dialog was shown for an exit trigger, so callers can
        // consume the back press. Triggers "enter", "foreground" and "exit_from_unlock" always
        // give false.
        return isExit && (trigger == "exit" || trigger == "exit_from_free" || trigger == "exit_from_vip")
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
