/*
 * Maps an incoming Integer, which is null-checked but otherwise unused, to a Completable that
 * fetches the user's balance through the view model's user repository.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class CompletableMapper implements Function {
    public final ReaderViewModel viewModel;

    public CompletableMapper(ReaderViewModel readerViewModel) {
        this.viewModel = readerViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        ReaderViewModel this$0 = this.viewModel;
        Integer it = (Integer) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        Single single = this$0.userRepository.fetchBalance();
        Objects.requireNonNull(single);
        // ignoreElement drops the fetched balance, and onErrorComplete turns a failed fetch into
        // normal completion, so the outer stream never receives the error.
        return single.ignoreElement().onErrorComplete();
    }
}
