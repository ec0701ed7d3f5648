/*
 * Routes values from many RxJava subscriptions to the repository, view-model, fragment or activity
 * code that must react to them. Each instance pairs a target object with an integer tag. accept
 * switches on that tag, casts the target and the emitted value to the types that branch expects,
 * and acts on them. Repository branches write into the local database, view-model branches mostly
 * forward the value into one of their subjects, and UI branches drive DefaultStateHelper screens,
 * adapters and view bindings. Both casts are unchecked until the first emission, so the tag chosen
 * at construction must match the target's class.
 */
package com.elritix.data;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewbinding.ViewBinding;

import group.deny.free.util.ToastKt;
import kotlin.jvm.internal.Intrinsics;
import com.airbnb.epoxy.n0_2;
import com.google.android.play.core.appupdate.g_2;
import com.richnovel.app.R;
import com.elritix.data.network.model.PopupActListModel;
import com.elritix.data.network.model.PopupActModel;
import com.elritix.data.network.model.UserModel;
import com.elritix.data.network.model.UserVipOwnerModel;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import io.reactivex.functions.Consumer;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import app.model.PopupAct;
import app.model.UserEntity;


import app.common.data.ComponentResource;
import app.common.data.ResourceState;

import app.model2.ActOperationList;
import app.model2.BadgeItem;
import app.model2.BenefitItem;
import app.model2.Benefits;
import app.model2.Book;
import app.model2.BookAndExtension;
import app.model2.CfgType;
import app.model2.Chapter;
import app.model2.ChapterBatch;
import app.model2.Message;
import app.model2.OpenReward;
import app.model2.Pagination;
import app.model2.Reward;
import app.model2.RewardConfig;
import app.model2.User;
import app.model2.UserBadge;
import app.model2.WelfareSign;
import app.model2.WzOnceWelfare;
import app.model2.WzWelfare;

import app.binding.ChapterIndexBinding;
import app.binding.CommentListBinding;
import app.binding.HistoryBinding;
import app.binding.HomeMainBinding;
import app.binding.MissionBinding;
import app.binding.SearchActivityBinding;
import app.binding.SetPasswordBinding;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;

import errors.ApiErrorParser;

import util.ErrorMessages;

import group.deny.free.analytics.SensorsTracker;
import group.deny.free.analytics.ThirdPartyTracker;
import group.deny.free.util.ItemDiffCallback;

import net.lorrefen.freenovel.BaseFragment;
import net.lorrefen.freenovel.app.bookdetail.BookDetailActionConsumer;
import net.lorrefen.freenovel.app.bookdetail.BookDetailFragment;
import net.lorrefen.freenovel.app.bookdetail.BookDetailSignalRunnable;
import net.lorrefen.freenovel.app.bookdetail.BookDetailTaskRunnable;
import net.lorrefen.freenovel.app.bookdetail.BookDetailViewModel;
import net.lorrefen.freenovel.app.bookdetail.CommentDialogFragment;
import net.lorrefen.freenovel.app.bookdetail.FeedbackSubmitAction;
import net.lorrefen.freenovel.app.bookdetail.ReaderConfigViewModel;
import net.lorrefen.freenovel.app.bookdetail.index.BookIndexFragment;
import net.lorrefen.freenovel.app.bookdetail.index.BookIndexViewModel;
import net.lorrefen.freenovel.app.bookdetail.index.CatalogAdapter;
import net.lorrefen.freenovel.app.comment.CommentFragment;
import net.lorrefen.freenovel.app.comment.CommentViewModel;
import net.lorrefen.freenovel.app.discover.DiscoverFragment;
import net.lorrefen.freenovel.app.feedback.user.UserFeedBackFragment;
import net.lorrefen.freenovel.app.history.HistoryFragment;
import net.lorrefen.freenovel.app.home.channel.ChannelViewModel;
import net.lorrefen.freenovel.app.library.LibraryFragment;
import net.lorrefen.freenovel.app.library.shelf.BookShelfFragment;
import net.lorrefen.freenovel.app.mine.MineFragment;
import net.lorrefen.freenovel.app.mine.MineViewModel;
import net.lorrefen.freenovel.app.reader.ChapterListViewModel;
import net.lorrefen.freenovel.app.reader.ReaderStatusViewModel;
import net.lorrefen.freenovel.app.rewards.RewardDialogListener;
import net.lorrefen.freenovel.app.rewards.RewardsFragment;
import net.lorrefen.freenovel.app.rewards.dialog.ReceiveAwardTimesDialog;
import net.lorrefen.freenovel.app.rewards.mission.MissionController;
import net.lorrefen.freenovel.app.rewards.mission.MissionFragment;
import net.lorrefen.freenovel.app.rewards.mission.MissionPage;
import net.lorrefen.freenovel.app.search.SearchActivity;
import net.lorrefen.freenovel.app.search.SearchViewModel;
import net.lorrefen.freenovel.app.settings.account.AccountSettingViewModel;
import net.lorrefen.freenovel.app.settings.email.changeemail.ChangeEmailViewModel;
import net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdFragment;
import net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdViewModel;
import net.lorrefen.freenovel.app.web.ExternalWebActivity;
import net.lorrefen.freenovel.widgets.DefaultStateHelper;

