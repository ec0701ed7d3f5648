/*
 * Moves DiscoverFragment's type pager to the tab index this listener was built with, then reports
 * the click to Sensors.
 */
package net.lorrefen.freenovel.app.discover;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.lorrefen.freenovel.BaseFragment;

import app.binding.HomeMainBinding;

public final class DiscoverTabClickListener implements View.OnClickListener {
    public final DiscoverFragment fragment;
    public final int index;

    /**
     * Each tab gets its own listener with a fixed index.
     */
    public DiscoverTabClickListener(DiscoverFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment fragment = this.fragment;
        int index = this.index;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        int flag = DiscoverFragment.DEFAULT_FLAG;
        ViewBinding binding = fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        // Example: from page 2, tapping index 3 scrolls smoothly, while tapping index 0 (distance
        // 2) jumps without animation, and tapping the current page passes false.
        int currentItem = ((HomeMainBinding) binding).typePager.getCurrentItem();
        ViewBinding currentBinding = fragment.getBinding();
        Intrinsics.checkNotNull(currentBinding);
        // Animate only when switching to a neighbouring page
        ((HomeMainBinding) currentBinding).typePager.setCurrentItem(index, Math.abs(currentItem - index) == 1);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
