/*
 * Shows a single HomeMoreFragment directly in the window's content area and passes it a "tj_id"
 * string. The id comes from the intent extra, or, when the intent carries data, from the digits
 * after "/more/" in its path. The chosen value is copied into the fragment's arguments, with an
 * empty string when there is none.
 */
package net.lorrefen.freenovel.app.home.more

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class HomeMoreActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A deep link path like "/more/<id>" overrides the "tj_id" extra
        intent.data
            ?.let {
                // Example: for the path "/app/more/42", find() matches part of the path and
                // group(1) is "42", which replaces any existing extra. A path with no digits after
                // "/more/" leaves the extra as it was.
                val pattern = Regex("/more/(\\d+)").toPattern()
                val matcher = pattern.matcher(it.path ?: "")
                if (matcher.find()) {
                    intent.putExtra("tj_id", matcher.group(1) ?: intent.getStringExtra("tj_id"))
                }
            }

        val fm = supportFragmentManager
        val transaction: FragmentTransaction = fm.beginTransaction()
        val fragment = HomeMoreFragment()
        fragment.arguments = Bundle().apply {
            // The fragment reads this argument in onAttach as its list id.
            val tjId = intent.getStringExtra("tj_id") ?: ""
            putString("tj_id", tjId)
        }

        // replace removes any fragment already in android.R.id.content, so no layout of the
        // activity's own is needed.
        transaction
            .replace(android.R.id.content, fragment)
            .commit()
    }
}
