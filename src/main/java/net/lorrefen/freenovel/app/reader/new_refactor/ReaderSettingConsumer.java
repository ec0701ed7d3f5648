/*
 * Consumer that stores each ChapterDetail it receives as the view model's current chapter, but
 * only when built with $r8$classId 0.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import io.reactivex.functions.Consumer;
import app.model2.ChapterDetail;

public final class ReaderSettingConsumer implements Consumer {
    public final int $r8$classId;
    public final ReaderViewModel f$0;

    public ReaderSettingConsumer(int i, ReaderViewModel readerViewModel) {
        this.$r8$classId = i;
        this.f$0 = readerViewModel;
    }

    @Override // functions.Consumer
    public final void accept(Object obj) {
        int i = this.$r8$classId;
        ReaderViewModel readerViewModel = this.f$0;
        // The cast runs for every id, so a value that is not a ChapterDetail throws
        // ClassCastException before the id is checked.
        ChapterDetail chapterDetail = (ChapterDetail) obj;
        if (i == 0) {
            readerViewModel.mCurrentChapter = chapterDetail;
        }
    }
}
