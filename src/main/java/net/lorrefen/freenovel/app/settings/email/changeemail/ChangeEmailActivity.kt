/*
 * Hosts the change-email flow. It creates the activity-scoped ChangeEmailViewModel that
 * ChangeEmailFragment shares, and it makes back return to the address step before leaving.
 */
package net.lorrefen.freenovel.app.settings.email.changeemail

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import net.lorrefen.freenovel.BaseActivity
import net.lorrefen.freenovel.app.settings.email.EmailState

class ChangeEmailActivity : BaseActivity() {
    lateinit var viewModel: ChangeEmailViewModel

    override fun onBackPressed() {
        // Only the first step leaves the screen. Any other state, including null before the first
        // posted value arrives, is sent back to INPUT_EMAIL.
        if (viewModel.state.value == EmailState.INPUT_EMAIL) {
            super.onBackPressed()
        } else {
            viewModel.state.postValue(EmailState.INPUT_EMAIL)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, ChangeEmailViewModel.ChangeEmailViewModelFactory()).get(ChangeEmailViewModel::class.java)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, ChangeEmailFragment()).commit()
    }
}
