/*
 * Binds a comment list screen: a CoordinatorLayout root holding a toolbar, a RecyclerView inside a
 * ScrollChildSwipeRefreshLayout, a StatusLayout and several text views. Callers either inflate the
 * layout through one of the two inflate methods, which both end in bind, or call bind on a view
 * that is already inflated. bind looks up ten children by id in a fixed order and throws, naming
 * the first one missing. On success the constructor keeps the root and eight of those children in
 * public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.richnovel.app.R;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.weight.ScrollChildSwipeRefreshLayout;

public final class CommentListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppCompatTextView addComment;

  @NonNull
  public final ScrollChildSwipeRefreshLayout commentListRefresh;

  @NonNull
  public final RecyclerView commentListRv;

  @NonNull
  public final StatusLayout commentListState;

  @NonNull
  public final AppCompatTextView commentSortLatest;

  @NonNull
  public final AppCompatTextView commentSortLiked;

  @NonNull
  public final AppCompatTextView commentsSize;

  @NonNull
  public final Toolbar toolbar;

  /**
   * divider and topPanel are also passed in, because bind requires them to exist, but no field
   * holds them.
   */
  public CommentListBinding(@NonNull CoordinatorLayout root, @NonNull AppCompatTextView addComment,
      @NonNull ScrollChildSwipeRefreshLayout commentListRefresh,
      @NonNull RecyclerView commentListRv, @NonNull StatusLayout commentListState,
      @NonNull AppCompatTextView commentSortLatest, @NonNull AppCompatTextView commentSortLiked,
      @NonNull AppCompatTextView commentsSize, @NonNull View divider, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout topPanel) {
    this.root = root;
    this.addComment = addComment;
    this.commentListRefresh = commentListRefresh;
    this.commentListRv = commentListRv;
    this.commentListState = commentListState;
    this.commentSortLatest = commentSortLatest;
    this.commentSortLiked = commentSortLiked;
    this.commentsSize = commentsSize;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates R.layout.book_comment_list_frag, attaching it to parent only when attachToParent is true. */
  @NonNull
  public static CommentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false so the returned View is the layout's own root, which bind must cast to
    // CoordinatorLayout; passing true would return parent instead. parent is still handed over so
    // the root receives LayoutParams built from its layout_ attributes.
    View root = inflater.inflate(R.layout.book_comment_list_frag, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.add_comment;
      AppCompatTextView addComment = ViewBindings.findChildViewById(rootView, id);
      if (addComment == null) {
        break missingId;
      }

      id = R.id.comment_list_refresh;
      ScrollChildSwipeRefreshLayout commentListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (commentListRefresh == null) {
        break missingId;
      }

      id = R.id.comment_list_rv;
      RecyclerView commentListRv = ViewBindings.findChildViewById(rootView, id);
      if (commentListRv == null) {
        break missingId;
      }

      id = R.id.comment_list_state;
      StatusLayout commentListState = ViewBindings.findChildViewById(rootView, id);
      if (commentListState == null) {
        break missingId;
      }

      id = R.id.comment_sort_latest;
      AppCompatTextView commentSortLatest = ViewBindings.findChildViewById(rootView, id);
      if (commentSortLatest == null) {
        break missingId;
      }

      id = R.id.comment_sort_liked;
      AppCompatTextView commentSortLiked = ViewBindings.findChildViewById(rootView, id);
      if (commentSortLiked == null) {
        break missingId;
      }

      id = R.id.comments_size;
      AppCompatTextView commentsSize = ViewBindings.findChildViewById(rootView, id);
      if (commentsSize == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      return new CommentListBinding((CoordinatorLayout) rootView, addComment, commentListRefresh,
          commentListRv, commentListState, commentSortLatest, commentSortLiked, commentsSize,
          divider, toolbar, topPanel);
    }
    // For a missing toolbar the message reads "Missing required view with ID: " followed by a name
    // of the form package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
