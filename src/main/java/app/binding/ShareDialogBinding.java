/*
 * Binds the share dialog, rooted at a ConstraintLayout, to fields for its close icon, its editable
 * share text, the change-text action and five action texts for copying and sharing. bind checks
 * twelve IDs in order and raises a NullPointerException naming the first absent one. Otherwise it
 * constructs the binding from all of them, and the constructor keeps nine fields including the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class ShareDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView changeContent;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView facebookButton;

  @NonNull
  public final TextView instagramButton;

  @NonNull
  public final TextView messengerButton;

  @NonNull
  public final TextView otherButton;

  /**
   * shareTitle, tip1, tip2 and title are required by bind but not kept as fields. The parameters
   * after contentInput are all TextViews, so a swapped argument compiles silently, and bind must
   * keep this order.
   */
  public ShareDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
      @NonNull TextView shareTitle, @NonNull View tip1, @NonNull View tip2,
      @NonNull TextView changeContent, @NonNull EditText contentInput, @NonNull TextView copyButton,
      @NonNull TextView facebookButton, @NonNull TextView instagramButton,
      @NonNull TextView messengerButton, @NonNull TextView otherButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.changeContent = changeContent;
    this.closeIcon = closeIcon;
    this.contentInput = contentInput;
    this.copyButton = copyButton;
    this.facebookButton = facebookButton;
    this.instagramButton = instagramButton;
    this.messengerButton = messengerButton;
    this.otherButton = otherButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      // tip1 and tip2 are typed only as View, so any view class with these IDs passes the lookup.
      id = R.id.tip1;
      View tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      View tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tv_change_content;
      TextView changeContent = ViewBindings.findChildViewById(rootView, id);
      if (changeContent == null) {
        break missingId;
      }

      // tv_content is bound as an EditText, so that ID must belong to an EditText or a subclass of
      // it. A plain TextView would throw ClassCastException here rather than the missing-view
      // error.
      id = R.id.tv_content;
      EditText contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      // The five action lookups run in this order, and if several are missing only the first is
      // reported.
      id = R.id.tv_facebook;
      TextView facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.tv_instagram;
      TextView instagramButton = ViewBindings.findChildViewById(rootView, id);
      if (instagramButton == null) {
        break missingId;
      }

      id = R.id.tv_messenger;
      TextView messengerButton = ViewBindings.findChildViewById(rootView, id);
      if (messengerButton == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView otherButton = ViewBindings.findChildViewById(rootView, id);
      if (otherButton == null) {
        break missingId;
      }

      // tv_title is searched last, so a layout lacking only this ID fails after every other lookup
      // has succeeded.
      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ShareDialogBinding((ConstraintLayout) rootView, closeIcon, shareTitle, tip1, tip2,
          changeContent, contentInput, copyButton, facebookButton, instagramButton, messengerButton,
          otherButton, title);
    }
    // Example: if tv_copy is absent, id still equals R.id.tv_copy, the message names it, and the
    // later action IDs are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
