/*
 * Shows or hides the reader's floating login badge from a FloatLogoConfig. The badge appears only
 * when the config is present, its auth flag enables the button, and both the logo text and the
 * deeplink are non-blank. In that case the same text also fills the reward panel's login prompt.
 * Otherwise the badge is removed and the panel shows a generic benefits prompt.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.view.View;

import androidx.lifecycle.Observer;

import com.richnovel.app.R;

import kotlin.text.StringsKt;

import app.binding.ReaderActivityBinding;
import app.model2.FloatLogoConfig;

public final class LoginFloatObserver implements Observer<FloatLogoConfig> {
    public final ReaderFragmentNew fragment;

    public LoginFloatObserver(ReaderFragmentNew readerFragmentNew) {
        this.fragment = readerFragmentNew;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(FloatLogoConfig floatLogoConfig) {
        ReaderFragmentNew fragment = this.fragment;
        // Blank means empty or whitespace only, so a config whose text is a single space still
        // hides the badge.
        if (floatLogoConfig != null && floatLogoConfig.getFloatAuth().getButtonFloatLogo()
                && !StringsKt.isBlank(floatLogoConfig.getFloatLogo().getText())
                && !StringsKt.isBlank(floatLogoConfig.getFloatLogo().getDeeplink())) {
            View floatFl = ((ReaderActivityBinding) fragment.getMBinding()).floatFl;
            floatFl.setVisibility(View.VISIBLE);
            ((ReaderActivityBinding) fragment.getMBinding()).floatDesc.setText(floatLogoConfig.getFloatLogo().getText());
            ((ReaderActivityBinding) fragment.getMBinding()).floatDesc.setRotation(5.0F);
            fragment.refreshFloatView();
            ((ReaderActivityBinding) fragment.getMBinding()).readReward.rewardLoginDesc
                    .setText(fragment.getString(R.string.login_for_withdraw, floatLogoConfig.getFloatLogo().getText()));
        } else {
            View floatFl = ((ReaderActivityBinding) fragment.getMBinding()).floatFl;
            // GONE instead of INVISIBLE, so the hidden badge also takes no layout space.
            floatFl.setVisibility(View.GONE);
            ((ReaderActivityBinding) fragment.getMBinding()).readReward.rewardLoginDesc
                    .setText(fragment.getString(R.string.login_for_benefits));
        }
    }
}
