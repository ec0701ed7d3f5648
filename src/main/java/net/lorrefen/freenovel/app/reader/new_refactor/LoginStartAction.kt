/*
 * Shows the loading state and then asks the reader view model to reset.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

class LoginStartAction(private val rfn: ReaderFragmentNew) : () -> Unit {
    override fun invoke() {
        rfn.mStateHelper.showLoading()
        rfn.readerViewModel.resetReader()
    }
}
