/*
 * Maps a radio position to line settings. It checks the matching line indicator and reports the
 * line height value for that position, and skips either step when no entry exists.
 */
package net.lorrefen.freenovel.app.reader

import elritix.io.component.widget.RadioGroupConstraintLayout

class ScreenModeListener(val settingView: ReaderSettingView) :
    RadioGroupConstraintLayout.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroupConstraintLayout?, position: Int) {
        val positionId = settingView.lineIndicatorIds[position]
        if (positionId != null) {
            settingView.lineIndicatorGroup.setChecked(positionId)
        }
        // When the entry is null there is no callback at all, so positions without a height value
        // leave the setting unchanged.
        val index = settingView.lineHeightValues[position]
        if (index != null) {
            settingView.settingChangeListener?.onLineChanged(index)
        }
    }
}
