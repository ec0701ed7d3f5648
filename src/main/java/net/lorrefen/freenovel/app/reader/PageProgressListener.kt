/*
 * Keeps a one-based position label in step with a seek bar and forwards only changes made by the
 * user through onFontSizeChanged.
 */
package net.lorrefen.freenovel.app.reader

import android.widget.SeekBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class PageProgressListener(val settingView: ReaderSettingView) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // The label shows one-based numbers, so progress 0 on a bar with max 9 displays 1/10.
        settingView.progressText.setText(
            "${progress + 1}/${settingView.progressSeekBar.max + 1}"
        )
        // Changes made from code only refresh the label, so setting progress programmatically
        // never calls the menu listener.
        if (fromUser) {
            // Passes the raw zero-based progress and max, not the one-based values shown in the
            // label.
            settingView.menuEventListener?.onFontSizeChanged(
                progress,
                settingView.progressSeekBar.max
            )
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    @SensorsDataInstrumented
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }
}
