/*
 * Gives typed access to the four required views of a compact chapter-end layout with a
 * LinearLayout root. The static bind method looks up the children of an inflated root in a fixed
 * order. If every lookup succeeds, it passes the views to the constructor, which stores them in
 * final fields. If any view is absent, it throws a NullPointerException naming the resource of the
 * first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class ChapterEndCompactBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView subscribeCoinButton;

    @NonNull
    public final AppCompatTextView watchAdButton;

    @NonNull
    public final AppCompatTextView toPointStoreButton;

    @NonNull
    public final AppCompatTextView chapterName;

    public ChapterEndCompactBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView subscribeCoinButton, @NonNull AppCompatTextView watchAdButton, @NonNull AppCompatTextView toPointStoreButton, @NonNull AppCompatTextView chapterName) {
        this.rootView = rootView;
        this.subscribeCoinButton = subscribeCoinButton;
        this.watchAdButton = watchAdButton;
        this.toPointStoreButton = toPointStoreButton;
        this.chapterName = chapterName;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChapterEndCompactBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // id is assigned before each lookup, so the exception names the earliest absent view even
        // when later ones are absent too. For example, if both the watch-ad view and the chapter
        // name are absent, only btn_chapter_end_watch_ad is reported.
        missingId: {
            id = R.id.btn_chapter_end_subscribe_coin;
            AppCompatTextView subscribeCoinButton = ViewBindings.findChildViewById(rootView, R.id.btn_chapter_end_subscribe_coin);
            if (subscribeCoinButton == null) {
                break missingId;
            }

            id = R.id.btn_chapter_end_watch_ad;
            AppCompatTextView watchAdButton = ViewBindings.findChildViewById(rootView, R.id.btn_chapter_end_watch_ad);
            if (watchAdButton == null) {
                break missingId;
            }

            id = R.id.btn_to_point_store;
            AppCompatTextView toPointStoreButton = ViewBindings.findChildViewById(rootView, R.id.btn_to_point_store);
            if (toPointStoreButton == null) {
                break missingId;
            }

            id = R.id.tv_chapter_name;
            AppCompatTextView chapterName = ViewBindings.findChildViewById(rootView, R.id.tv_chapter_name);
            if (chapterName == null) {
                break missingId;
            }

            // The cast to LinearLayout comes only after all four lookups succeed. A root of
            // another type therefore passes every id check and then fails with ClassCastException.
            return new ChapterEndCompactBinding((LinearLayout) rootView, subscribeCoinButton, watchAdButton, toPointStoreButton, chapterName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
