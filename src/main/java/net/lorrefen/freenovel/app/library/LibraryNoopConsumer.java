/*
 * An RxJava Consumer with two shared instances chosen by kind, and neither branch does anything
 * with the received value. Subscribing with either instance simply discards what is emitted. Kind
 * 0 first casts the value to Message, so a non-Message value throws ClassCastException there.
 */
package net.lorrefen.freenovel.app.library;

import io.reactivex.functions.Consumer;

import app.model2.Message;

import net.lorrefen.freenovel.app.main.MainActivity;

public final class LibraryNoopConsumer implements Consumer {
    public static final LibraryNoopConsumer ON_DATA_INSTANCE;
    public static final LibraryNoopConsumer ON_MAIN_INSTANCE;
    public final int kind;

    @Override
    public final void accept(Object log) {
        switch (this.kind) {
            case 0:
                Message message = (Message) log;
                return;
            default:
                MainActivity.Companion companion = MainActivity.Companion;
                return;
        }
    }

    static {
        ON_DATA_INSTANCE = new LibraryNoopConsumer(0);
        ON_MAIN_INSTANCE = new LibraryNoopConsumer(1);
    }

    public LibraryNoopConsumer(int kind) {
        this.kind = kind;
    }
}
