/*
 * Binds a recommended-book list panel under a ConstraintLayout and exposes a close button and a
 * RecyclerView. bind looks up the button and then the list, failing fast with the missing id's
 * resource name, so a returned binding holds both views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class RecommendBookListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final RecyclerView rvRecommendBookList;

  public RecommendBookListBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageButton btnClose, @NonNull RecyclerView rvRecommendBookList) {
    this.root = root;
    this.btnClose = btnClose;
    this.rvRecommendBookList = rvRecommendBookList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RecommendBookListBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // R.id.btn_close is also the close button id in ReminderDialogBinding; findChildViewById
      // searches only under the view passed in, so the two layouts bind their own buttons
      // separately.
      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(view, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rv_recommend_book_list;
      RecyclerView rvRecommendBookList = ViewBindings.findChildViewById(view, id);
      if (rvRecommendBookList == null) {
        break missingId;
      }

      return new RecommendBookListBinding((ConstraintLayout) view, btnClose,
          rvRecommendBookList);
    }
    // If the button is found but the list is not, id holds R.id.rv_recommend_book_list and that
    // name is reported.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
