/*
 * An abstract Epoxy model base whose view type is a plain View.
 */
package net.lorrefen.freenovel.app.ranking.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel

abstract class RankingItemModel : EpoxyModel<View>()
