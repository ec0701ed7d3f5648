/*
 * Applies the user's locale and optional fixed font scale to the base context before the activity
 * attaches. On each resume it warns when the device clock is more than 300 seconds off. It also
 * makes the status bar transparent and lays content out beneath it.
 */
package net.lorrefen.freenovel

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import group.deny.free.util.showToast
import com.richnovel.app.R
import session.UserSession
import app.ui.StatusBarUtils
import java.util.Locale

/**
 * Init locale config
 */
abstract class BaseConfigActivity : AppCompatActivity() {
    override fun attachBaseContext(base: Context) {
        val locale = UserSession.locale
        var context = base
        // Exceptions from setting the default are swallowed, so the configuration below is still
        // applied.
        try {
            Locale.setDefault(locale)
        } catch (e: Exception) {
            // ignored
        }
        val configuration = context.resources.configuration
        configuration.setLocale(locale)

        val systemFontSize = com.facebook.share.internal.m_2.j.getBoolean("settings_system_font", true)
        // The setting defaults to true, which keeps the system font scale; false forces 1f, so a
        // system scale of 1.3 becomes 1.0.
        if (!systemFontSize) {
            configuration.fontScale = 1f
        }
        // The base resources are updated in place and also wrapped in a new configuration context,
        // which is the context actually attached.
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        context = context.createConfigurationContext(configuration)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        uri?.let {
            it.getQueryParameter("refer")
            it.getQueryParameter("refer_params")
        }
    }

    override fun onResume() {
        super.onResume()
        val uri = intent.data
        uri?.let {
            it.getQueryParameter("refer")
            it.getQueryParameter("refer_params")
        }
        // The offset is in seconds, so -301 shows the toast while exactly 300 does not.
        if (kotlin.math.abs(UserSession.timeOffsetSeconds()) > 300L) {
            showToast(this, getString(R.string.error_wrong_system_time))
        }
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        var flags = window.decorView.systemUiVisibility
        // The layout flags are ORed into the existing visibility, letting content draw behind the
        // status bar with stable insets.
        flags = flags or (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.decorView.systemUiVisibility = flags
        // The system draws statusBarColor only when this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        StatusBarUtils.impl.setDarkStatusIcon(this.window, true)
    }
}
