/*
 * Lets the user link or unlink Google and Facebook sign-ins. A row click either starts AuthManager
 * sign-in, whose success callback hands the token to linkAccount, or runs confirmUnbind, which
 * unlinks only when another way to sign in remains. Both paths end in refreshUser, whose list
 * reaches updateLinkedAccounts to set the switches, names and linkedAccountCount. That count and
 * the user from userSubject then decide the next unlink.
 */
package net.lorrefen.freenovel.app.settings.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import group.deny.free.util.showToast
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.LinkAccountBinding
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model2.AccountList
import app.model2.User
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.dialog.NormalDialogOneButton
import org.json.JSONObject
import app.common.data.ComponentResource
import app.common.data.ResourceState
import dialog.UploadProgressDialog

class AccountSettingFragment : BaseFragment<LinkAccountBinding>(), ScreenAutoTracker {
    enum class BindFinishEvent { EVENT }

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Built on first use and scoped to this fragment, so its subjects and pending requests survive
     * view recreation.
     */
    val viewModel by lazy {
        ViewModelProvider(this, AccountSettingViewModel.Factory())[AccountSettingViewModel::class.java]
    }

    lateinit var loadingDialog: UploadProgressDialog

    /**
     * Built on first access, which is the callback setup in onViewCreated, with the child fragment
     * manager.
     */
    val authManager by lazy {
        val builder = AuthManager.Builder(childFragmentManager)
        builder.googleClientId = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com"
        builder.lineChannelId = "no_id"
        builder.build()
    }

    /**
     * Set only when userSubject emits. confirmUnbind skips the email check if called before that.
     */
    lateinit var user: User
    /**
     * Number of entries in the last pushed account list; more than one lets confirmUnbind skip the
     * email check.
     */
    var linkedAccountCount = 0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LinkAccountBinding {
        return LinkAccountBinding.bind(inflater.inflate(R.layout.fragment_account_settings, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            binding!!.linkToGoogle.visibility = View.VISIBLE
        } catch (e: ClassNotFoundException) {
            binding!!.linkToGoogle.visibility = View.GONE
        }

        loadingDialog = UploadProgressDialog(requireContext())

        binding!!.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // A linked row offers to unlink; an unlinked one starts the sign-in to link it.
        binding!!.linkToFacebook.setOnClickListener {
            // The switch state is set only by updateLinkedAccounts, so this branch follows the
            // last list the view model pushed.
            if (binding!!.facebookSwitch.isChecked) confirmUnbind("facebook") else authManager.login(AuthType.AUTH_TYPE_FACEBOOK)
        }
        binding!!.linkToGoogle.setOnClickListener {
            if (binding!!.googleSwitch.isChecked) confirmUnbind("google") else authManager.login(AuthType.AUTH_TYPE_GOOGLE)
        }

        // accountsSubject and userSubject are BehaviorSubjects, so a new view gets the latest list
        // and user at once; hide() keeps the fragment from feeding them.
        disposables.addAll(
            viewModel.accountsSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe(::updateLinkedAccounts),
            viewModel.linkStates.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(::handleLinkStates)
                .subscribe(),
            viewModel.unbindStates.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(::handleUnbindStates)
                .subscribe(),
            viewModel.userSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    user = it
                }
        )

        authManager.apply {
            // Failure only closes the dialog; cancel also shows a toast.
            onFailure = { _, _ ->
                loadingDialog.dismiss()
            }
            onCancel = { _, _ ->
                loadingDialog.dismiss()
                showToast(requireContext(), getString(R.string.link_in_failed))
            }
            // Runs with the result map as receiver; a missing token becomes an empty string, and
            // the google and facebook names sent match those updateLinkedAccounts looks for.
            onSuccess = fun Map<String, String?>.(authType: AuthType) {
                when (authType) {
                    AuthType.AUTH_TYPE_GOOGLE -> {
                        viewModel.linkAccount(get("token").orEmpty(), "google")
                    }
                    AuthType.AUTH_TYPE_FACEBOOK -> {
                        viewModel.linkAccount(get("token").orEmpty(), "facebook")
                    }
                    AuthType.AUTH_TYPE_LINE -> {
                        viewModel.linkAccount(get("token").orEmpty(), "line")
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun handleLinkStates(resource: ComponentResource<List<AccountList>>?) {
    }

    private fun handleUnbindStates(resource: ComponentResource<String>?) {
    }

    fun confirmUnbind(platform: String) {
        // Unlinking is offered when the user has a verified, non-empty email or at least two
        // accounts are linked. Example: only Facebook linked and email unverified gives count 1,
        // so the one-button notice shows; Facebook and Google linked gives 2, so the confirm
        // dialog shows.
        if ((::user.isInitialized && user.emailVerify && user.email.isNotEmpty()) || linkedAccountCount > 1) {
            UnbindConfirmDialogFragment().apply {
                confirmListener = object : UnbindConfirmDialogFragment.ConfirmListener {
                    override fun onConfirm() {
                        val model = this@AccountSettingFragment.viewModel
                        // Loading goes out first; an error adds Error with code -1, and doFinally
                        // sends Idle and reloads the list so the switches are reset whether the
                        // unlink worked or not.
                        model.unbindStates.onNext(ComponentResource(ResourceState.Loading))
                        // The request is held by the view model's disposables, so it keeps running
                        // if this view is destroyed.
                        model.disposables.add(
                            model.repository.unlinkAccount(platform)
                                .doOnError {
                                    model.unbindStates.onNext(ComponentResource(ResourceState.Error(-1, it.message.orEmpty())))
                                }
                                .doFinally {
                                    model.unbindStates.onNext(ComponentResource(ResourceState.Idle))
                                    model.refreshUser(true)
                                }
                                .subscribe({}, { it.printStackTrace() })
                        )
                    }
                }
            }.show(childFragmentManager, "UnbindConfirmDialog")
        } else {
            val title = getString(R.string.unlink_account)
            // The raw platform string, such as facebook, fills the placeholder.
            val desc = getString(R.string.unlink_account_desc).format(platform)
            val posStr =
                resources.getString(R.string.account_unbind_dialog_btn_confirm)
            val dialog = NormalDialogOneButton()
            val bundle = Bundle()
            bundle.putString("dia_title", title)
            bundle.putString("dia_desc", desc)
            bundle.putString("dia_positive", posStr)
            dialog.arguments = bundle
            dialog.onPositive = { dialog.dismiss() }
            dialog.show(childFragmentManager, null)
        }
    }


    fun updateLinkedAccounts(accounts: List<AccountList>?) {
        // A null list counts as zero and clears both rows; sites other than google and facebook
        // still add to the count.
        linkedAccountCount = accounts?.size ?: 0
        accounts?.forEach {
            when (it.site) {
                "google" -> {
                    // A nick of Ann shows as (Ann); if a site repeats, the last entry wins.
                    binding!!.googleName.text = String.format("(%s)", it.nick)
                }
                "facebook" -> {
                    binding!!.facebookName.text = String.format("(%s)", it.nick)
                }
            }
        }
        val hasGoogle = accounts?.map { it.site }?.contains("google") ?: false
        val hasFacebook = accounts?.map { it.site }?.contains("facebook") ?: false

        // Names are cleared for unlinked sites because the views keep text from an earlier list.
        if (!hasGoogle) binding!!.googleName.text = ""
        binding!!.googleSwitch.setChecked(hasGoogle)
        if (!hasFacebook) binding!!.facebookName.text = ""
        binding!!.facebookSwitch.setChecked(hasFacebook)
    }

    override fun getScreenUrl(): String = "account_settings"

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", "account_settings")
        }
    }
}
