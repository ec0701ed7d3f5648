/*
 * Shows the privacy agreement with tappable links and agree and disagree buttons. On view creation
 * it parses the description into rich text. If the ad channel is already initialized, it observes
 * the sign-in work at once; otherwise it first watches the app's fc init LiveData and asks the app
 * to check its default. Agreeing runs exitToMain, which leaves this screen and records consent in
 * the activity-scoped MainViewModel's channel repository. It then sets the tracked app languages
 * and opens home. Lifecycle overrides forward events to the Sensors Data fragment tracker.
 */
package net.lorrefen.freenovel.app.splash

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import app.binding.PrivacyPolicyBinding
import tracking.AdTracker
import com.airbnb.epoxy.n0_2
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import group.deny.free.analytics.SensorsTracker
import group.deny.free.util.RichText
import group.deny.highlight.SwitchClickListener
import net.lorrefen.freenovel.FreeNovelApp
import net.lorrefen.freenovel.MultiModeObserver
import net.lorrefen.freenovel.app.bookdetail.BookDetailViewClickListener
import net.lorrefen.freenovel.app.main.MainActivity
import net.lorrefen.freenovel.app.main.MainViewModel
import org.json.JSONObject
import session.UserSession

class PrivacyAgreementFragment : Fragment(), ScreenAutoTracker {
    /**
     * Scoped to the activity, so fragments of the same activity that request MainViewModel through
     * this factory share one instance.
     */
    val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            MainViewModel.MainViewModelFactory()
        ).get(MainViewModel::class.java)
    }

    /**
     * Must run after onCreateView, because viewLifecycleOwner is only available while the view
     * exists. The observer is removed when that view is destroyed.
     */
    fun observeData() {
        n0_2.s(n0_2.u()).observe(
            viewLifecycleOwner,
            SignInWorkObserver(this)
        )
    }

    /**
     * popBackStack is queued rather than run at once, so the fragment is still attached when
     * requireContext is called below. The same language value is set as both the first and the
     * current app language.
     */
    fun exitToMain() {
        parentFragmentManager.popBackStack()
        viewModel.channelRepository.confirmPrivacy()
        val user = UserSession.language()
        SensorsTracker.setAppFirstLanguage(user)
        SensorsTracker.setAppLanguage(user)
        MainActivity.startHome(requireContext(), true)
    }

    /** The agree button's action (BookDetailViewClickListener case 14). */
    fun proceed() = exitToMain()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is registered with this fragment as its lifecycle owner, so it is removed
        // when the fragment is destroyed. While enabled, it takes back presses ahead of the
        // activity's default handling and only pops the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                parentFragmentManager.popBackStack()
            }
        })
    }

    var binding: PrivacyPolicyBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_privacy_agreement, container, false)
        binding = PrivacyPolicyBinding.bind(view)
        return binding!!.root
    }

    /**
     * The binding is cleared after the view is destroyed so it does not hold on to the old view.
     * Any binding!! access after this point throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val desc = RichText(requireContext().resources.getString(R.string.splash_privacy_desc)).also {
            it.parse()
            it.clickListener = PrivacyLinkListener(this)
        }
        // LinkMovementMethod is needed for the clickable spans built by RichText to receive taps.
        // Without it the links would render but not respond.
        binding!!.privacyDesc.movementMethod = LinkMovementMethod.getInstance()
        binding!!.privacyDesc.text = desc.buildSpannable(requireContext())
        binding!!.privacyAgree.setOnClickListener(BookDetailViewClickListener(this, 14))
        binding!!.privacyDisagree.setOnClickListener(SwitchClickListener(this, 13))
        // This branch decides when observeData runs. If the channel is ready, it runs immediately.
        // Otherwise the fc init LiveData is watched through MultiModeObserver, with repeated equal
        // values dropped by distinctUntilChanged, and checkDefaultFc is then called.
        if (!AdTracker.isChannelInit(requireContext())) {
            (requireContext().applicationContext as FreeNovelApp).let {
                Transformations.distinctUntilChanged(it.fcInitLiveData).observe(
                    viewLifecycleOwner,
                    MultiModeObserver(this, 1)
                )
                it.checkDefaultFc()
            }
        } else {
            observeData()
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    companion object {
        const val NO_FLAGS = 0
    }

    override fun getTrackProperties(): JSONObject? {
        return androidx.emoji2.text.flatbuffer.a_2.c("\$title", "privacy_agreement")
    }

    override fun getScreenUrl(): String {
        return "privacy_agreement"
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
