/*
 * Observes the floating-logo configuration and shows or hides the book detail screen's floating
 * tip. The tip is shown only when all of these hold: a config exists, its float auth enables the
 * button logo, and both the logo text and the deeplink are non-blank. When shown, the tip gets the
 * text and a slight tilt, and the fragment's cover animation is started.
 */
package net.lorrefen.freenovel.app.bookdetail;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import app.binding.BookDetailBinding2;
import app.model2.FloatLogoConfig;

import kotlin.jvm.internal.Intrinsics;

public final class BookDetailFloatTipObserver implements Observer {
    public final BookDetailFragment fragment;

    public BookDetailFloatTipObserver(BookDetailFragment bookDetailFragment) {
        this.fragment = bookDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BookDetailFragment bookDetailFragment = this.fragment;
        FloatLogoConfig floatLogoConfig = (FloatLogoConfig) obj;
        int defaultPosition = BookDetailFragment.defaultPosition;
        Intrinsics.checkNotNullParameter(bookDetailFragment, "this$0");
        // Any one failing condition hides the tip; for example, a config with the button flag on
        // and text present but a blank deeplink is hidden. Null is checked first, so no getter is
        // called on a missing config.
        if (floatLogoConfig == null || !floatLogoConfig.getFloatAuth().getButtonFloatLogo() || kotlin.text.StringsKt.isBlank(floatLogoConfig.getFloatLogo().getText()) || kotlin.text.StringsKt.isBlank(floatLogoConfig.getFloatLogo().getDeeplink())) {
            ViewBinding binding = bookDetailFragment.getBinding();
            Intrinsics.checkNotNull(binding);
            View view = ((BookDetailBinding2) binding).floatFl;
            Intrinsics.checkNotNullExpressionValue(view, "mBinding.floatFl");
            view.setVisibility(View.GONE);
            return;
        }
        ViewBinding binding2 = bookDetailFragment.getBinding();
        Intrinsics.checkNotNull(binding2);
        View view2 = ((BookDetailBinding2) binding2).floatFl;
        Intrinsics.checkNotNullExpressionValue(view2, "mBinding.floatFl");
        view2.setVisibility(View.VISIBLE);
        ViewBinding binding3 = bookDetailFragment.getBinding();
        Intrinsics.checkNotNull(binding3);
        ((BookDetailBinding2) binding3).floatDesc.setText(floatLogoConfig.getFloatLogo().getText());
        ViewBinding binding4 = bookDetailFragment.getBinding();
        Intrinsics.checkNotNull(binding4);
        ((BookDetailBinding2) binding4).floatDesc.setRotation(5.0f);
        bookDetailFragment.playCoverAnimation();
    }
}
