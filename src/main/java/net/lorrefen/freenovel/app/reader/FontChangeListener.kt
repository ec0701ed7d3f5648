/*
 * Turns a radio selection into a theme name change. It mirrors the choice onto the indicator group
 * and notifies the setting listener with the name mapped to that position.
 */
package net.lorrefen.freenovel.app.reader

import elritix.io.component.widget.RadioGroupLayout

class FontChangeListener(val settingView: ReaderSettingView) :
    RadioGroupLayout.OnCheckedChangeListener {

    override fun onCheckedChanged(layout: RadioGroupLayout?, position: Int) {
        // getValue requires a name for every position, whereas a missing indicator id is simply
        // skipped.
        val theName = settingView.themeNames.getValue(position)
        val indicatorId = settingView.themeIndicatorIds[position]
        if (indicatorId != null) {
            settingView.themeIndicatorGroup.setChecked(indicatorId)
        }
        settingView.settingChangeListener?.onThemeNameChanged(theName)
    }

    override fun onCheckedCleared() {
    }
}
