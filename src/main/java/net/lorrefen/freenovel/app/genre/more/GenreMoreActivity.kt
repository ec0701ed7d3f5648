/*
 * Hosts GenreMoreFragment as the whole screen content and passes it a genre type, name and id.
 * These come from the extras set by start or, when launched with a URI, from that URI's query
 * parameters. The parameters are first copied into the intent extras, so both launch paths read
 * the same three keys, and a missing value becomes an empty string.
 */
package net.lorrefen.freenovel.app.genre.more

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import net.lorrefen.freenovel.BaseActivity

class GenreMoreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A data URI overrides any extras under the same keys, so an absent query parameter
        // replaces an extra with "".
        intent.data?.let { uri ->
            intent.putExtra("class_type", uri.getQueryParameter("class_type") ?: "")
            intent.putExtra("class_name", uri.getQueryParameter("class_name") ?: "")
            intent.putExtra("class_id", uri.getQueryParameter("class_id") ?: "")
        }
        // The fragment fills android.R.id.content, and its arguments are copied from the extras as
        // they stand after the URI step.
        supportFragmentManager.beginTransaction()
            .replace(
                android.R.id.content,
                GenreMoreFragment().apply {
                    arguments = bundleOf(
                        "class_type" to (intent.getStringExtra("class_type") ?: ""),
                        "class_name" to (intent.getStringExtra("class_name") ?: ""),
                        "class_id" to (intent.getStringExtra("class_id") ?: "")
                    )
                }
            )
            .commit()
    }

    companion object {

        @JvmStatic
        fun start(context: Context, type: String, title: String, classId: String) {
            // The keys must match the ones read in onCreate and by GenreMoreFragment.onAttach.
            val intent = Intent(context, GenreMoreActivity::class.java).apply {
                putExtra("class_type", type)
                putExtra("class_name", title)
                putExtra("class_id", classId)
            }
            context.startActivity(intent)
        }
    }
}
