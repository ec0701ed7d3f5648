package net.lorrefen.freenovel.app.library;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;

/**
 * Pushes a fixed loading flag into the library's loading subject whenever this action runs.
 */
public final class LibrarySubjectRunnable implements Action {
    public final LibraryRecommendViewModel library;
    public final boolean value;

    @Override
    public final void run() {
        LibraryRecommendViewModel library = this.library;
        boolean value = this.value;
        Intrinsics.checkNotNullParameter(library, "this$0");
        // The value is captured at construction, so each instance always emits the same flag.
        library.loadingSubject.onNext(value);
    }

    public LibrarySubjectRunnable(LibraryRecommendViewModel library, boolean value) {
        this.library = library;
        this.value = value;
    }
}
