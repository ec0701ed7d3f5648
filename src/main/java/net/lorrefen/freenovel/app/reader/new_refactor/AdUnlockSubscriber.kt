package net.lorrefen.freenovel.app.reader.new_refactor

import io.reactivex.android.schedulers.AndroidSchedulers

/** Subscribe to ad unlock results. */
class AdUnlockSubscriber(private val fragment: ReaderFragmentNew) : () -> io.reactivex.disposables.Disposable {

	companion object {
		fun handle(fragment: ReaderFragmentNew, data: ChapterAdUnlockData) {
			// The results are only consumed; nothing is updated here.
		}
	}

	/**
	 * hide() hands out the stream without its subject type, and handle() runs on the main thread.
	 * The caller owns the returned Disposable.
	 */
	override fun invoke(): io.reactivex.disposables.Disposable =
			fragment.viewModel.chapterAdUnlock
					.hide()
					.observeOn(AndroidSchedulers.mainThread())
					.doOnNext { handle(fragment, it) }
					.subscribe()
}
