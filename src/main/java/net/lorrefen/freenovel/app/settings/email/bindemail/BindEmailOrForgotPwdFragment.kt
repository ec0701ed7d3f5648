/*
 * Runs a three-panel email flow inside one layout, driven by the activity-scoped view model.
 * sendCode and verifyCode call the user API with the typed email, the flow type and the code.
 * Their results are pushed into the view model's subjects, whose subscriptions here hide the
 * spinners and post the next EmailState, and a password result finishes the activity. Any failed
 * call goes through onStepFailed, which resets every panel's spinner and button and shows the
 * error text. Every Rx subscription is collected in disposables.
 */
package net.lorrefen.freenovel.app.settings.email.bindemail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.binding.AccountVerifyBinding
import app.binding.BindEmailBinding2
import app.binding.SetPasswordBinding
import app.binding.VerifyCodeBinding
import com.jakewharton.rxbinding3.widget.textChanges
import com.richnovel.app.R
import group.deny.free.util.showToast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lorrefen.freenovel.app.settings.email.EmailBaseFragment
import net.lorrefen.freenovel.app.settings.email.EmailState
import java.util.concurrent.TimeUnit

class BindEmailOrForgotPwdFragment : EmailBaseFragment<AccountVerifyBinding>() {

    companion object {
        const val DEFAULT_INDEX2 = 0
    }

    /**
     * This is scoped to the activity, so it returns the instance the host activity created. It is
     * created lazily on first use.
     */
    val mViewModel: BindEmailViewModel by lazy {
        val factory = BindEmailViewModel.BindEmailViewModelFactory()
        ViewModelProvider(requireActivity(), factory)[BindEmailViewModel::class.java]
    }
    lateinit var mInputEmailRoot: BindEmailBinding2
    lateinit var mVerifyCodeRoot: VerifyCodeBinding
    val verifyCodeRoot get() = mVerifyCodeRoot
    lateinit var mSetPwdRoot: SetPasswordBinding
    /**
     * Taken from the arguments in onAttach. It is empty when none was passed, and it is sent with
     * every request.
     */
    var type: String = ""

    var pendingEmail: String = ""
    var pendingCode: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            type = this.getString("type_key_code_type") ?: ""
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus the email input shortly after the screen is shown
        Observable.timer(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext {
            mInputEmailRoot.emailInput.requestFocus()
        }.subscribe().let {
            disposables.add(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The three panel bindings are taken from the root binding, and only the email panel
        // starts visible.
        mInputEmailRoot = binding!!.d
        mVerifyCodeRoot = binding!!.g
        mSetPwdRoot = binding!!.e
        mInputEmailRoot.root.isVisible = true
        mVerifyCodeRoot.root.isVisible = false
        mSetPwdRoot.root.isVisible = false
        binding!!.f.apply {
            setNavigationOnClickListener { requireActivity().onBackPressed() }
            // "retrieve_pass" and "reset_pass" share a title. An empty or unknown type falls back
            // to the connect-email title.
            this.title = when (type) {
                "bind" -> getString(R.string.account_email_to_connect)
                "retrieve_pass" -> getString(R.string.account_reset_password)
                "reset_pass" -> getString(R.string.account_reset_password)
                "reset_email" -> getString(R.string.email_change_email)
                else -> getString(R.string.account_email_to_connect)
            }
        }

        // The panels slide and their buttons are wired by the observer on each state.
        mViewModel.stateLiveData.observe(viewLifecycleOwner, BindEmailStateObserver(this))

        // textChanges emits the current text on subscribe, so the send button is set up right
        // away: disabled while the field is empty.
        mInputEmailRoot.emailInput.textChanges()
            .doOnNext {
                pendingEmail = it.toString()
                // Send is enabled only for a non-empty address.
                mInputEmailRoot.sendCodeButton.isEnabled = it.isNotEmpty()
            }
            .subscribe()
            .let {
                disposables.add(it)
            }

        // emailSubject is a BehaviorSubject, so when the view is recreated this replays the last
        // result and posts VERIFY_CODE again.
        mViewModel.emailSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mInputEmailRoot.loadingProgress.visibility = View.GONE
                mInputEmailRoot.sendCodeButton.isClickable = true
                mViewModel.setState(EmailState.VERIFY_CODE)
            }
            .subscribe()
            .let {
                disposables.add(it)
            }

        mVerifyCodeRoot.editEmailCode.textChanges()
            .doOnNext { pendingCode = it.toString() }
            .subscribe()
            .let {
                disposables.add(it)
            }

        // This is also a BehaviorSubject, so a stored code result replays and posts SET_PWD on
        // resubscribe.
        mViewModel.codeSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                mViewModel.setState(EmailState.SET_PWD)
            }
            .subscribe()
            .let {
                disposables.add(it)
            }

        // When submit is disabled, the complete button is also dimmed to 0.4 alpha. The initial
        // empty password emitted below starts it disabled.
        mViewModel.submitEnabledSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mSetPwdRoot.btnComplete.isEnabled = it }
            .doOnNext { mSetPwdRoot.btnComplete.alpha = if (it) 1f else 0.4f }
            .subscribe()
            .let {
                disposables.add(it)
            }

        mSetPwdRoot.editPwd.textChanges()
            .doOnNext { mViewModel.submitEnabledSubject.onNext(it.isNotEmpty()) }
            .subscribe()
            .let {
                disposables.add(it)
            }

        // passwordSubject is a PublishSubject, so only results sent after this subscription finish
        // the activity, and nothing replays.
        mViewModel.passwordSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { requireActivity().finish() }
            .subscribe()
            .let {
                disposables.add(it)
            }
    }

    /**
     * Sends a code to the typed address; the result moves the flow to the code step.
     */
    fun sendCode() {
        // The spinner stays up and the button ignores clicks until either the emailSubject handler
        // or onStepFailed restores them.
        mInputEmailRoot.loadingProgress.visibility = View.VISIBLE
        mInputEmailRoot.sendCodeButton.isClickable = false
        disposables.add(mViewModel.localStore.fetchUser(pendingEmail, type)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mViewModel.emailSubject.onNext(it) }, { onStepFailed(it) }))
    }

    /**
     * Checks the typed code with the server; the result moves the flow to the password step.
     */
    fun verifyCode() {
        // This re-reads the field directly rather than relying only on the value tracked by
        // textChanges.
        pendingCode = mVerifyCodeRoot.editEmailCode.text.toString()
        // The spinner shows and continue stops taking clicks while the request is pending.
        mVerifyCodeRoot.continueLoadingProgress.visibility = View.VISIBLE
        mVerifyCodeRoot.btnContinue.isClickable = false
        disposables.add(mViewModel.localStore.updateUser(pendingEmail, type, pendingCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mViewModel.codeSubject.onNext(it) }, { onStepFailed(it) }))
    }

    /** A refused step shows the server's message and gives the buttons back. */
    fun onStepFailed(error: Throwable) {
        // All three panels are reset whichever step failed. A throwable without a message gives an
        // empty toast.
        mInputEmailRoot.loadingProgress.visibility = View.GONE
        mInputEmailRoot.sendCodeButton.isClickable = true
        mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
        mVerifyCodeRoot.btnContinue.isClickable = true
        mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
        mSetPwdRoot.btnComplete.isClickable = true
        showToast(requireContext(), error.message.orEmpty())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AccountVerifyBinding {
        return AccountVerifyBinding.bind(
                inflater.inflate(
                    R.layout.fragment_bind_email,
                    container,
                    false
                )
            )
    }
}
