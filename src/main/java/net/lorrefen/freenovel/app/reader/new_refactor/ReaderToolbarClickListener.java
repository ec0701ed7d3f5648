/*
 * Handles two reader clicks by kind. Kind 0 scrolls the chapter catalog back to the top. Any other
 * kind toggles the reader's panels, but only while the state helper reports an error. With
 * confirmed set, the fragment's toggleReaderPanels does the work; otherwise the top panel is
 * animated in or out here, and the system bars are hidden or shown to match.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.binding.ReaderActivityBinding;
import group.deny.free.util.AppUtils;
import net.lorrefen.freenovel.widgets.DefaultStateHelper;

public final class ReaderToolbarClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. The value 0 selects the catalog scroll, and any other value selects
     * the panel toggle.
     */
    public final int kind;

    public final ReaderFragmentNew fragment;

    public ReaderToolbarClickListener(ReaderFragmentNew readerFragmentNew, int kind) {
        this.kind = kind;
        this.fragment = readerFragmentNew;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ReaderFragmentNew fragment = this.fragment;
                int flag = ReaderFragmentNew.readerFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The catalog scrolls only when the first visible row is past index 1; at row 0 or
                // 1 the list stays as it is. The scroll goes to row 0 with no offset and lasts 200
                // ms.
                if (fragment.getFirstVisiblePosition() > 1) {
                    ViewBinding viewBinding = fragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding);
                    ((ReaderActivityBinding) viewBinding).readerCatalog.smoothScrollToPositionFromTop(0, 0, 200);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                ReaderFragmentNew fragment = this.fragment;
                int flag = ReaderFragmentNew.readerFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // When confirmed is set and the helper is in error, toggleReaderPanels runs and
                // the method returns early. When confirmed is set but there is no error, control
                // falls through to the check below, which also fails, so only tracking happens.
                if (fragment.confirmed) {
                    DefaultStateHelper stateHelper = fragment.mStateHelper;
                    // mStateHelper must be set before any click, because a null helper throws
                    // UninitializedPropertyAccessException.
                    if (stateHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                        throw null;
                    } else if (stateHelper.isError()) {
                        fragment.toggleReaderPanels();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                }
                DefaultStateHelper stateHelper = fragment.mStateHelper;
                if (stateHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                    throw null;
                } else if (stateHelper.isError()) {
                    ViewBinding viewBinding = fragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding);
                    // Slide the top panel out if it is visible, otherwise slide it back in.
                    if (((ReaderActivityBinding) viewBinding).topPanel.isShown()) {
                        // Hiding the panel also enters immersive mode. HideTopPanelEndAction runs
                        // only after the panel has moved up by its full height, for example to
                        // -120 for a 120 px tall panel.
                        AppUtils.setImmersiveMode(fragment.requireView());
                        ViewBinding panelBinding = fragment.getBinding();
                        Intrinsics.checkNotNull(panelBinding);
                        ViewPropertyAnimator animate = ((ReaderActivityBinding) panelBinding).topPanel.animate();
                        ViewBinding heightBinding = fragment.getBinding();
                        Intrinsics.checkNotNull(heightBinding);
                        float height = -(float) ((ReaderActivityBinding) heightBinding).topPanel.getHeight();
                        animate.translationY(height).withEndAction(new HideTopPanelEndAction(fragment));
                    } else {
                        // Showing the panel restores the system bars and animates it back to
                        // translation 0. ShowTopPanelStartAction runs before the movement begins.
                        AppUtils.showSystemBars(fragment.requireView());
                        ViewBinding panelBinding = fragment.getBinding();
                        Intrinsics.checkNotNull(panelBinding);
                        ((ReaderActivityBinding) panelBinding).topPanel.animate().translationY(0.0f).withStartAction(new ShowTopPanelStartAction(fragment));
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
