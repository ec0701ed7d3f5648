/*
 * A colored click span that opens the proofreading guide page in ExternalWebActivity, using the
 * owning dialog's context.
 */
package net.lorrefen.freenovel.app.reader.proofread

import android.view.View

import net.lorrefen.freenovel.app.web.ExternalWebActivity
import span.ColoredClickSpan

class ProofreadGuideSpan(
        private val dialog: PostProofreadDialog,
        textColor: Int,
        bgColor: Int
) : ColoredClickSpan(textColor, bgColor, stopPropagation = true) {

    /**
     * requireContext throws if the dialog is no longer attached when the click arrives.
     */
    override fun onClick(widget: View) {
        ExternalWebActivity.start(
                dialog.requireContext(),
                "https://h5.readerapp.example/v1/h5/activity/proofread_guide.html"
        )
    }
}
