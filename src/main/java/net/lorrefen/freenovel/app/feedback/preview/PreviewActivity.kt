/*
 * Shows a swipeable full-screen preview of image URLs with a row of dot indicators, opened through
 * start with the URL array and a starting page. onCreate reads both extras, backs the ViewPager2
 * with PreviewPagerAdapter, registers PreviewIndicatorListener with the activity itself, builds
 * one dot per image and then jumps to the start page. The indicator container and both dot
 * drawables are public lateinit fields that are set only when at least one URL arrived, so reading
 * them for an empty list would throw.
 */
package net.lorrefen.freenovel.app.feedback.preview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.preview.PreviewIndicatorListener
import app.preview.PreviewPagerAdapter
import app.ui.DimenUtils
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import net.lorrefen.freenovel.BaseActivity

class PreviewActivity : BaseActivity() {
    lateinit var viewPreview: ViewPager2

    lateinit var indicatorContainer: LinearLayoutCompat

    lateinit var defaultDot: GradientDrawable

    lateinit var selectedDot: GradientDrawable

    companion object {
        /**
         * The extras are read back as "thumb" and "position". A null array gives an empty pager,
         * and a missing position falls back to page 0.
         */
        fun start(context: Context, url: Array<String>?, index: Int?) {
            val intent = Intent(context, PreviewActivity::class.java)
            intent.putExtra("thumb", url)
            intent.putExtra("position", index)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)
        val thumb = intent.getStringArrayExtra("thumb") ?: arrayOf()
        val position = intent.getIntExtra("position", 0)

        // 配置viewpager
        viewPreview = findViewById<ViewPager2>(R.id.preview_page)!!
        val adapter = PreviewPagerAdapter(this, thumb)
        viewPreview.adapter = adapter
        viewPreview.registerOnPageChangeCallback(PreviewIndicatorListener(this))

        // 配置指示器
        val size = thumb.size
        if (size > 0) {
            indicatorContainer = findViewById<LinearLayoutCompat>(R.id.preview_indicator)!!
            val dotSize = DimenUtils.dipToPx(8)
            // Both dots share one size and a corner radius equal to that size, which rounds each
            // 8dp square into a circle; only their color differs.
            defaultDot = GradientDrawable()
            defaultDot.setSize(dotSize, dotSize)
            defaultDot.setColor(Color.parseColor("#4dffffff"))
            defaultDot.cornerRadius = dotSize.toFloat()

            selectedDot = GradientDrawable()
            selectedDot.setSize(dotSize, dotSize)
            selectedDot.setColor(ContextCompat.getColor(this, R.color.white))
            selectedDot.cornerRadius = dotSize.toFloat()

            for (i in 0 until size) {
                val dot = ImageView(this)
                // Dot 0 starts selected even when position points elsewhere, since the dots are
                // built before setCurrentItem runs.
                val background = if (i == 0) selectedDot else defaultDot
                dot.setImageDrawable(background)
                dot.setPadding(DimenUtils.dipToPx(2), 0, DimenUtils.dipToPx(2), 0)
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                indicatorContainer.addView(dot, params)
            }
        }
        viewPreview.setCurrentItem(position)
    }

    @SensorsDataInstrumented
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home still falls through to super and to the analytics tracking call, so the return
        // value is whatever super reports.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        val handled = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return handled
    }
}
