/*
 * One Consumer shared by three unrelated callers, where kind decides how target and the emitted
 * object are cast. Kind 0 turns a Throwable into a Message on the change-email view model's resend
 * events, and 1 forwards a Message to the reset-password view model's next-step events. Any other
 * kind submits the report form of a web report dialog. A kind paired with the wrong target or item
 * type fails with ClassCastException at the first cast.
 */
package net.lorrefen.freenovel.app.settings.email.changeemail;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

import java.io.File;

import kotlin.Unit;
import kotlin.text.StringsKt;

import net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdViewModel;
import net.lorrefen.freenovel.app.web.WebReportDialog;
import net.lorrefen.freenovel.app.web.WebReportViewModel;

import app.model2.Message;

import app.binding.ReportDialogBinding;

import errors.ApiErrorParser;

public final class DispatchConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public DispatchConsumer(Object object, int i) {
        kind = i;
        target = object;
    }

    @Override
    public final void accept(Object object) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ChangeEmailViewModel viewModel = (ChangeEmailViewModel) target;
                Throwable error = (Throwable) object;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullExpressionValue(error, "it");
                // The error is parsed twice, once for the code and once for the description; the
                // third Message field is left empty.
                viewModel.getResendEvents().onNext(new Message(ApiErrorParser.parse(error).getCode(), ApiErrorParser.parse(error).getDesc(), ""));
                return;
            }
            case 1: {
                ResetPwdViewModel viewModel = (ResetPwdViewModel) target;
                Message message = (Message) object;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.getNextStepEvents().onNext(message);
                return;
            }
            default: {
                WebReportDialog dialog = (WebReportDialog) target;
                // The emitted Unit only signals the trigger and its value is not read.
                Unit unit = (Unit) object;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                ViewBinding binding = dialog.getBinding();
                Intrinsics.checkNotNull(binding);
                // The report text is trimmed first, and an empty result is still submitted.
                String content = StringsKt.trim((CharSequence) String.valueOf(((ReportDialogBinding) binding).inputEdit.getText())).toString();
                ViewBinding binding2 = dialog.getBinding();
                Intrinsics.checkNotNull(binding2);
                // A photo is attached only when the error box is checked; a blank photo path, such
                // as only spaces, gives a null file.
                if (((ReportDialogBinding) binding2).errorCheck.isChecked()) {
                    WebReportViewModel viewModel2 = dialog.getViewModel();
                    String str2 = (String) dialog.url.getValue();
                    String photoFile = dialog.getPhotoFile();
                    Intrinsics.checkNotNullExpressionValue(photoFile, "photoFilePath");
                    File file = StringsKt.isBlank(photoFile) ? null : new File(dialog.getPhotoFile());
                    viewModel2.submitReport(content, str2, file);
                    return;
                }
                // With the box unchecked, the report is sent with the same text and url but never
                // a file.
                dialog.getViewModel().submitReport(content, (String) dialog.url.getValue(), null);
                return;
            }
        }
    }
}
