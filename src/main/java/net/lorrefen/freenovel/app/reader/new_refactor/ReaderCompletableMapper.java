/*
 * Turns each incoming integer into a refresh of the user's balance; the integer's value is not
 * used.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;
import io.reactivex.Single;

public final class ReaderCompletableMapper implements Function {
    public final ReaderViewModel viewModel;

    public ReaderCompletableMapper(ReaderViewModel readerViewModel) {
        this.viewModel = readerViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        ReaderViewModel viewModel = this.viewModel;
        Integer it = (Integer) obj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        Single user = viewModel.userRepository.fetchBalance();
        Objects.requireNonNull(user);
        // ignoreElement drops the fetched balance, and onErrorComplete turns a failed fetch into
        // normal completion, so the surrounding chain never fails at this step.
        return user.ignoreElement().onErrorComplete();
    }
}
