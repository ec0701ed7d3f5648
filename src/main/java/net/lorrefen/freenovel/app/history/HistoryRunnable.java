/*
 * One Action class serves two view models, chosen by kind: 0 pushes true into the history view
 * model's delete-result stream, and any other value clears sessions through the search view
 * model's session API.
 */
package net.lorrefen.freenovel.app.history;

import androidx.lifecycle.ViewModel;

import net.lorrefen.freenovel.app.search.SearchViewModel;

import io.reactivex.functions.Action;

public final class HistoryRunnable implements Action {
    public final int kind;
    public final Object target;

    public HistoryRunnable(final ViewModel model, final int kind) {
        this.kind = kind;
        this.target = model;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // The target must match the kind, or this cast throws ClassCastException when the
            // action runs.
            case 0: {
                HistoryViewModel viewModel = (HistoryViewModel) this.target;
                viewModel.getDeleteResult().onNext(Boolean.TRUE);
                return;
            }
            default: {
                SearchViewModel viewModel = (SearchViewModel) this.target;
                viewModel.getSessionApi().clearSessions();
                return;
            }
        }
    }
}
