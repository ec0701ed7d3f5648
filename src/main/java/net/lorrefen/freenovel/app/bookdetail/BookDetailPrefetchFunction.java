/*
 * A Function that ignores its input and, on each call, builds a new stream over two single loads
 * for the view model's book id: the book record, whose errors are mapped to a value by
 * onErrorReturn, and the reader data. Each load's success first goes to the view model's matching
 * consumer with case id 1, and the two sources are combined with a prefetch of 2 in immediate
 * error mode.
 */
package net.lorrefen.freenovel.app.bookdetail;

import io.reactivex.internal.operators.flowable.FlowableFromArray;
import io.reactivex.internal.operators.single.SingleInternalHelper;
import io.reactivex.internal.util.ErrorMode;

import reactive.FlowStream;
import reactive.SingleStream;

import io.reactivex.functions.Function;

public final class BookDetailPrefetchFunction implements Function {
    public final BookDetailViewModel owner;

    public BookDetailPrefetchFunction(BookDetailViewModel bookDetailViewModel) {
        this.owner = bookDetailViewModel;
    }

    @Override
    public final Object apply(Object object) {
        BookDetailViewModel owner = this.owner;
        SingleStream[] sources = {
                owner.bookRepository.load(owner.bookId)
                        .doOnSuccess(new BookLoadConsumer(owner, 1))
                        .onErrorReturn(com.applovin.exoplayer2.i0_2.x),
                owner.readerRepository.load(owner.bookId)
                        .doOnSuccess(new ReaderLoadConsumer(owner, 1))
        };
        int bufferSize = FlowStream.BUFFER_SIZE;
        FlowableFromArray array = new FlowableFromArray<>(sources);
        io.reactivex.internal.functions.a_2.b(2, "prefetch");
        // Runs both requests one after the other with a prefetch of 2
        return new io.reactivex.internal.operators.flowable.e<>(array, SingleInternalHelper.a(), 2, ErrorMode.IMMEDIATE);
    }
}
