/*
 * One RxJava Consumer serves two ReaderViewModel callbacks, chosen by the $r8$classId given at
 * construction. Id 0 turns a Throwable into a ResourceState.Error and pushes it to statusSubject.
 * Any other id takes a loaded BookAndExtension, caches three of its flags on the view model, then
 * republishes it on bookStateSubject.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import errors.ApiErrorParser;
import io.reactivex.functions.Consumer;
import app.model2.BookAndExtension;
import app.common.data.ResourceState;

public final class ReaderEventConsumer2 implements Consumer {
    public final int $r8$classId;
    public final ReaderViewModel f$0;

    public ReaderEventConsumer2(ReaderViewModel readerViewModel, int i) {
        this.$r8$classId = i;
        this.f$0 = readerViewModel;
    }

    @Override // functions.Consumer
    public final void accept(Object obj) {
        switch (this.$r8$classId) {
            case 0: {
                ReaderViewModel readerViewModel = this.f$0;
                Throwable throwable = (Throwable) obj;
                // The throwable is parsed twice, once for the code and once for the description.
                int code = ApiErrorParser.parse(throwable).getCode();
                String desc = ApiErrorParser.parse(throwable).getDesc();
                readerViewModel.statusSubject.onNext(new ResourceState.Error(code, desc));
                return;
            }
            default: {
                ReaderViewModel readerViewModel = this.f$0;
                BookAndExtension bookAndExtension = (BookAndExtension) obj;
                readerViewModel.extensionState = bookAndExtension.getExtension().getAutoSubscribe();
                readerViewModel.stateChanged = bookAndExtension.getBook().getBookUpdateState();
                // Only a zero-length label counts as empty; a label made of spaces does not.
                readerViewModel.labelEmpty = bookAndExtension.getBook().getLabel().length() == 0;
                // The fields are set before emitting, so subscribers of bookStateSubject already
                // see flags matching this book.
                readerViewModel.bookStateSubject.onNext(bookAndExtension);
                return;
            }
        }
    }
}
