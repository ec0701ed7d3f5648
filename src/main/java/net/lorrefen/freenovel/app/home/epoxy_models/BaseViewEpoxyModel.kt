/*
 * Base for Epoxy models whose bound item is a plain Android View.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel

abstract class BaseViewEpoxyModel : EpoxyModel<View>()
