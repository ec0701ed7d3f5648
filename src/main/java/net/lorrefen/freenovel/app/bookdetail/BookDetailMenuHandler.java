/*
 * Handles two inputs for the book detail screen: the description's expand toggle, which swaps the
 * arrow icon, and the toolbar menu. The report item asks the view model for report reasons. The
 * share item logs the click, fills a message template with the book's name, a site address and the
 * book id, and opens the system chooser. It then enqueues a one-time work request carrying task id
 * 68 under a fixed unique name. Every menu item, handled or not, is tracked and reported as
 * consumed.
 */
package net.lorrefen.freenovel.app.bookdetail;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.airbnb.epoxy.n0_2;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.richnovel.app.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.binding.BookDetailBinding2;

import group.deny.free.analytics.ThirdPartyTracker;

import java.util.LinkedHashMap;

import kotlin.Pair;

import app.model2.Book;

import session.UserSession;

import elritix.io.component.widget.ExpandableTextView;

public final class BookDetailMenuHandler implements ExpandableTextView.ToggleListener, Toolbar.OnMenuItemClickListener {
    public final BookDetailFragment fragment;

    public BookDetailMenuHandler(BookDetailFragment bookDetailFragment) {
        this.fragment = bookDetailFragment;
    }

    /**
     * Called with the new state after each toggle, so the icon always follows the current expanded
     * flag.
     */
    public void onExpandChanged(boolean expanded) {
        BookDetailFragment bookDetailFragment = this.fragment;
        ((BookDetailBinding2) bookDetailFragment.getBinding()).bookDetailDescArrow
                .setImageResource(expanded ? R.drawable.ic_detail_expand_top : R.drawable.ic_detail_expand);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        BookDetailFragment bookDetailFragment = this.fragment;
        switch (menuItem.getItemId()) {
            case R.id.book_detail_report: {
                BookDetailViewModel viewModel = bookDetailFragment.getMViewModel();
                // The reasons arrive on the view model's report stream, which opens the dialog.
                viewModel.loadReportReasons();
                break;
            }
            case R.id.book_detail_share: {
                AppEventsLogger appEventsLogger = ThirdPartyTracker.mFbLogger;
                appEventsLogger.logEvent("detail_share_click");
                FirebaseAnalytics firebase = ThirdPartyTracker.mFirebase;
                firebase.logEvent("detail_share_click", null);
                String template = bookDetailFragment.getResources().getString(R.string.share_app_message_new);
                Object[] objectArray = new Object[3];
                // The book may not be loaded yet, so the detail is null-checked. A null name is
                // still passed to String.format as the first argument rather than skipped.
                Book bookDetail = bookDetailFragment.getBookDetail();
                String bookName = bookDetail == null ? null : bookDetail.getName();
                int index = 0;
                objectArray[0] = bookName;
                objectArray[1] = "https://web.storyapp.example/";
                objectArray[2] = bookDetailFragment.getMBookId();
                // The arguments fill the template's placeholders in order (name, address, then
                // book id), so the string resource must expect them in that order.
                String message = String.format(template, objectArray);
                Context context = bookDetailFragment.requireContext();
                String subject = bookDetailFragment.getString(R.string.share);
                bookDetailFragment.getId();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", subject);
                intent.putExtra("android.intent.extra.TEXT", message);
                // The chooser wraps the send intent so the system shows its app picker with the
                // given title instead of resolving the intent directly.
                context.startActivity(Intent.createChooser(intent, "Share"));
                Pair[] pairArray = new Pair[1];
                Integer taskId = 68;
                pairArray[0] = new Pair<>("task_id", taskId);
                Data.Builder builder = new Data.Builder();
                // Copies each pair into the builder; with one pair the loop runs once and produces
                // Data holding task_id = 68.
                while (index < 1) {
                    Pair pair = pairArray[index];
                    index++;
                    builder.put((String) pair.getFirst(), pair.getSecond());
                }
                Data data = builder.build();
                // With REPLACE and a fixed unique name, a second share made before the first
                // request finishes cancels that request and queues the new one, so at most one is
                // pending.
                WorkManager workManager = n0_2.g;
                // Reports the finished share task to the benefits worker
                workManager.beginUniqueWork("FinishBenefitsWorker", ExistingWorkPolicy.REPLACE,
                        (OneTimeWorkRequest) n0_2.f.m("FinishBenefitsWorker", data)).enqueue();
                UserSession.userId();
                new LinkedHashMap<>();
                break;
            }
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
        // Returning true marks every item as handled, including ids with no case, so the click is
        // not passed on to other handlers.
        return true;
    }
}
