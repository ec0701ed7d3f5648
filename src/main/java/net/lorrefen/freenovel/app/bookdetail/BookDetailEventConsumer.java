/*
 * A Consumer for book detail streams that never reads the emitted item, so a single emission is
 * enough to trigger the reaction chosen by caseId. Case 0 puts the detail screen into its error
 * state and hides the cover and bottom bar, leaving only the error view. Any other id opens the
 * reader at the fragment's stored position and logs a preview click to both analytics loggers.
 */
package net.lorrefen.freenovel.app.bookdetail;

import android.content.Context;
import android.view.View;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.binding.BookDetailBinding2;

import group.deny.free.analytics.ThirdPartyTracker;

import session.UserSession;

import kotlin.Pair;

import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew;
import net.lorrefen.freenovel.widgets.DefaultStateHelper;

import io.reactivex.functions.Consumer;

public final class BookDetailEventConsumer implements Consumer {
    public final int caseId;
    public final BookDetailFragment fragment;

    public BookDetailEventConsumer(BookDetailFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        switch (this.caseId) {
            case 0: {
                BookDetailFragment bookDetailFragment = this.fragment;
                DefaultStateHelper stateHelper = bookDetailFragment.getDetailStateHelper();
                stateHelper.showError();
                View cover = ((BookDetailBinding2) bookDetailFragment.getBinding()).bookDetailCover;
                cover.setVisibility(View.GONE);
                View bottomContainer = ((BookDetailBinding2) bookDetailFragment.getBinding()).bottomContainer;
                bottomContainer.setVisibility(View.GONE);
                return;
            }
            default: {
                BookDetailFragment bookDetailFragment = this.fragment;
                // A position of 0 or less skips the whole branch, logging included. For example,
                // position 3 opens the reader at 3, while position 0 does nothing.
                if (bookDetailFragment.getPosition() > 0) {
                    ReaderActivityNew.Companion companion = ReaderActivityNew.Companion;
                    Context context = bookDetailFragment.requireContext();
                    // The book id is stored as a string and parsed here, so a non-numeric id
                    // throws NumberFormatException before the reader starts or any event is
                    // logged.
                    companion.start(context, Integer.parseInt(bookDetailFragment.getMBookId()), bookDetailFragment.getPosition(), "details", "1");
                    AppEventsLogger fbLogger = ThirdPartyTracker.mFbLogger;
                    fbLogger.logEvent("detail_preview_next_click");
                    FirebaseAnalytics firebase = ThirdPartyTracker.mFirebase;
                    firebase.logEvent("detail_preview_next_click", null);
                    UserSession.userId();
                    Pair[] pairArray = new Pair[1];
                    String bookId = bookDetailFragment.getMBookId();
                    pairArray[0] = new Pair<>("book_id", bookId);
                    kotlin.collections.MapsKt.mapOf(pairArray);
                }
                return;
            }
        }
    }
}
