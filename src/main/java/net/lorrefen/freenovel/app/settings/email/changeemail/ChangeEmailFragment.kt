/*
 * Drives the two-panel change-email screen: the two address fields and the code field copy their
 * text into the fragment's string fields through textChanges, and the activity-scoped view model's
 * subjects push request answers back onto the views. The state goes to VERIFY_CODE when the code
 * check returns 0, and the activity finishes when the final answer returns 0. The state observer
 * is tied to the view's lifecycle, and every Rx subscription goes into disposables.
 */
package net.lorrefen.freenovel.app.settings.email.changeemail

import android.content.Context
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
import app.binding.EditEmailBinding
import app.binding.MailVerifyBinding
import app.binding.VerifyCodeBinding
import com.elritix.data.SwitchingCallback
import net.lorrefen.freenovel.app.bookdetail.MultiActionConsumer

class ChangeEmailFragment : EmailBaseFragment<MailVerifyBinding>() {

    companion object {
        const val DEFAULT_VALUE : Int = 0
    }

    lateinit var inputMailRoot: EditEmailBinding
    lateinit var verifyCodeRoot: VerifyCodeBinding
    val mInputEmailRoot get() = inputMailRoot
    val mVerifyCodeRoot get() = verifyCodeRoot
    /**
     * The activity is the owner here, so this is the same instance the activity created and both
     * read one state. The first access must come after attach, because requireActivity throws
     * before that.
     */
    val viewModel: ChangeEmailViewModel by lazy {
        ViewModelProvider(requireActivity(), ChangeEmailViewModel.ChangeEmailViewModelFactory()).get(ChangeEmailViewModel::class.java)
    }
    /**
     * These hold the fields' latest text. textChanges emits the current text when subscribed, so
     * they are filled as soon as the view is set up.
     */
    var currentEmail = ""
    var newEmail = ""
    var type = "reset_email"
    var code = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without arguments the default type is kept
        arguments?.let {
            // An argument bundle that lacks this key sets type to an empty string instead of
            // keeping reset_email.
            type = it.getString("type_key_code_type") ?: ""
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MailVerifyBinding = MailVerifyBinding.bind(inflater.inflate(R.layout.fragment_change_email, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mailVerifyBinding = binding!! as MailVerifyBinding
        inputMailRoot = mailVerifyBinding.inputMail
        verifyCodeRoot = mailVerifyBinding.verifyCode

        // The screen starts on the address panel with the code panel hidden, which matches
        // INPUT_EMAIL, the view model's first state.
        inputMailRoot.root.visibility = View.VISIBLE
        verifyCodeRoot.root.visibility = View.GONE

        // The toolbar arrow goes through the activity's onBackPressed, so it steps back to
        // INPUT_EMAIL before it leaves.
        mailVerifyBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // The panels slide and their buttons are wired by the observer on each state.
        viewModel.state.observe(viewLifecycleOwner, ChangeEmailStateObserver(this))

        // sendEmailEvents replays the user fetched in the view model's init, so a recreated view
        // refills the current address. That setText also reaches the textChanges subscription
        // below.
        disposables.add(viewModel.sendEmailEvents.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                inputMailRoot.currentEmailInput.setText(it.email)
            }
            .subscribe())

        disposables.add(inputMailRoot.currentEmailInput.textChanges()
            .doOnNext { code ->
                currentEmail = code.toString()
            }
            .doOnNext(MultiActionConsumer(this, 16))
            .subscribe())

        // Each field's text also shows its clear button and enables Send once both hold an address.
        disposables.add(inputMailRoot.newEmailInput.textChanges()
            .doOnNext { c ->
                newEmail = c.toString()
            }
            .doOnNext(SwitchingCallback(this, 20))
            .subscribe())

        disposables.add(viewModel.verifyCodeEvents.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val verify = it
                // A Message with code 0 moves to the code step. Assigning value directly is
                // allowed because observeOn has put this on the main thread. Being a
                // BehaviorSubject, it replays the last answer to a new view.
                if (verify.code == 0) {
                    viewModel.state.value = EmailState.VERIFY_CODE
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
                    // Code 0 ends the flow by finishing the host activity. Any other code gives
                    // back the continue button and shows the server's text.
                    requireActivity().finish()
                } else {
                    verifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                    verifyCodeRoot.btnContinue.isClickable = true
                    Toast.makeText(requireContext(), verify.message.toString(), Toast.LENGTH_SHORT).show()
                }
            }
            .subscribe())

        disposables.add(viewModel.resendEvents.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // A refusal gives the buttons back, as the bind screen does.
                inputMailRoot.progressBar.visibility = View.GONE
                // Both panels are reset whichever step was pending. This is a PublishSubject, so a
                // refusal is lost if no view is subscribed at that moment.
                inputMailRoot.btnSendCode.isClickable = true
                inputMailRoot.sendCodeText.setText(R.string.email_send_code)
                verifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                verifyCodeRoot.btnContinue.isClickable = true
                Toast.makeText(requireContext(), it.desc, Toast.LENGTH_SHORT).show()
            }
            .subscribe())
    }
}
