/*
 * One click listener class whose behaviour is chosen by the type given at construction. Type 0
 * treats the target as a ReaderFragmentNew: it shows the loading state, resets the reader and
 * tracks the click. Any other type treats the target as a ReaderGuideBinding and hides the guide's
 * root view. TranslationXAnimRunnable builds it with type 1 so a tap dismisses the guide.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.view.View;

import app.binding.ReaderGuideBinding;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.lorrefen.freenovel.widgets.DefaultStateHelper;

public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Its runtime class must match type. A guide binding with type 0, or a fragment with any other
     * type, fails the cast with ClassCastException.
     */
    public final Object target;
    public final int type;

    public SwitchClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ReaderFragmentNew this$0 = (ReaderFragmentNew) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                DefaultStateHelper defaultStateHelper = this$0.mStateHelper;
                // An unset mStateHelper throws here, before the reader is reset.
                if (defaultStateHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                    throw null;
                }
                defaultStateHelper.showLoading();
                this$0.getReaderViewModel().resetReader();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            default:
                ReaderGuideBinding this_apply = (ReaderGuideBinding) this.target;
                Intrinsics.checkNotNullParameter(this_apply, "$binding");
                View readerSettingGuideScrollLayout = this_apply.root;
                Intrinsics.checkNotNullExpressionValue(readerSettingGuideScrollLayout, "binding.readerSettingGuideScrollLayout");
                // Unlike type 0, this branch does not track the click.
                readerSettingGuideScrollLayout.setVisibility(View.GONE);
                break;
        }
    }
}
