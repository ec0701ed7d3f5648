/*
 * Shows the about page: it binds its layout, fills the version line from a string resource with
 * two literal format arguments, and wires the toolbar back arrow plus a terms and a privacy button
 * that each open a fixed web address in ExternalWebActivity.
 */
package net.lorrefen.freenovel.app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.richnovel.app.R
import app.binding.AboutBinding
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.app.web.ExternalWebActivity

class AboutFragment : BaseFragment<AboutBinding>() {
    companion object {
        const val REQUEST_CODE = 0
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AboutBinding {
        return AboutBinding.bind(inflater.inflate(R.layout.about_frag, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both format arguments are literals, so this text changes only when this line is edited.
        binding!!.versionText.text =
            getString(R.string.about_copyright, "1.0.3", "88c7bd4")
        // AboutActivity hosts this page alone, so back closes it.
        binding!!.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding!!.termsButton.setOnClickListener { ExternalWebActivity.start(requireContext(), "https://web.reader.example/v1/main/term") }
        binding!!.privacyButton.setOnClickListener { ExternalWebActivity.start(requireContext(), "https://web.reader.example/v1/main/privacy") }
    }
}