/**
 * Consumer shared by many subscriptions; the tag selects which handler runs on the target.
 */
public final class DispatchingConsumer implements Consumer {
    /**
     * Selects the branch in accept. Values 0 to 25 have their own case, and any other value,
     * including negatives, falls into the default branch, which expects a ResetPwdViewModel
     * target.
     */
    public final int tag;
    /**
     * The object the selected branch acts on. Each branch casts it to one concrete class, so a
     * target of another class throws ClassCastException on the first emitted value, not here.
     */
    public final Object target;

    /**
     * Stores the pair without any check. A mismatch between target and tag only surfaces later,
     * inside accept.
     */
    public DispatchingConsumer(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    /**
     * Each branch ends with its own return, so no branch falls through into the next. The emitted
     * value is cast to the type the branch expects, and the checkNotNullParameter calls on the
     * target throw NullPointerException if it is null.
     */
    @Override
    public final void accept(Object value) {
        switch (this.tag) {
            // Replaces every stored popup activity with the received list. Each PopupActModel is
            // converted into a PopupAct row before the old rows are cleared.
            case 0: {
                CatalogRepository repository = (CatalogRepository) this.target;
                PopupActListModel model = (PopupActListModel) value;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                g_2 database = repository.dataStore.database;
                Iterable acts = model.getList();
                // Presizes the list to the source's size when it is a Collection, and otherwise to
                // 10, so the loop below rarely has to grow it.
                ArrayList<PopupAct> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(acts, 10));
                for (PopupActModel act : (Iterable<PopupActModel>) acts) {
                    Intrinsics.checkNotNullParameter(act, "<this>");
                    // Each rectangle array is flattened with joinToString using separator "|",
                    // empty prefix and postfix, and limit -1, which means no truncation. For
                    // example, [1.0, 2.0, 3.0, 4.0] becomes "1.0|2.0|3.0|4.0".
                    list.add(new PopupAct(act.getId(), act.getPopPosition(), act.getTitle(), act.getDesc(), act.getImage(), act.getUrl(),
                            act.getStartTime(), act.getEndTime(), act.getIcon(),
                            ArraysKt.joinToString(act.getCancelRectF(), "|", "", "", -1, "...", null),
                            ArraysKt.joinToString(act.getConfirmRectF(), "|", "", "", -1, "...", null), act.getDisplayTime()));
                }
                Objects.requireNonNull(database);
                // Clearing first makes the stored set exactly the received list. An empty list
                // leaves the table empty, and rows from an earlier call never survive alongside
                // new ones.
                database.e.database.popupDao().clearAll();
                database.e.database.popupDao().insertPopups(list);
                return;
            }
            case 1: {
                // Copies every field of the received UserModel into a new UserEntity and passes it
                // to i on the data container's database object. The trailing constructor arguments
                // are fixed literals, not values taken from the model.
                UserDataRepository repository = (UserDataRepository) this.target;
                UserModel it = (UserModel) value;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                g_2 database = repository.dataContainer.database;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                database.i(new UserEntity(it.getUserId(), it.getNick(), it.getAvatar(), it.getMobile(), it.getEmail(),
                        it.getUserEmailVerify(), it.getUserRegTime(), it.getUserVipLevel(), it.getUserVipTime(), it.getUserVipExpiry(),
                        it.getUserCoin(), it.getUserPremium(), it.getUserPremiumNew(), it.getUserPoints(), it.getDedicatedPremium(),
                        it.getSignIn(), it.getVipState(), 0, null, null, -1L, -1L, ""));
                return;
            }
            case 2: {
                // Hands the received UserVipOwnerModel, unchanged, to j on the store's database
                // object.
                DataStore store = (DataStore) this.target;
                UserVipOwnerModel it = (UserVipOwnerModel) value;
                g_2 database = store.database;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                database.j(it);
                return;
            }
            case 3: {
                BookDetailFragment fragment = (BookDetailFragment) this.target;
                Unit it = (Unit) value;
                // its target (BookDetailFragment.inLibrary, obfuscated Rx operator classes) is in no class of the tree
                return;
            }
            // Any Unit emission dismisses the comment dialog. The value itself carries no data and
            // is not read.
            case 4: {
                DialogFragment dialog = (CommentDialogFragment) this.target;
                Unit it = (Unit) value;
                CommentDialogFragment.Companion companion = CommentDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }
            // Maps the catalog load state onto the index screen. Loading shows the spinner, Error
            // shows the error view, and Content fills the list. States other than these three
            // leave the screen as it is.
            case 5: {
                BookIndexFragment fragment = (BookIndexFragment) this.target;
                ComponentResource it = (ComponentResource) value;
                int stability = 0;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                ResourceState state = it.getState();
                if (Intrinsics.areEqual(state, ResourceState.Loading.INSTANCE)) {
                    DefaultStateHelper helper = fragment.getStateHelper();
                    // Each getStateHelper call that returns null is turned into Kotlin's
                    // UninitializedPropertyAccessException naming mStateHelper, so this branch
                    // must not run before the helper is set up.
                    if (helper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                        throw null;
                    }
                    helper.showLoading();
                } else if (Intrinsics.areEqual(state, ResourceState.Content.INSTANCE)) {
                    // The Content payload is a Pair whose first element is the current chapter
                    // index and whose second is the chapter list. A null payload changes nothing
                    // on screen, even though the state is Content.
                    Pair data = (Pair) it.getData();
                    if (data != null) {
                        Collection second = (Collection) data.getSecond();
                        // A null or empty chapter list shows the empty view, and the adapter keeps
                        // whatever items it had before.
                        if (second == null || second.isEmpty()) {
                            DefaultStateHelper helper = fragment.getStateHelper();
                            if (helper == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                                throw null;
                            }
                            helper.showEmpty();
                        } else {
                            DefaultStateHelper helper = fragment.getStateHelper();
                            if (helper == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                                throw null;
                            }
                            helper.showContent();
                            CatalogAdapter adapter = fragment.getAdapter();
                            List chapters = (List) data.getSecond();
                            int current = ((Number) data.getFirst()).intValue();
                            Objects.requireNonNull(adapter);
                            Intrinsics.checkNotNullParameter(chapters, "chapters");
                            // The current chapter is set before the items are swapped, so the full
                            // refresh triggered by notifyDataSetChanged already sees both the new
                            // index and the new list.
                            adapter.currentChapter = current;
                            adapter.getItemList().clear();
                            adapter.getItemList().addAll(chapters);
                            adapter.notifyDataSetChanged();
                            ViewBinding binding = fragment.getMBinding();
                            Intrinsics.checkNotNull(binding);
                            TextView total = ((ChapterIndexBinding) binding).chaptersTotal;
                            String format = fragment.getString(R.string.chapters_in_total);
                            Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.chapters_in_total)");
                            // The list size fills the single placeholder of the chapters_in_total
                            // format. For example, a 250-entry list passes 250.
                            String text = String.format(format,
                                    Arrays.copyOf(new Object[]{Integer.valueOf(((List) data.getSecond()).size())}, 1));
                            Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
                            total.setText(text);
                        }
                    }
                } else if (state instanceof ResourceState.Error) {
                    DefaultStateHelper helper = fragment.getStateHelper();
                    if (helper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                        throw null;
                    }
                    helper.showError();
                }
                return;
            }
            case 6: {
                // Accumulates the ids of the chapters in each received batch. It then signals
                // chapterUpdates and records whether the batch is paid, in that order.
                BookIndexViewModel viewModel = (BookIndexViewModel) this.target;
                ChapterBatch chapters = (ChapterBatch) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.loadedChapterIds.addAll(ArraysKt.toList(chapters.getChapterIds()));
                viewModel.chapterUpdates.onNext(Unit.INSTANCE);
                viewModel.paid = chapters.isPaid();
                return;
            }
            case 7: {
                // Renders one comment-list state. Every path except the early return for a null
                // Content page ends by stopping the pull-to-refresh indicator.
                CommentFragment fragment = (CommentFragment) this.target;
                ComponentResource it = (ComponentResource) value;
                int stability = 0;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                ResourceState state = it.getState();
                // Read before the state check, so every branch below has the same page, which may
                // be null.
                Pagination page = (Pagination) it.getData();
                if (Intrinsics.areEqual(state, ResourceState.Content.INSTANCE)) {
                    DefaultStateHelper helper = fragment.getStateHelper();
                    if (helper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                        throw null;
                    }
                    helper.showContent();
                    if (page == null) {
                        // Returning here also skips the setRefreshing(false) call at the end of
                        // this case, so the refresh indicator is left as it was.
                        return;
                    }
                    List comments = page.getData();
                    int total = page.getTotal();
                    ViewBinding binding = fragment.getMBinding();
                    Intrinsics.checkNotNull(binding);
                    TextView totalView = ((CommentListBinding) binding).commentsSize;
                    String format = fragment.getString(R.string.comments_comment_total);
                    Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.comments_comment_total)");
                    // The total is passed as a String, so the format must take it through a string
                    // placeholder. For example, a total of 37 passes "37".
                    String text = String.format(format, Arrays.copyOf(new Object[]{String.valueOf(total)}, 1));
                    Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
                    totalView.setText(text);
                    // While the adapter is loading more and no scroll target is pending, the page
                    // is appended. A pending scroll or a fresh load replaces the whole list with
                    // this page instead.
                    if (fragment.getAdapter().isLoading() && !fragment.scrollToTarget) {
                        fragment.getAdapter().addData(comments);
                    } else {
                        fragment.getAdapter().setNewData(comments);
                    }
                    if (fragment.scrollToTarget) {
                        ViewBinding listBinding = fragment.getMBinding();
                        Intrinsics.checkNotNull(listBinding);
                        ((CommentListBinding) listBinding).commentListRv.scrollToPosition(
                                fragment.targetPosition < comments.size() ? fragment.targetPosition : 0);
                        // Both fields are reset so the next emission neither scrolls again nor
                        // takes the replace path because of this request.
                        fragment.targetPosition = 0;
                        fragment.scrollToTarget = false;
                    }
                    // Compares the server total with the rows the adapter now holds. For example,
                    // a total of 40 with 40 rows ends paging, while a total of 40 with 20 rows
                    // re-arms load-more for the next page.
                    if (total <= fragment.getAdapter().getData().size()) {
                        fragment.getAdapter().loadMoreEnd();
                    } else {
                        fragment.getAdapter().loadMoreComplete();
                    }
                } else if (state instanceof ResourceState.Idle) {
                    if (fragment.getAdapter().getData().size() == 0) {
                        DefaultStateHelper helper = fragment.getStateHelper();
                        if (helper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                            throw null;
                        }
                        helper.showEmpty();
                    } else {
                        DefaultStateHelper helper = fragment.getStateHelper();
                        if (helper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                            throw null;
                        }
                        helper.showContent();
                    }
                    fragment.getAdapter().loadMoreEnd();
                } else if (state instanceof ResourceState.Error) {
                    // The error screen replaces the list only when nothing has been loaded yet.
                    // Otherwise the existing rows stay visible, and in both cases the toast below
                    // is shown.
                    if (fragment.getAdapter().getData().isEmpty()) {
                        DefaultStateHelper helper = fragment.getStateHelper();
                        if (helper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                            throw null;
                        }
                        helper.showError();
                    }
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    ResourceState.Error error = (ResourceState.Error) state;
                    // Builds the user-facing text from the error's code and message, using the
                    // fragment's context.
                    String message = ErrorMessages.of(context, error.getCode(), error.getMessage());
                    ToastKt.showToast(fragment.getContext(), message);
                } else if (Intrinsics.areEqual(state, ResourceState.Loading.INSTANCE)) {
                    // Loading switches to the content view only when the list is empty. A list
                    // that already has rows is left untouched.
                    if (fragment.getAdapter().getData().isEmpty()) {
                        DefaultStateHelper helper = fragment.getStateHelper();
                        if (helper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                            throw null;
                        }
                        helper.showContent();
                    }
                } else if (Intrinsics.areEqual(state, ResourceState.Empty.INSTANCE)) {
                    DefaultStateHelper helper = fragment.getStateHelper();
                    if (helper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                        throw null;
                    }
                    helper.showEmpty();
                }
                // Runs after every state except the early return above, so a finished refresh
                // always clears the spinner.
                ViewBinding binding = fragment.getMBinding();
                Intrinsics.checkNotNull(binding);
                ((CommentListBinding) binding).commentListRefresh.setRefreshing(false);
                return;
            }
            case 8: {
                // Forwards the resource to commentsSubject first, then stores the page to request
                // next.
                CommentViewModel viewModel = (CommentViewModel) this.target;
                ComponentResource it = (ComponentResource) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.commentsSubject.onNext(it);
                Pagination page = (Pagination) it.getData();
                // Stays 0 when the resource has no page or the page has no next token.
                int nextPage = 0;
                if (page != null) {
                    String token = page.getNextToken();
                    if (token != null) {
                        // The token must be a decimal integer. A non-numeric token makes parseInt
                        // throw NumberFormatException out of accept, which happens after
                        // commentsSubject has already received the value.
                        nextPage = Integer.parseInt(token);
                    }
                }
                viewModel.nextPage = nextPage;
                return;
            }
            case 9: {
                // Updates the message badge from the message entry of the received UserBadge. A
                // null entry leaves the badge exactly as it was.
                BaseFragment fragment = (DiscoverFragment) this.target;
                UserBadge it = (UserBadge) value;
                int stability = 0;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BadgeItem message = it.getMessage();
                if (message != null) {
                    if (message.getShow()) {
                        // Counts of 99 and above show "99+", and smaller counts show the number
                        // itself. For example, 120 shows "99+" and 42 shows "42".
                        if (message.getUnreadNum() >= 99) {
                            ViewBinding binding = fragment.getMBinding();
                            Intrinsics.checkNotNull(binding);
                            ((HomeMainBinding) binding).messageRedDot.setText("99+");
                        } else {
                            ViewBinding binding = fragment.getMBinding();
                            Intrinsics.checkNotNull(binding);
                            ((HomeMainBinding) binding).messageRedDot.setText(String.valueOf(message.getUnreadNum()));
                        }
                        ViewBinding binding = fragment.getMBinding();
                        Intrinsics.checkNotNull(binding);
                        View redDot = ((HomeMainBinding) binding).messageRedDot;
                        Intrinsics.checkNotNullExpressionValue(redDot, "mBinding.imgMainMessageRedDot");
                        redDot.setVisibility(View.VISIBLE);
                    } else {
                        ViewBinding binding = fragment.getMBinding();
                        Intrinsics.checkNotNull(binding);
                        View redDot = ((HomeMainBinding) binding).messageRedDot;
                        Intrinsics.checkNotNullExpressionValue(redDot, "mBinding.imgMainMessageRedDot");
                        // INVISIBLE hides the badge but keeps its space in the layout, unlike
                        // GONE.
                        redDot.setVisibility(View.INVISIBLE);
                    }
                }
                return;
            }
            case 10: {
                // Any Unit emission reloads the feedback list from page 0.
                UserFeedBackFragment fragment = (UserFeedBackFragment) this.target;
                Unit it = (Unit) value;
                int stability = 0;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().loadPage(0);
                return;
            }
            case 11: {
                // A true value hides both the edit item and the history item on the toolbar menu,
                // and false shows both.
                BaseFragment fragment = (HistoryFragment) this.target;
                Boolean it = (Boolean) value;
                int stability = 0;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ViewBinding binding = fragment.getMBinding();
                Intrinsics.checkNotNull(binding);
                ((HistoryBinding) binding).toolbar.getMenu().findItem(R.id.bookshelf_manager_edit).setVisible(!it);
                ViewBinding menuBinding = fragment.getMBinding();
                Intrinsics.checkNotNull(menuBinding);
                ((HistoryBinding) menuBinding).toolbar.getMenu().findItem(R.id.bookshelf_manager_history).setVisible(!it);
                return;
            }
            case 12: {
                // Passes each channel resource, unchanged, into the view model's state subject.
                ChannelViewModel viewModel = (ChannelViewModel) this.target;
                ComponentResource it = (ComponentResource) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.getState().onNext(it);
                return;
            }
            case 13: {
                LibraryFragment fragment = (LibraryFragment) this.target;
                Boolean it = (Boolean) value;
                // its target (LibraryFragment.getShelfViewModel, getHistoryViewModel) is in no class of the tree
                return;
            }
            case 14: {
                // Applies a new shelf list to the adapter, then syncs the empty state, edit mode
                // and the library-level empty flag.
                BookShelfFragment fragment = (BookShelfFragment) this.target;
                List list = (List) value;
                int stability = 0;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "it");
                if (!list.isEmpty()) {
                    // A non-empty list is diffed against the adapter's current data, so only
                    // changed rows are updated instead of the whole list being redrawn.
                    List<BookAndExtension> data = fragment.getAdapter().getData();
                    DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ItemDiffCallback(data, list));
                    Intrinsics.checkNotNullExpressionValue(result, "calculateDiff(diff)");
                    fragment.getAdapter().setNewDiffData(result, list);
                } else {
                    // An empty list skips the diff and simply clears the adapter.
                    fragment.getAdapter().setNewData(list);
                }
                if (fragment.getAdapter().getData().isEmpty()) {
                    DefaultStateHelper helper = fragment.getStateHelper();
                    if (helper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                        throw null;
                    }
                    helper.showEmpty();
                    // Edit mode is left whenever the shelf ends up empty, because no book remains
                    // to be edited.
                    fragment.getEditStatusViewModel().exitEditMode();
                } else {
                    DefaultStateHelper helper = fragment.getStateHelper();
                    if (helper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                        throw null;
                    }
                    helper.showContent();
                }
                // Read from the adapter after the update, so the library flag always matches what
                // the shelf now shows.
                fragment.getLibraryViewModel().setShelfEmpty(fragment.getAdapter().getData().isEmpty());
                return;
            }
            case 15: {
                // Passes each activity list, unchanged, into the user-info subject.
                MineViewModel viewModel = (MineViewModel) this.target;
                ActOperationList list = (ActOperationList) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.getUserInfoSubject().onNext(list);
                return;
            }
            case 16: {
                // Any Unit emission opens the fixed web page in ExternalWebActivity, using the
                // fragment's context. requireContext throws IllegalStateException if the fragment
                // is not attached.
                Fragment fragment = (MineFragment) this.target;
                Unit it = (Unit) value;
                int stability = 0;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                ExternalWebActivity.start(context,
                        "https://h5.novelapp.example/v1/h5/activity/cashStoryInvite.html?titlebar=hide");
                return;
            }
            case 17: {
                // Each timer tick posts false to timerRunning. postValue delivers it to LiveData
                // observers on the main thread, so this can run on a background scheduler.
                ReaderStatusViewModel viewModel = (ReaderStatusViewModel) this.target;
                Long tick = (Long) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.stringPlus("startTimer: _timerDisposable=", tick);
                viewModel.timerRunning.postValue(Boolean.FALSE);
                return;
            }
            case 18: {
                // Turns a load failure into an error state pushed into chaptersSubject. The stream
                // then carries the failure as a value that observers render.
                ChapterListViewModel viewModel = (ChapterListViewModel) this.target;
                Throwable it = (Throwable) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                io.reactivex.subjects.BehaviorSubject chapters = viewModel.chaptersSubject;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // The throwable is parsed once for the code and again for the description. Both
                // results go into one ResourceState.Error.
                int code = ApiErrorParser.parse(it).getCode();
                String desc = ApiErrorParser.parse(it).getDesc();
                Intrinsics.checkNotNullParameter(desc, "desc");
                ResourceState.Error error = new ResourceState.Error(code, desc);
                chapters.onNext(new ComponentResource<>(error, null, 2));
                return;
            }
            case 19: {
                RewardsFragment fragment = (RewardsFragment) this.target;
                // Offers the open-app reward dialog when an unreceived reward with details is
                // configured. A null cfgType, reward config or reward shows nothing.
                RewardConfig it = (RewardConfig) value;
                int stability = 0;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CfgType cfgType = it.getCfgType();
                if (cfgType != null) {
                    // When the fragment can still receive a reward, the first-open reward is
                    // preferred. Otherwise only the daily reward is considered.
                    boolean isFirstOpen = fragment.getCanReceiveReward();
                    OpenReward openReward;
                    if (isFirstOpen) {
                        openReward = cfgType.getFirstOpenReward();
                        // Fall back to the daily reward once the first-open reward is gone or received.
                        if (openReward == null || openReward.isReceive()) {
                            openReward = cfgType.getDayOpenReward();
                        }
                    } else {
                        openReward = cfgType.getDayOpenReward();
                    }
                    // A reward that is already received shows no dialog. This also holds after the
                    // fallback, when the daily reward is received as well.
                    if (openReward != null && !openReward.isReceive()) {
                        Reward reward = openReward.getReward();
                        if (reward != null) {
                            int rewardType = reward.getRewardType();
                            // The times value is the ad count multiplied by the reward type. For
                            // example, adsTimes 3 with rewardType 2 gives 6.
                            int premiumTimes = reward.getAdsTimes() * rewardType;
                            int rewardUnit = reward.getRewardUnit();
                            ReceiveAwardTimesDialog dialog = new ReceiveAwardTimesDialog();
                            Bundle bundle = new Bundle();
                            // The dialog reads its reward amounts, both page names and the
                            // first-open flag from these argument keys, so the keys must match the
                            // names the dialog reads.
                            bundle.putInt("PREMIUM", rewardType);
                            bundle.putInt("PREMIUM_TIMES", premiumTimes);
                            bundle.putInt("rewardUnit", rewardUnit);
                            bundle.putString("reward_page", "everyday_open_rewarded");
                            bundle.putString("interstitial_page", "everyday_open_interstitial");
                            bundle.putBoolean("is_first_open", isFirstOpen);
                            dialog.setArguments(bundle);
                            // The listener receives the fragment and the reward, so it can act on
                            // the specific reward shown.
                            dialog.setListener(new RewardDialogListener(fragment, reward));
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                            // Shown through the child fragment manager under the tag "start_app",
                            // which ties the dialog to this fragment's lifecycle.
                            dialog.showWithPosition(childFragmentManager, "start_app");
                        }
                    }
                }
                return;
            }
            case 20: {
                MissionFragment fragment = (MissionFragment) this.target;
                ComponentResource it = (ComponentResource) value;
                // its target (BenefitItem.parentId, WelfareSign.signDays, MissionFragment.signDays) is in no class of the tree
                return;
            }
            case 21: {
                // Reacts to each change of the search text. Non-empty text shows the cancel
                // button, and empty text hides it and pops the back stack.
                SearchActivity activity = (SearchActivity) this.target;
                CharSequence charSequence = (CharSequence) value;
                int stability = 0;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(charSequence, "charSequence");
                if (charSequence.length() > 0) {
                    SearchActivityBinding binding = activity.getMBinding();
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        // Each getMBinding call that returns null is turned into
                        // UninitializedPropertyAccessException naming mBinding, so text events
                        // must not arrive before the binding is set.
                        throw null;
                    }
                    binding.searchViewCancel.setVisibility(View.VISIBLE);
                } else {
                    SearchActivityBinding binding = activity.getMBinding();
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    binding.searchViewCancel.setVisibility(View.GONE);
                    // Clearing the query pops the top back-stack entry. With an empty back stack,
                    // popBackStack does nothing.
                    activity.getSupportFragmentManager().popBackStack();
                }
                return;
            }
            case 22: {
                // Passes each result list, unchanged, into resultsSubject.
                SearchViewModel viewModel = (SearchViewModel) this.target;
                List list = (List) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.resultsSubject.onNext(list);
                return;
            }
            case 23: {
                // Passes each loaded User, unchanged, into the user subject.
                AccountSettingViewModel viewModel = (AccountSettingViewModel) this.target;
                User user = (User) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.getUserSubject().onNext(user);
                return;
            }
            case 24: {
                // Each User emitted here is passed on, unchanged, as a send-email event.
                ChangeEmailViewModel viewModel = (ChangeEmailViewModel) this.target;
                User user = (User) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.getSendEmailEvents().onNext(user);
                return;
            }
            case 25: {
                // On each emission it hides the completion progress bar and makes the complete
                // button clickable again.
                ResetPwdFragment fragment = (ResetPwdFragment) this.target;
                Boolean isLoading = (Boolean) value;
                int stability = 0;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SetPasswordBinding root = fragment.setPwdRoot;
                // The null check turns a missing binding into UninitializedPropertyAccessException
                // naming mSetPwdRoot. The second read below repeats the same check.
                if (root == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
                    throw null;
                }
                View progress = root.completeLoadingProgress;
                Intrinsics.checkNotNullExpressionValue(progress, "mSetPwdRoot.completeLoadingProgress");
                progress.setVisibility(View.GONE);
                SetPasswordBinding buttonRoot = fragment.setPwdRoot;
                if (buttonRoot == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
                    throw null;
                }
                buttonRoot.btnComplete.setClickable(true);
                return;
            }
            default: {
                // Reached by every tag without its own case. It converts a resend failure into a
                // Message, so the target must be a ResetPwdViewModel.
                ResetPwdViewModel viewModel = (ResetPwdViewModel) this.target;
                Throwable it = (Throwable) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                PublishSubject<Message> results = viewModel.getResendEvents();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                int code = ApiErrorParser.parse(it).getCode();
                String desc = ApiErrorParser.parse(it).getDesc();
                // The parsed code and description go into the Message, and its third field is left
                // as an empty string.
                results.onNext(new Message(code, desc, ""));
                return;
            }
        }
    }
}
