/*
 * Binds the book-detail layout whose root is a DrawerLayout. bind looks up each required
 * descendant by id in a fixed order, casts the root, and hands every view to the constructor,
 * which copies them into public final fields. The root object ends up both in c, which getRoot
 * returns, and in drawerLayout. All lookups share one id variable and one labeled block, so the
 * first id not found, in lookup order, becomes the message of a NullPointerException. No binding
 * exists until every lookup has succeeded.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.richnovel.app.R;

import group.deny.free.reader.InsetsHeaderLayout;
import group.deny.free.widgets.StatusLayout;
import group.deny.reader.widget.PlainTextView;

import net.lorrefen.freenovel.weight.CustomCollapsingToolbarLayout;
import net.lorrefen.freenovel.widgets.BubbleView;

import elritix.io.component.widget.ExpandableTextView;

public final class BookDetailBinding2 implements ViewBinding {
  /**
   * Root view as passed to the constructor. bind supplies the same object here as for
   * drawerLayout.
   */
  @NonNull
  public final DrawerLayout c;
  @NonNull
  public final FrameLayout adRoot;
  @NonNull
  public final ShimmerFrameLayout bookChapterLoading;
  @NonNull
  public final AppCompatImageButton bookDetailAdd;
  @NonNull
  public final AppCompatTextView bookDetailAgeClass;
  @NonNull
  public final AppCompatImageView bookDetailAgeImage;
  @NonNull
  public final AppCompatTextView bookDetailCategory;
  @NonNull
  public final ShapeableImageView bookDetailCover;
  /**
   * This and the other custom view types (StatusLayout, PlainTextView,
   * CustomCollapsingToolbarLayout, BubbleView, InsetsHeaderLayout) are matched like platform
   * types. bind casts the found view to the declared class, so the inflated view must be that
   * class or a subclass, or a ClassCastException is thrown.
   */
  @NonNull
  public final ExpandableTextView bookDetailDesc;
  @NonNull
  public final AppCompatImageButton bookDetailDescArrow;
  @NonNull
  public final LinearLayoutCompat bookDetailIndex;
  @NonNull
  public final AppCompatTextView bookDetailLatestChapter;
  @NonNull
  public final RecyclerView bookDetailList;
  /**
   * bookDetailListStatus and catalogState share the StatusLayout type, and bind fills each from
   * its own id. Swapping them in the constructor call would still compile but would bind each
   * field to the other view.
   */
  @NonNull
  public final StatusLayout bookDetailListStatus;
  @NonNull
  public final AppCompatTextView bookDetailRead;
  @NonNull
  public final AppCompatTextView bookDetailStar;
  @NonNull
  public final AppCompatTextView bookDetailTitle;
  @NonNull
  public final FrameLayout bottomContainer;
  @NonNull
  public final ListView catalogList;
  @NonNull
  public final StatusLayout catalogState;
  @NonNull
  public final PlainTextView chapterContent;
  @NonNull
  public final RelativeLayout chapterContinue;
  @NonNull
  public final AppCompatTextView chapterTitle;
  @NonNull
  public final TextView chaptersTotal;
  @NonNull
  public final CustomCollapsingToolbarLayout collapsingToolbar;
  @NonNull
  public final LinearLayoutCompat detailChapter;
  @NonNull
  public final ConstraintLayout detailCopyrightInfo;
  /**
   * Same instance as c. bind does not look this up but passes the cast root for both parameters,
   * so c == drawerLayout holds for every binding made by bind.
   */
  @NonNull
  public final DrawerLayout drawerLayout;
  @NonNull
  public final TextView floatDesc;
  @NonNull
  public final FrameLayout floatFl;
  @NonNull
  public final BubbleView libraryTips;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final AppBarLayout topPanel;
  @NonNull
  public final AppCompatTextView tvContentTips;
  @NonNull
  public final AppCompatTextView tvContentTips2;
  @NonNull
  public final AppCompatTextView tvSerialStatus;
  public BookDetailBinding2(@NonNull DrawerLayout rootView, @NonNull AppCompatTextView adBtn,
      @NonNull FrameLayout adContainer, @NonNull AppCompatImageView adImage,
      @NonNull AppCompatTextView adName, @NonNull FrameLayout adRoot,
      @NonNull AppCompatTextView advertisersName,
      @NonNull ShimmerFrameLayout bookChapterLoading,
      @NonNull AppCompatImageButton bookDetailAdd,
      @NonNull AppCompatTextView bookDetailAgeClass,
      @NonNull AppCompatImageView bookDetailAgeImage,
      @NonNull AppCompatTextView bookDetailCategory,
      @NonNull NestedScrollView bookDetailContainer,
      @NonNull ShapeableImageView bookDetailCover, @NonNull ExpandableTextView bookDetailDesc,
      @NonNull AppCompatImageButton bookDetailDescArrow,
      @NonNull LinearLayoutCompat bookDetailIndex,
      @NonNull AppCompatTextView bookDetailLatestChapter,
      @NonNull RecyclerView bookDetailList,
      @NonNull StatusLayout bookDetailListStatus,
      @NonNull RelativeLayout bookDetailListen,
      @NonNull AppCompatTextView bookDetailRead,
      @NonNull AppCompatTextView bookDetailStar,
      @NonNull AppCompatTextView bookDetailTitle, @NonNull FrameLayout bottomContainer,
      @NonNull ListView catalogList,
      @NonNull InsetsHeaderLayout catalogPanel, @NonNull StatusLayout catalogState,
      @NonNull PlainTextView chapterContent,
      @NonNull RelativeLayout chapterContinue,
      @NonNull AppCompatTextView chapterTitle, @NonNull TextView chaptersTotal,
      @NonNull CustomCollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayoutCompat detailChapter,
      @NonNull ConstraintLayout detailCopyrightInfo, @NonNull DrawerLayout drawerLayout,
      @NonNull TextView floatDesc,
      @NonNull FrameLayout floatFl,
      @NonNull AppCompatImageView ivPlay,
      @NonNull BubbleView libraryTips,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout topPanel,
      @NonNull AppCompatTextView tvContentTips,
      @NonNull AppCompatTextView tvContentTips2,
      @NonNull AppCompatTextView tvSerialStatus) {
    this.c = rootView;
    this.adRoot = adRoot;
    this.bookChapterLoading = bookChapterLoading;
    this.bookDetailAdd = bookDetailAdd;
    this.bookDetailAgeClass = bookDetailAgeClass;
    this.bookDetailAgeImage = bookDetailAgeImage;
    this.bookDetailCategory = bookDetailCategory;
    this.bookDetailCover = bookDetailCover;
    this.bookDetailDesc = bookDetailDesc;
    this.bookDetailDescArrow = bookDetailDescArrow;
    this.bookDetailIndex = bookDetailIndex;
    this.bookDetailLatestChapter = bookDetailLatestChapter;
    this.bookDetailList = bookDetailList;
    this.bookDetailListStatus = bookDetailListStatus;
    this.bookDetailRead = bookDetailRead;
    this.bookDetailStar = bookDetailStar;
    this.bookDetailTitle = bookDetailTitle;
    this.catalogList = catalogList;
    this.catalogState = catalogState;
    this.chapterContent = chapterContent;
    this.chapterContinue = chapterContinue;
    this.chapterTitle = chapterTitle;
    this.chaptersTotal = chaptersTotal;
    this.collapsingToolbar = collapsingToolbar;
    this.detailChapter = detailChapter;
    this.detailCopyrightInfo = detailCopyrightInfo;
    this.drawerLayout = drawerLayout;
    this.floatDesc = floatDesc;
    this.floatFl = floatFl;
    this.libraryTips = libraryTips;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
    this.tvContentTips = tvContentTips;
    this.tvContentTips2 = tvContentTips2;
    this.tvSerialStatus = tvSerialStatus;
    // Assigned last, out of declaration order. Since every field is final and set only here, the
    // order of these assignments has no effect.
    this.bottomContainer = bottomContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the DrawerLayout root, which is also reachable as drawerLayout.
    return c;
  }

  @NonNull
  public static BookDetailBinding2 bind(@NonNull View rootView) {
    // Declared outside the labeled block so it is still in scope after a break, when it holds the
    // id of the lookup that failed.
    int id;
    // Every lookup that returns null breaks out here and skips the rest. The block otherwise ends
    // only by returning the binding, so reaching the code after it means a required view was
    // missing.
    missingId: {
      // findChildViewById returns null when rootView is not a ViewGroup. With such a root this
      // first lookup fails and the exception names ad_btn.
      id = R.id.ad_btn;
      // The generic result is cast to the declared type on assignment. A view with this id but of
      // another class throws ClassCastException here instead of taking the NullPointerException
      // path.
      AppCompatTextView adBtn = ViewBindings.findChildViewById(rootView, id);
      if (adBtn == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_image;
      AppCompatImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ad_name;
      AppCompatTextView adName = ViewBindings.findChildViewById(rootView, id);
      if (adName == null) {
        break missingId;
      }

      id = R.id.ad_root;
      FrameLayout adRoot = ViewBindings.findChildViewById(rootView, id);
      if (adRoot == null) {
        break missingId;
      }

      id = R.id.advertisers_name;
      AppCompatTextView advertisersName = ViewBindings.findChildViewById(rootView, id);
      if (advertisersName == null) {
        break missingId;
      }

      id = R.id.book_chapter_loading;
      ShimmerFrameLayout bookChapterLoading = ViewBindings.findChildViewById(rootView, id);
      if (bookChapterLoading == null) {
        break missingId;
      }

      id = R.id.book_detail_add;
      AppCompatImageButton bookDetailAdd = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailAdd == null) {
        break missingId;
      }

      id = R.id.book_detail_age_class;
      AppCompatTextView bookDetailAgeClass = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailAgeClass == null) {
        break missingId;
      }

      id = R.id.book_detail_age_image;
      AppCompatImageView bookDetailAgeImage = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailAgeImage == null) {
        break missingId;
      }

      id = R.id.book_detail_category;
      AppCompatTextView bookDetailCategory = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailCategory == null) {
        break missingId;
      }

      id = R.id.book_detail_container;
      NestedScrollView bookDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailContainer == null) {
        break missingId;
      }

      id = R.id.book_detail_cover;
      ShapeableImageView bookDetailCover = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailCover == null) {
        break missingId;
      }

      id = R.id.book_detail_desc;
      ExpandableTextView bookDetailDesc = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailDesc == null) {
        break missingId;
      }

      id = R.id.book_detail_desc_arrow;
      AppCompatImageButton bookDetailDescArrow = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailDescArrow == null) {
        break missingId;
      }

      id = R.id.book_detail_index;
      LinearLayoutCompat bookDetailIndex = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailIndex == null) {
        break missingId;
      }

      id = R.id.book_detail_latest_chapter;
      AppCompatTextView bookDetailLatestChapter = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailLatestChapter == null) {
        break missingId;
      }

      // Duplicate ids resolve to the first match. findChildViewById walks the root's children in
      // index order and returns the first non-null result of findViewById on each, so if
      // book_detail_list appeared under two children, the view in the earlier child's subtree
      // wins.
      id = R.id.book_detail_list;
      RecyclerView bookDetailList = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailList == null) {
        break missingId;
      }

      id = R.id.book_detail_list_status;
      StatusLayout bookDetailListStatus = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailListStatus == null) {
        break missingId;
      }

      id = R.id.book_detail_listen;
      RelativeLayout bookDetailListen = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailListen == null) {
        break missingId;
      }

      id = R.id.book_detail_read;
      AppCompatTextView bookDetailRead = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailRead == null) {
        break missingId;
      }

      id = R.id.book_detail_star;
      AppCompatTextView bookDetailStar = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailStar == null) {
        break missingId;
      }

      id = R.id.book_detail_title;
      AppCompatTextView bookDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailTitle == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.catalog_list;
      ListView catalogList = ViewBindings.findChildViewById(rootView, id);
      if (catalogList == null) {
        break missingId;
      }

      id = R.id.catalog_panel;
      InsetsHeaderLayout catalogPanel = ViewBindings.findChildViewById(rootView, id);
      if (catalogPanel == null) {
        break missingId;
      }

      // Lookup order decides the message. If both catalog_state and tv_serial_status were absent,
      // bind stops here and reports catalog_state without reaching the later id.
      id = R.id.catalog_state;
      StatusLayout catalogState = ViewBindings.findChildViewById(rootView, id);
      if (catalogState == null) {
        break missingId;
      }

      id = R.id.chapter_content;
      PlainTextView chapterContent = ViewBindings.findChildViewById(rootView, id);
      if (chapterContent == null) {
        break missingId;
      }

      id = R.id.chapter_continue;
      RelativeLayout chapterContinue = ViewBindings.findChildViewById(rootView, id);
      if (chapterContinue == null) {
        break missingId;
      }

      id = R.id.chapter_title;
      AppCompatTextView chapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (chapterTitle == null) {
        break missingId;
      }

      id = R.id.chapters_total;
      TextView chaptersTotal = ViewBindings.findChildViewById(rootView, id);
      if (chaptersTotal == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CustomCollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.detail_chapter;
      LinearLayoutCompat detailChapter = ViewBindings.findChildViewById(rootView, id);
      if (detailChapter == null) {
        break missingId;
      }

      id = R.id.detail_copyright_info;
      ConstraintLayout detailCopyrightInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailCopyrightInfo == null) {
        break missingId;
      }

      // The root is never returned by findChildViewById, which looks only inside its children, so
      // it is cast directly. A root that is not a DrawerLayout throws ClassCastException here,
      // after every lookup above has already succeeded.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // id is reassigned before each lookup after the cast, so a failure from here on reports
      // float_desc or a later id, not detail_copyright_info.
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

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.library_tips;
      BubbleView libraryTips = ViewBindings.findChildViewById(rootView, id);
      if (libraryTips == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id constant is read from com.appsflyer.R, unlike toolbar's id just above, which comes
      // from the app's R class. The lookup and failure handling are the same.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_content_tips;
      AppCompatTextView tvContentTips = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTips == null) {
        break missingId;
      }

      id = R.id.tv_content_tips2;
      AppCompatTextView tvContentTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTips2 == null) {
        break missingId;
      }

      id = R.id.tv_serial_status;
      AppCompatTextView tvSerialStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialStatus == null) {
        break missingId;
      }

      // Arguments are positional, and many neighbours share a type; for example, bookDetailRead,
      // bookDetailStar and bookDetailTitle are all AppCompatTextView. A reordering here compiles
      // but binds the wrong views to fields. drawerLayout fills both the rootView and the
      // drawerLayout parameters.
      return new BookDetailBinding2(drawerLayout, adBtn, adContainer, adImage,
              adName, adRoot, advertisersName, bookChapterLoading, bookDetailAdd,
              bookDetailAgeClass, bookDetailAgeImage, bookDetailCategory, bookDetailContainer,
              bookDetailCover, bookDetailDesc, bookDetailDescArrow,
              bookDetailIndex, bookDetailLatestChapter, bookDetailList,
              bookDetailListStatus, bookDetailListen, bookDetailRead,
              bookDetailStar, bookDetailTitle, bottomContainer, catalogList,
              catalogPanel, catalogState, chapterContent,
              chapterContinue, chapterTitle, chaptersTotal,
              collapsingToolbar, detailChapter, detailCopyrightInfo,
              drawerLayout, floatDesc, floatFl,
              ivPlay, libraryTips, toolbar,
              topPanel, tvContentTips, tvContentTips2,
              tvSerialStatus);
    }
    // Resolves the id left by the failed lookup to its full resource name, of the form
    // package:id/entry, for example ending in :id/float_fl when float_fl was missing.
    // getResourceName throws Resources.NotFoundException instead if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as an unchecked NullPointerException, so callers of bind need no
    // throws clause. The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
