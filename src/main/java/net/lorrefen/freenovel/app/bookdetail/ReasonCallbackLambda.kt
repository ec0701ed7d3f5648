/*
 * Passes a reason picked in the infringement report dialog on to that dialog's submitListener;
 * nothing happens when the listener is null.
 */
package net.lorrefen.freenovel.app.bookdetail

internal class ReasonCallbackLambda(private val dialog: BookInfringementReportDialog) : Function1<String, Unit> {
    override fun invoke(reason: String) {
        dialog.onReasonSelected?.invoke(reason)
    }
}

internal typealias BookInfringementReportDialog = InfringementReportDialogFragment
internal typealias `BookInfringementReportDialog$onViewCreated$2$1` = ReasonCallbackLambda
internal val InfringementReportDialogFragment.onReasonSelected get() = submitListener
