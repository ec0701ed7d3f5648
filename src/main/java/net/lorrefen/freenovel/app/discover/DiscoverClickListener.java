/*
 * Routes clicks from many unrelated screens through one View.OnClickListener, choosing the action
 * by the type stored with the target object. Cases 0 to 10 each cast the target to one specific
 * fragment, dialog or list item and do one thing. These are: show the language dialog, go back,
 * forward an item's callback, toggle a checkbox, refetch rankings, step the font slider, ask for a
 * recharge, share an invite through Messenger, pass on a point wall, or refresh and close a menu.
 * Any other type treats the target as an ActionDialogType2. Every branch ends by reporting the
 * click to SensorsDataAutoTrackHelper, and a target that does not match its type fails at the
 * cast.
 */
package net.lorrefen.freenovel.app.discover;

import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.model.ShareMessengerGenericTemplateContent;
import com.facebook.share.model.ShareMessengerGenericTemplateElement;
import com.facebook.share.model.ShareMessengerURLActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.richnovel.app.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import kotlin.text.StringsKt;

import net.lorrefen.freenovel.BaseDialogFragment;
import net.lorrefen.freenovel.app.genre.more.GenreMoreFragment;
import net.lorrefen.freenovel.app.home.epoxy_models.BookRightItem;
import net.lorrefen.freenovel.app.library.LibraryDeleteDialog;
import net.lorrefen.freenovel.app.ranking.RankingNewFragment;
import net.lorrefen.freenovel.app.reader.ReaderSettingView;
import net.lorrefen.freenovel.app.reader.dialog.UnlockDialog;
import net.lorrefen.freenovel.app.rewards.dialog.InviteFriendsDialog;
import net.lorrefen.freenovel.app.rewards.epoxy.MissionPointWallItem;
import net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdFragment;
import net.lorrefen.freenovel.app.web.Action;
import net.lorrefen.freenovel.app.web.MenuDialog;
import net.lorrefen.freenovel.language.LanguageSelectDialog;
import net.lorrefen.freenovel.view.actiondialog.ActionDialog;
import net.lorrefen.freenovel.view.actiondialog.ActionDialogType2;

import app.model2.UserActionPopActionDetail;
import app.binding.DialogLibraryBinding;

