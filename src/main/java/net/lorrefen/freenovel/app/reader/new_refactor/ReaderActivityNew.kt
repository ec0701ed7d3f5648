/*
 * Opens and hosts the reader screen. start packs the ids and source details into the intent.
 * onCreate reads them back, parsing the ids through toString so both Int and String extras work,
 * and adds ReaderFragmentNew only on a fresh start.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.lorrefen.freenovel.BaseActivity

/**
 * Hosts the reader: ReaderFragmentNew on the book and chapter of the intent (chapter 0 resumes where
 * the reader left off). The end page passes the ids as strings, every other caller as ints.
 */
class ReaderActivityNew : BaseActivity() {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, bookId: Int, chapterId: Int = 0, source: String = "other", sourceType: String? = null, from: String = source, sourcePage: String = from) {
            // source and from only feed the defaults: startReader(ctx, 5) gives sourcePage = from
            // = source = "other", which goes in as "source_page".
            context.startActivity(Intent(context, ReaderActivityNew::class.java).putExtra("book_id", bookId)
                .putExtra("chapter_id", chapterId).putExtra("source_page", sourcePage).putExtra("source_position", sourceType))
        }

        /**
         * Passes its sourcePage into start's source slot, and start's defaults then carry it
         * through to sourcePage.
         */
        @JvmStatic
        @JvmOverloads
        fun startReader(context: Context, bookId: Int, chapterId: Int = 0, source: String = "other", sourceType: String? = null, from: String = source, sourcePage: String = from) =
            start(context, bookId, chapterId, sourcePage, sourceType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras ?: Bundle()
        // An extra of 42 or "42" gives 42; a missing or non-numeric extra gives 0.
        val bookId = extras.get("book_id")?.toString()?.toIntOrNull() ?: 0
        val chapterId = extras.get("chapter_id")?.toString()?.toIntOrNull() ?: 0
        // After a recreation the fragment manager restores the fragment itself, so a new one would
        // replace it and lose its state.
        if (savedInstanceState == null) {
            // start puts no "add_library" extra, so its callers get getBoolean's default of false.
            supportFragmentManager.beginTransaction().replace(android.R.id.content, ReaderFragmentNew.newInstance(bookId, chapterId,
                extras.getBoolean("add_library"), extras.getString("source_page") ?: "other", extras.getString("source_position"))).commit()
        }
    }
}
