package net.lorrefen.freenovel.app.reader.new_refactor;

import java.util.Objects;

import com.airbnb.epoxy.e0_2;

import callbacks.ValueFunction;
import reactive.SingleStream;

/**
 * Maps each Integer emission to work that refetches the user; the integer's value is never used.
 */
public final class ReaderCompletableMapper implements ValueFunction {
    public final ReaderViewModel viewModel;

    public ReaderCompletableMapper(ReaderViewModel readerViewModel) {
        this.viewModel = readerViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        ReaderViewModel viewModel = this.viewModel;
        Integer it = (Integer) obj;
        e0_2.x(viewModel, "this$0");
        e0_2.x(it, "it");
        SingleStream user = viewModel.userRepository.fetchUser();
        Objects.requireNonNull(user);
        return new io.reactivex.internal.operators.completable.c<>(user).f();
    }
}
