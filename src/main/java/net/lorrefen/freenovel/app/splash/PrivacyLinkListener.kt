package net.lorrefen.freenovel.app.splash

import group.deny.free.util.RichText
import net.lorrefen.freenovel.app.web.ExternalWebActivity

/**
 * The fragment must still be attached when a link is tapped, since requireContext() throws
 * otherwise.
 */
class PrivacyLinkListener(
    private val fragment: PrivacyAgreementFragment
) : RichText.OnLinkClickListener {
    override fun onLinkClick(url: String) {
        // Any link in the text opens the privacy agreement page
        ExternalWebActivity.start(
            fragment.requireContext(),
            "https://h5.novelreader.example/v1/main/privacy_agreement"
        )
    }
}
