package net.lorrefen.freenovel.app.reader.new_refactor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class NewChapterAdSubscription(private val fragment: ReaderFragmentNew) : Function0<Disposable> {
    override fun invoke(): Disposable {
        // throttleFirst passes only the first page event in each second, so rapid page changes
        // count once.
        return fragment.pageSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .doOnNext { _: Any? ->
                fragment.chapterChangeCount++
                if (fragment.adInterval > 0 && fragment.chapterChangeCount % fragment.adInterval == 0) {
                    // Runs on every adInterval-th counted change: with adInterval 3, on changes 3,
                    // 6, 9. An adInterval of 0 (no new_chapter ad config) shows none.
                    fragment.adDelegate.showAd("new_chapter")
                }
            }
            .subscribe()
    }
}
