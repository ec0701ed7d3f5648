/*
 * Binds the reader settings panel: an InsetsNavigationLayout root with buttons for catalog,
 * details, display, mode and send-comments, plus bubble views for catalog and display. bind
 * requires all seven children, checks them in a fixed order and throws a NullPointerException
 * naming the first missing id. On success it exposes the two bubbles and the catalog and display
 * buttons through public final fields. It also exposes the root twice, as rootView and root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

import group.deny.free.reader.InsetsNavigationLayout;

import net.lorrefen.freenovel.widgets.BubbleView;

public final class ReaderSettingBinding implements ViewBinding {
  @NonNull
  public final InsetsNavigationLayout rootView;

  @NonNull
  public final BubbleView bubbleCatalog;

  @NonNull
  public final BubbleView bubbleDisplay;

  @NonNull
  public final AppCompatImageButton readerSettingCatalog;

  @NonNull
  public final AppCompatImageButton readerSettingDisplay;

  @NonNull
  public final InsetsNavigationLayout root;

  /**
   * Arguments are positional, and five of them share the AppCompatImageButton type, so a swapped
   * pair would still compile. Keep this list in step with the call at the end of bind.
   */
  public ReaderSettingBinding(@NonNull InsetsNavigationLayout rootView,
      @NonNull BubbleView bubbleCatalog, @NonNull BubbleView bubbleDisplay,
      @NonNull AppCompatImageButton readerSettingCatalog,
      @NonNull AppCompatImageButton readerSettingDetails,
      @NonNull AppCompatImageButton readerSettingDisplay,
      @NonNull InsetsNavigationLayout root, @NonNull AppCompatImageButton readerSettingMode,
      @NonNull AppCompatImageButton readerSettingSendComments) {
    this.rootView = rootView;
    this.bubbleCatalog = bubbleCatalog;
    this.bubbleDisplay = bubbleDisplay;
    this.readerSettingCatalog = readerSettingCatalog;
    this.readerSettingDisplay = readerSettingDisplay;
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    int id;
    // Each failed lookup breaks here, so the error path after this block always sees id set to the
    // child that was not found.
    missingId: {
      id = R.id.bubble_catalog;
      BubbleView bubbleCatalog = ViewBindings.findChildViewById(rootView, id);
      if (bubbleCatalog == null) {
        break missingId;
      }

      id = R.id.bubble_display;
      BubbleView bubbleDisplay = ViewBindings.findChildViewById(rootView, id);
      if (bubbleDisplay == null) {
        break missingId;
      }

      id = R.id.reader_setting_catalog;
      AppCompatImageButton readerSettingCatalog = ViewBindings.findChildViewById(rootView, id);
      if (readerSettingCatalog == null) {
        break missingId;
      }

      id = R.id.reader_setting_details;
      AppCompatImageButton readerSettingDetails = ViewBindings.findChildViewById(rootView, id);
      if (readerSettingDetails == null) {
        break missingId;
      }

      id = R.id.reader_setting_display;
      AppCompatImageButton readerSettingDisplay = ViewBindings.findChildViewById(rootView, id);
      if (readerSettingDisplay == null) {
        break missingId;
      }

      // The cast sits between lookups. A root of the wrong type throws ClassCastException before
      // the mode and send-comments buttons are checked, even if those are also missing.
      InsetsNavigationLayout root = (InsetsNavigationLayout) rootView;

      // These two buttons are checked after the cast. A layout missing only reader_setting_mode
      // fails here, and the message names that id.
      id = R.id.reader_setting_mode;
      AppCompatImageButton readerSettingMode = ViewBindings.findChildViewById(rootView, id);
      if (readerSettingMode == null) {
        break missingId;
      }

      id = R.id.reader_setting_send_comments;
      AppCompatImageButton readerSettingSendComments = ViewBindings.findChildViewById(rootView, id);
      if (readerSettingSendComments == null) {
        break missingId;
      }

      // root and the first argument are the same view, so rootView and root end up as one object.
      return new ReaderSettingBinding((InsetsNavigationLayout) rootView, bubbleCatalog,
          bubbleDisplay, readerSettingCatalog, readerSettingDetails, readerSettingDisplay, root,
          readerSettingMode, readerSettingSendComments);
    }
    // The int id is turned into its full resource name, so the message names the missing child as
    // it appears in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
