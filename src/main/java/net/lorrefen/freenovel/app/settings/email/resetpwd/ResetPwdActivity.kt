/*
 * Hosts the password-reset flow. It creates the activity-scoped ResetPwdViewModel that
 * ResetPwdFragment shares, and it makes back step to the address input before leaving.
 */
package net.lorrefen.freenovel.app.settings.email.resetpwd

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import net.lorrefen.freenovel.BaseActivity
import net.lorrefen.freenovel.app.settings.email.EmailState

class ResetPwdActivity : BaseActivity() {
    lateinit var viewModel: ResetPwdViewModel

    override fun onBackPressed() {
        if (viewModel.state.value == EmailState.INPUT_EMAIL) {
            super.onBackPressed()
        } else {
            // setState posts, so the step changes on a later main-thread pass.
            viewModel.setState(EmailState.INPUT_EMAIL)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, ResetPwdViewModel.ResetPwdViewModelFactory()).get(ResetPwdViewModel::class.java)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, ResetPwdFragment()).commit()
    }
}
