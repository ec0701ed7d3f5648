/*
 * Binds the reader screen layout, whose root is a DrawerLayout, to typed fields for its toolbar,
 * page list, catalog panel, settings views, status layouts, bottom panel and ad area. The static
 * bind method walks a fixed list of resource IDs under the root, stops at the first one not found
 * and throws a NullPointerException naming it. Only when every lookup succeeds does it build the
 * binding. One entry is a nested binding built from an included layout, and the drawer field is
 * the root itself rather than a looked-up child.
 */
package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import group.deny.free.reader.InsetsHeaderLayout;
import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.app.reader.ReaderSettingView;
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderHeadTimeBatteryView;
import net.lorrefen.freenovel.widgets.LoadingView;

/**
 * Each field is assigned once in the constructor and never changes, so a binding reflects the view
 * tree as it was at bind time. Views added or replaced later are not picked up.
 */
public final class ReaderActivityBinding implements ViewBinding {
  /**
   * The DrawerLayout passed to bind; getRoot returns it, and it is also stored as drawer.
   */
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatTextView addLibraryButton;

  @NonNull
  public final TextView chaptersTotalDes;

  @NonNull
  public final TextView floatDesc;

  @NonNull
  public final FrameLayout floatFl;

  /**
   * A nested binding over the included read_reward layout rather than a single view; its own
   * fields give access to that layout's children.
   */
  @NonNull
  public final ReadRewardBinding readReward;

  @NonNull
  public final TextView readerBookName;

  @NonNull
  public final LinearLayout readerBottomPanel;

  @NonNull
  public final ListView readerCatalog;

  @NonNull
  public final AppCompatTextView readerCatalogCurrentChapter;

  @NonNull
  public final InsetsHeaderLayout readerCatalogPanel;

  @NonNull
  public final AppCompatTextView readerCatalogPositionPointerBottom;

  @NonNull
  public final AppCompatTextView readerCatalogPositionPointerTop;

  @NonNull
  public final StatusLayout readerCatalogState;

  @NonNull
  public final ConstraintLayout readerContainer;

  /**
   * Same object as rootView, set from a cast in bind rather than from an ID lookup.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final LoadingView loadingIndicator;

  @NonNull
  public final FrameLayout readerSettingBackground;

  @NonNull
  public final ReaderSettingView readerSettingView;

  /**
   * These three stubs are placeholders inflated on demand. Once a stub is inflated it is removed
   * from the hierarchy, so the field keeps pointing at the detached stub, not at the inflated
   * content.
   */
  @NonNull
  public final ViewStub readerSettingsGuider;

  @NonNull
  public final ViewStub readerSettingsGuiderScroll;

  @NonNull
  public final ViewStub readerSettingsGuiderTopScroll;

  @NonNull
  public final StatusLayout readerStatus;

  @NonNull
  public final View readerTopLine;

  @NonNull
  public final RecyclerView readerpageList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ReaderHeadTimeBatteryView timeBatteryView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout topPanel;

  @NonNull
  public final AppCompatTextView tvAppSlogan;

  @NonNull
  public final AppCompatTextView tvChapterName;

  @NonNull
  public final AppCompatTextView tvChapterProgress;

