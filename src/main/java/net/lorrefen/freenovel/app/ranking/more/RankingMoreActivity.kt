/*
 * Hosts a RankingNewFragment filling the activity's content area, passing it a section, a ranking
 * type and a source value. When the activity is opened from a deep link, the section comes from
 * the link's query and the type from its path, overriding any "type" extra. The type is read
 * lazily, so it is looked up only after the link has been applied.
 */
package net.lorrefen.freenovel.app.ranking.more

import android.os.Bundle
import androidx.core.os.bundleOf
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.BaseActivity
import net.lorrefen.freenovel.app.ranking.RankingNewFragment
import org.json.JSONObject

@SensorsDataIgnoreTrackAppViewScreen
class RankingMoreActivity : BaseActivity(), ScreenAutoTracker {
    private val typeLazy = lazy {
        intent.getStringExtra("type").orEmpty()
    }

    /**
     * Stays empty unless the deep link has a "section" query parameter.
     */
    var section: String = ""

    override fun getScreenUrl() = RankingMoreActivity::class.java.canonicalName.orEmpty()

    override fun getTrackProperties() = JSONObject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.data?.let { data ->

            data.getQueryParameter("section")?.let {
                section = it
            }

            // The ranking type is taken from the deep link path, e.g. /ranking/<type>.
            val regex = Regex("/ranking/([^/]+)").toPattern()
            val matcher = regex.matcher(data.path.orEmpty())

            if (matcher.find()) {
                // The extra is rewritten before the lazy type is first read at the fragment step,
                // so the value from the link is the one cached.
                intent.putExtra("type", matcher.group(1) ?: intent.getStringExtra("type"))
            }
        }
        // Using replace means that a repeated onCreate swaps out any fragment already in the
        // content area instead of stacking a second one.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, RankingNewFragment().apply {
                arguments = bundleOf(Pair("section", section)
                    ,Pair("type", typeLazy.value),Pair("source", 1))
            }, "RankingNewFragment")
            .commit()
    }

}
