package com.elritix.data.network;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.network.model.ChapterDetailModel;
import com.elritix.data.network.model.ChapterDetailNewModel;

import io.reactivex.functions.Function;

import app.strings.StringDecryptor;

/**
 * Decrypts using both the stored chapterId and the chapter's own id. A null chapter stays null.
 * All outer fields except chapter are passed on unchanged.
 */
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
        ChapterDetailModel chapter = it.chapter;
        // Replaces the encrypted content with its decrypted text; everything else is copied unchanged.
        ChapterDetailModel decryptCopied = chapter == null ? null
                : ChapterDetailModel.copy$default(chapter, 0, null, 0, null, null,
                new String(StringDecryptor.Companion.decrypt($chapterId, chapter.id, chapter.content), kotlin.text.a_2.b),
                0, null, 0, 479);
        return it.copy(it.bookId, it.chapterId, it.status, decryptCopied, it.unlock, it.extra);
    }
}