  /**
   * Takes every view bind found, in lookup order, and copies them to fields. It does no checking
   * of its own, so any caller building a binding directly must pass non-null views that match the
   * annotations.
   */
  public ReaderActivityBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull ConstraintLayout adContainerRoot, @NonNull ConstraintLayout bottomContainer,
      @NonNull AppCompatTextView addLibraryButton, @NonNull TextView chaptersTotalDes,
      @NonNull TextView floatDesc, @NonNull FrameLayout floatFl,
      @NonNull LinearLayoutCompat listenContainer, @NonNull ReadRewardBinding readReward,
      @NonNull TextView readerBookName, @NonNull LinearLayout readerBottomPanel,
      @NonNull ListView readerCatalog, @NonNull AppCompatTextView readerCatalogCurrentChapter,
      @NonNull InsetsHeaderLayout readerCatalogPanel,
      @NonNull AppCompatTextView readerCatalogPositionPointerBottom,
      @NonNull AppCompatTextView readerCatalogPositionPointerTop,
      @NonNull StatusLayout readerCatalogState, @NonNull ConstraintLayout readerContainer,
      @NonNull DrawerLayout drawer, @NonNull LoadingView loadingIndicator,
      @NonNull FrameLayout readerSettingBackground, @NonNull ReaderSettingView readerSettingView,
      @NonNull ViewStub readerSettingsGuider, @NonNull ViewStub readerSettingsGuiderScroll,
      @NonNull ViewStub readerSettingsGuiderTopScroll, @NonNull StatusLayout readerStatus,
      @NonNull View readerTopLine, @NonNull RecyclerView readerpageList,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull ReaderHeadTimeBatteryView timeBatteryView,
      @NonNull Toolbar toolbar, @NonNull FrameLayout topPanel, @NonNull AppCompatTextView tvAppSlogan,
      @NonNull AppCompatTextView tvChapterName, @NonNull AppCompatTextView tvChapterProgress) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.addLibraryButton = addLibraryButton;
    this.chaptersTotalDes = chaptersTotalDes;
    this.floatDesc = floatDesc;
    this.floatFl = floatFl;
    this.readReward = readReward;
    this.readerBookName = readerBookName;
    this.readerBottomPanel = readerBottomPanel;
    this.readerCatalog = readerCatalog;
    this.readerCatalogCurrentChapter = readerCatalogCurrentChapter;
    this.readerCatalogPanel = readerCatalogPanel;
    this.readerCatalogPositionPointerBottom = readerCatalogPositionPointerBottom;
    this.readerCatalogPositionPointerTop = readerCatalogPositionPointerTop;
    this.readerCatalogState = readerCatalogState;
    this.readerContainer = readerContainer;
    this.drawer = drawer;
    this.loadingIndicator = loadingIndicator;
    this.readerSettingBackground = readerSettingBackground;
    this.readerSettingView = readerSettingView;
    this.readerSettingsGuider = readerSettingsGuider;
    this.readerSettingsGuiderScroll = readerSettingsGuiderScroll;
    this.readerSettingsGuiderTopScroll = readerSettingsGuiderTopScroll;
    this.readerStatus = readerStatus;
    this.readerTopLine = readerTopLine;
    this.readerpageList = readerpageList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.timeBatteryView = timeBatteryView;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
    this.tvAppSlogan = tvAppSlogan;
    this.tvChapterName = tvChapterName;
    this.tvChapterProgress = tvChapterProgress;
  }

  /**
   * Returns the DrawerLayout that was passed to bind, meeting the ViewBinding contract.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderActivityBinding bind(@NonNull View rootView) {
    // id lives outside the labelled block so that, after a break, the code below still knows which
    // resource was being looked up when the search failed.
    int id;
    // Each lookup below has the same shape: set id, search under rootView, and break out of
    // missingId on null. The order decides which view is reported when several are absent. For
    // example, with both float_desc and reader_status missing, only float_desc is named, because
    // the walk stops there.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_container_root;
      ConstraintLayout adContainerRoot = ViewBindings.findChildViewById(rootView, id);
      if (adContainerRoot == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_add_library;
      AppCompatTextView addLibraryButton = ViewBindings.findChildViewById(rootView, id);
      if (addLibraryButton == null) {
        break missingId;
      }

      id = R.id.chapters_total_des;
      TextView chaptersTotalDes = ViewBindings.findChildViewById(rootView, id);
      if (chaptersTotalDes == null) {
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

      id = R.id.ll_listen;
      LinearLayoutCompat listenContainer = ViewBindings.findChildViewById(rootView, id);
      if (listenContainer == null) {
        break missingId;
      }

      id = R.id.read_reward;
      // read_reward is fetched as a plain View first, so the null check can report its ID like any
      // other; only then is it handed to ReadRewardBinding.bind.
      View readRewardView = ViewBindings.findChildViewById(rootView, id);
      if (readRewardView == null) {
        break missingId;
      }
      // Whatever ReadRewardBinding.bind throws for the included layout's own children propagates
      // straight out of this method, since it is not a break out of the labelled block.
      ReadRewardBinding readReward = ReadRewardBinding.bind(readRewardView);

      id = R.id.reader_book_name;
      TextView readerBookName = ViewBindings.findChildViewById(rootView, id);
      if (readerBookName == null) {
        break missingId;
      }

      id = R.id.reader_bottomPanel;
      LinearLayout readerBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (readerBottomPanel == null) {
        break missingId;
      }

      id = R.id.reader_catalog;
      ListView readerCatalog = ViewBindings.findChildViewById(rootView, id);
      if (readerCatalog == null) {
        break missingId;
      }

      id = R.id.reader_catalog_current_chapter;
      AppCompatTextView readerCatalogCurrentChapter = ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogCurrentChapter == null) {
        break missingId;
      }

      id = R.id.reader_catalog_panel;
      InsetsHeaderLayout readerCatalogPanel = ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogPanel == null) {
        break missingId;
      }

      id = R.id.reader_catalog_position_pointer_bottom;
      AppCompatTextView readerCatalogPositionPointerBottom = ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogPositionPointerBottom == null) {
        break missingId;
      }

      id = R.id.reader_catalog_position_pointer_top;
      AppCompatTextView readerCatalogPositionPointerTop = ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogPositionPointerTop == null) {
        break missingId;
      }

      id = R.id.reader_catalog_state;
      StatusLayout readerCatalogState = ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogState == null) {
        break missingId;
      }

      id = R.id.reader_container;
      ConstraintLayout readerContainer = ViewBindings.findChildViewById(rootView, id);
      if (readerContainer == null) {
        break missingId;
      }

      // The drawer needs no lookup because it is the root. The cast throws ClassCastException if
      // bind is handed a root of another type, before any later ID is checked.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.reader_loading_indicator;
      LoadingView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.reader_setting_background;
      FrameLayout readerSettingBackground = ViewBindings.findChildViewById(rootView, id);
      if (readerSettingBackground == null) {
        break missingId;
      }

      id = R.id.reader_setting_view;
      ReaderSettingView readerSettingView = ViewBindings.findChildViewById(rootView, id);
      if (readerSettingView == null) {
        break missingId;
      }

      // Binding must happen before any of these stubs is inflated. An inflated ViewStub is
      // replaced in the tree, so a later lookup by the stub's ID may come back null and make bind
      // throw.
      id = R.id.reader_settings_guider;
      ViewStub readerSettingsGuider = ViewBindings.findChildViewById(rootView, id);
      if (readerSettingsGuider == null) {
        break missingId;
      }

      id = R.id.reader_settings_guider_scroll;
      ViewStub readerSettingsGuiderScroll = ViewBindings.findChildViewById(rootView, id);
      if (readerSettingsGuiderScroll == null) {
        break missingId;
      }

      id = R.id.reader_settings_guider_top_scroll;
      ViewStub readerSettingsGuiderTopScroll = ViewBindings.findChildViewById(rootView, id);
      if (readerSettingsGuiderTopScroll == null) {
        break missingId;
      }

      id = R.id.reader_status;
      StatusLayout readerStatus = ViewBindings.findChildViewById(rootView, id);
      if (readerStatus == null) {
        break missingId;
      }

      id = R.id.reader_top_line;
      View readerTopLine = ViewBindings.findChildViewById(rootView, id);
      if (readerTopLine == null) {
        break missingId;
      }

      // The page list and the refresh layout are each searched from the root, so bind does not
      // depend on where the list sits relative to the refresh layout in the tree.
      id = R.id.rv_reader_page_list;
      RecyclerView readerpageList = ViewBindings.findChildViewById(rootView, id);
      if (readerpageList == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.time_battery_view;
      ReaderHeadTimeBatteryView timeBatteryView = ViewBindings.findChildViewById(rootView, id);
      if (timeBatteryView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel's ID comes from com.appsflyer.R rather than the app's R class, so the layout must
      // carry a view whose id matches the value that class declares for topPanel.
      id = com.appsflyer.R.id.topPanel;
      FrameLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_app_slogan;
      AppCompatTextView tvAppSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSlogan == null) {
        break missingId;
      }

      id = R.id.tv_chapter_name;
      AppCompatTextView tvChapterName = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterName == null) {
        break missingId;
      }

      id = R.id.tv_chapter_progress;
      AppCompatTextView tvChapterProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterProgress == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast again for the rootView argument,
      // and drawer, cast earlier from the same object, goes in its own slot.
      return new ReaderActivityBinding((DrawerLayout) rootView, adContainer, adContainerRoot,
          bottomContainer, addLibraryButton, chaptersTotalDes, floatDesc, floatFl, listenContainer,
          readReward, readerBookName, readerBottomPanel, readerCatalog,
          readerCatalogCurrentChapter, readerCatalogPanel, readerCatalogPositionPointerBottom,
          readerCatalogPositionPointerTop, readerCatalogState, readerContainer, drawer,
          loadingIndicator, readerSettingBackground, readerSettingView, readerSettingsGuider,
          readerSettingsGuiderScroll, readerSettingsGuiderTopScroll, readerStatus, readerTopLine,
          readerpageList, smartRefreshLayout, timeBatteryView, toolbar, topPanel, tvAppSlogan,
          tvChapterName, tvChapterProgress);
    }
    // Runs only after a break, when id holds the ID that was not found. getResourceName turns it
    // into a package:type/entry name for the message, such as one ending in id/reader_status.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers of bind never
    // receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
