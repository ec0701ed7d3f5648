/*
 * One RxJava Consumer class serves several callbacks, chosen by the kind passed to the
 * constructor, with five shared instances for kinds 0 to 4. Kind 2 casts the value to welfare info
 * and ignores it. Kind 3 trims the text of an after-text-change event. Every other kind treats the
 * value as a Throwable and prints its stack trace.
 */
package net.lorrefen.freenovel.app.library;

import android.text.Editable;

import io.reactivex.functions.Consumer;

import kotlin.text.Regex;

import app.model2.UserWelfareInfo;

import net.lorrefen.freenovel.app.reader.dialog.comment.CommentsListDialog;

import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent;

public final class LibraryActionConsumer implements Consumer {
    public static final LibraryActionConsumer ON_ERROR_INSTANCE;
    public static final LibraryActionConsumer ON_DELETE_INSTANCE;
    public static final LibraryActionConsumer ON_DIALOG_INSTANCE;
    public static final LibraryActionConsumer ON_RESULT_INSTANCE;
    public static final LibraryActionConsumer ON_CLEAR_INSTANCE;
    public final int kind;

    @Override
    public final void accept(Object log) {
        // Kinds 0, 1 and 4 all reach the default branch, so ON_ERROR, ON_DELETE and ON_CLEAR
        // behave the same. Each branch casts the value, so feeding an instance the wrong type
        // throws ClassCastException.
        switch (this.kind) {
            case 2:
                UserWelfareInfo info = (UserWelfareInfo) log;
                return;
            case 3:
                TextViewAfterTextChangeEvent event = (TextViewAfterTextChangeEvent) log;
                Regex contentFilter = CommentsListDialog.CONTENT_FILTER_REGEX;
                Editable editable = event.getEditable();
                // keep only the first 500 characters
                if (editable != null && editable.length() > 500) {
                    // Deleting from index 500 to the end keeps characters 0 to 499. A
                    // 620-character text loses its last 120, and a 500-character one is left as it
                    // is. The edit acts on the live Editable.
                    editable.delete(500, editable.length());
                }
                return;
            default:
                Throwable error = (Throwable) log;
                error.printStackTrace();
                return;
        }
    }

    static {
        ON_ERROR_INSTANCE = new LibraryActionConsumer(0);
        ON_DELETE_INSTANCE = new LibraryActionConsumer(1);
        ON_DIALOG_INSTANCE = new LibraryActionConsumer(2);
        ON_RESULT_INSTANCE = new LibraryActionConsumer(3);
        ON_CLEAR_INSTANCE = new LibraryActionConsumer(4);
    }

    public LibraryActionConsumer(int kind) {
        this.kind = kind;
    }
}
