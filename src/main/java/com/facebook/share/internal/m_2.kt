package com.facebook.share.internal

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's preferences: [j] the app settings (system font, push tokens, install referrer, deep link,
 * fetch times, shelf init), [k] the reader and update settings (page animation, version check time).
 * FreeNovelApp calls [init] first.
 */
object m_2 {
    lateinit var j: SharedPreferences

    lateinit var k: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        j = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        k = context.getSharedPreferences("reader_settings", Context.MODE_PRIVATE)
    }

    /** True once the user has been asked for a review. */
    @JvmStatic
    fun l(): Boolean = k.getBoolean("review_requested", false)

    /** How many books the user has finished; two or more allow the review prompt. */
    @JvmStatic
    fun i(): Int = k.getInt("finished_books", 0)

    /** Marks that the user has bound an email (the bind flow's last step). */
    @JvmStatic
    fun q() = j.edit().putBoolean("email_bound", true).apply()

    /** The multiplier of a reward claimed with a rewarded ad ("2" = double), as the reward dialogs show it (x2). */
    @JvmStatic
    fun g(): String = j.getString("reward_times", "2") ?: "2"
}
