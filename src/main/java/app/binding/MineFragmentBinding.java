/*
 * Binds a layout rooted in a NestedScrollView. bind resolves twenty-one required children by ID in
 * sequence, including one that is itself bound through HeaderWalletBinding.bind. Any absent child
 * stops the sequence with a NullPointerException naming its ID. When all are found, the root is
 * cast and every result is passed positionally to the constructor, which keeps references for
 * callers. No field changes after construction, and getRoot returns the scroll view passed to
 * bind.
 */
package app.binding;

import android.view.View;

public final class MineFragmentBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  public final androidx.core.widget.NestedScrollView rootView;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout adContainer;

  @androidx.annotation.NonNull
  public final elritix.io.component.widget.IconTextView enterInviteCode;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout enterInviteFriend;

  @androidx.annotation.NonNull
  public final android.widget.TextView enterInviteFriendCode;

  @androidx.annotation.NonNull
  public final android.widget.TextView enterInviteFriendDesc1;

  /**
   * Holds the HeaderWalletBinding built from the view found under header_wallet rather than that
   * view itself, so the included subtree is reached through this object.
   */
  @androidx.annotation.NonNull
  public final HeaderWalletBinding headerWallet;

  @androidx.annotation.NonNull
  public final elritix.io.component.widget.IconTextView helpCenter;

  @androidx.annotation.NonNull
  public final android.widget.TextView helpCenterText;

  /**
   * Typed as plain View, so any view class under line_1 passes the cast from findChildViewById.
   */
  @androidx.annotation.NonNull
  public final android.view.View line1;

  @androidx.annotation.NonNull
  public final elritix.io.component.widget.IconTextView message;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView messageBadge;

  @androidx.annotation.NonNull
  public final elritix.io.component.widget.BannerView mineRecommendBanner;

  @androidx.annotation.NonNull
  public final androidx.cardview.widget.CardView mineRecommendBannerWrap;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView motionMenuDown;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView motionMenuUp;

  @androidx.annotation.NonNull
  public final elritix.io.component.widget.IconTextView setting;

  /**
   * Parameters are positional and many share a type: five IconTextView, five TextView and three
   * ConstraintLayout ones. bind must pass them in this exact order, or views would be wired to the
   * wrong fields without any compile error.
   */
  public MineFragmentBinding(
      @androidx.annotation.NonNull androidx.core.widget.NestedScrollView rootView,
      @androidx.annotation.NonNull android.widget.FrameLayout adContainer,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout adGroup,
      @androidx.annotation.NonNull elritix.io.component.widget.IconTextView enterInviteCode,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout enterInviteFriend,
      @androidx.annotation.NonNull android.widget.TextView enterInviteFriendCode,
      @androidx.annotation.NonNull android.widget.TextView enterInviteFriendDesc,
      @androidx.annotation.NonNull android.widget.TextView enterInviteFriendDesc1,
      @androidx.annotation.NonNull android.widget.TextView enterInviteFriendDesc2,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout headerView,
      @androidx.annotation.NonNull HeaderWalletBinding headerWallet,
      @androidx.annotation.NonNull elritix.io.component.widget.IconTextView helpCenter,
      @androidx.annotation.NonNull android.widget.TextView helpCenterText,
      @androidx.annotation.NonNull android.view.View line1,
      @androidx.annotation.NonNull elritix.io.component.widget.IconTextView message,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView messageBadge,
      @androidx.annotation.NonNull elritix.io.component.widget.BannerView mineRecommendBanner,
      @androidx.annotation.NonNull androidx.cardview.widget.CardView mineRecommendBannerWrap,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView motionMenuDown,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView motionMenuUp,
      @androidx.annotation.NonNull elritix.io.component.widget.IconTextView onlineSupport,
      @androidx.annotation.NonNull elritix.io.component.widget.IconTextView setting) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.enterInviteCode = enterInviteCode;
    this.enterInviteFriend = enterInviteFriend;
    this.enterInviteFriendCode = enterInviteFriendCode;
    this.enterInviteFriendDesc1 = enterInviteFriendDesc1;
    this.headerWallet = headerWallet;
    this.helpCenter = helpCenter;
    this.helpCenterText = helpCenterText;
    this.line1 = line1;
    this.message = message;
    this.messageBadge = messageBadge;
    this.mineRecommendBanner = mineRecommendBanner;
    this.mineRecommendBannerWrap = mineRecommendBannerWrap;
    this.motionMenuDown = motionMenuDown;
    this.motionMenuUp = motionMenuUp;
    this.setting = setting;
  }

  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static MineFragmentBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Rewritten before each lookup, so when a break leaves the block it names the lookup that
    // failed. With twenty-one lookups in a fixed order, the reported ID is the earliest absent
    // one, not every absent one.
    int id;
    missingId: {
      id = com.richnovel.app.R.id.ad_container;
      // findChildViewById returns null when no descendant of the root carries the ID. A found view
      // is cast to the declared type, so a view of another class throws ClassCastException rather
      // than breaking.
      android.widget.FrameLayout adContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.ad_container);
      if (adContainer == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.ad_group;
      androidx.constraintlayout.widget.ConstraintLayout adGroup = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.ad_group);
      if (adGroup == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.enter_invite_code;
      elritix.io.component.widget.IconTextView enterInviteCode = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.enter_invite_code);
      if (enterInviteCode == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.enter_invite_friend;
      androidx.constraintlayout.widget.ConstraintLayout enterInviteFriend = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.enter_invite_friend);
      if (enterInviteFriend == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.enter_invite_friend_code;
      android.widget.TextView enterInviteFriendCode = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.enter_invite_friend_code);
      if (enterInviteFriendCode == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.enter_invite_friend_desc;
      android.widget.TextView enterInviteFriendDesc = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.enter_invite_friend_desc);
      if (enterInviteFriendDesc == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.enter_invite_friend_desc1;
      android.widget.TextView enterInviteFriendDesc1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.enter_invite_friend_desc1);
      if (enterInviteFriendDesc1 == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.enter_invite_friend_desc2;
      android.widget.TextView enterInviteFriendDesc2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.enter_invite_friend_desc2);
      if (enterInviteFriendDesc2 == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.header_view;
      androidx.constraintlayout.widget.ConstraintLayout headerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.header_view);
      if (headerView == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.header_wallet;
      // Fetched as a plain View because the nested binding, not this view, is what the constructor
      // receives. The null check here covers only the include's root, not its children.
      View headerWallet = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.header_wallet);
      if (headerWallet == null) {
        break missingId;
      }
      // Delegates to the nested binding for the found subtree. Any exception it throws is not
      // caught here and leaves this method directly, bypassing the error path at the end of this
      // method.
      HeaderWalletBinding binding_headerWallet = HeaderWalletBinding.bind(headerWallet);

      id = com.richnovel.app.R.id.help_center;
      elritix.io.component.widget.IconTextView helpCenter = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.help_center);
      if (helpCenter == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.help_center_text;
      android.widget.TextView helpCenterText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.help_center_text);
      if (helpCenterText == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.line_1;
      android.view.View line1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.line_1);
      if (line1 == null) {
        break missingId;
      }

      // This ID constant comes from com.appsflyer.R, not from the app's R. Only the integer
      // matters to the search, so whichever descendant carries that value is taken and cast to
      // IconTextView.
      id = com.appsflyer.R.id.message;
      elritix.io.component.widget.IconTextView message = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.message);
      if (message == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.message_badge;
      androidx.appcompat.widget.AppCompatTextView messageBadge = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.message_badge);
      if (messageBadge == null) {
        break missingId;
      }

      // The banner and its CardView wrapper are looked up separately. Both must exist somewhere
      // beneath the root, whatever their nesting.
      id = com.richnovel.app.R.id.mine_recommend_banner;
      elritix.io.component.widget.BannerView mineRecommendBanner = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.mine_recommend_banner);
      if (mineRecommendBanner == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.mine_recommend_banner_wrap;
      androidx.cardview.widget.CardView mineRecommendBannerWrap = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.mine_recommend_banner_wrap);
      if (mineRecommendBannerWrap == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.motion_menu_down;
      androidx.recyclerview.widget.RecyclerView motionMenuDown = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.motion_menu_down);
      if (motionMenuDown == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.motion_menu_up;
      androidx.recyclerview.widget.RecyclerView motionMenuUp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.motion_menu_up);
      if (motionMenuUp == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.online_support;
      elritix.io.component.widget.IconTextView onlineSupport = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.online_support);
      if (onlineSupport == null) {
        break missingId;
      }

      // Last lookup; only when it succeeds is the binding constructed.
      id = com.richnovel.app.R.id.setting;
      elritix.io.component.widget.IconTextView setting = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.setting);
      if (setting == null) {
        break missingId;
      }

      // The root view itself must be a NestedScrollView, or this cast throws ClassCastException.
      // The nested binding, not the raw header_wallet view, goes in that argument position.
      return new MineFragmentBinding((androidx.core.widget.NestedScrollView) rootView, adContainer,
          adGroup, enterInviteCode, enterInviteFriend, enterInviteFriendCode, enterInviteFriendDesc,
          enterInviteFriendDesc1, enterInviteFriendDesc2, headerView, binding_headerWallet,
          helpCenter, helpCenterText, line1, message, messageBadge, mineRecommendBanner,
          mineRecommendBannerWrap, motionMenuDown, motionMenuUp, onlineSupport, setting);
    }
    // Reached only after a break. For example, if message_badge is absent, the fourteen lookups
    // before it succeed (header_wallet's nested bind included), id equals R.id.message_badge, and
    // the exception message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
