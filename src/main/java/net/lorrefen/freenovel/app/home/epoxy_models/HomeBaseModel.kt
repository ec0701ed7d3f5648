/*
 * Abstract base for home list Epoxy models whose view type is a plain View.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel

abstract class HomeBaseModel : EpoxyModel<View>()
