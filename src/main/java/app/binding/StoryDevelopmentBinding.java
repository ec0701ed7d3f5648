/*
 * Binds a layout rooted in a ConstraintLayout. bind looks up the emoji image, the star rating
 * view, the story title text, the submit text and a title header in that order, and throws with
 * the missing ID as soon as one is absent. The binding exposes the root, the emoji image, the
 * rating view and the submit view as fields, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

import net.lorrefen.freenovel.app.bookdetail.StarView;

public final class StoryDevelopmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView emojiImage;

  @NonNull
  public final StarView ratingView;

  @NonNull
  public final TextView submit;

  public StoryDevelopmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView emojiImage, @NonNull StarView ratingView,
      @NonNull TextView storyDevelopmentHeader, @NonNull TextView storyDevelopmentTitle,
      @NonNull TextView titleHeader) {
    this.rootView = rootView;
    this.emojiImage = emojiImage;
    this.ratingView = ratingView;
    // bind passes the view found under R.id.submit in this parameter's position, so submit ends up
    // holding that view, not the one found under story_development_title.
    this.submit = storyDevelopmentTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryDevelopmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.story_development_emoji;
      AppCompatImageView emojiImage = ViewBindings.findChildViewById(rootView, id);
      if (emojiImage == null) {
        break missingId;
      }

      id = R.id.story_development_rating;
      StarView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.story_development_title;
      TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      return new StoryDevelopmentBinding((ConstraintLayout) rootView, emojiImage, ratingView,
          storyTitle, titleText, headerTitle);
    }
    // Reached only through a break, when id names the first absent view. getResourceName renders
    // it in package:type/entry form, such as one ending in id/submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
