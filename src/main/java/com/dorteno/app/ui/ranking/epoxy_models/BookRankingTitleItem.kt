/*
 * A FrameLayout that inflates the ranking title layout into itself on first use of binding, then
 * fills it from rankingTitle when bind is called. Because rankingTitle is lateinit, it must be set
 * before bind. Tapping the right-hand area marks its icon selected, calls listener with the tapped
 * view, and reports the click to the analytics helper.
 */
package com.dorteno.app.ui.ranking.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import app.binding.RankingBinding
import app.model2.RankingTitle

class BookRankingTitleItem(context: Context) :
  FrameLayout(context, null, 0) {

  private val binding by lazy {
    RankingBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_book_ranking_title, this, false).also { addView(it) })
  }

  lateinit var rankingTitle: RankingTitle

  var listener: ((View) -> Unit)? = null

  fun bind() {

    binding.apply {

      rankingSelectTitle.text = rankingTitle.leftTitle
      // The right area and its icon are shown only when rightTitle has non-blank text.
      rankingRightLayout.visibility = if (!rankingTitle.rightTitle.isNullOrBlank()) View.VISIBLE else View.GONE
      rankingRightSelect.text = rankingTitle.rightTitle
      rankingRightSelectIcon.visibility = if (!rankingTitle.rightTitle.isNullOrBlank()) View.VISIBLE else View.GONE
      // Reset on every bind, so a selection left by an earlier tap does not carry over.
      rankingRightSelectIcon.isSelected = false

      rankingRightLayout.setOnClickListener {
        rankingRightSelectIcon.isSelected = true
        this@BookRankingTitleItem.listener?.invoke(it)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
      }
    }
  }
}
