/*
 * An RxJava error Consumer with two shared instances. Both kinds reach the single default branch,
 * which casts the value to Throwable and prints its stack trace, so the two instances behave the
 * same.
 */
package net.lorrefen.freenovel.app.mine;

import io.reactivex.functions.Consumer;

public final class MineErrorConsumer implements Consumer {
    public static final MineErrorConsumer ON_ERROR_INSTANCE;
    public static final MineErrorConsumer ON_EMPTY_INSTANCE;
    public final int kind;

    @Override
    public final void accept(Object log) {
        switch (this.kind) {
            default:
                Throwable error = (Throwable)log;
                error.printStackTrace();
                return;
        }
    }

    static {
        ON_ERROR_INSTANCE = new MineErrorConsumer(0);
        ON_EMPTY_INSTANCE = new MineErrorConsumer(1);
    }

    public MineErrorConsumer(int kind) {
        this.kind = kind;
    }
}
