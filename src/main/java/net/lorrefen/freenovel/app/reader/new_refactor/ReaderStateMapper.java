package net.lorrefen.freenovel.app.reader.new_refactor;

import kotlin.jvm.internal.Intrinsics;

import rxfunctions.Function;

public final class ReaderStateMapper implements Function {
    public final ReaderViewModel viewModel;

    public ReaderStateMapper(ReaderViewModel readerViewModel) {
        this.viewModel = readerViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        ReaderViewModel this$0 = this.viewModel;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(obj, "it");
        // The incoming value is only null-checked. The result comes solely from reloading the font
        // config.
        return this$0.fontConfig.load().map(com.applovin.exoplayer2.d0_2.x);
    }
}
