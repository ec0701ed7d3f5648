package net.lorrefen.freenovel.app.reader.new_refactor;

import com.airbnb.epoxy.e0_2;

import java.util.Objects;

import rx.Single;
import rxfunctions.Function;

public final class CompletableMapper implements Function {
    public final ReaderViewModel viewModel;

    public CompletableMapper(ReaderViewModel readerViewModel) {
        this.viewModel = readerViewModel;
    }

    /**
     * The incoming integer is only null-checked. Each value triggers a fresh fetchUser call,
     * wrapped and returned.
     */
    @Override
    public final Object apply(Object obj) {
        ReaderViewModel this$0 = this.viewModel;
        Integer it = (Integer) obj;
        e0_2.x(this$0, "this$0");
        e0_2.x(it, "it");
        Single single = this$0.userRepository.fetchUser();
        Objects.requireNonNull(single);
        return new io.reactivex.internal.operators.completable.c<>(single).f();
    }
}
