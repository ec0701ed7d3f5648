/*
 * Wraps a web page menu layout rooted at a ConstraintLayout, exposing its back, forward, refresh
 * and report containers, a close image, a menu list, an external frame and a title text. bind
 * resolves fifteen child ids in a fixed order and aborts at the first one not found with a
 * NullPointerException that names it. The top background views, the second line, the icon and the
 * title must all exist for bind to succeed. Two of the ids, icon and title, are read from another
 * package's R class.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class WebMenuBinding implements ViewBinding {
  /**
   * The root given to bind; getRoot returns this object.
   */
  @NonNull public final ConstraintLayout rootView;

  /**
   * ConstraintLayout found under R.id.back; bind requires it before any other child.
   */
  @NonNull public final ConstraintLayout back;

  /** The close button. */
  @NonNull public final ImageView close;

  /** The external menu list. */
  @NonNull public final RecyclerView externalMenuList;

  /** The external view. */
  @NonNull public final FrameLayout externalView;

  /**
   * ConstraintLayout found under R.id.forward, looked up after externalView.
   */
  @NonNull public final ConstraintLayout forward;

  /**
   * Found under R.id.refresh, looked up only after the icon lookup succeeds.
   */
  @NonNull public final ConstraintLayout refresh;

  /**
   * Found under R.id.report; its lookup runs only once refresh and refresh_top_bg are present.
   */
  @NonNull public final ConstraintLayout report;

  /** The web menu title. */
  @NonNull public final TextView webMenuTitle;

  public WebMenuBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout back,
      @NonNull View backTopBg,
      @NonNull ImageView close,
      @NonNull RecyclerView externalMenuList,
      @NonNull FrameLayout externalView,
      @NonNull ConstraintLayout forward,
      @NonNull View forwardTopBg,
      @NonNull ImageView icon,
      @NonNull ConstraintLayout refresh,
      @NonNull View refreshTopBg,
      @NonNull ConstraintLayout report,
      @NonNull View reportTopBg,
      @NonNull View secondLine,
      @NonNull TextView title,
      @NonNull TextView webMenuTitle) {
    this.rootView = rootView;
    this.back = back;
    this.close = close;
    this.externalMenuList = externalMenuList;
    this.externalView = externalView;
    this.forward = forward;
    this.refresh = refresh;
    this.report = report;
    this.webMenuTitle = webMenuTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebMenuBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the thrown message names exactly the view that failed.
    int id;
    // Any missing child view breaks out to the error below.
    missingId:
    {
      id = R.id.back;
      ConstraintLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_top_bg;
      View backTopBg = ViewBindings.findChildViewById(rootView, id);
      if (backTopBg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.external_menu_list;
      RecyclerView externalMenuList = ViewBindings.findChildViewById(rootView, id);
      if (externalMenuList == null) {
        break missingId;
      }

      id = R.id.external_view;
      FrameLayout externalView = ViewBindings.findChildViewById(rootView, id);
      if (externalView == null) {
        break missingId;
      }

      id = R.id.forward;
      ConstraintLayout forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.forward_top_bg;
      View forwardTopBg = ViewBindings.findChildViewById(rootView, id);
      if (forwardTopBg == null) {
        break missingId;
      }

      // Read from another package's R class, as is title below; the layout's views must use those
      // ids for these lookups to succeed.
      id = com.appsflyer.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.refresh;
      ConstraintLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refresh_top_bg;
      View refreshTopBg = ViewBindings.findChildViewById(rootView, id);
      if (refreshTopBg == null) {
        break missingId;
      }

      id = R.id.report;
      ConstraintLayout report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.report_top_bg;
      View reportTopBg = ViewBindings.findChildViewById(rootView, id);
      if (reportTopBg == null) {
        break missingId;
      }

      id = R.id.second_line;
      View secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      // Kept apart from webMenuTitle: this view is found by the other package's title id, while
      // webMenuTitle uses R.id.web_menu_title.
      id = com.appsflyer.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_menu_title;
      TextView webMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (webMenuTitle == null) {
        break missingId;
      }

      // The root cast happens only after all fifteen lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new WebMenuBinding(
          (ConstraintLayout) rootView,
          back,
          backTopBg,
          close,
          externalMenuList,
          externalView,
          forward,
          forwardTopBg,
          icon,
          refresh,
          refreshTopBg,
          report,
          reportTopBg,
          secondLine,
          title,
          webMenuTitle);
    }
    // For example, with refresh_top_bg absent, id holds R.id.refresh_top_bg, and report,
    // second_line and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
