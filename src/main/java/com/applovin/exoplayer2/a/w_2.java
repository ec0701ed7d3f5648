/*
 * Routes callbacks from several libraries to a single owner object, picking the branch by the
 * integer kind passed to the constructor. The callbacks are RxJava consumers, functions and single
 * sources, deferred app-link results, bottom-navigation reselects, toolbar menu clicks and adapter
 * child clicks. Each entry point casts the stored target, and usually the argument, to the types
 * its branch expects, so a kind paired with the wrong owner fails with a ClassCastException at
 * that cast. Many consumer branches just push a ComponentResource into a view model's subject.
 * Others update a fragment or activity through its view binding. Both fields are final and set
 * once, so an instance holds no state that changes after construction.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.binding.BookDetailBinding;
import app.binding.BookDetailBinding2;
import app.binding.HomeMainBinding;
import app.binding.HomeMoreBinding;
import app.binding.LibraryShelfBinding;
import app.binding.MainHomeBinding;
import app.binding.ReplyFeedbackBinding;
import app.binding.SearchActivityBinding;
import app.binding.WebPageBinding;
import app.dao.UserDao;
import app.sync.AppDatabaseHolder;
import app.model.UserEntity;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.model2.AccountList;
import app.model2.Book;
import app.model2.Image;
import app.model2.Message;
import app.model2.MessageHolder;
import app.model2.Pagination;
import app.model2.Reward;
import app.model2.StoreRecommend;
import app.model2.User;
import app.model2.UserActionPopActionDetail;
import app.model2.WelfareSignItem;
import errors.ApiErrorParser;
import app.common.data.ComponentResource;
import app.common.data.ResourceState;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import scheduling.AppSchedulers;
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent;
import tracking.AdTracker;
import analytics.AnalyticsTracker;

import group.deny.free.util.ToastKt;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.richnovel.app.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.elritix.data.BenefitsDataRepository;

import group.deny.free.analytics.SensorsTracker;
import group.deny.free.analytics.ThirdPartyTracker;

import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import net.lorrefen.freenovel.BaseFragment;
import net.lorrefen.freenovel.FreeNovelApp;
import net.lorrefen.freenovel.app.bookdetail.BookDetailFragment;
import net.lorrefen.freenovel.app.bookdetail.BookDetailViewModel2;
import net.lorrefen.freenovel.app.bookdetail.index.BookIndexFragment;
import net.lorrefen.freenovel.app.comment.CommentFragment;
import net.lorrefen.freenovel.app.comment.CommentViewModel;
import net.lorrefen.freenovel.app.discover.DiscoverFragment;
import net.lorrefen.freenovel.app.exclusive.ExclusiveViewModel;
import net.lorrefen.freenovel.app.feedback.detail.FeedBackDetailFragment;
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyDialog;
import net.lorrefen.freenovel.app.genre.GenreViewModel;
import net.lorrefen.freenovel.app.home.more.HomeMoreFragment;
import net.lorrefen.freenovel.app.library.LibraryFragment;
import net.lorrefen.freenovel.app.library.RecommendDialogViewModel;
import net.lorrefen.freenovel.app.library.shelf.BookShelfFragment;
import net.lorrefen.freenovel.app.library.shelf.ShelfAdapter;
import net.lorrefen.freenovel.app.main.MainFragment;
import net.lorrefen.freenovel.app.mine.MineFragment;
import net.lorrefen.freenovel.app.ranking.RankingViewModel;
import net.lorrefen.freenovel.app.reader.EndActivity;
import net.lorrefen.freenovel.app.reader.ReaderBackgroundViewModel;
import net.lorrefen.freenovel.app.reader.dialog.comment.CommentsViewModel;
import net.lorrefen.freenovel.app.reader.dialog.proofread.ProofreadListViewModel;
import net.lorrefen.freenovel.app.rewards.RewardsFragment;
import net.lorrefen.freenovel.app.rewards.RewardsViewModel;
import net.lorrefen.freenovel.app.rewards.mission.MissionFragment;
import net.lorrefen.freenovel.app.rewards.mission.MissionViewModel;
import net.lorrefen.freenovel.app.search.SearchActivity;
import net.lorrefen.freenovel.app.settings.SettingsFragment;
import net.lorrefen.freenovel.app.settings.account.AccountSettingViewModel;
import net.lorrefen.freenovel.app.settings.email.changeemail.ChangeEmailFragment;
import net.lorrefen.freenovel.app.settings.email.changeemail.ChangeEmailViewModel;
import net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdFragment;
import net.lorrefen.freenovel.app.web.ExternalWebFragment;
import net.lorrefen.freenovel.app.web.WebReportViewModel;
import net.lorrefen.freenovel.view.actiondialog.DialogType6;
import net.lorrefen.freenovel.widgets.DefaultStateHelper;

import org.json.JSONObject;

/**
 * Shared callback whose behaviour is selected by {@code type}; {@code target} is the owner of the callback.
 */
