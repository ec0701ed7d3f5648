/*
 * Binds a library list screen rooted at a ConstraintLayout, made of a StatusLayout for list state,
 * a RecyclerView of items, a selection group and a delete text view. bind finds the four children
 * in order and throws naming the first missing one. Otherwise it casts the root and stores every
 * view in a final field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

import group.deny.free.widgets.StatusLayout;

public final class LibraryListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StatusLayout libraryListState;

  @NonNull
  public final ConstraintLayout selectGroup;

  @NonNull
  public final AppCompatTextView shelfDelete;

  @NonNull
  public final RecyclerView shelfList;

  public LibraryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatusLayout libraryListState, @NonNull ConstraintLayout selectGroup,
      @NonNull AppCompatTextView shelfDelete, @NonNull RecyclerView shelfList) {
    this.rootView = rootView;
    this.libraryListState = libraryListState;
    this.selectGroup = selectGroup;
    this.shelfDelete = shelfDelete;
    this.shelfList = shelfList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * For a layout where shelf_delete and shelf_list are both missing, id is set to shelf_delete
   * first and the break leaves it there, so the message names shelf_delete.
   */
  @NonNull
  public static LibraryListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.library_list_state;
      StatusLayout libraryListState = ViewBindings.findChildViewById(rootView, id);
      if (libraryListState == null) {
        break missingId;
      }

      id = R.id.select_group;
      ConstraintLayout selectGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectGroup == null) {
        break missingId;
      }

      id = R.id.shelf_delete;
      AppCompatTextView shelfDelete = ViewBindings.findChildViewById(rootView, id);
      if (shelfDelete == null) {
        break missingId;
      }

      id = R.id.shelf_list;
      RecyclerView shelfList = ViewBindings.findChildViewById(rootView, id);
      if (shelfList == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. A root that is not a ConstraintLayout
      // then throws ClassCastException rather than the missing-view error.
      return new LibraryListBinding((ConstraintLayout) rootView, libraryListState, selectGroup,
          shelfDelete, shelfList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
