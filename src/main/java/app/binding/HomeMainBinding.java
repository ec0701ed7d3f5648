/*
 * Binds the views of the home screen's main layout, whose root is a LinearLayoutCompat. bind
 * checks eleven child ids in order, one of them taken from a library's R class instead of the
 * app's own, then passes every found view to the constructor. The constructor keeps the root and
 * nine children. The language code label and the search image must exist for bind to succeed but
 * are not kept. A missing child makes bind throw with that child's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.richnovel.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class HomeMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final View bgSearch;

  @NonNull
  public final TextView floatDesc;

  @NonNull
  public final FrameLayout floatLayout;

  @NonNull
  public final AppCompatImageView languageImage;

  @NonNull
  public final AppCompatImageView messageImage;

  @NonNull
  public final AppCompatTextView messageRedDot;

  @NonNull
  public final ViewPager2 typePager;

  @NonNull
  public final MagicIndicator typeTab;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Maps parameters to shorter field names: floatFl to floatLayout, imgMainLanguage to
   * languageImage, imgMainMessage to messageImage, imgMainMessageRedDot to messageRedDot,
   * mainTypePager to typePager, mainTypeTab to typeTab and topPanel to appBar.
   */
  public HomeMainBinding(@NonNull LinearLayoutCompat rootView, @NonNull View bgSearch,
      @NonNull TextView floatDesc, @NonNull FrameLayout floatFl,
      @NonNull AppCompatImageView imgMainLanguage,
      @NonNull AppCompatTextView imgMainLanguageCode,
      @NonNull AppCompatImageView imgMainMessage,
      @NonNull AppCompatTextView imgMainMessageRedDot, @NonNull ViewPager2 mainTypePager,
      @NonNull MagicIndicator mainTypeTab, @NonNull AppCompatImageView searchImage,
      @NonNull AppBarLayout topPanel) {
    this.rootView = rootView;
    this.bgSearch = bgSearch;
    this.floatDesc = floatDesc;
    this.floatLayout = floatFl;
    this.languageImage = imgMainLanguage;
    this.messageImage = imgMainMessage;
    this.messageRedDot = imgMainMessageRedDot;
    this.typePager = mainTypePager;
    this.typeTab = mainTypeTab;
    this.appBar = topPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. After a break, this is the id reported in the exception.
    int id;
    missingId: {
      id = R.id.bg_search;
      View bgSearch = ViewBindings.findChildViewById(rootView, id);
      if (bgSearch == null) {
        break missingId;
      }

      id = R.id.float_desc;
      TextView floatDesc = ViewBindings.findChildViewById(rootView, id);
      if (floatDesc == null) {
        break missingId;
      }

      id = R.id.float_fl;
      FrameLayout floatFl = ViewBindings.findChildViewById(rootView, id);
      if (floatFl == null) {
        break missingId;
      }

      id = R.id.img_main_language;
      AppCompatImageView imgMainLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imgMainLanguage == null) {
        break missingId;
      }

      // Required for bind to succeed even though the constructor does not store it.
      id = R.id.img_main_language_code;
      AppCompatTextView imgMainLanguageCode = ViewBindings.findChildViewById(rootView, id);
      if (imgMainLanguageCode == null) {
        break missingId;
      }

      id = R.id.img_main_message;
      AppCompatImageView imgMainMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgMainMessage == null) {
        break missingId;
      }

      id = R.id.img_main_message_red_dot;
      AppCompatTextView imgMainMessageRedDot = ViewBindings.findChildViewById(rootView, id);
      if (imgMainMessageRedDot == null) {
        break missingId;
      }

      id = R.id.main_type_pager;
      ViewPager2 mainTypePager = ViewBindings.findChildViewById(rootView, id);
      if (mainTypePager == null) {
        break missingId;
      }

      id = R.id.main_type_tab;
      MagicIndicator mainTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (mainTypeTab == null) {
        break missingId;
      }

      // Like the language code label, the search image is required here but not kept in a field.
      id = R.id.search_image;
      AppCompatImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      // This id is read from com.appsflyer.R rather than the app's own R. The layout's
      // AppBarLayout must therefore carry the id that class names topPanel, and the view found is
      // kept as appBar.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a
      // LinearLayoutCompat.
      return new HomeMainBinding((LinearLayoutCompat) rootView, bgSearch, floatDesc, floatFl,
          imgMainLanguage, imgMainLanguageCode, imgMainMessage, imgMainMessageRedDot,
          mainTypePager, mainTypeTab, searchImage, topPanel);
    }
    // Converts the last attempted id to its package:type/entry name. For example, a missing pager
    // gives a message ending in id/main_type_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
