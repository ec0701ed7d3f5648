/*
 * Hosts the catalog fragment in the window's content area and forwards the book_id intent extra as
 * its argument. A missing extra becomes an empty string, which the fragment treats as no book.
 */
package net.lorrefen.freenovel.app.bookdetail.index

import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class BookIndexActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, BookIndexFragment().apply {
                arguments = Bundle().apply {
                    putString("book_id", intent.getStringExtra("book_id") ?: "")
                }
            })
            .commit()
    }
}
