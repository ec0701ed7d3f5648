/*
 * Holds the reader's display settings and current theme, and records what changed as bit flags
 * until notifyObservers reports it. Layout fields use ObservableProperty, whose callback sets bit
 * 1 (value 2) on any real change. Setting lang to a new value sets bit 2 (4), and assigning theme
 * sets bit 3 (8). Callers can batch several writes and then call notifyObservers or notifyChanged,
 * which sends one combined callback to each observer and clears the flags.
 */
package group.deny.reader.config

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable

class OptionConfig(theme: OptionTheme) {
    interface OptionObserver {
        /**
         * Each flag says whether that group changed since the last notification, and several can
         * be true in the same call.
         */
        fun onChanged(theme: Boolean, change: Boolean, lang: Boolean)
    }

    enum class LANG(val value: String) {
        zh_CN("zh_cn"),
        zh_TW("zh_tw"),
        en_US("en_us"),
        es_ES("es_es")
    }

    /**
     * Every delegated field shares this lambda, so any of them marks the same layout bit.
     */
    private val onPropertyChanged = { dirtyFlags = dirtyFlags or (0x01 shl 1) }
    var primaryFontSize: Int by ObservableProperty(0, onPropertyChanged)
    var secondaryFontSize: Int by ObservableProperty(0, onPropertyChanged)
    var marginTop: Int by ObservableProperty(0, onPropertyChanged)
    var marginStart: Int by ObservableProperty(0, onPropertyChanged)
    var marginEnd: Int by ObservableProperty(0, onPropertyChanged)
    var marginBottom: Int by ObservableProperty(0, onPropertyChanged)
    var lineSpaceExtra: Int by ObservableProperty(0, onPropertyChanged)
    var paragraphSpaceExtra: Int by ObservableProperty(0, onPropertyChanged)
    var marginTopExtra: Int by ObservableProperty(0, onPropertyChanged)
    var headerMarginTop: Int by ObservableProperty(0, onPropertyChanged)
    var headerMarginBottom: Int by ObservableProperty(0, onPropertyChanged)
    var indent: Boolean by ObservableProperty(true, onPropertyChanged)
    var justify: Boolean by ObservableProperty(true, onPropertyChanged)
    var lang: LANG = LANG.zh_CN
        set(value) {
            if (field == value) {
                return
            }
            field = value
            dirtyFlags = dirtyFlags or (0x01 shl 2)
        }
    var restoreThemeId: String = ""
    var typeface: Typeface? by ObservableProperty(null, onPropertyChanged)
    /**
     * The theme bit is set on every assignment, even when the same theme is assigned again.
     */
    var theme: OptionTheme = theme
        set(value) {
            // 切换到夜间主题时记住原主题以便恢复
            if (value.isNight && !field.isNight) {
                restoreThemeId = field.id
            }
            field = value
            dirtyFlags = dirtyFlags or (0x01 shl 3)
        }
    val themeBackground: Int get() = theme.background
    val themeTextColor: Int get() = theme.textColor
    val themeId: String get() = theme.id
    val isNightTheme: Boolean get() = theme.isNight
    fun getThemeDrawable(context: Context, night: Boolean): Drawable? =
        theme.getDrawable(context, night)

    private var observers: MutableList<OptionObserver>? = null
    private var dirtyFlags: Int = 0x00

    fun notifyChanged() = notifyObservers()

    fun notifyObservers() {
        val changes = dirtyFlags
        // When nothing is pending, no callback runs. For example, after theme and lang are set,
        // changes is 12, so observers get theme and lang true and change false.
        if (changes <= 0) {
            return
        }
        // The flags are cleared before the callbacks run, so a write made inside an observer waits
        // for the next notification.
        dirtyFlags = 0x00
        observers
            ?.forEach {
                it.onChanged(
                    theme = (changes and (0x01 shl 3)) > 0,
                    change = (changes and (0x01 shl 1)) > 0,
                    lang = (changes and (0x01 shl 2)) > 0
                )
            }
    }

    fun addObserver(observer: OptionObserver) {
        if (observers == null) {
            observers = mutableListOf()
        }
        observers!!.add(observer)
    }
}
