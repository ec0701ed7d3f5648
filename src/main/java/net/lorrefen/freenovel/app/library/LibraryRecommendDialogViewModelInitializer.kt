/*
 * Returns the RecommendDialogViewModel scoped to the given dialog, which is created on the first
 * call and reused on later calls.
 */
package net.lorrefen.freenovel.app.library

import androidx.lifecycle.ViewModelProvider

internal class LibraryRecommendDialogViewModelInitializer(private val dialog: LibraryRecommendDialog) : () -> RecommendDialogViewModel {
    override operator fun invoke(): RecommendDialogViewModel {
        return ViewModelProvider(dialog).get(RecommendDialogViewModel::class.java)
    }
}
