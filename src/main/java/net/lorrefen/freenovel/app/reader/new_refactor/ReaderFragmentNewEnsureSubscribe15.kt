/*
 * Shows a success toast on the main thread for each award result in the Content state from the
 * rewards view model; other states are filtered out silently.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import group.deny.free.util.showToast
import com.richnovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.common.data.ResourceState

internal class ReaderFragmentNewEnsureSubscribe15(private val fragment: ReaderFragmentNew) : Function0<Disposable> {
    override fun invoke(): Disposable = fragment.rewardsViewModel.awardSubject.hide()
        .observeOn(AndroidSchedulers.mainThread())
        .filter { b -> b.state is ResourceState.Content }
        .doOnNext {
            // The message is a fixed string resource, so the award payload's data is not shown.
            showToast(fragment.requireContext(), fragment.getString(R.string.reading_rewards_success))
        }
        .subscribe()
}
