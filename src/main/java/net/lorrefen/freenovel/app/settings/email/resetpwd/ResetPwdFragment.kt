/*
 * Drives the three-panel password-reset screen: text fields copy email, code and password into the
 * fragment's fields through textChanges, and the activity-scoped view model's subjects push
 * answers back onto the views. The state moves from INPUT_EMAIL to VERIFY_CODE when the code is
 * sent, then to SET_PWD when the code check returns 0. The activity finishes on a 0 from the final
 * step. A lifecycle-bound observer reacts to each state, and every Rx subscription goes into
 * disposables.
 */
package net.lorrefen.freenovel.app.settings.email.resetpwd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.jakewharton.rxbinding3.widget.textChanges
import com.richnovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lorrefen.freenovel.app.settings.email.EmailBaseFragment
import net.lorrefen.freenovel.app.settings.email.EmailState
import app.binding.AccountVerifyBinding
import app.binding.BindEmailBinding2
import app.binding.SetPasswordBinding
import app.binding.VerifyCodeBinding

class ResetPwdFragment : EmailBaseFragment<AccountVerifyBinding>() {

    companion object {
        const val DEFAULT_VALUE : Int = 0
    }

    lateinit var inputMailRoot: BindEmailBinding2
    lateinit var verifyCodeRoot: VerifyCodeBinding
    lateinit var setPwdRoot: SetPasswordBinding
    val mInputEmailRoot get() = inputMailRoot
    val mVerifyCodeRoot get() = verifyCodeRoot
    val mSetPwdRoot get() = setPwdRoot
    /**
     * The activity is the owner here, so this is the instance the activity made and both see one
     * state.
     */
    val viewModel: ResetPwdViewModel by lazy {
        ViewModelProvider(requireActivity(), ResetPwdViewModel.ResetPwdViewModelFactory()).get(ResetPwdViewModel::class.java)
    }
    /**
     * These hold the fields' latest text. They are filled first on subscribe, because textChanges
     * emits the current text.
     */
    var email = ""
    var code = ""
    var type = "reset_pass"
    var password = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bind = binding!! as AccountVerifyBinding
        inputMailRoot = bind.d
        verifyCodeRoot = bind.g
        setPwdRoot = bind.e

        bind.f.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // The screen starts on the address panel alone, which matches INPUT_EMAIL, the view
        // model's first state.
        inputMailRoot.root.visibility = View.VISIBLE
        verifyCodeRoot.root.visibility = View.GONE
        setPwdRoot.root.visibility = View.GONE

        // Shows the section that belongs to the current step
        // The panels slide and their buttons are wired by the observer on each state.
        viewModel.state.observe(viewLifecycleOwner, ResetPwdStateObserver(this))

        disposables.add(viewModel.sendEmailEvents.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The replayed user from the view model's init fills the address. That in turn
                // enables Send through the textChanges handler below.
                inputMailRoot.emailInput.setText(it.email)
            }
            .subscribe())

        disposables.add(inputMailRoot.emailInput.textChanges()
            .doOnNext { em ->
                email = em.toString()
                // The address filled in after the first state (the user's) makes Send usable too.
                inputMailRoot.sendCodeButton.isEnabled = em.isNotEmpty()
            }
            .subscribe())

        disposables.add(viewModel.verifyCodeEvents.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val verify = it
                if (verify.code == 0) {
                    // Code 0 moves on to the password step. Any other code shows the server's text
                    // and keeps the step. As a BehaviorSubject, it replays the last answer to a
                    // new view.
                    viewModel.setState(EmailState.SET_PWD)
                } else {
                    Toast.makeText(requireContext(), verify.message.toString(), Toast.LENGTH_SHORT).show()
                }
            }
            .subscribe())

        disposables.add(verifyCodeRoot.editEmailCode.textChanges()
            .doOnNext { c ->
                code = c.toString()
            }
            .subscribe())

        disposables.add(viewModel.nextStepEvents.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val verify = it
                if (verify.code == 0) {
                    // resetPassword sends Message(0, "") on success, which takes this branch and
                    // closes the activity.
                    viewModel.setState(EmailState.INPUT_EMAIL)
                    requireActivity().finish()
                } else {
                    Toast.makeText(requireContext(), verify.message.toString(), Toast.LENGTH_SHORT).show()
                }
            }
            .subscribe())

        disposables.add(viewModel.passwordEvents.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // passwordEvents has no starting value, so the Complete button keeps its layout
                // state until a Boolean arrives.
                setPwdRoot.btnComplete.isEnabled = it
            }
            .subscribe())

        disposables.add(setPwdRoot.editPwd.textChanges()
            .doOnNext {
                password = it.toString()
            }
            .subscribe())

        disposables.add(viewModel.resendEvents.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // A refusal gives the buttons back, as the bind screen does.
                inputMailRoot.loadingProgress.visibility = View.GONE
                // A refusal from any step lands here. It hides both progress views and makes Send
                // clickable again.
                inputMailRoot.sendCodeButton.isClickable = true
                verifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                Toast.makeText(requireContext(), it.desc, Toast.LENGTH_SHORT).show()
            }
            .subscribe())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AccountVerifyBinding = AccountVerifyBinding.bind(inflater.inflate(R.layout.fragment_reset_pwd, container, false))

}
