/*
 * Hosts a SubRecommendFragment and passes it a recommend id, taken from a deep-link path or else
 * from the launching intent's extra.
 */
package net.lorrefen.freenovel.app.home.recommend

import android.os.Bundle
import androidx.core.os.bundleOf
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class SubRecommendActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.data?.let {
            val pattern = Regex("/recommend/(\\d+)").toPattern()
            val matcher = pattern.matcher(it.path.orEmpty())
            if (matcher.find()) {
                // A path such as /recommend/42 sets the extra to 42. Digits too large for an Int
                // fail toIntOrNull and leave the existing extra in place, or -1 if there is none.
                intent.putExtra("recommend_id", matcher.group(1)?.toIntOrNull() ?: intent.getIntExtra("recommend_id", -1))
            }
        }
        val recommendId = intent.getIntExtra("recommend_id", -1)
        supportFragmentManager.beginTransaction().replace(
            android.R.id.content, SubRecommendFragment().apply {
                arguments = bundleOf("recommend_id" to recommendId)
            }
        ).commit()
    }
}
