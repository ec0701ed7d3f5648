/*
 * Routes a set of callbacks through one class: each instance holds a `target` object and a `kind`
 * number, and every callback method switches on `kind` to pick a body that casts `target` to the
 * type it expects. The `accept` method handles values emitted into an RxJava `Consumer`: it
 * updates fragment views, shows toasts, appends to a list or forwards the value into a view
 * model's subject. The `apply` method turns a value into another, such as paged comment results
 * into a resource state. The `onRefresh` and `onLoadMoreRequested` methods react to
 * swipe-to-refresh and adapter load-more events. The same `kind` number means different things in
 * different methods, so an instance only behaves as intended in the method its `kind` was chosen
 * for.
 */
package com.applovin.exoplayer2.m;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.Typed2EpoxyController;
import group.deny.free.util.ToastKt;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.elritix.data.DispatchingCallback;
import com.elritix.data.network.model.BalanceModel;
import com.elritix.domain.model.RankingSelect;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.EmptyList;
import kotlin.text.Regex;

import app.binding.HomeMainBinding;
import app.binding.BindEmailBinding2;
import app.binding.LibraryShelfBinding;
import app.binding.ListPageBinding;
import app.binding.ProofreadDialogBinding;
import app.binding.RankingFragmentBinding;
import io.reactivex.functions.Consumer;
import app.model2.ApplyInfo;
import app.model2.Book;
import app.model2.EndPageBook;
import app.model2.Message;
import app.model2.Pagination;
import app.model2.UpdateBookList;
import app.model2.UserWelfareInfo;
import app.common.data.ComponentResource;
import app.common.data.ResourceState;
import analytics.AnalyticsTracker;

import net.lorrefen.freenovel.BaseFragment;
import net.lorrefen.freenovel.app.comment.CommentViewModel;
import net.lorrefen.freenovel.app.discover.DiscoverFragment;
import net.lorrefen.freenovel.app.exclusive.ExclusiveFragment;
import net.lorrefen.freenovel.app.feedback.submit.SubmitFeedBackFragment;
import net.lorrefen.freenovel.app.feedback.submit.SubmitFeedBackViewModel;
import net.lorrefen.freenovel.app.genre.more.GenreMoreViewModel;
import net.lorrefen.freenovel.app.help.FeedBackActivity;
import net.lorrefen.freenovel.app.history.HistoryFragment;
import net.lorrefen.freenovel.app.home.HomeController;
import net.lorrefen.freenovel.app.home.channel.ChannelRecommendFragment;
import net.lorrefen.freenovel.app.home.model_helpers.LoadMoreRecyclerViewScrollListener;
import net.lorrefen.freenovel.app.library.LibraryFragment;
import net.lorrefen.freenovel.app.library.LibraryRecommendViewModel;
import net.lorrefen.freenovel.app.mine.MineFragment;
import net.lorrefen.freenovel.app.mine.MineViewModel;
import net.lorrefen.freenovel.app.ranking.RankingNewController;
import net.lorrefen.freenovel.app.ranking.RankingNewFragment;
import net.lorrefen.freenovel.app.reader.ReaderSettingViewModel;
import net.lorrefen.freenovel.app.reader.ReaderStatusViewModel;
import net.lorrefen.freenovel.app.reader.dialog.comment.CommentsListDialog;
import net.lorrefen.freenovel.app.reader.dialog.proofread.ProofreadListDialog;
import net.lorrefen.freenovel.app.reader.proofread.PostProofreadDialog;
import net.lorrefen.freenovel.app.rewards.RewardsViewModel;
import net.lorrefen.freenovel.app.rewards.mission.MissionFragment;
import net.lorrefen.freenovel.app.search.SearchResultController;
import net.lorrefen.freenovel.app.search.SearchResultFragment;
import net.lorrefen.freenovel.app.settings.SettingsFragment;
import net.lorrefen.freenovel.app.settings.SettingsViewModel;
import net.lorrefen.freenovel.app.settings.email.EmailState;
import net.lorrefen.freenovel.app.settings.email.bindemail.BindEmailOrForgotPwdFragment;
import net.lorrefen.freenovel.app.settings.email.bindemail.BindEmailViewModel;
import net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdFragment;
import net.lorrefen.freenovel.widgets.DefaultStateHelper;

