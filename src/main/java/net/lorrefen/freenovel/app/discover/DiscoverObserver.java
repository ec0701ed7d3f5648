/*
 * Reacts to LiveData values for two fragments, with the type choosing which one. Type 0 receives a
 * FloatLogoConfig for DiscoverFragment and either shows the floating logo, with its text, a 5
 * degree tilt and a pulse animation, or hides the layout. Any other type receives a Uri for
 * SplashFragment and does nothing more than check the fragment reference. Each binding read throws
 * if the binding is null, so values must arrive only while the fragment's view exists.
 */
package net.lorrefen.freenovel.app.discover;

import android.net.Uri;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import net.lorrefen.freenovel.BaseFragment;
import net.lorrefen.freenovel.app.splash.SplashFragment;

import app.model2.FloatLogoConfig;
import app.binding.HomeMainBinding;

public final class DiscoverObserver implements Observer {
    public final int type;
    public final Object owner;

    /**
     * The owner is cast per type in onChanged: a DiscoverFragment must come with type 0 and a
     * SplashFragment with any other type.
     */
    public DiscoverObserver(BaseFragment fragment, int type) {
        this.type = type;
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                {
                    DiscoverFragment fragment = (DiscoverFragment) this.owner;
                    FloatLogoConfig config = (FloatLogoConfig) value;
                    int flag = DiscoverFragment.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Show the floating logo only when it is enabled and fully configured
                    if (config != null && config.getFloatAuth().getButtonFloatLogo() && !StringsKt.isBlank(config.getFloatLogo().getText()) && !StringsKt.isBlank(config.getFloatLogo().getDeeplink())) {
                        ViewBinding binding = fragment.getBinding();
                        Intrinsics.checkNotNull(binding);
                        View floatFl = ((HomeMainBinding) binding).floatLayout;
                        Intrinsics.checkNotNullExpressionValue(floatFl, "mBinding.floatFl");
                        // VISIBLE is set on every qualifying value because an earlier value may
                        // have set the layout to GONE.
                        floatFl.setVisibility(View.VISIBLE);
                        ViewBinding textBinding = fragment.getBinding();
                        Intrinsics.checkNotNull(textBinding);
                        ((HomeMainBinding) textBinding).floatDesc.setText(config.getFloatLogo().getText());
                        ViewBinding rotationBinding = fragment.getBinding();
                        Intrinsics.checkNotNull(rotationBinding);
                        ((HomeMainBinding) rotationBinding).floatDesc.setRotation(5.0F);
                        fragment.playPulseAnimation();
                    } else {
                        ViewBinding binding = fragment.getBinding();
                        Intrinsics.checkNotNull(binding);
                        View floatFl = ((HomeMainBinding) binding).floatLayout;
                        Intrinsics.checkNotNullExpressionValue(floatFl, "mBinding.floatFl");
                        // GONE rather than INVISIBLE means the hidden layout takes no space.
                        floatFl.setVisibility(View.GONE);
                    }
                    return;
                }
            default:
                {
                    SplashFragment fragment = (SplashFragment) this.owner;
                    Uri uri = (Uri) value;
                    int state = SplashFragment.UNUSED_ZERO;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    return;
                }
        }
    }
}
