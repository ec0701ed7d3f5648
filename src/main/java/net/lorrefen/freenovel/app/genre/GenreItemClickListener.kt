/*
 * Handles taps on the genre grid. It finds the tapped Genre in the fragment's adapter by position
 * and opens GenreMoreActivity with its class type as a string, its name and its target class id.
 * It then records the click with SensorsTracker, passing genres_id, and with two more third-party
 * loggers.
 */
package net.lorrefen.freenovel.app.genre

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import group.deny.free.analytics.SensorsTracker
import group.deny.free.analytics.ThirdPartyTracker
import app.model2.Genre
import net.lorrefen.freenovel.app.genre.more.GenreMoreActivity
import org.json.JSONObject

class GenreItemClickListener(val fragment: GenreFragment) :
    OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        fragment.apply {

            val context = requireContext()
            val selectedIndex = GenreFragment.DEFAULT_PAGE
            mAdapter.also {
                // The position indexes the adapter's data list directly, so it must be within
                // range, and the item there must be a Genre or the cast throws.
                val category = it.data[position] as Genre
                GenreMoreActivity.start(
                    context, category.classType.toString(),category.name, category.targetClassId
                )
                val genresId = category.targetClassId
                val properties = JSONObject()
                properties.put("genres_id", genresId)
                // When sensorsApi is null the safe call skips this event, but the two logEvent
                // calls below still run.
                SensorsTracker.sensorsApi?.track("view_genres", properties)
                ThirdPartyTracker.mFbLogger.logEvent("genre_click", null)
                ThirdPartyTracker.mFirebase.logEvent("genre_click", null)
            }
        }
    }
}
