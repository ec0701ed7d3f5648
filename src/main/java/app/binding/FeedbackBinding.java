/*
 * Binds a feedback form layout to typed fields. bind resolves twelve required children by ID in a
 * fixed sequence and aborts with a NullPointerException naming the first one that is absent.
 * Otherwise it casts the root to CoordinatorLayout and passes the views to the constructor in
 * parameter order. Nothing here reads or changes view state; the binding only gives callers direct
 * references to the found views, plus the root through getRoot.
 */
package app.binding;

public final class FeedbackBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView curType;

  @androidx.annotation.NonNull
  public final android.widget.TextView feedBackEditCount;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatEditText feedBackEditInput;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView feedBackSubmit;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView imgGrid;

  @androidx.annotation.NonNull
  public final android.widget.TextView imgGridCount;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat typeGroup;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout typeListGroup;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout typeTitleContainer;

  /**
   * Parameters are positional and several share a type, such as the AppCompatTextView, TextView
   * and LinearLayout ones. Swapping two of the same type would still compile but wire the wrong
   * views, so bind must pass them in exactly this order.
   */
  public FeedbackBinding(
      @androidx.annotation.NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView curType,
      @androidx.annotation.NonNull android.widget.TextView feedBackEditCount,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatEditText feedBackEditInput,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView feedBackSubmit,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView imgGrid,
      @androidx.annotation.NonNull android.widget.TextView imgGridCount,
      @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolbar,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvFeedbackDesTitle,
      @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat typeGroup,
      @androidx.annotation.NonNull android.widget.LinearLayout typeListGroup,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView typeTitle,
      @androidx.annotation.NonNull android.widget.LinearLayout typeTitleContainer) {
    this.rootView = rootView;
    this.curType = curType;
    this.feedBackEditCount = feedBackEditCount;
    this.feedBackEditInput = feedBackEditInput;
    this.feedBackSubmit = feedBackSubmit;
    this.imgGrid = imgGrid;
    this.imgGridCount = imgGridCount;
    this.toolbar = toolbar;
    this.typeGroup = typeGroup;
    this.typeListGroup = typeListGroup;
    this.typeTitleContainer = typeTitleContainer;
  }

  /**
   * Returns the root passed to bind, typed as View to satisfy the ViewBinding interface, while the
   * field keeps the concrete layout type.
   */
  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FeedbackBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Holds the ID of the lookup currently being tried. The break statements leave the labeled
    // block with this value intact, and that is the only way the error path learns which view was
    // missing.
    int id;
    missingId: {
      id = com.richnovel.app.R.id.cur_type;
      // findChildViewById searches the root's descendants and returns null when none carries the
      // ID. A found view is cast to AppCompatTextView, so a mismatched class throws
      // ClassCastException instead of breaking out.
      androidx.appcompat.widget.AppCompatTextView curType = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.cur_type);
      if (curType == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.feed_back_edit_count;
      android.widget.TextView feedBackEditCount = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.feed_back_edit_count);
      if (feedBackEditCount == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.feed_back_edit_input;
      androidx.appcompat.widget.AppCompatEditText feedBackEditInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.feed_back_edit_input);
      if (feedBackEditInput == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.feed_back_submit;
      androidx.appcompat.widget.AppCompatTextView feedBackSubmit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.feed_back_submit);
      if (feedBackSubmit == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.img_grid;
      androidx.recyclerview.widget.RecyclerView imgGrid = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.img_grid);
      if (imgGrid == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.img_grid_count;
      android.widget.TextView imgGridCount = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.img_grid_count);
      if (imgGridCount == null) {
        break missingId;
      }

      // Other bindings look up the same toolbar ID, which works because each search is confined to
      // the subtree of the root passed in.
      id = com.richnovel.app.R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // A required view: if the layout lacks it, bind throws with this ID even though the seven
      // lookups before it succeeded.
      id = com.richnovel.app.R.id.tv_feedback_des_title;
      androidx.appcompat.widget.AppCompatTextView tvFeedbackDesTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.tv_feedback_des_title);
      if (tvFeedbackDesTitle == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.type_group;
      androidx.appcompat.widget.LinearLayoutCompat typeGroup = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.type_group);
      if (typeGroup == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.type_list_group;
      android.widget.LinearLayout typeListGroup = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.type_list_group);
      if (typeListGroup == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.type_title;
      androidx.appcompat.widget.AppCompatTextView typeTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.type_title);
      if (typeTitle == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.type_title_container;
      android.widget.LinearLayout typeTitleContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.type_title_container);
      if (typeTitleContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout. The arguments are
      // positional and must match the constructor's parameter order exactly.
      return new FeedbackBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
          curType, feedBackEditCount, feedBackEditInput, feedBackSubmit, imgGrid, imgGridCount,
          toolbar, tvFeedbackDesTitle, typeGroup, typeListGroup, typeTitle, typeTitleContainer);
    }
    // Only reachable through a break. For example, if img_grid is absent, the four lookups before
    // it succeed, id equals R.id.img_grid, and the message ends with its resource name in
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
