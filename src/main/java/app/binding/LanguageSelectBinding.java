/*
 * Binds a language picker layout. bind requires a title text view and a list, and throws a
 * NullPointerException naming whichever is missing first. Otherwise it wraps the root, cast to
 * ConstraintLayout, and exposes the list as a field.
 */
package app.binding;

public final class LanguageSelectBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView languageSelectList;

  public LanguageSelectBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView languageSelectTitle,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView languageSelectList) {
    this.rootView = rootView;
    this.languageSelectList = languageSelectList;
  }

  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LanguageSelectBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    missingId: {
      // The ID's name starts with an underscore. It is still looked up and required like any
      // other, and it is checked before the list, so a layout missing both reports this one.
      id = com.richnovel.app.R.id._language_select_title;
      androidx.appcompat.widget.AppCompatTextView languageSelectTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id._language_select_title);
      if (languageSelectTitle == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.language_select_list;
      androidx.recyclerview.widget.RecyclerView languageSelectList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.language_select_list);
      if (languageSelectList == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a ConstraintLayout; a root of any other class
      // throws ClassCastException.
      return new LanguageSelectBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          languageSelectTitle, languageSelectList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
