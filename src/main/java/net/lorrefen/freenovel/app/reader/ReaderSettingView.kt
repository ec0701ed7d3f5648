/*
 * Builds the reader's settings overlay: it inflates one layout, keeps a reference to each control,
 * and turns reader option values into checked buttons, seek-bar positions and day or night
 * styling. Incoming state goes through the companion applyConfig, which calls setTextSize,
 * setLineHeight and setTheme according to its flags and then always calls setNightTheme;
 * setAnimation and setBrightness are called separately. Outgoing events go the other way:
 * onFinishInflate attaches click and change listeners that forward to the two listener interfaces
 * or to listener objects constructed with this view. The lookup tables built in the constructor
 * pair control ids with dp, sp or name values, and the setters search them to turn a stored value
 * back into a control position.
 */
package net.lorrefen.freenovel.app.reader

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.ui.DimenUtils
import com.richnovel.app.R
import group.deny.reader.config.OptionConfig
import elritix.io.component.widget.CheckableImageButton
import elritix.io.component.widget.RadioGroupConstraintLayout
import elritix.io.component.widget.RadioGroupLayout

class ReaderSettingView : FrameLayout {
    
    interface MenuEventListener {
        fun onCatalogClick()
        fun onModeClick()
        fun onDetailsClick()
        fun onSendCommentsClick()
        fun onDisplayClick()
        fun onFontSizeChanged(textSize: Int, lineSpacing: Int)
    }
    
    /**
     * Only onBrightnessChanged is invoked directly in this class, from the system-brightness check
     * box; the other callbacks are not called here.
     */
    interface SettingChangeListener {
        fun onAnimationChanged(type: Int)
        fun onLineChanged(type: Int)
        fun onThemeChanged(type: Int)
        fun onThemeNameChanged(themeName: String)
        fun onBrightnessChanged(useSystem: Boolean, value: Int)
    }
    
    /**
     * Java code can set this as a plain field or through setMenuEventListener; with a null
     * listener, menu clicks do only their own UI work, such as the display panel slide-in.
     */
    @JvmField
    var menuEventListener: MenuEventListener? = null
    @JvmField
    var settingChangeListener: SettingChangeListener? = null
    
    fun setMenuEventListener(listener: MenuEventListener) {
        menuEventListener = listener
    }
    
    fun setSettingChangeListener(listener: SettingChangeListener) {
        settingChangeListener = listener
    }

    /**
     * displayRoot is the panel that showDisplayPanel slides in, and currentPanel is the one that
     * hideCurrentPanel slides out.
     */
    val displayRoot: View
    val animationGroup: RadioGroupConstraintLayout
    val themeGroup: RadioGroupLayout
    val themeIndicatorGroup: RadioGroupLayout
    val lineGroup: RadioGroupConstraintLayout
    val lineIndicatorGroup: RadioGroupConstraintLayout
    val brightnessSeekBar: SeekBar
    val brightnessSystemCheckBox: CheckBox
    val fontSeekBar: AppCompatSeekBar
    val fontBigView: TextView
    val fontSmallView: TextView
    val progressSeekBar: SeekBar
    val currentPanel: View
    val currentPanelBackground: View
    val progressText: AppCompatTextView
    val catalogButton: AppCompatImageButton
    val modeButton: AppCompatImageButton
    val detailsButton: AppCompatImageButton
    val sendCommentsButton: AppCompatImageButton
    val displayButton: AppCompatImageButton
    val currentLineView: View
    val displayLineView: View
    val brightnessLabel: TextView
    val themeLabel: TextView
    val lineLabel: TextView
    val fontLabel: TextView
    val animationLabel: TextView
    var brightnessContainer: View
    var lineContainer: View
    var fontView: View
    var brightnessDarkView: View
    var brightnessLightView: View

    val animationIds: List<Int>
    val lineIndicatorIds: Map<Int, Int>
    val lineHeightValues: Map<Int, Int>
    val lineIds: Array<Int>
    val lineHeights: Array<Int>
    val themeNames: Map<Int, String>
    val themeIndicatorIds: Map<Int, Int>
    val fontSizes: Array<Int>

