/*
 * Runs once the reader is set up. It hides the top and bottom panels and, unless the config
 * repository reports tracking, inflates one of two guide overlays chosen by the stored page-flip
 * setting. The chosen view gets its inflate listener before inflate() is called, and flushEvents
 * runs after either guide is inflated.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.content.SharedPreferences;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.binding.ReaderActivityBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderInitRunnable implements Runnable {
    public final ReaderFragmentNew fragment;

    public ReaderInitRunnable(ReaderFragmentNew readerFragmentNew) {
        this.fragment = readerFragmentNew;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReaderFragmentNew this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ViewBinding binding = this$0.getBinding();
        Intrinsics.checkNotNull(binding);
        ((ReaderActivityBinding) binding).topPanel.setVisibility(View.GONE);
        ViewBinding binding2 = this$0.getBinding();
        Intrinsics.checkNotNull(binding2);
        ((ReaderActivityBinding) binding2).readerBottomPanel.setVisibility(View.GONE);
        // When isTracking is true, only the panels are hidden: no guide is inflated and
        // flushEvents is not called.
        if (this$0.getReaderConfigViewModel().getConfigRepository().isTracking()) {
            return;
        }
        // The preferences come from a static field. If that field is still null, the next branch
        // throws before any guide is shown.
        SharedPreferences sharedPreferences = com.facebook.share.internal.m_2.k;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPreferences2");
            throw null;
        }
        // The guide shown once depends on the selected page-flip mode.
        if (sharedPreferences.getInt("flip_animation", 1) != 0) {
            ViewBinding binding3 = this$0.getBinding();
            Intrinsics.checkNotNull(binding3);
            ((ReaderActivityBinding) binding3).readerSettingsGuider.setOnInflateListener(PageGuideInflateListener.INSTANCE);
            ViewBinding binding4 = this$0.getBinding();
            Intrinsics.checkNotNull(binding4);
            ((ReaderActivityBinding) binding4).readerSettingsGuider.inflate();
            this$0.getReaderConfigViewModel().getConfigRepository().flushEvents();
            return;
        }
        ViewBinding binding5 = this$0.getBinding();
        Intrinsics.checkNotNull(binding5);
        ((ReaderActivityBinding) binding5).readerSettingsGuiderScroll.setOnInflateListener(ScrollGuideInflateListener.INSTANCE);
        ViewBinding binding6 = this$0.getBinding();
        Intrinsics.checkNotNull(binding6);
        ((ReaderActivityBinding) binding6).readerSettingsGuiderScroll.inflate();
        this$0.getReaderConfigViewModel().getConfigRepository().flushEvents();
    }
}