public final class w_2 implements com.facebook.applinks.AppLinkData.CompletionHandler, SingleOnSubscribe,
        BottomNavigationView.OnNavigationItemReselectedListener, Function, Toolbar.OnMenuItemClickListener, BaseQuickAdapter.OnItemChildClickListener, Consumer {
    /**
     * Selects the branch. The same number means different things in accept and apply: in accept,
     * kind 6 drives DiscoverFragment, but in apply it drives RankingViewModel.
     */
    public final int type;
    /**
     * Owner of the callback. Each branch casts it to its own type, and most pass it to
     * Intrinsics.checkNotNullParameter, so a null owner fails with an exception instead of being
     * silently ignored.
     */
    public final Object target;

    /**
     * Takes the owner first and the kind second. Neither argument is checked here, so a bad
     * pairing only shows up when the callback fires.
     */
    public w_2(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    /**
     * Neither name nor bundle is read, so calling this has no visible effect.
     */
    public final void onEvent(String name, Bundle bundle) {
        // its target (dispatch.ListenerHolder) is in no class of the tree; nothing creates this kind
    }

    @Override
    public final void accept(Object obj) {
        // Every branch runs inside this try, so whatever a branch throws reaches the catch below
        // and is rethrown unchanged.
        try {
            // Kinds 0 to 27 each have their own case. Any other value, negative ones included,
            // falls to the default branch, which expects a DialogType6 owner and a List argument.
            switch (this.type) {
                case 0: {
                    // Both casts still run here, so a wrong owner or a non-Boolean argument throws
                    // even though nothing else happens.
                    BenefitsDataRepository this$0 = (BenefitsDataRepository) this.target;
                    Boolean it = (Boolean) obj;
                    // its target (BenefitsDataRepository.localSource) is in no class of the tree; nothing creates this kind
                    return;
                }
                case 1: {
                    BookDetailFragment this$0 = (BookDetailFragment) this.target;
                    Book it = (Book) obj;
                    // its target (GlideRequests, TransitionConfig) is in no class of the tree; nothing creates this kind
                    return;
                }
                // A book-detail report result is forwarded as-is to the view model's report
                // subject, so subscribers get every state, including errors.
                case 2: {
                    BookDetailViewModel2 this$0 = (BookDetailViewModel2) this.target;
                    ComponentResource it = (ComponentResource) obj;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.getReportResultSubject().onNext(it);
                    return;
                }
                // The Unit payload carries no data. The signal just switches the book index's
                // state helper to its content view.
                case 3: {
                    BookIndexFragment this$0 = (BookIndexFragment) this.target;
                    Unit it = (Unit) obj;
                    int defaultIndex = BookIndexFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    DefaultStateHelper defaultStateHelper = this$0.getStateHelper();
                    // A null helper means the late-initialized mStateHelper was never set. The
                    // Kotlin helper throws for it, and the following throw null never runs,
                    // because that helper does not return.
                    if (defaultStateHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                        throw null;
                    }
                    defaultStateHelper.showContent();
                    return;
                }
                // Handles the result of an action on one comment. Content with a Pair refreshes
                // only the adapter row whose index is the pair's first element. For example, a
                // pair whose first element is 4 rebinds row 4. Error shows a toast. Any other
                // state, such as loading, is ignored.
                case 4: {
                    CommentFragment this$0 = (CommentFragment) this.target;
                    ComponentResource it = (ComponentResource) obj;
                    int defaultPosition = CommentFragment.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    ResourceState resourceState = it.getState();
                    Pair pair = (Pair) it.getData();
                    if (resourceState instanceof ResourceState.Content) {
                        // Content without data changes nothing, since there is no row index to
                        // refresh.
                        if (pair != null) {
                            this$0.getCommentAdapter().notifyItemChanged(((Number) pair.getFirst()).intValue());
                        }
                    } else if (resourceState instanceof ResourceState.Error) {
                        Context requireContext = this$0.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        ResourceState.Error error = (ResourceState.Error) resourceState;
                        // Builds the toast text from the error's code and message through the
                        // analytics helper and the required context. Calling requireContext throws
                        // if the fragment is not attached.
                        String message = AnalyticsTracker.getErrorMessage(requireContext, error.getCode(), error.getMessage());
                        ToastKt.showToast(this$0.getContext(), message);
                    }
                    return;
                }
                case 5: {
                    CommentViewModel this$0 = (CommentViewModel) this.target;
                    Book it = (Book) obj;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.getDetailSubject().onNext(it);
                    return;
                }
                // The Boolean payload is not read. Every emission collapses the home app bar with
                // animation, whatever its value.
                case 6: {
                    BaseFragment this$0 = (DiscoverFragment) this.target;
                    Boolean isHide = (Boolean) obj;
                    int defaultFlag = DiscoverFragment.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    ViewBinding viewBinding = this$0.getBinding();
                    // Throws if the binding is null, for example after the fragment's view has
                    // been destroyed.
                    Intrinsics.checkNotNull(viewBinding);
                    ((HomeMainBinding) viewBinding).appBar.setExpanded(false, true);
                    return;
                }
                case 7: {
                    ExclusiveViewModel this$0 = (ExclusiveViewModel) this.target;
                    ComponentResource it = (ComponentResource) obj;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.getResultSubject().onNext(it);
                    return;
                }
                // Same pattern as kind 3: the Unit signal moves the feedback detail state helper
                // to its content view.
                case 8: {
                    FeedBackDetailFragment this$0 = (FeedBackDetailFragment) this.target;
                    Unit it = (Unit) obj;
                    int defaultIndex = FeedBackDetailFragment.DEFAULT_INT;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.getMStateHelper().showContent();
                    return;
                }
                // Keeps the reply counter under the input box in step with the text. A null
                // Editable counts as 0 characters.
                case 9: {
                    ReplyDialog this$0 = (ReplyDialog) this.target;
                    TextViewAfterTextChangeEvent it = (TextViewAfterTextChangeEvent) obj;
                    int defaultIndex = ReplyDialog.defaultIndex;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Editable editable = it.getEditable();
                    int length = editable == null ? 0 : editable.length();
                    // Renders the count over a fixed 500. For example, 12 characters gives
                    // "12/500".
                    String format = String.format("%s/500", Arrays.copyOf(new Object[]{Integer.valueOf(length)}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format);
                    // Colors only the count digits. The span ends at format.length() minus 4,
                    // which drops the four characters of "/500". For "12/500", the span covers
                    // indices 0 to 2, which is "12". At 0 characters the whole "0/500" keeps its
                    // default color.
                    if (length > 0) {
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this$0.requireContext(), R.color.colorFeedbackRed)), 0, format.length() - 4, 18);
                    }
                    ViewBinding viewBinding = this$0.getBinding();
                    Intrinsics.checkNotNull(viewBinding);
                    ((ReplyFeedbackBinding) viewBinding).replyFeedBackEditCount.setText(spannableStringBuilder);
                    return;
                }
                case 10: {
                    GenreViewModel this$0 = (GenreViewModel) this.target;
                    ComponentResource it = (ComponentResource) obj;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.getGenresSubject().onNext(it);
                    return;
                }
                // Both casts still check the owner and the payload type.
                case 11: {
                    HomeMoreFragment this$0 = (HomeMoreFragment) this.target;
                    ComponentResource componentResource = (ComponentResource) obj;
                    // its target (HomeMoreFragment.defaultPosition) is in no class of the tree; nothing creates this kind
                    return;
                }
                // Handles library shelf commands sent as integers. Value 2 toggles select-all,
                // value 3 syncs the views with the edit-mode flag, and any other value is ignored.
                case 12: {
                    LibraryFragment this$0 = (LibraryFragment) this.target;
                    Integer it = (Integer) obj;
                    int defaultSourceId = LibraryFragment.defaultSourceId;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    int intValue = it;
                    // Unboxing happens after the not-null check above, so a null Integer raises a
                    // Kotlin null-check exception instead of a NullPointerException from unboxing.
                    if (intValue != 2) {
                        if (intValue == 3) {
                            ViewBinding viewBinding = this$0.getBinding();
                            Intrinsics.checkNotNull(viewBinding);
                            View view = ((LibraryShelfBinding) viewBinding).selectGroup;
                            Intrinsics.checkNotNullExpressionValue(view, "mBinding.selectGroup");
                            // Shows the selection group (0) in edit mode and hides it (8)
                            // otherwise. The same flag then goes to the adapter and the fragment,
                            // so all three agree.
                            view.setVisibility(this$0.getEditStatusViewModel().isEditMode() ? 0 : 8);
                            ShelfAdapter adapter = this$0.getAdapter();
                            adapter.setEditMode(this$0.getEditStatusViewModel().isEditMode());
                            // Leaving or entering edit mode starts with an empty selection, so
                            // nothing stays checked from an earlier session.
                            adapter.clearSelection();
                            this$0.setEditMode(this$0.getEditStatusViewModel().isEditMode());
                        }
                    } else {
                        // When every item is already selected, the toggle clears the selection,
                        // otherwise it selects everything. For example, 5 of 5 selected clears,
                        // and 3 of 5 selects all 5. With an empty shelf, 0 equals 0, so it just
                        // clears.
                        if (this$0.getAdapter().getSelectedCount() == this$0.getAdapter().getData().size()) {
                            this$0.getAdapter().clearSelection();
                        } else {
                            this$0.getAdapter().selectAll();
                        }
                        // Rebinds every row after the toggle, so each row shows its new checked
                        // state.
                        this$0.getAdapter().notifyDataSetChanged();
                    }
                    return;
                }
                case 13: {
                    BookShelfFragment this$0 = (BookShelfFragment) this.target;
                    Boolean it = (Boolean) obj;
                    // its target (LibraryEditViewModel.cancelEdit) is in no class of the tree; nothing creates this kind
                    return;
                }
                // Shows or hides the main bottom navigation bar. True makes it visible (0) and
                // false hides it (8). A null value throws before it is unboxed.
                case 14: {
                    BaseFragment this$0 = (MainFragment) this.target;
                    Boolean it = (Boolean) obj;
                    int initialPosition = MainFragment.initialPosition;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    ViewBinding viewBinding = this$0.getBinding();
                    Intrinsics.checkNotNull(viewBinding);
                    FrameLayout frameLayout = ((MainHomeBinding) viewBinding).bottomNavigation;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    frameLayout.setVisibility(it.booleanValue() ? 0 : 8);
                    return;
                }
                case 15: {
                    MineFragment this$0 = (MineFragment) this.target;
                    Unit it = (Unit) obj;
                    // its target (MineFragment.onEventReceived) is in no class of the tree; nothing creates this kind
                    return;
                }
                // Fills the end-of-book screen header from the Book: the toolbar title, then two
                // status texts.
                case 16: {
                    EndActivity this$0 = (EndActivity) this.target;
                    Book it = (Book) obj;
                    int defaultIndex = EndActivity.defaultIndex;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    BookDetailBinding bookDetailBinding = this$0.getMBinding();
                    // The binding is re-read and re-checked before each use. Each null check
                    // throws if mBinding was never initialized.
                    if (bookDetailBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    bookDetailBinding.toolbar.setTitle(it.getName());
                    BookDetailBinding bookDetailBinding2 = this$0.getMBinding();
                    if (bookDetailBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    // Status 2 picks the finished label, and any other value picks the
                    // to-be-continued label. The description below follows the same rule.
                    bookDetailBinding2.bookStatus.setText(this$0.getString(it.getStatus() == 2 ? R.string.status_text_finished : R.string.status_text_to_be_continue));
                    BookDetailBinding bookDetailBinding3 = this$0.getMBinding();
                    if (bookDetailBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    bookDetailBinding3.bookStatusDesc.setText(this$0.getString(it.getStatus() == 2 ? R.string.status_text_finished_desc : R.string.status_text_to_be_continue_desc));
                    return;
                }
                case 17: {
                    ReaderBackgroundViewModel this$0 = (ReaderBackgroundViewModel) this.target;
                    ComponentResource it = (ComponentResource) obj;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.resultSubject.onNext(it);
                    return;
                }
                // Forwards the comments page to subscribers first, then stores the next page
                // number parsed from the pagination token.
                case 18: {
                    CommentsViewModel this$0 = (CommentsViewModel) this.target;
                    ComponentResource componentResource = (ComponentResource) obj;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.resultSubject.onNext(componentResource);
                    // Defaults to 0 when the data is null, the token is null, or the token is not
                    // an integer. For example, a token of "3" gives 3 and a token of "abc" gives
                    // 0.
                    int nextPage = 0;
                    Pagination pagination = (Pagination) componentResource.getData();
                    if (pagination != null) {
                        String nextToken = pagination.getNextToken();
                        if (nextToken != null) {
                            Integer parsed = StringsKt.toIntOrNull(nextToken);
                            if (parsed != null) {
                                nextPage = parsed;
                            }
                        }
                    }
                    // This runs after onNext, so a subscriber that reads nextPage during delivery
                    // still sees the previous value.
                    this$0.nextPage = nextPage;
                    return;
                }
                case 19: {
                    RewardsFragment this$0 = (RewardsFragment) this.target;
                    ComponentResource it = (ComponentResource) obj;
                    // its target (SensorsTracker.trackRewardEvent) is in no class of the tree; nothing creates this kind
                    return;
                }
                case 20: {
                    MissionFragment this$0 = (MissionFragment) this.target;
                    ComponentResource it = (ComponentResource) obj;
                    // its target (MissionFragment.DEFAULT_INDEX) is in no class of the tree; nothing creates this kind
                    return;
                }
                // The Integer payload is not used. Any emission reruns the search with the search
                // view's current text, then drops focus from the field.
                case 21: {
                    SearchActivity this$0 = (SearchActivity) this.target;
                    Integer it = (Integer) obj;
                    int startIndex = SearchActivity.START_INDEX;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    SearchActivityBinding searchActivityBinding = this$0.getMBinding();
                    if (searchActivityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    CharSequence text = searchActivityBinding.searchView.getText();
                    // A null text becomes an empty string, so showSearchResult never gets null.
                    this$0.showSearchResult(text == null ? "" : text);
                    SearchActivityBinding searchActivityBinding2 = this$0.getMBinding();
                    if (searchActivityBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    searchActivityBinding2.searchView.clearFocus();
                    return;
                }
                case 22: {
                    SettingsFragment this$0 = (SettingsFragment) this.target;
                    ComponentResource it = (ComponentResource) obj;
                    // its target (SettingsFragment.handleUpdateState) is in no class of the tree; nothing creates this kind
                    return;
                }
                // Turns a failed account-link request into an error resource on the link-state
                // subject, so the UI gets a normal error state instead of an Rx error that would
                // end the stream.
                case 23: {
                    AccountSettingViewModel this$0 = (AccountSettingViewModel) this.target;
                    Throwable it = (Throwable) obj;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    PublishSubject<ComponentResource<List<AccountList>>> publishSubject = this$0.getLinkStates();
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    // The error is parsed twice, once for the code and once for the description.
                    // Both values come from the same Throwable.
                    int code = ApiErrorParser.parse(it).getCode();
                    String desc = ApiErrorParser.parse(it).getDesc();
                    Intrinsics.checkNotNullParameter(desc, "desc");
                    // The resource carries no data, and 2 is passed as its third constructor
                    // argument.
                    publishSubject.onNext(new ComponentResource<>(new ResourceState.Error(code, desc), null, 2));
                    return;
                }
                // Stores the user's email on the fragment as the current address.
                case 24: {
                    ChangeEmailFragment this$0 = (ChangeEmailFragment) this.target;
                    User it = (User) obj;
                    int defaultValue = ChangeEmailFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    this$0.setCurrentEmail(it.getEmail());
                    return;
                }
                case 25: {
                    ChangeEmailViewModel this$0 = (ChangeEmailViewModel) this.target;
                    Message it = (Message) obj;
                    // its target (ChangeEmailViewModel.messageSubject) is in no class of the tree; nothing creates this kind
                    return;
                }
                // Any Boolean, true or false, finishes the hosting activity. requireActivity
                // throws if the fragment is not attached.
                case 26: {
                    Fragment this$0 = (ResetPwdFragment) this.target;
                    Boolean it = (Boolean) obj;
                    int defaultValue = ResetPwdFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.requireActivity().finish();
                    return;
                }
                // Forwards the web report result unchanged to the view model's reports subject.
                case 27: {
                    WebReportViewModel this$0 = (WebReportViewModel) this.target;
                    ComponentResource it = (ComponentResource) obj;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.getReports().onNext(it);
                    return;
                }
                // Catches kind 28 and above, and any negative kind, so those values must pair with
                // a DialogType6 owner.
                default: {
                    DialogType6 this$0 = (DialogType6) this.target;
                    List it = (List) obj;
                    // its target (DialogType6.mAdapter) is in no class of the tree; nothing creates this kind
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the caught Throwable unchanged, including checked exceptions, without
            // wrapping it. The throw keyword is only there so the method has no path that falls
            // through, since sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Every branch returns null, so a downstream Rx operator gets a null mapped value.
     */
    @Override
    public final Object apply(Object obj) {
        // Only kinds 6, 7 and 8 have their own branches. Every other kind goes to the default,
        // which expects a MissionViewModel owner and an Integer argument.
        switch (this.type) {
            case 6: {
                // The owner and the Throwable are still cast, so a mismatched pairing throws here.
                RankingViewModel this$0 = (RankingViewModel) this.target;
                Throwable it = (Throwable) obj;
                // its target (android.support.v4.media.d_2) is in no class of the tree; nothing creates this kind
                return null;
            }
            case 7: {
                ReaderBackgroundViewModel this$0 = (ReaderBackgroundViewModel) this.target;
                Pair pair = (Pair) obj;
                // its target (kotlin.collections.j_2, constraintlayout b_2/d_2) is in no class of the tree; nothing creates this kind
                return null;
            }
            case 8: {
                ProofreadListViewModel this$0 = (ProofreadListViewModel) this.target;
                Pagination it = (Pagination) obj;
                // its target (ProofreadListViewModel.nextPage) is in no class of the tree; nothing creates this kind
                return null;
            }
            default: {
                MissionViewModel this$0 = (MissionViewModel) this.target;
                Integer it = (Integer) obj;
                // its target (CommentSingle) is in no class of the tree; nothing creates this kind
                return null;
            }
        }
    }

    /**
     * Deferred app-link results are handled only for a FreeNovelApp owner. The cast throws for any
     * other owner, and the link data is not read.
     */
    @Override
    public final void onDeferredAppLinkDataFetched(com.facebook.applinks.AppLinkData appLinkData) {
        FreeNovelApp this$0 = (FreeNovelApp) this.target;
        // its target (kotlin.reflect.j_2) is in no class of the tree; nothing creates this kind
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        DialogType6 this$0 = (DialogType6) this.target;
        // its target (ActionViewModel, ActionRequest, CommentSingle) is in no class of the tree; nothing creates this kind
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        RecommendDialogViewModel this$0 = (RecommendDialogViewModel) this.target;
        // its target (RecommendDialogViewModel.cachedValue) is in no class of the tree; nothing creates this kind
    }

    public final void finish() {
        // its target (com.inmobi.media.cw) is in no class of the tree; nothing creates this kind
    }

    public final void invoke(Object obj) {
        // its target (b_2.a_2) is in no class of the tree; nothing creates this kind
    }

    /** MainFragment's bottom bar (kind 5): a tap on the tab already shown keeps it as it is. */
    @Override
    public final void onNavigationItemReselected(MenuItem item) {
    }

    /**
     * Returns true for every menu item, so the toolbar treats each click as consumed and does not
     * pass it on.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ExternalWebFragment this$0 = (ExternalWebFragment) this.target;
        // its target (ExternalWebFragment.onMenuItemClick) is in no class of the tree; nothing creates this kind
        return true;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure, the unchecked cast to T has no effect at runtime, so the
        // original Throwable is thrown exactly as it was caught.
        throw (T) thrown;
    }
}
