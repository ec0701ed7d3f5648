package net.lorrefen.freenovel.app.settings.email.bindemail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.binding.AccountVerifyBinding
import app.binding.BindEmailBinding
import app.binding.SetPasswordBinding
import app.binding.VerifyCodeBinding
import com.jakewharton.rxbinding3.widget.textChanges
import com.richnovel.app.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lorrefen.freenovel.app.settings.email.EmailBaseFragment
import net.lorrefen.freenovel.app.settings.email.EmailState
import java.util.concurrent.TimeUnit

/**
 * One screen with three sub-layouts, exactly one visible per EmailState. The state lives in the
 * activity-scoped view model.
 */
class BindEmailOrForgotPwdFragment : EmailBaseFragment<AccountVerifyBinding>() {

    companion object {
        const val DEFAULT_INDEX2 = 0
    }

    val mViewModel: BindEmailViewModel by lazy {
        val factory = BindEmailViewModel.BindEmailViewModelFactory()
        ViewModelProvider(requireActivity(), factory)[BindEmailViewModel::class.java]
    }
    lateinit var mInputEmailRoot: BindEmailBinding
    lateinit var mVerifyCodeRoot: VerifyCodeBinding
    lateinit var mSetPwdRoot: SetPasswordBinding
    /**
     * Empty when there are no arguments, and the toolbar title then takes the default branch.
     */
    var type: String = ""

    var pendingEmail: String = ""
    var pendingCode: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            // Read in onAttach so that type is set before onViewCreated picks the title.
            type = this.getString("type_key_code_type") ?: ""
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus the email input shortly after the screen is shown
        Observable.timer(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext {
            mInputEmailRoot.editEmail.requestFocus()
        }.subscribe().let {
            disposables.add(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mInputEmailRoot = binding!!.inputMailRoot
        mVerifyCodeRoot = binding!!.verifyCodeRoot
        mSetPwdRoot = binding!!.setPwdRoot
        // The email step is shown before the first state value arrives, which is posted
        // asynchronously.
        mInputEmailRoot.root.isVisible = true
        mVerifyCodeRoot.root.isVisible = false
        mSetPwdRoot.root.isVisible = false
        binding!!.toolbar.apply {
            setNavigationOnClickListener { requireActivity().onBackPressed() }
            // "retrieve_pass" and "reset_pass" share one title. Unknown types get the bind title.
            this.title = when (type) {
                "bind" -> getString(R.string.account_email_to_connect)
                "retrieve_pass" -> getString(R.string.account_reset_password)
                "reset_pass" -> getString(R.string.account_reset_password)
                "reset_email" -> getString(R.string.email_change_email)
                else -> getString(R.string.account_email_to_connect)
            }
        }

        mViewModel.stateLiveData.observe(viewLifecycleOwner) { s ->
            when (s) {
                EmailState.INPUT_EMAIL -> {
                    mInputEmailRoot.root.isVisible = true
                    mVerifyCodeRoot.root.isVisible = false
                    mSetPwdRoot.root.isVisible = false
                }

                EmailState.VERIFY_CODE -> {
                    mInputEmailRoot.root.isVisible = false
                    mVerifyCodeRoot.root.isVisible = true
                    mSetPwdRoot.root.isVisible = false
                }

                EmailState.SET_PWD -> {
                    mInputEmailRoot.root.isVisible = false
                    mVerifyCodeRoot.root.isVisible = false
                    mSetPwdRoot.root.isVisible = true
                }
            }
        }

        mInputEmailRoot.editEmail.textChanges()
            .doOnNext { pendingEmail = it.toString() }
            .subscribe()
            .let {
                disposables.add(it)
            }

        // Any Message from emailSubject advances the flow to code verification.
        android.support.v4.media.b_2.b(mViewModel.emailSubject, mViewModel.emailSubject)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mViewModel.setState(EmailState.VERIFY_CODE) }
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

        // Any Message from codeSubject advances the flow to setting the password.
        android.support.v4.media.b_2.b(mViewModel.codeSubject, mViewModel.codeSubject)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mViewModel.setState(EmailState.SET_PWD) }
            .subscribe()
            .let {
                disposables.add(it)
            }

        // A disabled submit button is also dimmed to 0.4 alpha.
        android.support.v4.media.b_2.b(mViewModel.submitEnabledSubject, mViewModel.submitEnabledSubject)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mSetPwdRoot.submitButton.isEnabled = it }
            .doOnNext { mSetPwdRoot.submitButton.alpha = if (it) 1f else 0.4f }
            .subscribe()
            .let {
                disposables.add(it)
            }

        // Submit is enabled exactly when the password field is non-empty. It goes through the
        // subject rather than setting the button directly.
        mSetPwdRoot.editPwd.textChanges()
            .doOnNext { mViewModel.submitEnabledSubject.onNext(it.isNotEmpty()) }
            .subscribe()
            .let {
                disposables.add(it)
            }

        // passwordSubject does not replay, so only results emitted after this subscription close
        // the activity.
        androidx.appcompat.view.a_2.a(mViewModel.passwordSubject, mViewModel.passwordSubject)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { requireActivity().finish() }
            .subscribe()
            .let {
                disposables.add(it)
            }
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
