/*
 * Binds a book-detail screen: a toolbar inside an app bar, the book's score, status texts and a
 * read-now action. It also binds a recommended-book block with cover, name, category, rating and a
 * chapter preview, plus a recommendation list with its own StatusLayout. bind resolves eighteen
 * children under a ConstraintLayout root in a fixed order. The first missing child aborts with a
 * NullPointerException naming its id. Otherwise the found views go to the constructor, and callers
 * reach them through the public fields or getScoreView.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.richnovel.app.R;

import group.deny.free.widgets.StatusLayout;
import group.deny.reader.widget.PlainTextView;

import net.lorrefen.freenovel.app.bookdetail.ScoreView;

public final class BookDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScoreView bookScore;

  @NonNull
  public final TextView bookStatus;

  @NonNull
  public final TextView bookStatusDesc;

  @NonNull
  public final TextView readNow;

  /**
   * Bound from the id recommend_book_category. This and the other recommend fields for the
   * recommended book leave "book" out of their names, so search the layout by the ids used in
   * bind, not by the field names.
   */
  @NonNull
  public final TextView recommendCategory;

  @NonNull
  public final LinearLayout recommendChapter;

  @NonNull
  public final PlainTextView recommendChapterContent;

  @NonNull
  public final TextView recommendChapterTitle;

  @NonNull
  public final AppCompatImageView recommendCover;

  @NonNull
  public final TextView recommendName;

  @NonNull
  public final RatingBar recommendRating;

  /**
   * Bound from recommend_list, and shown inside the separate recommendStatusLayout rather than the
   * recommended-book block.
   */
  @NonNull
  public final RecyclerView recommendList;

  @NonNull
  public final StatusLayout recommendStatusLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow the lookup order in bind. All arguments are positional and many share the
   * TextView type, so swapping two of them would still compile. Keep the constructor and the call
   * in bind in step when adding or moving a view.
   */
  public BookDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ScoreView bookScore,
      @NonNull TextView bookStatus, @NonNull TextView bookStatusDesc, @NonNull TextView readNow,
      @NonNull Barrier recommendBookBarrier, @NonNull TextView recommendCategory,
      @NonNull LinearLayout recommendChapter, @NonNull PlainTextView recommendChapterContent,
      @NonNull TextView recommendChapterTitle, @NonNull AppCompatImageView recommendCover,
      @NonNull Barrier recommendCoverBarrier, @NonNull TextView recommendName,
      @NonNull RatingBar recommendRating, @NonNull RecyclerView recommendList,
      @NonNull StatusLayout recommendStatusLayout, @NonNull TextView recommendTitle,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout appBarLayout) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.bookStatus = bookStatus;
    this.bookStatusDesc = bookStatusDesc;
    this.readNow = readNow;
    this.recommendCategory = recommendCategory;
    this.recommendChapter = recommendChapter;
    this.recommendChapterContent = recommendChapterContent;
    this.recommendChapterTitle = recommendChapterTitle;
    this.recommendCover = recommendCover;
    this.recommendName = recommendName;
    this.recommendRating = recommendRating;
    this.recommendList = recommendList;
    this.recommendStatusLayout = recommendStatusLayout;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same ScoreView instance held in bookScore; it does no new lookup.
   */
  public ScoreView getScoreView() { return bookScore; }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    int id;
    // id is reassigned before every lookup, so when a break lands after this block, id names
    // exactly the child that came back null.
    missingId: {
      id = R.id.book_score;
      ScoreView bookScore = ViewBindings.findChildViewById(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.book_status;
      TextView bookStatus = ViewBindings.findChildViewById(rootView, id);
      if (bookStatus == null) {
        break missingId;
      }

      id = R.id.book_status_desc;
      TextView bookStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (bookStatusDesc == null) {
        break missingId;
      }

      id = R.id.read_now;
      TextView readNow = ViewBindings.findChildViewById(rootView, id);
      if (readNow == null) {
        break missingId;
      }

      // Barriers are ConstraintLayout helpers, but they are still found by id like any view. A
      // missing barrier fails bind in the same way.
      id = R.id.recommend_book_barrier;
      Barrier recommendBookBarrier = ViewBindings.findChildViewById(rootView, id);
      if (recommendBookBarrier == null) {
        break missingId;
      }

      id = R.id.recommend_book_category;
      TextView recommendCategory = ViewBindings.findChildViewById(rootView, id);
      if (recommendCategory == null) {
        break missingId;
      }

      id = R.id.recommend_book_chapter;
      LinearLayout recommendChapter = ViewBindings.findChildViewById(rootView, id);
      if (recommendChapter == null) {
        break missingId;
      }

      // The chapter preview body is a PlainTextView from the reader widgets, not a TextView. A
      // layout that declares another view type under this id would fail when the lookup result is
      // assigned.
      id = R.id.recommend_book_chapter_content;
      PlainTextView recommendChapterContent = ViewBindings.findChildViewById(rootView, id);
      if (recommendChapterContent == null) {
        break missingId;
      }

      id = R.id.recommend_book_chapter_title;
      TextView recommendChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendChapterTitle == null) {
        break missingId;
      }

      id = R.id.recommend_book_cover;
      AppCompatImageView recommendCover = ViewBindings.findChildViewById(rootView, id);
      if (recommendCover == null) {
        break missingId;
      }

      id = R.id.recommend_book_cover_barrier;
      Barrier recommendCoverBarrier = ViewBindings.findChildViewById(rootView, id);
      if (recommendCoverBarrier == null) {
        break missingId;
      }

      id = R.id.recommend_book_name;
      TextView recommendName = ViewBindings.findChildViewById(rootView, id);
      if (recommendName == null) {
        break missingId;
      }

      id = R.id.recommend_book_rating;
      RatingBar recommendRating = ViewBindings.findChildViewById(rootView, id);
      if (recommendRating == null) {
        break missingId;
      }

      id = R.id.recommend_list;
      RecyclerView recommendList = ViewBindings.findChildViewById(rootView, id);
      if (recommendList == null) {
        break missingId;
      }

      id = R.id.recommend_status_layout;
      StatusLayout recommendStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendStatusLayout == null) {
        break missingId;
      }

      id = R.id.recommend_title;
      TextView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar's id is taken from com.appsflyer.R, not the app's own R class. The
      // AppBarLayout in the layout is therefore found only if its id resolves to that same
      // integer.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all eighteen lookups succeed. A root
      // of another type then raises ClassCastException rather than the missing-view error.
      return new BookDetailBinding((ConstraintLayout) rootView, bookScore, bookStatus,
          bookStatusDesc, readNow, recommendBookBarrier, recommendCategory, recommendChapter,
          recommendChapterContent, recommendChapterTitle, recommendCover, recommendCoverBarrier,
          recommendName, recommendRating, recommendList, recommendStatusLayout, recommendTitle,
          toolbar, appBarLayout);
    }
    // id still holds the last id tried. For a layout lacking read_now, for example, the message
    // names read_now and the lookups after it are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