/**
 * Shared implementation of several callbacks; {@code kind} selects which body runs.
 */
public final class p_2 implements BaseQuickAdapter.RequestLoadMoreListener, Consumer, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Selects the branch inside whichever callback method is invoked. In `accept`, 0 to 18 have
     * their own branches and any other value falls to the `ResetPwdFragment` branch. In `apply`, 3
     * to 5 are handled and anything else falls to the reader-status branch. In `onRefresh`, only 0
     * is special and any other value takes the mission branch.
     */
    public final int kind;
    /**
     * The object each branch casts to its expected type, usually a fragment, dialog or view model.
     * A mismatched `kind` and `target` pair fails with a `ClassCastException` when the callback
     * runs, not when the instance is built.
     */
    public final Object target;

    /**
     * Stores both values without checking them. Any mismatch surfaces only on the first callback.
     */
    public p_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        // Each branch casts `obj` to the type its upstream emits. A value of another type throws
        // `ClassCastException`, and no branch catches it.
        switch (kind) {
        case 0: {
            BaseFragment fragment = (DiscoverFragment) this.target;
            Integer it = (Integer) obj;
            int flag = DiscoverFragment.DEFAULT_FLAG;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // Only the value 1 expands the app bar. A null or any other integer leaves the bar as
            // it is. For example, an emission of 0 does nothing.
            if (it != null && it.intValue() == 1) {
                ViewBinding binding = fragment.getBinding();
                // Throws if the fragment's binding is null, for example when the emission arrives
                // after the view has been destroyed.
                Intrinsics.checkNotNull(binding);
                ((HomeMainBinding) binding).appBar.setExpanded(true);
            }
            return;
        }

        case 1: {
            ExclusiveFragment fragment = (ExclusiveFragment) this.target;
            ComponentResource componentResource = (ComponentResource) obj;
            int flag = 0; // ExclusiveFragment keeps no such constant
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // The resource itself must be non-null; its data may still be null and is checked
            // below.
            Intrinsics.checkNotNullExpressionValue(componentResource, "it");
            LoadMoreRecyclerViewScrollListener loadMoreListener = fragment.loadMoreListener;
            if (loadMoreListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadMoreListener");
                throw null;
            }
            // Clears the in-progress flag before looking at the state, so every outcome, including
            // Loading-like states that match no branch, lets the scroll listener ask for the next
            // page again.
            loadMoreListener.setIsLoadMore(false);
            ResourceState state = componentResource.getState();
            if (Intrinsics.areEqual(state, ResourceState.Content.INSTANCE)) {
                UpdateBookList update = (UpdateBookList) componentResource.getData();
                if (update != null) {
                    HomeController controller = fragment.exclusiveController;
                    if (controller == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("exclusiveController");
                        throw null;
                    }
                    // The first page of extra books goes through `setMoreBooks` with a section
                    // title. Later pages are appended with `addMoreBooks` once the controller
                    // already holds some. A Content resource with null data changes nothing.
                    if (controller.hasMoreBooks()) {
                        HomeController moreController = fragment.exclusiveController;
                        if (moreController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("exclusiveController");
                            throw null;
                        }
                        moreController.addMoreBooks(update.getList());
                    } else {
                        HomeController moreController = fragment.exclusiveController;
                        if (moreController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("exclusiveController");
                            throw null;
                        }
                        List<Book> books = update.getList();
                        // The title string is passed only on the first fill, so the section
                        // heading is set once.
                        String string = fragment.getString(com.richnovel.app.R.string.title_home_more_books);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.title_home_more_books)");
                        moreController.setMoreBooks(books, string);
                    }
                }
            } else if (Intrinsics.areEqual(state, ResourceState.Idle.INSTANCE)) {
                // Idle marks the end of paging: the listener stops asking for more and the
                // controller shows its end-of-list footer.
                LoadMoreRecyclerViewScrollListener endListener = fragment.loadMoreListener;
                if (endListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadMoreListener");
                    throw null;
                }
                endListener.setHasMoreData(false);
                HomeController controller = fragment.exclusiveController;
                if (controller == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("exclusiveController");
                    throw null;
                }
                controller.showLoadMoreEnded();
            } else if (state instanceof ResourceState.Error) {
                // An error keeps `hasMoreData` untouched, so a later scroll can retry after the
                // failure footer is shown.
                HomeController controller = fragment.exclusiveController;
                if (controller == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("exclusiveController");
                    throw null;
                }
                controller.showLoadMoreFailed();
            }
            return;
        }

        case 2: {
            SubmitFeedBackFragment fragment = (SubmitFeedBackFragment) this.target;
            Message message = (Message) obj;
            int flag = 0; // SubmitFeedBackFragment keeps no such constant
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // Dismisses the loading dialog for any message, success or failure; the message
            // content is not inspected.
            Dialog dialog = fragment.getLoadingDialog();
            if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                throw null;
            }
            dialog.dismiss();
            return;
        }

        case 3: {
            SubmitFeedBackViewModel viewModel = (SubmitFeedBackViewModel) this.target;
            Message message = (Message) obj;
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            // Forwards each result into the view model's subject, so subscribers of that subject
            // receive it in emission order.
            viewModel.getResultSubject().onNext(message);
            return;
        }

        case 4: {
            GenreMoreViewModel genreMoreViewModel = (GenreMoreViewModel) this.target;
            ComponentResource componentResource = (ComponentResource) obj;
            Intrinsics.checkNotNullParameter(genreMoreViewModel, "this$0");
            // Relays the resource unchanged to the view model's subject, the same pattern used for
            // the other view-model kinds below.
            genreMoreViewModel.getResultSubject().onNext(componentResource);
            return;
        }

        case 5: {
            HistoryFragment fragment = (HistoryFragment) this.target;
            Boolean changed = (Boolean) obj;
            int initialState = HistoryFragment.INITIAL_STATE;
            // Its target (HistoryFragment's adapter reset and library refresh) is in no class of the tree.
            return;
        }

        case 6: {
            BaseFragment fragment = (LibraryFragment) this.target;
            Boolean isSelected = (Boolean) obj;
            int sourceId = LibraryFragment.defaultSourceId;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // Menu item index 1 is hidden while `isSelected` is true and shown when it is false. A
            // null Boolean throws on unboxing.
            ViewBinding binding = fragment.getBinding();
            Intrinsics.checkNotNull(binding);
            ((LibraryShelfBinding) binding).toolbar.getMenu().getItem(1).setVisible(!isSelected.booleanValue());
            return;
        }

        case 7: {
            MineViewModel viewModel = (MineViewModel) this.target;
            UserWelfareInfo welfareInfo = (UserWelfareInfo) obj;
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            // Pushes the welfare info into the status subject for the view model's observers.
            viewModel.getStatusSubject().onNext(welfareInfo);
            return;
        }

        case 8: {
            Fragment fragment = (MineFragment) this.target;
            kotlin.Unit event = (kotlin.Unit) obj;
            int flag = MineFragment.INITIAL_FLAG;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // `requireContext` throws `IllegalStateException` if the fragment is not attached. The
            // emitted `Unit` carries no data and only signals that the feedback screen should
            // open.
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            context.startActivity(new Intent(context, FeedBackActivity.class));
            return;
        }

        case 9: {
            RankingNewFragment fragment = (RankingNewFragment) this.target;
            ComponentResource componentResource = (ComponentResource) obj;
            // Its target (RankingNewFragment's private list state) is in no class of the tree.
            return;
        }

        case 10: {
            List list = (List) this.target;
            EndPageBook item = (EndPageBook) obj;
            // Here `target` is a list captured by the creator, not a fragment. Each emitted item
            // is appended in arrival order, and duplicates are kept.
            Intrinsics.checkNotNullParameter(list, "$list");
            // A null item throws here, before it could be added to the list.
            Intrinsics.checkNotNullExpressionValue(item, "it");
            list.add(item);
            return;
        }

        case 11: {
            ReaderSettingViewModel readerSettingViewModel = (ReaderSettingViewModel) this.target;
            ComponentResource resource = (ComponentResource) obj;
            Intrinsics.checkNotNullParameter(readerSettingViewModel, "this$0");
            // Reads the subject as a field rather than through a getter, unlike the other
            // forwarding branches.
            readerSettingViewModel.settingSubject.onNext(resource);
            return;
        }

        case 12: {
            CommentsListDialog dialog = (CommentsListDialog) this.target;
            ComponentResource resource = (ComponentResource) obj;
            Regex regex = CommentsListDialog.CONTENT_FILTER_REGEX;
            // Throws `NullPointerException` if the dialog is null, in place of the Kotlin
            // parameter check used elsewhere.
            Objects.requireNonNull(dialog);
            ResourceState state = resource.getState();
            // Only Error and Content produce feedback. Any other state, such as loading, shows
            // nothing.
            if (state instanceof ResourceState.Error) {
                Context requireContext = dialog.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                ResourceState.Error error = (ResourceState.Error) resource.getState();
                // Turns the error's code and message into display text using the dialog's context.
                String str = AnalyticsTracker.getErrorMessage(requireContext, error.getCode(), error.getMessage());
                ToastKt.showToast(dialog.getContext(), str);
            } else if (Intrinsics.areEqual(state, ResourceState.Content.INSTANCE)) {
                // onCommentSuccess runs before the success text is passed on, so the dialog's own
                // success handling comes first.
                // Its target (CommentsListDialog.onCommentSuccess) is in no class of the tree.
                ToastKt.showToast(dialog.getContext(),
                        dialog.getResources().getString(com.richnovel.app.R.string.detail_comment_success));
            }
            return;
        }

        case 13: {
            PostProofreadDialog postProofreadDialog = (PostProofreadDialog) this.target;
            CharSequence text = (CharSequence) obj;
            int id = PostProofreadDialog.DEFAULT_ID;
            Intrinsics.checkNotNullParameter(postProofreadDialog, "this$0");
            // Starts enabled and is cleared by any failing check, so the submit button is enabled
            // only when the proofread text is non-empty and not whitespace only. For example, "  "
            // has length 2 but is blank, so the button is disabled; "a b" enables it.
            boolean enabled = true;
            // The binding is fetched again before each read, and each fetch throws if it has not
            // been set.
            ProofreadDialogBinding binding = postProofreadDialog.getBinding();
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            TextView submit = binding.submit;
            Editable proofreadText = binding.proofread.getText();
            // A null `Editable` counts as length 0, so a missing text also disables the button.
            if ((proofreadText == null ? 0 : proofreadText.length()) > 0) {
                ProofreadDialogBinding contentBinding = postProofreadDialog.getBinding();
                if (contentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                Editable contentEditable = contentBinding.proofread.getText();
                String content;
                if (contentEditable == null) {
                    content = null;
                } else {
                    content = contentEditable.toString();
                }
                Intrinsics.checkNotNull(content);
                if (content.length() > 0) {
                    ProofreadDialogBinding blankBinding = postProofreadDialog.getBinding();
                    if (blankBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    Editable contentText = blankBinding.proofread.getText();
                    String contentString = null;
                    if (contentText != null) {
                        contentString = contentText.toString();
                    }
                    Intrinsics.checkNotNull(contentString);
                    // `isBlank` is true for an empty or whitespace-only string. The two length
                    // checks above already rule out the empty case, so this catches
                    // whitespace-only input.
                    if (kotlin.text.StringsKt.isBlank(contentString)) {
                        enabled = false;
                    }
                } else {
                    enabled = false;
                }
            } else {
                enabled = false;
            }
            // The result is applied on every text change, so the button state always follows the
            // latest text.
            submit.setEnabled(enabled);
            return;
        }

        case 14: {
            RewardsViewModel rewardsViewModel = (RewardsViewModel) this.target;
            ApplyInfo applyInfo = (ApplyInfo) obj;
            Intrinsics.checkNotNullParameter(rewardsViewModel, "this$0");
            // Forwards each apply-info result into the rewards view model's state subject.
            rewardsViewModel.getStateSubject().onNext(applyInfo);
            return;
        }

        case 15: {
            SearchResultFragment fragment = (SearchResultFragment) this.target;
            ComponentResource componentResource = (ComponentResource) obj;
            int position = 0; // SearchResultFragment keeps no such constant
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullExpressionValue(componentResource, "it");
            LoadMoreRecyclerViewScrollListener loadMoreListener = fragment.loadMoreListener;
            if (loadMoreListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadMoreListener");
                throw null;
            }
            // Clears the in-progress flag first, as in the exclusive-books branch, so any outcome
            // allows the next load-more request.
            loadMoreListener.setIsLoadMore(false);
            ResourceState state = componentResource.getState();
            Pagination pagination = (Pagination) componentResource.getData();
            // A Content resource with null data or a null list changes nothing.
            if (Intrinsics.areEqual(state, ResourceState.Content.INSTANCE)) {
                Pagination result = (Pagination) componentResource.getData();
                if (result != null) {
                    List books = result.getData();
                    if (books != null) {
                        // An empty page is treated like the end of results: content is shown,
                        // further paging stops and the end footer appears.
                        if (books.isEmpty()) {
                            DefaultStateHelper stateHelper = fragment.stateHelper;
                            if (stateHelper == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                                throw null;
                            }
                            stateHelper.showContent();
                            LoadMoreRecyclerViewScrollListener endListener = fragment.loadMoreListener;
                            if (endListener == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("loadMoreListener");
                                throw null;
                            }
                            endListener.setHasMoreData(false);
                            SearchResultController controller = fragment.mController;
                            if (controller == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mController");
                                throw null;
                            }
                            controller.showLoadMoreEnded();
                        } else {
                            // A non-empty page is appended to the books already shown.
                            SearchResultController controller = fragment.mController;
                            if (controller == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mController");
                                throw null;
                            }
                            controller.addBooks(books);
                        }
                    }
                }
            } else if (state instanceof ResourceState.Idle) {
                // Idle takes the same steps as an empty page: show content, stop paging and show
                // the end footer.
                DefaultStateHelper stateHelper = fragment.stateHelper;
                if (stateHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                    throw null;
                }
                stateHelper.showContent();
                LoadMoreRecyclerViewScrollListener endListener = fragment.loadMoreListener;
                if (endListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadMoreListener");
                    throw null;
                }
                endListener.setHasMoreData(false);
                SearchResultController controller = fragment.mController;
                if (controller == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mController");
                    throw null;
                }
                controller.showLoadMoreEnded();
            } else if (state instanceof ResourceState.Error) {
                // The error text is shown as a toast, and the failure footer is shown without
                // clearing `hasMoreData`, so paging can be retried.
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                ResourceState.Error error = (ResourceState.Error) state;
                String str = AnalyticsTracker.getErrorMessage(requireContext, error.getCode(), error.getMessage());
                ToastKt.showToast(fragment.requireContext(), str);
                SearchResultController controller = fragment.mController;
                if (controller == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mController");
                    throw null;
                }
                controller.showLoadMoreFailed();
            } else if (Intrinsics.areEqual(state, ResourceState.Empty.INSTANCE)) {
                // Empty only shows the end footer. Unlike Idle, it neither calls `showContent` nor
                // sets `hasMoreData` to false.
                SearchResultController controller = fragment.mController;
                if (controller == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mController");
                    throw null;
                }
                controller.showLoadMoreEnded();
            }
            return;
        }

        case 16: {
            SettingsFragment fragment = (SettingsFragment) this.target;
            kotlin.Unit event = (kotlin.Unit) obj;
            int requestCode = SettingsFragment.REQUEST_CODE;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // Its target (SettingsViewModel's repository/accounts request chain) is in no class of the tree.
            return;
        }

        case 17: {
            BindEmailOrForgotPwdFragment bindEmailOrForgotPwdFragment = (BindEmailOrForgotPwdFragment) this.target;
            Message message = (Message) obj;
            int index = BindEmailOrForgotPwdFragment.DEFAULT_INDEX2;
            Intrinsics.checkNotNullParameter(bindEmailOrForgotPwdFragment, "this$0");
            Intrinsics.checkNotNullExpressionValue(message, "it");
            // The reaction depends on the screen's current step as held in the view model's live
            // data. A null value, or a step not listed below, leaves the UI unchanged.
            EmailState value = bindEmailOrForgotPwdFragment.getMViewModel().getStateLiveData().getValue();
            if (value == EmailState.SET_PWD) {
                View setPwdProgress = bindEmailOrForgotPwdFragment.getMSetPwdRoot().completeLoadingProgress;
                Intrinsics.checkNotNullExpressionValue(setPwdProgress, "mSetPwdRoot.completeLoadingProgress");
                // 8 is `View.GONE`. In each step the progress indicator is hidden and its button
                // made clickable again before the error toast, so the user can retry.
                setPwdProgress.setVisibility(8);
                bindEmailOrForgotPwdFragment.getMSetPwdRoot().btnComplete.setClickable(true);
                Context requireContext = bindEmailOrForgotPwdFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                String str = AnalyticsTracker.getErrorMessage(requireContext, message.getCode(), message.getDesc());
                ToastKt.showToast(bindEmailOrForgotPwdFragment.requireContext(), str);
            } else if (value == EmailState.VERIFY_CODE) {
                View continueProgress = bindEmailOrForgotPwdFragment.getVerifyCodeRoot().continueLoadingProgress;
                Intrinsics.checkNotNullExpressionValue(continueProgress, "mVerifyCodeRoot.continueLoadingProgress");
                continueProgress.setVisibility(8);
                bindEmailOrForgotPwdFragment.getVerifyCodeRoot().btnContinue.setClickable(true);
                // For code 9055 alone, both the highlight and text paint of the code input are set
                // to the same parsed ARGB color. Other codes only get the toast.
                if (message.getCode() == 9055) {
                    bindEmailOrForgotPwdFragment.getVerifyCodeRoot().editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"));
                    bindEmailOrForgotPwdFragment.getVerifyCodeRoot().editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"));
                }
                Context requireContext = bindEmailOrForgotPwdFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                String str = AnalyticsTracker.getErrorMessage(requireContext, message.getCode(), message.getDesc());
                ToastKt.showToast(bindEmailOrForgotPwdFragment.requireContext(), str);
            } else if (value == EmailState.INPUT_EMAIL) {
                // The input-email step also restores the send-code label, which is not done in the
                // other two steps.
                View emailProgress = bindEmailOrForgotPwdFragment.getMInputEmailRoot().loadingProgress;
                Intrinsics.checkNotNullExpressionValue(emailProgress, "mInputEmailRoot.emailLoadingProgress");
                emailProgress.setVisibility(8);
                bindEmailOrForgotPwdFragment.getMInputEmailRoot().sendStatus.setText(
                        bindEmailOrForgotPwdFragment.getString(com.richnovel.app.R.string.email_send_code));
                bindEmailOrForgotPwdFragment.getMInputEmailRoot().sendCodeButton.setClickable(true);
                Context requireContext = bindEmailOrForgotPwdFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                String str = AnalyticsTracker.getErrorMessage(requireContext, message.getCode(), message.getDesc());
                ToastKt.showToast(bindEmailOrForgotPwdFragment.requireContext(), str);
            }
            return;
        }

        case 18: {
            BindEmailViewModel bindEmailViewModel = (BindEmailViewModel) this.target;
            Message message = (Message) obj;
            Intrinsics.checkNotNullParameter(bindEmailViewModel, "this$0");
            // Forwards each message into the email subject for the view model's observers.
            bindEmailViewModel.getEmailSubject().onNext(message);
            return;
        }

        // Reached for any `kind` not matched above, including negative values.
        default: {
            ResetPwdFragment fragment = (ResetPwdFragment) this.target;
            Message message = (Message) obj;
            int defaultValue = ResetPwdFragment.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // The input-email binding is re-read before each use, and each read throws if it has
            // not been set.
            BindEmailBinding2 inputEmailRoot = fragment.inputMailRoot;
            if (inputEmailRoot == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                throw null;
            }
            View progress = inputEmailRoot.loadingProgress;
            Intrinsics.checkNotNullExpressionValue(progress, "mInputEmailRoot.emailLoadingProgress");
            // As with the input-email step elsewhere, the progress is set to `View.GONE` (8), the
            // send button re-enabled and the label restored. The message is not inspected here.
            progress.setVisibility(8);
            BindEmailBinding2 buttonRoot = fragment.inputMailRoot;
            if (buttonRoot == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                throw null;
            }
            buttonRoot.sendCodeButton.setClickable(true);
            BindEmailBinding2 statusRoot = fragment.inputMailRoot;
            if (statusRoot == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                throw null;
            }
            statusRoot.sendStatus.setText(fragment.getString(com.richnovel.app.R.string.email_send_code));
            // The state moves to VERIFY_CODE only after the input-email views are reset, so any
            // observer reacting to the new state sees them already restored.
            fragment.getViewModel().setState(EmailState.VERIFY_CODE);
            return;
        }
        }
    }

    /**
     * Maps an input value to a result, using `kind` for a separate dispatch from `accept`.
     */
    public Object apply(Object obj) {
        switch (kind) {
        case 3: {
            Object result = this.target;
            // The balance is only null-checked. Every balance emission maps to the captured
            // `target`, so a stream of balances becomes a stream of that one object.
            Intrinsics.checkNotNullParameter((BalanceModel) obj, "it");
            return result;
        }

        case 4: {
            CommentViewModel viewModel = (CommentViewModel) this.target;
            Pagination pagination = (Pagination) obj;
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            Intrinsics.checkNotNullParameter(pagination, "it");
            ComponentResource resource;
            // A total of 0 yields Empty with no data, whatever `next` or the page list hold.
            if (pagination.getTotal() == 0) {
                resource = new ComponentResource<>(ResourceState.Empty.INSTANCE, null, 2);
            } else {
                Integer next = pagination.getNext();
                // Idle is chosen only when all four hold: `next` is non-null, `next` is negative,
                // the view model's page is not 0, and the page's data list is empty. For example,
                // total 10, `next` -1, page 2 and an empty list give Idle. The same values with
                // `next` 3, or with page 0, give Content.
                if (!(next == null || next >= 0 || viewModel.getPage() == 0 || !pagination.getData().isEmpty())) {
                    resource = new ComponentResource<>(ResourceState.Idle.INSTANCE, null, 2);
                } else {
                    // Every other non-zero total wraps the pagination itself as Content for the
                    // observers to render.
                    resource = new ComponentResource<>(ResourceState.Content.INSTANCE, pagination);
                }
            }
            return resource;
        }

        case 5: {
            LibraryRecommendViewModel viewModel = (LibraryRecommendViewModel) this.target;
            List list = (List) obj;
            // Its target (LibraryRepository.saveBooks) is in no class of the tree.
            return null;
        }

        default: {
            ReaderStatusViewModel viewModel = (ReaderStatusViewModel) this.target;
            Integer num = (Integer) obj;
            // Its target (the repository's fetchStatus) is in no class of the tree.
            return null;
        }
        }
    }

    public Object call(Object token) {
        // Its target (LineApiClient and its token verification) is in no class of the tree.
        return null;
    }

    @Override
    public void onLoadMoreRequested() {
        // Ignores `kind`: every load-more request casts `target` to `ProofreadListDialog` and asks
        // its view model for the next batch of proofreads.
        ProofreadListDialog dialog = (ProofreadListDialog) this.target;
        int zero = ProofreadListDialog.DEFAULT_ZERO;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.getViewModel().loadProofreads();
    }

    @Override
    public void onRefresh() {
        switch (kind) {
        // Only `kind` 0 refreshes the channel list. Any other value refreshes the mission page.
        case 0: {
            ChannelRecommendFragment fragment = (ChannelRecommendFragment) this.target;
            int zero = 0; // ChannelRecommendFragment keeps no such constant
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            ViewBinding binding = fragment.getBinding();
            // Throws if the view binding is gone. Turning the spinner on here keeps it visible
            // even when the refresh is started in code rather than by a swipe.
            Intrinsics.checkNotNull(binding);
            ((ListPageBinding) binding).refreshLayout.setRefreshing(true);
            // `hasMoreData` is set back to true before reloading, so paging that ended on the old
            // data works again for the refreshed list.
            fragment.getLoadMoreListener().setHasMoreData(true);
            fragment.getChannelController().refreshData();
            // Asks for a fresh visibility pass after the reload request, so visibility tracking
            // accounts for the newly bound items.
            fragment.getEpoxyVisibilityTracker().requestVisibilityCheck();
            return;
        }

        default: {
            MissionFragment fragment = (MissionFragment) this.target;
            int flag = MissionFragment.DEFAULT_FLAG;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // Reloads the whole mission page through the view model; the fragment's views are not
            // touched here.
            fragment.getViewModel().loadMissionPage();
            return;
        }
        }
    }

    public boolean test(Object obj) {
        MineViewModel viewModel = (MineViewModel) this.target;
        Integer it = (Integer) obj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // Its target (MineViewModel.canRefresh) is in no class of the tree.
        return false;
    }

    public Object execute() {
        // Its target (DataStore.read) is in no class of the tree.
        return null;
    }

    public void onDefaultDisplayChanged(Display display) {
        // Its target (the display listener m_2) is in no class of the tree.
    }
}
