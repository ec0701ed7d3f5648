/*
 * Gives typed access to the views of a chapter-end layout whose root is a LinearLayout. The static
 * bind method builds it from a root that has already been inflated. bind looks up each required
 * child by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names that id's resource. Only when every lookup succeeds does it call
 * the constructor, which stores the views in final fields. A binding therefore keeps pointing at
 * the same views for its whole life.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class ChapterEndBinding implements ViewBinding {
    /**
     * The layout root; getRoot hands back this same object typed as a plain View.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView subscribeCoinButton;

    @NonNull
    public final AppCompatTextView toPointStoreButton;

    @NonNull
    public final ImageView watchAdsIcon;

    @NonNull
    public final AppCompatTextView chapterName;

    @NonNull
    public final AppCompatTextView chapterOr;

    /**
     * The root arrives twice, as rootView and as bottomBarContainer, because bind passes the same
     * cast object for both parameters.
     */
    public ChapterEndBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView subscribeCoinButton, @NonNull AppCompatTextView watchAdButton, @NonNull AppCompatTextView toPointStoreButton, @NonNull LinearLayout bottomBarContainer, @NonNull ImageView watchAdsIcon, @NonNull AppCompatTextView chapterName, @NonNull AppCompatTextView chapterOr) {
        this.rootView = rootView;
        this.subscribeCoinButton = subscribeCoinButton;
        this.toPointStoreButton = toPointStoreButton;
        this.watchAdsIcon = watchAdsIcon;
        this.chapterName = chapterName;
        this.chapterOr = chapterOr;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChapterEndBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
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

            // The root serves as the bottom bar container, so this step has no lookup and no
            // missing-id check. The cast runs after the first three lookups have passed and throws
            // ClassCastException if the inflated root is not a LinearLayout.
            LinearLayout bottomBarContainer = (LinearLayout) rootView;

            id = R.id.iv_chapter_watch_ads;
            ImageView watchAdsIcon = ViewBindings.findChildViewById(rootView, R.id.iv_chapter_watch_ads);
            if (watchAdsIcon == null) {
                break missingId;
            }

            id = R.id.tv_chapter_name;
            AppCompatTextView chapterName = ViewBindings.findChildViewById(rootView, R.id.tv_chapter_name);
            if (chapterName == null) {
                break missingId;
            }

            id = R.id.tv_chapter_or;
            AppCompatTextView chapterOr = ViewBindings.findChildViewById(rootView, R.id.tv_chapter_or);
            if (chapterOr == null) {
                break missingId;
            }

            return new ChapterEndBinding((LinearLayout) rootView, subscribeCoinButton, watchAdButton, toPointStoreButton, bottomBarContainer, watchAdsIcon, chapterName, chapterOr);
        }
        // Turns the numeric id into its resource name for the message. For example, if the first
        // three views are found but iv_chapter_watch_ads is not, id still holds that view's id, so
        // the message ends with its name. getResourceName throws Resources.NotFoundException if
        // the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
