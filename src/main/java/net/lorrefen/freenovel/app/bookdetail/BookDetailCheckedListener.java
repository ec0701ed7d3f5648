/*
 * When a reason is checked in the report dialog's radio group, this enables that dialog's send
 * button through its binding and then passes the change to the analytics auto-track helper;
 * nothing here disables the button again.
 */
package net.lorrefen.freenovel.app.bookdetail;

import android.widget.RadioGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.binding.BookReportBinding2;

public final class BookDetailCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final BookReportDialogFragment owner;

    public BookDetailCheckedListener(BookReportDialogFragment bookReportDialogFragment) {
        this.owner = bookReportDialogFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        BookReportDialogFragment owner = this.owner;
        // The binding is read when the click happens, so this listener must only fire while the
        // dialog's binding is set.
        BookReportBinding2 binding = owner.mBinding;
        // A reason is picked, so the report can be sent
        binding.bookReportButton.setEnabled(true);
        SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId);
    }
}
