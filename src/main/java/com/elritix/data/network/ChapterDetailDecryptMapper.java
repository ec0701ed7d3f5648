/*
 * Maps a ChapterDetailNewModel to a copy whose chapter content has been decrypted. Decryption uses
 * the chapter id captured at construction together with the chapter's own id.
 */
package com.elritix.data.network;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.network.model.ChapterDetailModel;
import com.elritix.data.network.model.ChapterDetailNewModel;

import io.reactivex.functions.Function;

import app.strings.StringDecryptor;

public final class ChapterDetailDecryptMapper implements Function {
    public final int chapterId;

    public ChapterDetailDecryptMapper(int id) {
        this.chapterId = id;
    }

    @Override
    public final Object apply(Object obj) {
        int $chapterId = this.chapterId;
        ChapterDetailNewModel it = (ChapterDetailNewModel) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // A response with no chapter passes through with a null chapter, and its success, code,
        // desc, balance and hint are still copied.
        ChapterDetailModel chapter = it.getChapter();
        // Replaces the encrypted content with its decrypted text; everything else is copied unchanged.
        ChapterDetailModel decryptCopied = chapter == null ? null
                : chapter.copy(chapter.getId(), chapter.getName(), chapter.getVip(), chapter.getPrevChapter(), chapter.getNextChapter(),
                new String(StringDecryptor.Companion.decrypt($chapterId, chapter.getId(), chapter.getContent()), kotlin.text.Charsets.UTF_8),
                chapter.getHash(), chapter.getHint(), chapter.getChapterCode());
        // Returns a new model rather than changing the received one, so the input object keeps its
        // original content.
        return it.copy(it.getSuccess(), it.getCode(), it.getDesc(), decryptCopied, it.getBalance(), it.getHint());
    }
}
