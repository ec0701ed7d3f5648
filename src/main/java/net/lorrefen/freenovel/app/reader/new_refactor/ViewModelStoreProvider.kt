/*
 * Returns the produced owner's view model store. The cast throws if the owner is not a
 * ViewModelStoreOwner.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
