/*
 * Reacts to a seek bar by passing the fontSizes entry at the current position to onThemeChanged,
 * with positions below 1 clamped up to 1.
 */
package net.lorrefen.freenovel.app.reader

import android.widget.SeekBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class LineSpacingSeekListener(val settingView: ReaderSettingView) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // The lowest allowed position is 1
        if (progress < 1) {
            settingView.fontSeekBar.setProgress(1)
        }
        // The lookup also uses the clamped index, so progress 0 reads fontSizes[1], the same entry
        // as progress 1.
        settingView.settingChangeListener?.onThemeChanged(
            settingView.fontSizes[if (progress < 1) 1 else progress]
        )
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    @SensorsDataInstrumented
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Reports the finished drag to the analytics auto-tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }
}
