/*
 * Maps each load status from the reader view model to UI on the main thread. Loading shows the
 * state helper's loading view, and Idle hides the loading indicator. Error branches on its code:
 * 5002 asks the reader to sign in, 6003 shows the error message in a confirm/cancel dialog, and
 * 9006, 9008 and 9451 are ignored. Any other code stops the refresh layout, hides loading and
 * toasts a message, showing the error page only if nothing has loaded yet. Any state other than
 * Loading, Idle or Error matches no branch and changes nothing.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import androidx.appcompat.app.AlertDialog
import group.deny.free.util.showToast
import com.richnovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.common.data.ResourceState
import analytics.AnalyticsTracker

internal class ReaderFragmentNewEnsureSubscribe6(private val fragment: ReaderFragmentNew) : Function0<Disposable> {
    override fun invoke(): Disposable = fragment.viewModel.statusSubject.hide()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { b ->
            when {
                b is ResourceState.Loading -> fragment.mStateHelper.showLoading()
                b is ResourceState.Idle -> fragment.setLoadingVisible(false)
                b is ResourceState.Error -> {
                    val error = b as ResourceState.Error
                    when (error.code) {
                        // The error page is shown behind the sign-in dialog, and Cancel only
                        // closes the dialog, leaving the error page in place.
                        5002 -> {
                                fragment.mStateHelper.showError()
                                AlertDialog.Builder(fragment.requireContext())
                                    .setMessage("Please Sign In.")
                                    .setPositiveButton("Sign In", SignInClickListener(fragment))
                                    .setNegativeButton("Cancel", null)
                                    .create()
                                    .show()
                            }
                        // All three exits from this dialog are wired: Cancel to
                        // ReaderExitDialogListener, Confirm to ConfirmDialogClickListener, and
                        // back-press or outside-touch cancel to ExitOnCancelListener.
                        6003 -> {
                                AlertDialog.Builder(fragment.requireContext())
                                    .setMessage(error.message)
                                    .setNegativeButton(fragment.getString(com.tapjoy.sdk.R.string.cancel), ReaderExitDialogListener(fragment))
                                    .setPositiveButton(fragment.getString(R.string.confirm), ConfirmDialogClickListener(fragment))
                                    .setOnCancelListener(ExitOnCancelListener(fragment))
                                    .show()
                            }
                        // These codes are left unhandled here
                        9006, 9008, 9451 -> {
                            }
                        else -> {
                                // Passing false ends both the load-more and pull-to-refresh
                                // animations in their failed state, so neither spinner is left
                                // running.
                                fragment.mBinding.smartRefreshLayout.finishLoadMore(false)
                                fragment.mBinding.smartRefreshLayout.finishRefresh(false)
                                fragment.setLoadingVisible(false)
                                // Once content has loaded, the error page is skipped so that text
                                // already on screen stays visible and only the toast reports the
                                // failure.
                                if (!fragment.hasLoaded) {
                                    fragment.mStateHelper.showError()
                                }
                                val context = fragment.requireContext()
                                // The toast text is built from the error code and raw message in
                                // the same way as in the reward-claim handler.
                                val message = AnalyticsTracker.errorMessage(context, error.code, error.message)
                                showToast(fragment.requireContext(), message)
                            }
                    }
                }
            }
        }
        .subscribe()
}