    companion object {
        // setTextSize uses DEFAULT_INDEX + 1, which is seek position 1, when no size matches or
        // when only index 0 matches.
        const val DEFAULT_INDEX = 0
        
        // fontChanged refreshes the font seek bar and the line-spacing buttons, and either flag
        // re-selects the theme button from config.themeId. Day or night styling is reapplied on
        // every call, even when both flags are false.
        fun applyConfig(view: ReaderSettingView, config: OptionConfig, fontChanged: Boolean = false, themeChanged: Boolean = false) {
            if (fontChanged) {
                view.setTextSize(config.primaryFontSize)
                view.setLineHeight(config.lineSpaceExtra)
            }
            if (fontChanged || themeChanged) {
                view.setTheme(config.themeId)
            }
            view.setNightTheme(config)
        }
    }

    /** The reader's call: the panel shows the options' theme, and their font and spacing when refreshMode is set. */
    fun applyConfig(config: OptionConfig, refreshMode: Boolean = false) = applyConfig(this, config, refreshMode, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        context.getString(R.string.reader_setting_tab_current)
        context.getString(R.string.reader_setting_tab_display)
        animationIds = listOf(
            R.id.reader_setting_animation_vertical,
            R.id.reader_setting_animation_horizontal
        )
        // Pairs each line option id with its indicator id; themeIndicatorIds below does the same
        // for the theme buttons.
        lineIndicatorIds = mapOf(
            R.id.reader_setting_line_1 to R.id.reader_setting_line_1_indicator,
            R.id.reader_setting_line_2 to R.id.reader_setting_line_2_indicator,
            R.id.reader_setting_line_3 to R.id.reader_setting_line_3_indicator,
            R.id.reader_setting_line_default to R.id.reader_setting_line_default_indicator
        )
        lineHeightValues = mapOf(
            R.id.reader_setting_line_1 to 2,
            R.id.reader_setting_line_2 to 7,
            R.id.reader_setting_line_3 to 10,
            R.id.reader_setting_line_default to 6
        )
        // lineIds and lineHeights are read together by index: lineHeights[i], in dp, belongs to
        // lineIds[i]. Index 3 is the default option that setLineHeight falls back to.
        lineIds = arrayOf(
            R.id.reader_setting_line_1,
            R.id.reader_setting_line_2,
            R.id.reader_setting_line_3,
            R.id.reader_setting_line_default
        )
        lineHeights = arrayOf(2, 7, 10, 6)
        // Maps each button id to a theme name. setTheme compares these names with config.themeId,
        // so the sixth button is checked only for the name night.theme.
        themeNames = mapOf(
            R.id.reader_setting_theme_1 to "theme.1",
            R.id.reader_setting_theme_2 to "theme.2",
            R.id.reader_setting_theme_3 to "theme.3",
            R.id.reader_setting_theme_4 to "theme.4",
            R.id.reader_setting_theme_5 to "theme.5",
            R.id.reader_setting_theme_6 to "night.theme"
        )
        themeIndicatorIds = mapOf(
            R.id.reader_setting_theme_1 to R.id.reader_setting_theme_1_indicator,
            R.id.reader_setting_theme_2 to R.id.reader_setting_theme_2_indicator,
            R.id.reader_setting_theme_3 to R.id.reader_setting_theme_3_indicator,
            R.id.reader_setting_theme_4 to R.id.reader_setting_theme_4_indicator,
            R.id.reader_setting_theme_5 to R.id.reader_setting_theme_5_indicator,
            R.id.reader_setting_theme_6 to R.id.reader_setting_theme_6_indicator
        )
        // Sizes are in sp, and the font seek bar position is an index into this array; setTextSize
        // turns a pixel size back into a position by searching it.
        fontSizes = arrayOf(16, 18, 20, 22, 24, 26)
        // With a root given, inflate attaches the layout to this FrameLayout and returns this
        // view, so the lookups below search the inflated children.
        val view = inflate(context, R.layout.reader_setting_layout, this)
        // Each lookup uses !!, so a layout that lacks any of these ids makes construction throw a
        // NullPointerException instead of leaving a null field.
        displayRoot = view.findViewById<View>(R.id.reader_setting_display_root)!!
        brightnessSeekBar = view.findViewById<SeekBar>(R.id.reader_setting_brightness_progress)!!
        brightnessSystemCheckBox = view.findViewById<CheckBox>(R.id.reader_setting_brightness_system)!!
        animationGroup = view.findViewById<RadioGroupConstraintLayout>(R.id.reader_setting_animation)!!
        themeGroup = view.findViewById<RadioGroupLayout>(R.id.reader_setting_theme)!!
        themeIndicatorGroup = view.findViewById<RadioGroupLayout>(R.id.reader_setting_theme_indicator)!!
        lineGroup = view.findViewById<RadioGroupConstraintLayout>(R.id.reader_setting_line)!!
        lineIndicatorGroup = view.findViewById<RadioGroupConstraintLayout>(R.id.reader_setting_line_indicator)!!
        fontSeekBar = view.findViewById<AppCompatSeekBar>(R.id.reader_setting_font_progress)!!
        fontBigView = view.findViewById<TextView>(R.id.reader_setting_font_big)!!
        fontSmallView = view.findViewById<TextView>(R.id.reader_setting_font_small)!!
        progressSeekBar = view.findViewById<SeekBar>(R.id.reader_setting_progress)!!
        currentPanel = view.findViewById<View>(R.id.reader_setting_current)!!
        currentPanelBackground = view.findViewById<View>(R.id.reader_setting_current_view)!!
        progressText = view.findViewById<AppCompatTextView>(R.id.reader_setting_progress_text)!!
        catalogButton = view.findViewById<AppCompatImageButton>(R.id.reader_setting_catalog)!!
        modeButton = view.findViewById<AppCompatImageButton>(R.id.reader_setting_mode)!!
        detailsButton = view.findViewById<AppCompatImageButton>(R.id.reader_setting_details)!!
        sendCommentsButton = view.findViewById<AppCompatImageButton>(R.id.reader_setting_send_comments)!!
        displayButton = view.findViewById<AppCompatImageButton>(R.id.reader_setting_display)!!
        currentLineView = view.findViewById<View>(R.id.reader_setting_current_line)!!
        displayLineView = view.findViewById<View>(R.id.reader_setting_display_line)!!
        brightnessLabel = view.findViewById<TextView>(R.id.reader_setting_brightness_label)!!
        themeLabel = view.findViewById<TextView>(R.id.reader_setting_theme_label)!!
        lineLabel = view.findViewById<TextView>(R.id.reader_setting_line_label)!!
        fontLabel = view.findViewById<TextView>(R.id.reader_setting_font_label)!!
        animationLabel = view.findViewById<TextView>(R.id.reader_setting_animation_label)!!
        brightnessContainer = view.findViewById<View>(R.id.reader_setting_brightness_container)!!
        lineContainer = view.findViewById<View>(R.id.reader_setting_line_container)!!
        fontView = view.findViewById<View>(R.id.reader_setting_font_view)!!
        brightnessDarkView = view.findViewById<View>(R.id.reader_setting_brightness_dark)!!
        brightnessLightView = view.findViewById<View>(R.id.reader_setting_brightness_light)!!
    }

