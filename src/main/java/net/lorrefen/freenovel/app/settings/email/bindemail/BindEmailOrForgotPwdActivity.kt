/*
 * Hosts the email bind and password flow. It creates the activity-scoped BindEmailViewModel that
 * the fragment shares, reads the flow type from the intent (defaulting to "bind"), and places the
 * fragment in the content view with that type as its argument. Back from any later step returns to
 * email input instead of leaving.
 */
package net.lorrefen.freenovel.app.settings.email.bindemail

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import net.lorrefen.freenovel.BaseActivity
import net.lorrefen.freenovel.app.settings.email.EmailState

class BindEmailOrForgotPwdActivity : BaseActivity() {
    lateinit var mViewModel: BindEmailViewModel
    var bindType: String = "bind"

    override fun onBackPressed() {
        // The value is null until the view model's posted INPUT_EMAIL arrives. Null does not match
        // INPUT_EMAIL, so a very early back press resets the state rather than closing the
        // activity.
        mViewModel.stateLiveData.value.let {
            if (it == EmailState.INPUT_EMAIL) {
                super.onBackPressed()
            } else {
                mViewModel.setState(EmailState.INPUT_EMAIL)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = BindEmailViewModel.BindEmailViewModelFactory()
        // The fragment requests the same class from requireActivity(), so both receive this one
        // instance.
        mViewModel = ViewModelProvider(this, factory).get(BindEmailViewModel::class.java)
        bindType = intent.getStringExtra("type_key_code_type") ?: "bind"
        supportFragmentManager.beginTransaction().replace(
            android.R.id.content,
            BindEmailOrForgotPwdFragment().apply {
                val codeType = bindType
                this.arguments = Bundle().apply {
                    putString("type_key_code_type", codeType)
                }
            }).commit()
    }
}
