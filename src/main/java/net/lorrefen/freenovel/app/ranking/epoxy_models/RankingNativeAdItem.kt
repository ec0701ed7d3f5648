/*
 * A FrameLayout holding a list of ad views; RankingNativeAdItemModel assigns that list and
 * attaches the views to it.
 */
package net.lorrefen.freenovel.app.ranking.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout

@SuppressLint("ViewConstructor")
class RankingNativeAdItem @JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0) {
    lateinit var adView: List<View>

}
