/*
 * Acts as an RxJava Consumer whose behaviour is chosen by kind. The shared trimmer instance, kind
 * 0, takes text-change events from an edit field and cuts its text to 500 characters. The
 * ignoringConsumer instance, kind 1, only casts its value to FeedDetailBinding and takes no
 * further action.
 */
package net.lorrefen.freenovel.app.feedback.submit;

import android.text.Editable;

import app.binding.FeedDetailBinding;

import io.reactivex.functions.Consumer;

import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent;

public final class SubmitTextConsumer implements Consumer {

    public SubmitTextConsumer(int i) {
        kind = i;
    }

    public final int kind;
    /**
     * The two shared instances can be reused by every subscriber, because the only state they hold
     * is kind.
     */
    public static final SubmitTextConsumer trimmer = new SubmitTextConsumer(0);
    public static final SubmitTextConsumer ignoringConsumer = new SubmitTextConsumer(1);

    @Override
    public final void accept(Object it) {
        switch (kind) {
            case 0 -> {
                TextViewAfterTextChangeEvent aDTextChangeEvent = (TextViewAfterTextChangeEvent) it;
                Editable editable = aDTextChangeEvent.getEditable();
                // A null editable or text at most 500 long is left unchanged. For example, text of
                // length 520 has positions 500 to 519 deleted, leaving 500.
                if (editable != null && editable.length() > 500) {
                    // Keep only the first 500 characters
                    editable.delete(500, editable.length());
                }
            }
            // A value that is not a FeedDetailBinding throws ClassCastException here.
            default -> {
                FeedDetailBinding feedBackDetailBinding = (FeedDetailBinding) it;
            }
        }
    }
}
