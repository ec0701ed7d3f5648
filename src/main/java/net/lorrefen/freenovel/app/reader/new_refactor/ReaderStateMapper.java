/*
 * Maps any non-null value to a Maybe holding the read-gift reward from the featured config. The
 * Maybe is empty when the config has no cfg type or the reward is null, and also when the fetch
 * fails, because onErrorComplete swallows the error.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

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
        return this$0.fontConfig.fetchFeatured().flatMapMaybe(config -> io.reactivex.Maybe.fromCallable(() -> config.getCfgType() == null ? null : config.getCfgType().getReadGiftReward())).onErrorComplete();
    }
}