    /**
     * A button matches only when dipToPx of its dp value equals lineHeight exactly. For example, a
     * value equal to dipToPx(7) gives index 1 and checks reader_setting_line_2, while a value one
     * pixel away falls back to the default.
     */
    private fun setLineHeight(lineHeight: Int) {
        // Unknown line heights fall back to the default option (last entry)
        val size =
            lineHeights.indexOfFirst { DimenUtils.dipToPx(it) == lineHeight }
        if (size == -1) {
            lineGroup.setChecked(lineIds[3])
        } else {
            lineGroup.setChecked(lineIds[size])
        }
    }

    /**
     * Restyles every control for config.isNightTheme. Labels take their text color from
     * config.themeBackground, both panel backgrounds use getThemeDrawable(context, true), and most
     * icon and container views carry the night flag as their selected state.
     */
    private fun setNightTheme(config: OptionConfig) {
        applyTextColor(brightnessLabel, config)
        applyTextColor(themeLabel, config)
        applyTextColor(lineLabel, config)
        applyTextColor(fontLabel, config)
        applyTextColor(animationLabel, config)
        applyTextColor(progressText, config)
        applyTextColor(fontBigView, config)
        applyTextColor(fontSmallView, config)
        currentPanelBackground.setBackground(config.getThemeDrawable(context, true))
        currentLineView.setSelected(config.isNightTheme)
        catalogButton.setSelected(config.isNightTheme)
        modeButton.setSelected(config.isNightTheme)
        displayButton.setSelected(config.isNightTheme)
        sendCommentsButton.setSelected(config.isNightTheme)
        detailsButton.setSelected(config.isNightTheme)
        displayRoot.setBackground(config.getThemeDrawable(context, true))
        displayLineView.setSelected(config.isNightTheme)
        brightnessDarkView.setSelected(config.isNightTheme)
        brightnessLightView.setSelected(config.isNightTheme)
        brightnessContainer.setSelected(config.isNightTheme)
        lineContainer.setSelected(config.isNightTheme)
        fontView.setSelected(config.isNightTheme)
        styleSeekBar(progressSeekBar, config)
        styleSeekBar(brightnessSeekBar, config)
        styleSeekBar(fontSeekBar, config)
        // The while loop visits child indices 0 to childCount - 1, like a for loop; children that
        // are not RadioButtons are left unchanged.
        val childCount = animationGroup.getChildCount()
        if (childCount > 0) {
            var i = 0
            while (true) {
                val i2 = i + 1
                val childAt = animationGroup.getChildAt(i)
                if (childAt is RadioButton) {
                    childAt.setSelected(config.isNightTheme)
                    // Checked buttons get white text in both modes. Unchecked buttons get
                    // text_color_primary by day and color_99ffffff at night. The colors follow the
                    // checked state only as it stands at the time of this call.
                    if (!config.isNightTheme) {
                        if (childAt.isChecked()) {
                            childAt.setTextColor(
                                ContextCompat.getColor(
                                    getContext(),
                                    R.color.white
                                )
                            )
                        } else {
                            childAt.setTextColor(
                                ContextCompat.getColor(
                                    getContext(),
                                    R.color.text_color_primary
                                )
                            )
                        }
                    } else if (childAt.isChecked()) {
                        childAt.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
                    } else {
                        childAt.setTextColor(
                            ContextCompat.getColor(
                                getContext(),
                                R.color.color_99ffffff
                            )
                        )
                    }
                }
                i = if (i2 >= childCount) {
                    break
                } else {
                    i2
                }
            }
        }
        // For the line options, CheckableImageButton children get only the night selected flag,
        // and RadioButton children get color_333333 text by day or color_99ffffff text at night.
        val childCount2 = lineGroup.getChildCount()
        if (childCount2 > 0) {
            var i2 = 0
            while (true) {
                val i3 = i2 + 1
                val childAt2 = lineGroup.getChildAt(i2)
                if (childAt2 is CheckableImageButton) {
                    childAt2.setSelected(config.isNightTheme)
                } else if (childAt2 is RadioButton) {
                    childAt2.setTextColor(
                        ContextCompat.getColor(
                            getContext(), if (config.isNightTheme) {
                                R.color.color_99ffffff
                            } else {
                                R.color.color_333333
                            }
                        )
                    )
                }
                i2 = if (i3 >= childCount2) {
                    // This return leaves the whole method, not just the loop, so any code added
                    // after this block would run only when lineGroup has no children.
                    return
                } else {
                    i3
                }
            }
        }
    }

