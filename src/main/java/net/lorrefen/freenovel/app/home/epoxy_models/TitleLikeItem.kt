/*
 * Epoxy model that writes its required title attribute into nameText of a StoreItemNameBinding
 * each time the binding is bound.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import com.airbnb.epoxy.EpoxyAttribute
import app.binding.StoreItemNameBinding
import net.lorrefen.freenovel.app.home.model_helpers.ViewBindingEpoxyModelWithHolder

abstract class TitleLikeItem : ViewBindingEpoxyModelWithHolder<StoreItemNameBinding>() {
    @EpoxyAttribute
    lateinit var title: String

    override fun StoreItemNameBinding.bind() {
        nameText.text = title
    }
}
