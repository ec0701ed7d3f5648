package net.lorrefen.freenovel.app.reader.new_refactor;

import com.airbnb.epoxy.e0_2;

import rxfunctions.Function;

public final class ReaderStateMapper implements Function {
    public final ReaderViewModel viewModel;

    public ReaderStateMapper(ReaderViewModel readerViewModel) {
        this.viewModel = readerViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        ReaderViewModel this$0 = this.viewModel;
        e0_2.x(this$0, "this$0");
        e0_2.x(obj, "it");
        // The incoming value is only null-checked. The result comes solely from reloading the font
        // config.
        return this$0.fontConfig.load().map(com.applovin.exoplayer2.d0_2.x);
    }
}