    /**
     * Picks the first sp size whose pixel value is at least textSize; a hit at index 0 and no hit
     * at all both land on position 1. For example, if spToPx doubled each value, a textSize of 38
     * would pass 32 and 36 and stop at 40, which is index 2.
     */
    private fun setTextSize(textSize: Int) {
        val size =
            fontSizes.indexOfFirst { DimenUtils.spToPx(it.toFloat()).toInt() >= textSize }
        if (size != -1 && size != 0) {
            fontSeekBar.setProgress(size)
        } else {
            fontSeekBar.setProgress(DEFAULT_INDEX + 1)
        }
    }

    /**
     * Checks the button whose name equals themeName. Because the names are distinct, at most one
     * entry matches, and an unknown name leaves themeGroup untouched.
     */
    private fun setTheme(themeName: String) {
        for (entry in themeNames) {
            if (entry.value == themeName) {
                themeGroup.setChecked(entry.key)
            }
        }
    }

    /**
     * Slides currentPanel down by its own height over 300 ms and sets it GONE when the animation
     * ends. A panel with height 0 just disappears without moving. Translation and visibility are
     * not restored here, so showing the panel again needs both to be reset.
     */
    fun hideCurrentPanel() {
        val ofFloat: ObjectAnimator = ObjectAnimator.ofFloat(
            currentPanel,
            View.TRANSLATION_Y, *floatArrayOf(
                0.0f,
                currentPanel.height.toFloat()
            )
        )
        ofFloat.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                currentPanel.visibility = GONE
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        ofFloat.duration = 300L
        ofFloat.start()
    }

