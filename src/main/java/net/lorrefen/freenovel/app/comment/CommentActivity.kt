/*
 * Hosts CommentFragment as the whole content view, passing the intent's "book_id" and "position"
 * extras to it as arguments.
 */
package net.lorrefen.freenovel.app.comment

import android.os.Bundle

import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

import net.lorrefen.freenovel.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class CommentActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, CommentFragment().apply {
            arguments = Bundle().apply {
                // A missing extra becomes "". The fragment parses this value with toInt, so
                // callers must pass a numeric id.
                putString("book_id", intent.getStringExtra("book_id") ?: "")
                putInt("position", intent.getIntExtra("position", 0))
            }
        }).commit()

    }
}
