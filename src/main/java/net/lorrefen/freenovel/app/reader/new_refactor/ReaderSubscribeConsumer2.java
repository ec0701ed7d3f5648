/*
 * Routes RxJava values to the reader fragment's subscription handlers. Id 0 forwards a
 * ComponentResource to the ensureSubscribe$12 handler, and any other id forwards a
 * ChapterAdUnlockData to the ensureSubscribe$7 handler, each together with the held fragment.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import io.reactivex.functions.Consumer;
import app.common.data.ComponentResource;

public final class ReaderSubscribeConsumer2 implements Consumer {
    public final int $r8$classId;
    public final ReaderFragmentNew f$0;

    public ReaderSubscribeConsumer2(ReaderFragmentNew readerFragmentNew, int i) {
        this.$r8$classId = i;
        this.f$0 = readerFragmentNew;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // The id must match the element type of the stream it consumes, or the cast fails.
        switch (this.$r8$classId) {
            case 0:
                ReaderFragmentNew$ensureSubscribe$12.invoke$lambda$1(this.f$0, (ComponentResource) obj);
                return;
            default:
                ReaderFragmentNew$ensureSubscribe$7.invoke$lambda$1(this.f$0, (ChapterAdUnlockData) obj);
                return;
        }
    }
}