    fun setAutoUnlock(z: Boolean) {}
    /**
     * Swaps both the track drawable and the thumb drawable between the day and night resources;
     * setNightTheme calls this for all three seek bars.
     */
    fun styleSeekBar(seekBar: SeekBar, config: OptionConfig) {
        seekBar.setProgressDrawable(
            ContextCompat.getDrawable(
                context,
                if (!config.isNightTheme) {
                    R.drawable.bg_reader_settings_seek_bar_day
                } else {
                    R.drawable.bg_reader_settings_seek_bar_night
                })
        )
        seekBar.setThumb(
            ContextCompat.getDrawable(
                context,
                if (!config.isNightTheme) {
                    R.drawable.seek_bar_round_bg_day
                } else {
                    R.drawable.seek_bar_round_bg_night
                })
        )
    }

    /**
     * Every label passed in gets the same color, config.themeBackground, in both day and night
     * modes.
     */
    fun applyTextColor(textView: TextView, config: OptionConfig) {
        textView.setTextColor(config.themeBackground)
    }

    fun setInLibrary(z: Boolean) {}
    /**
     * Slides displayRoot up from 400 dp below its rest position to 0, using the animator's default
     * duration. onAnimationStart moves it to the start offset before making it visible, so it
     * appears already offset, and onAnimationEnd pins the translation at 0.
     */
    fun showDisplayPanel() {
        val ofFloat = ObjectAnimator.ofFloat(
            displayRoot, View.TRANSLATION_Y,
            DimenUtils.dipToPxFloat(400.0f),
            0.0f
        )
        ofFloat.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                displayRoot.setTranslationY(0.0f)
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
                displayRoot.setTranslationY(DimenUtils.dipToPxFloat(400.0f))
                displayRoot.setVisibility(VISIBLE)
            }
        })
        ofFloat.start()
    }

    /**
     * Listeners are attached here, not in the constructor. onFinishInflate runs when this view is
     * inflated from XML, so an instance created directly in code gets no listeners.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Reports the new flag together with the brightness seek bar's current progress; a
        // CompoundButton fires this only when its checked state actually changes.
        brightnessSystemCheckBox.setOnCheckedChangeListener { _, checked ->
            settingChangeListener?.onBrightnessChanged(checked, brightnessSeekBar.progress)
        }

        // Each seek bar and radio group below gets its own listener object, constructed with this
        // view.
        brightnessSeekBar.setOnSeekBarChangeListener(
            TextSizeSeekListener(this)
        )

        fontSeekBar.setOnSeekBarChangeListener(
            LineSpacingSeekListener(this)
        )

        themeGroup.setOnCheckedChangeListener(
            FontChangeListener(this)
        )

        animationGroup.setOnCheckedChangeListener(
            ThemeCheckListener(this)
        )

        lineGroup.setOnCheckedChangeListener(
            ScreenModeListener(this)
        )

        catalogButton.setOnClickListener(
            { menuEventListener?.onCatalogClick() }
        )

        modeButton.setOnClickListener(
            { menuEventListener?.onModeClick() }
        )

        detailsButton.setOnClickListener(
            { menuEventListener?.onDetailsClick() }
        )

        sendCommentsButton.setOnClickListener(
            { menuEventListener?.onSendCommentsClick() }
        )

        progressSeekBar.setOnSeekBarChangeListener(
            PageProgressListener(this)
        )

        // The display panel starts its slide-in before the menu listener is notified, so the panel
        // moves even when no listener is set.
        displayButton.setOnClickListener(
            { showDisplayPanel(); menuEventListener?.onDisplayClick() }
        )

        // Steps the font seek bar by one. SeekBar clamps the new value to its range and reports
        // any change to the attached listener with fromUser set to false.
        fontBigView.setOnClickListener(
            { fontSeekBar.progress = fontSeekBar.progress + 1 }
        )

        fontSmallView.setOnClickListener(
            { fontSeekBar.progress = fontSeekBar.progress - 1 }
        )
    }

    fun setShowParagraphComments(z: Boolean) {}

    /**
     * Indices outside the list fall back to 0: an index of 1 checks the horizontal button, while 2
     * or -1 check the vertical one.
     */
    fun setAnimation(animationId: Int) {
        val idx =
            if (animationId < animationIds.size && animationId >= 0) animationId else 0
        animationGroup.setChecked(animationIds[idx])
    }

    /**
     * setChecked runs first, so a check-box callback fired here sees the seek bar's earlier
     * progress, before the max of 255 and the progress of 30 are applied. The progress is reset to
     * 30 whichever mode is chosen.
     */
    fun setBrightness(useSystem: Boolean) {
        brightnessSystemCheckBox.setChecked(useSystem)
        brightnessSeekBar.setEnabled(!useSystem)
        brightnessSeekBar.setMax(255)
        brightnessSeekBar.setProgress(30)
    }
}
