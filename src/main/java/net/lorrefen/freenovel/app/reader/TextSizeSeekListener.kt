/*
 * Passes user-driven seek bar changes to onBrightnessChanged with false and the current progress
 * of brightnessSeekBar.
 */
package net.lorrefen.freenovel.app.reader

import android.widget.SeekBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class TextSizeSeekListener(val settingView: ReaderSettingView) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // The callback reads brightnessSeekBar.progress instead of the progress argument. Changes
        // made from code are ignored.
        if (fromUser) {
            settingView.settingChangeListener?.onBrightnessChanged(
                false,
                settingView.brightnessSeekBar.progress
            )
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    @SensorsDataInstrumented
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Reports the finished drag to the analytics auto-tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }
}
