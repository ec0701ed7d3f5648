package net.lorrefen.freenovel.app.bookdetail.index

import androidx.lifecycle.ViewModel
import app.model2.Chapter
import io.reactivex.subjects.PublishSubject

/** A book's chapter index loaded page by page: the chapters so far, whether the last page came, and a signal on each change. */
class IndexViewModel : ViewModel() {
    val chapters = mutableListOf<Chapter>()
    var loadedAll = false
    val chaptersChanged = PublishSubject.create<Unit>()
}
