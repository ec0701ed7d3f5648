/*
 * Opens EndActivity for the fragment's book whenever exitSubject emits, passing bookId under the
 * "book_id" extra.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.content.Intent
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import net.lorrefen.freenovel.app.reader.EndActivity

internal class ReaderFragmentNewEnsureSubscribe17(private val fragment: ReaderFragmentNew) : Function0<Disposable> {
    override fun invoke(): Disposable = fragment.exitSubject.hide()
        .throttleFirst(500L, TimeUnit.MILLISECONDS)
        .doOnNext {
            val context = fragment.requireContext()
            val bookId = fragment.bookId
            val intent = Intent(context, EndActivity::class.java)
            intent.putExtra("book_id", bookId)
            context.startActivity(intent)
        }
        .subscribe()
}
