/*
 * On each radio change, recolors every radio button in the animation group and reports the
 * position of the checked id in animationIds. A button's text color depends on two things: whether
 * the button itself is checked and whether theme 6 is checked in the theme group.
 */
package net.lorrefen.freenovel.app.reader

import android.widget.RadioButton
import androidx.core.content.ContextCompat
import com.richnovel.app.R
import elritix.io.component.widget.RadioGroupConstraintLayout

class ThemeCheckListener(val settingView: ReaderSettingView) :
    RadioGroupConstraintLayout.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroupConstraintLayout?, checkId: Int) {
        val count = settingView.animationGroup.childCount
        // The count guard only skips the loop, so the animation index is still reported when the
        // group is empty.
        if (count > 0) {
            for (index in 0 until count) {
                val childView = settingView.animationGroup.getChildAt(index)
                // Children that are not RadioButtons are left as they are.
                if (childView is RadioButton) {
                    // Unchecked buttons use a different color while theme 6 is selected
                    val radioButton6 =
                        settingView.themeGroup.findViewById<RadioButton>(R.id.reader_setting_theme_6)
                    val childChecked = childView.isChecked
                    val radio6Checked = radioButton6!!.isChecked
                    if (!radio6Checked) {
                        // Checked buttons are white in both branches, so theme 6 only changes the
                        // color of unchecked buttons.
                        if (childChecked) {
                            childView.setTextColor(
                                ContextCompat.getColor(settingView.context, R.color.white)
                            )
                        } else {
                            childView.setTextColor(
                                ContextCompat.getColor(
                                    settingView.context,
                                    R.color.text_color_primary
                                )
                            )
                        }
                    } else {
                        if (childChecked) {
                            childView.setTextColor(
                                ContextCompat.getColor(settingView.context, R.color.white)
                            )
                        } else {
                            // On theme 6, unchecked text uses a translucent white instead of the
                            // primary text color.
                            childView.setTextColor(
                                ContextCompat.getColor(
                                    settingView.context,
                                    R.color.color_99ffffff
                                )
                            )
                        }
                    }
                }
            }
        }
        // indexOf returns -1 when checkId is not in animationIds, and that -1 is passed on
        // unchanged.
        val animationIndex = settingView.animationIds.indexOf(checkId)
        settingView.settingChangeListener?.onAnimationChanged(animationIndex)
    }
}
