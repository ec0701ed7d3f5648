/*
 * Fills the activity's content area with MissionFragment, created with an extra_source argument of
 * 1; the annotation excludes the activity from automatic screen-view tracking.
 */
package net.lorrefen.freenovel.app.rewards

import android.os.Bundle

import androidx.core.os.bundleOf

import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

import net.lorrefen.freenovel.BaseActivity
import net.lorrefen.freenovel.app.rewards.mission.MissionFragment

@SensorsDataIgnoreTrackAppViewScreen
class RewardsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including recreation; replace removes any fragment restored into
        // android.R.id.content, so only one MissionFragment stays there.
        supportFragmentManager.beginTransaction()
            .replace(
                android.R.id.content,
                MissionFragment().apply {
                    arguments = bundleOf(
                        "extra_source" to 1
                    )
                }
            )
            .commit()
    }
}
