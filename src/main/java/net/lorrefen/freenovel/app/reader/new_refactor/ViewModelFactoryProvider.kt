/*
 * Chooses a view model factory. It uses the produced owner's default factory when the owner offers
 * one, and otherwise the given fragment's default factory.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val ownerProducer: () -> Any,
    private val thisViewModels: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke() =
        (ownerProducer() as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
            ?: thisViewModels.getDefaultViewModelProviderFactory()
}