import group.deny.free.analytics.SensorsTracker;
import group.deny.free.analytics.ThirdPartyTracker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class DiscoverClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * The type and target pair is fixed for the listener's lifetime; for example, type 4 needs a
     * RankingNewFragment.
     */
    public DiscoverClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    Fragment fragment = (DiscoverFragment) this.target;
                    int flag = DiscoverFragment.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The dialog is shown on the fragment's child fragment manager under the tag
                    // "LanguageSelectDialog".
                    new LanguageSelectDialog().show(fragment.getChildFragmentManager(), "LanguageSelectDialog");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 1:
                {
                    Fragment fragment = (GenreMoreFragment) this.target;
                    int page = GenreMoreFragment.initialPage;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Going back is left to the host activity's onBackPressed, so the activity
                    // decides what leaving this screen does.
                    fragment.requireActivity().onBackPressed();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 2:
                {
                    BookRightItem item = (BookRightItem) this.target;
                    int state = BookRightItem.DEFAULT_STATE;
                    Intrinsics.checkNotNullParameter(item, "this$0");
                    // The callback is optional. When set, it receives the book, the recommend
                    // data, the recommend position id as a string and the sensor data.
                    Function4 listener = item.getListener();
                    if (listener != null) {
                        listener.invoke(item.getBook(), item.getRecommend(), String.valueOf(item.getRecommend().getPosId()), item.getSensorData());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 3:
                {
                    BaseDialogFragment dialog = (LibraryDeleteDialog) this.target;
                    int state = LibraryDeleteDialog.DEFAULT_STATE;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    ViewBinding binding = dialog.getBinding();
                    Intrinsics.checkNotNull(binding);
                    // The binding is required here and throws if null, so this works only while
                    // the dialog's view exists; the new state is the inverse of the current
                    // checked state.
                    CheckBox checkBox = ((DialogLibraryBinding) binding).dialogLibraryCheckBox;
                    ViewBinding currentBinding = dialog.getBinding();
                    Intrinsics.checkNotNull(currentBinding);
                    checkBox.setChecked(!((DialogLibraryBinding) currentBinding).dialogLibraryCheckBox.isChecked());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 4:
                {
                    RankingNewFragment fragment = (RankingNewFragment) this.target;
                    int index = RankingNewFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // A click triggers a fresh ranking fetch with the argument 1.
                    fragment.fetchRanking(1);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 5:
                {
                    ReaderSettingView settingView = (ReaderSettingView) this.target;
                    int index = ReaderSettingView.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(settingView, "this$0");
                    SeekBar seekBar = settingView.getFontSeekBar();
                    // Example: with max 10, progress 7 becomes 8, while progress 10 stays at 10.
                    int progress = seekBar.getProgress();
                    int max = settingView.getFontSeekBar().getMax();
                    SeekBar fontSeekBar = settingView.getFontSeekBar();
                    // Step one up, capped at the maximum
                    seekBar.setProgress(progress < max ? fontSeekBar.getProgress() + 1 : fontSeekBar.getMax());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 6:
                {
                    UnlockDialog dialog = (UnlockDialog) this.target;
                    int arg = UnlockDialog.DEFAULT_ARG;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    // Without a listener the click does nothing beyond tracking.
                    UnlockDialog.UnlockListener listener = dialog.getListener();
                    if (listener != null) {
                        listener.onRecharge();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 7:
                {
                    InviteFriendsDialog dialog = (InviteFriendsDialog) this.target;
                    int value = InviteFriendsDialog.DEFAULT_INT;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    // The dialog is dismissed before the share is built, so it closes even when
                    // there is nothing to share.
                    dialog.dismiss();
                    // With an empty content list nothing is shared, and the check also keeps the
                    // modulo below from dividing by zero.
                    if (dialog.contentSize > 0) {
                        // randomIndex is wrapped into range: with 3 messages and randomIndex 7,
                        // message 7 % 3 = 1 is used.
                        Object content = dialog.getContentList().get(dialog.randomIndex % dialog.contentSize);
                        Intrinsics.checkNotNullExpressionValue(content, "mContent[index%size]");
                        String message = (String) content;
                        String link = dialog.getLink();
                        // A null link throws here, before any share content is built.
                        Intrinsics.checkNotNull(link);
                        String imageUrl = dialog.getImageUrl();
                        ShareMessengerURLActionButton.Builder buttonBuilder = new ShareMessengerURLActionButton.Builder();
                        buttonBuilder.setTitle(dialog.getString(R.string.messenger_button));
                        buttonBuilder.setUrl(Uri.parse(link));
                        ShareMessengerURLActionButton button = buttonBuilder.build();
                        ShareMessengerGenericTemplateElement.Builder elementBuilder = new ShareMessengerGenericTemplateElement.Builder();
                        elementBuilder.setTitle(message);
                        elementBuilder.setButton(button);
                        // The image is optional, so a null or blank URL leaves the element without
                        // one.
                        if (imageUrl != null && !StringsKt.isBlank(imageUrl)) {
                            elementBuilder.setImageUrl(Uri.parse(imageUrl));
                        }
                        ShareMessengerGenericTemplateContent.Builder contentBuilder = new ShareMessengerGenericTemplateContent.Builder();
                        contentBuilder.setPageId("Invite Friends Page");
                        contentBuilder.setGenericTemplateElement(elementBuilder.build());
                        ShareMessengerGenericTemplateContent templateContent = contentBuilder.build();
                        // Messenger is shown a generic template with the chosen message as its
                        // title and one URL button that opens the link.
                        MessageDialog.show(dialog, templateContent);
                        AppEventsLogger fbLogger = ThirdPartyTracker.INSTANCE.mFbLogger;
                        // Both loggers on ThirdPartyTracker must already be set; an unset one
                        // throws after the share sheet has been shown.
                        if (fbLogger == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mFbLogger");
                            throw null;
                        }
                        fbLogger.logEvent("share_messenger", null);
                        FirebaseAnalytics firebase = ThirdPartyTracker.INSTANCE.mFirebase;
                        if (firebase == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mFirebase");
                            throw null;
                        }
                        firebase.logEvent("share_messenger", null);
                        String position = dialog.getPosition();
                        Intrinsics.checkNotNullExpressionValue(position, "_position");
                        // The Sensors event records the Messenger choice together with the
                        // dialog's position.
                        SensorsTracker.trackChoiceInviteClick("Messenger", position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 8:
                {
                    MissionPointWallItem item = (MissionPointWallItem) this.target;
                    int state = MissionPointWallItem.DEFAULT_STATE;
                    Intrinsics.checkNotNullParameter(item, "this$0");
                    // The callback is optional; when set, it receives the item's point wall.
                    Function1 listener = item.getListener();
                    if (listener != null) {
                        listener.invoke(item.getPointWall());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 9:
                {
                    Fragment fragment = (ResetPwdFragment) this.target;
                    int value = ResetPwdFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.requireActivity().onBackPressed();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            case 10:
                {
                    MenuDialog dialog = (MenuDialog) this.target;
                    int value = MenuDialog.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    Function1 onActionClick = dialog.getOnActionClick();
                    if (onActionClick != null) {
                        // The callback gets Action.REFRESH before the dismiss, and the dialog
                        // closes even when no callback is set.
                        onActionClick.invoke(Action.REFRESH);
                    }

                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            default:
                {
                    // Every type not handled above lands here, so any other target paired with
                    // such a type fails at this cast.
                    ActionDialog dialog = (ActionDialogType2) this.target;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    View.OnClickListener cancelListener = dialog.cancelListener;
                    if (cancelListener != null) {
                        // The cancel listener receives the same clicked view.
                        cancelListener.onClick(view);
                    }
                    UserActionPopActionDetail actionDetail = dialog.actionDetail;
                    // Popup tracking runs only when action detail is present. Both trackers get
                    // the id as a string and the pop position, and the Sensors call also gets the
                    // fixed string "2", the event id and the group id.
                    if (actionDetail != null) {
                        ThirdPartyTracker.trackPopupClick(String.valueOf(actionDetail.getId()), actionDetail.getPopPosition());
                        SensorsTracker.trackPopupClick(String.valueOf(actionDetail.getId()), "2", actionDetail.getPopPosition(), actionDetail.getEventId(), actionDetail.getGroupId());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
        }
    }
}
