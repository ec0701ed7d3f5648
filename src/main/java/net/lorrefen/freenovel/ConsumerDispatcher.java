/*
 * Routes each value emitted by an RxJava stream to one of many handlers, chosen by the integer
 * index fixed at construction, with the object that owns the subscription passed in as the target.
 * Each case casts both the target and the emitted value to the types it expects, so the index,
 * target and stream must be paired correctly when the dispatcher is built; a mismatch fails with a
 * ClassCastException at the first emission. Handlers forward the value into a view model's
 * subject, update a fragment's views, start a reload or an activity, or show toasts and dialogs.
 * Both fields are final, so one instance serves a single subscription for its whole life.
 */
package net.lorrefen.freenovel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import group.deny.free.util.ToastKt;
import kotlin.jvm.internal.Intrinsics;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.richnovel.app.R;

import group.deny.free.widgets.StatusLayout;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lorrefen.freenovel.app.bookdetail.BookDetailCommentViewModel;
import net.lorrefen.freenovel.app.bookdetail.index.BookDetailViewModel;
import net.lorrefen.freenovel.app.comment.CommentFragment;
import net.lorrefen.freenovel.app.comment.CommentVoteConsumer;
import net.lorrefen.freenovel.app.discover.DiscoverFragment;
import net.lorrefen.freenovel.app.discover.DiscoverNavigatorAdapter;
import net.lorrefen.freenovel.app.discover.DiscoverPagerAdapter;
import net.lorrefen.freenovel.app.bookdetail.index.BookIndexFragment;
import net.lorrefen.freenovel.app.featured.FeaturedViewModel;
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyDialog;
import net.lorrefen.freenovel.app.feedback.submit.SubmitFeedBackFragment;
import net.lorrefen.freenovel.app.genre.GenreFragment;
import net.lorrefen.freenovel.app.history.HistoryDeleteDialog;
import net.lorrefen.freenovel.app.history.HistoryFragment;
import net.lorrefen.freenovel.app.home.HomeController;
import net.lorrefen.freenovel.app.home.HomeFragmentNew;
import net.lorrefen.freenovel.app.library.LibraryFragment;
import net.lorrefen.freenovel.app.library.shelf.ShelfGridItemDecoration;
import net.lorrefen.freenovel.app.main.MainViewModel;
import net.lorrefen.freenovel.app.mine.MineFragment;
import net.lorrefen.freenovel.app.ranking.RankingNewFragment;
import net.lorrefen.freenovel.app.reader.dialog.comment.CommentVoteAction;
import net.lorrefen.freenovel.app.reader.dialog.comment.CommentsListDialog;
import net.lorrefen.freenovel.app.reader.dialog.comment.CommentsViewModel;
import net.lorrefen.freenovel.app.reader.proofread.PostProofreadViewModel;
import net.lorrefen.freenovel.app.rewards.RewardsViewModel;
import net.lorrefen.freenovel.app.rewards.mission.MissionController;
import net.lorrefen.freenovel.app.rewards.mission.MissionFragment;
import net.lorrefen.freenovel.app.search.SearchEmptyRecommendAdapter;
import net.lorrefen.freenovel.app.search.SearchResultClickListener;
import net.lorrefen.freenovel.app.search.SearchResultFragment;
import net.lorrefen.freenovel.app.settings.SettingsActivity;
import net.lorrefen.freenovel.app.settings.SettingsFragment;
import net.lorrefen.freenovel.app.settings.email.bindemail.BindEmailViewModel;
import net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdFragment;
import net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdViewModel;
import net.lorrefen.freenovel.app.splash.SplashAdListener;
import net.lorrefen.freenovel.app.splash.SplashFragment;
import net.lorrefen.freenovel.widgets.DefaultStateHelper;
import net.lorrefen.freenovel.widgets.MagicIndicatorPageListener;

import app.model2.AdConfig;
import app.model2.Book;
import app.model2.Comment;
import app.model2.DiscoverChannel;
import app.model2.Message;
import app.model2.PopupAct;
import app.model2.Recommend;
import app.model2.RewardConfig;
import app.model2.User;
import app.model2.UserActionDialogData;
import app.model2.UserActionPop;
import app.model2.UserBadge;
import app.model2.UserWelfareInfo;

import app.binding.HomeMainBinding;
import app.binding.HomePageBinding;
import app.binding.LibraryShelfBinding;
import app.binding.RankingFragmentBinding;
import app.binding.SplashAdBinding;
import app.binding.VerifyCodeBinding;

import app.common.data.ComponentResource;
import app.common.data.ResourceState;

import errors.ApiErrorParser;

import analytics.AnalyticsTracker;

/**
 * Shared consumer whose behaviour is selected by {@code caseIndex}; each case handles
 * one subscription of a fragment, dialog or view model held in {@code target}.
 */
public final class ConsumerDispatcher implements Consumer {
    /**
     * Selects the branch taken in accept. Any value without its own case, including every value
     * above 26, falls through to the default branch, which sets up the splash ad.
     */
    public final int caseIndex;
    /**
     * Owner of the subscription: a fragment, dialog or view model. It is cast to the concrete type
     * inside each case and kept for as long as the dispatcher is referenced.
     */
    public final Object target;

    /**
     * Arguments come in the order target then index, the reverse of the field order, so callers
     * must pass the owner first.
     */
    public ConsumerDispatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * Runs on whatever thread the stream delivers on. The cases that change views rely on that
     * being the Android main thread, as view updates require.
     */
    @Override
    public final void accept(Object obj) {
        switch (caseIndex) {
            // Stores the page's dialog list in the session's pop map under the page key, then asks
            // the fragment to try showing a dialog for that key.
            case 0: {
                ActionDialogDelegateFragment fragment = (ActionDialogDelegateFragment) target;
                BaseActivity.PageConfig pageConfig = (BaseActivity.PageConfig) obj;
                int noFlags = ActionDialogDelegateFragment.NO_FLAGS;
                Objects.requireNonNull(fragment);
                String key = pageConfig.getPageKey();
                UserActionDialogData data = fragment.getApp().getSessionState();
                UserActionPop userActionPop = null;
                // A missing map entry, or a missing map, leaves userActionPop null.
                if (data != null && data.getPops() != null) {
                    userActionPop = data.getPops().get(key);
                }
                if (data != null && data.getPops() != null) {
                    // Replaces the entry but keeps the previous runtime flag; a page seen for the
                    // first time gets true. For example, a page config with key "APP" and no
                    // earlier entry is stored as a new pop with runtime true and the config's
                    // dialogs.
                    data.getPops().put(key, new UserActionPop(userActionPop == null ? true : userActionPop.getRuntime(), pageConfig.getDialogs()));
                }
                // The session is read again so that the entry written just above is the one passed
                // to tryShowDialog.
                UserActionDialogData currentData = fragment.getApp().getSessionState();
                if (currentData != null) {
                    UserActionPop currentPop = currentData.getPops().get(key);
                    // When no entry exists for the key, nothing is shown.
                    if (currentPop == null) {
                        break;
                    } else if (Intrinsics.areEqual(key, "APP")) {
                        fragment.tryShowDialog(key, currentPop, "foreground");
                        break;
                    } else {
                        fragment.tryShowDialog(key, currentPop, "enter");
                        break;
                    }
                }
                break;
            }
            // Error path of a comment request: the throwable becomes an Error state on the result
            // subject, so subscribers see a failed ComponentResource rather than the stream
            // terminating.
            case 1: {
                BookDetailCommentViewModel viewModel = (BookDetailCommentViewModel) target;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                PublishSubject<ComponentResource<String>> publishSubject = viewModel.getResultSubject();
                Intrinsics.checkNotNullExpressionValue(error, "it");
                // ApiErrorParser.parse runs twice on the same throwable, once for the code and
                // once for the description; the resource carries no data.
                publishSubject.onNext(new ComponentResource<>(new ResourceState.Error(ApiErrorParser.parse(error).getCode(), ApiErrorParser.parse(error).getDesc()), null, 2));
                break;
            }
            // Any emission, whatever the Unit signal comes from, reloads the book through the view
            // model with the flag set to true.
            case 2: {
                BookIndexFragment fragment = (BookIndexFragment) target;
                Unit unit = (Unit) obj;
                int defaultIndex = BookIndexFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().loadBook(true);
                break;
            }
            case 3: {
                BookDetailViewModel viewModel = (BookDetailViewModel) target;
                User user = (User) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                break;
            }
            // The emitted book becomes the comment list's filter; the fragment decides what
            // filtering means.
            case 4: {
                CommentFragment fragment = (CommentFragment) target;
                Book book = (Book) obj;
                int defaultPosition = CommentFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.setCommentFilter(book);
                break;
            }
            // Builds the discover tabs and pager from the channel list. Every emission rebuilds
            // the navigator and resets the pager adapter.
            case 5: {
                DiscoverFragment fragment = (DiscoverFragment) target;
                List channelList = (List) obj;
                int defaultFlag = DiscoverFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(channelList, "it");
                // The list is copied into a mutable list before it reaches the adapter, but the
                // channel objects stay shared, so the renames below also show through the source
                // list.
                List channels = CollectionsKt.toMutableList(channelList);
                Object rankingItem;
                Iterator iterator = ((ArrayList) channels).iterator();
                // Finds the first channel whose id is "ranking"; rankingItem ends up null when
                // none matches.
                while (true) {
                    if (!iterator.hasNext()) {
                        rankingItem = null;
                        break;
                    }
                    rankingItem = iterator.next();
                    if (Intrinsics.areEqual(((DiscoverChannel) rankingItem).getChannelId(), "ranking")) {
                        break;
                    }
                }
                DiscoverChannel rankingChannel = (DiscoverChannel) rankingItem;
                Object homeItem = null;
                // Same search for the first channel with id "home".
                for (Object item : (ArrayList) channels) {
                    if (Intrinsics.areEqual(((DiscoverChannel) item).getChannelId(), "home")) {
                        homeItem = item;
                        break;
                    }
                }
                DiscoverChannel homeChannel = (DiscoverChannel) homeItem;
                // Matched channels get localized titles in place of the names the server sent;
                // unmatched ones keep their names.
                if (rankingChannel != null) {
                    String rankingTitle = fragment.getString(R.string.home_title_ranking);
                    Intrinsics.checkNotNullExpressionValue(rankingTitle, "getString(R.string.home_title_ranking)");
                    rankingChannel.setName(rankingTitle);
                }
                if (homeChannel != null) {
                    String homeTitle = fragment.getString(R.string.featured_home);
                    Intrinsics.checkNotNullExpressionValue(homeTitle, "getString(R.string.featured_home)");
                    homeChannel.setName(homeTitle);
                }
                DiscoverPagerAdapter featureAdapter = fragment.getFeatureAdapter();
                Objects.requireNonNull(featureAdapter);
                // The adapter is given the new channels and notified before it is attached to the
                // pager further down.
                featureAdapter.setChannels(channels);
                featureAdapter.notifyDataSetChanged();
                Context context = fragment.requireContext();
                // A fresh navigator is built on every emission and reads its tabs from the
                // fragment through DiscoverNavigatorAdapter.
                CommonNavigator commonNavigator = new CommonNavigator(context);
                commonNavigator.setAdapter(new DiscoverNavigatorAdapter(fragment));
                commonNavigator.setLeftPadding(com.google.android.play.core.appupdate.d_2.u(4));
                ViewBinding navigatorBinding = fragment.getBinding();
                Intrinsics.checkNotNull(navigatorBinding);
                ((HomeMainBinding) navigatorBinding).typeTab.setNavigator(commonNavigator);
                ViewBinding adapterBinding = fragment.getBinding();
                Intrinsics.checkNotNull(adapterBinding);
                ((HomeMainBinding) adapterBinding).typePager.setAdapter(fragment.getFeatureAdapter());
                ViewBinding pagerBinding = fragment.getBinding();
                Intrinsics.checkNotNull(pagerBinding);
                ViewPager2 viewPager2 = ((HomeMainBinding) pagerBinding).typePager;
                Intrinsics.checkNotNullExpressionValue(viewPager2, "mBinding.mainTypePager");
                ViewBinding tabBinding = fragment.getBinding();
                Intrinsics.checkNotNull(tabBinding);
                MagicIndicator magicIndicator = ((HomeMainBinding) tabBinding).typeTab;
                Intrinsics.checkNotNullExpressionValue(magicIndicator, "mBinding.mainTypeTab");
                // Keeps the tab indicator in step with swipes in the pager. The callback is
                // registered again on each emission.
                viewPager2.registerOnPageChangeCallback(new MagicIndicatorPageListener(magicIndicator));
                ViewBinding saveBinding = fragment.getBinding();
                Intrinsics.checkNotNull(saveBinding);
                ((HomeMainBinding) saveBinding).typePager.setSaveEnabled(false);
                ViewBinding positionBinding = fragment.getBinding();
                Intrinsics.checkNotNull(positionBinding);
                ((HomeMainBinding) positionBinding).typePager.setCurrentItem(fragment.getMainViewModel().getRealDiscoverChannelPosition(), false);
                break;
            }
            case 6: {
                FeaturedViewModel viewModel = (FeaturedViewModel) target;
                PopupAct popupAct = (PopupAct) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // Forwards the popup activity to the view model's page subject unchanged.
                viewModel.getPageSubject().onNext(popupAct);
                break;
            }
            // Once a reply result arrives, the loading dialog is dismissed whatever the message
            // says. If uploadDialog was never assigned, a Kotlin uninitialized-property exception
            // is thrown.
            case 7: {
                ReplyDialog replyDialog = (ReplyDialog) target;
                Message message = (Message) obj;
                int defaultIndex = ReplyDialog.defaultIndex;
                Intrinsics.checkNotNullParameter(replyDialog, "this$0");
                Dialog dialog = replyDialog.uploadDialog;
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                    throw null;
                }
                dialog.dismiss();
                break;
            }
            case 8: {
                SubmitFeedBackFragment fragment = (SubmitFeedBackFragment) target;
                Message message = (Message) obj;
                int noId = SubmitFeedBackFragment.NO_ID;
                Objects.requireNonNull(fragment);
                // Code 200 is the only success: a toast picks the reply or new-feedback text,
                // RESULT_OK (-1) is set and the activity closes. Any other code shows the server's
                // description and keeps the screen open for another try.
                if (message.getCode() == 200) {
                    ToastKt.showToast(fragment.requireContext(), fragment.getString(fragment.isReply() ? R.string.feed_back_reply_success : R.string.feed_back_success));
                    fragment.requireActivity().setResult(-1);
                    fragment.requireActivity().finish();
                    break;
                } else {
                    ToastKt.showToast(fragment.requireContext(), message.getDesc());
                    break;
                }
            }
            // Any emission reloads the genre list through the view model.
            case 9: {
                GenreFragment fragment = (GenreFragment) target;
                Unit unit = (Unit) obj;
                int defaultPage = GenreFragment.DEFAULT_PAGE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getMViewModel().loadGenres();
                break;
            }
            case 10: {
                HistoryFragment fragment = (HistoryFragment) target;
                Unit unit = (Unit) obj;
                int initialState = HistoryFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The delete-all dialog only opens when the history list has entries; with an
                // empty list the click does nothing.
                if (!fragment.getMAdapter().getData().isEmpty()) {
                    fragment.getMDeleteDialog().show(fragment.getChildFragmentManager(), "");
                    break;
                }
                break;
            }
            // Renders the home page state. Content fills the controller, Loading shows the loading
            // view, and Error picks between a full-page error and a toast.
            case 11: {
                HomeFragmentNew fragment = (HomeFragmentNew) target;
                ComponentResource result = (ComponentResource) obj;
                int defaultTab = HomeFragmentNew.defaultTab;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(result, "it");
                ResourceState state = result.getState();
                // Content stops the pull-to-refresh spinner. Data that is not null goes to the
                // controller and the content view is shown; null data leaves the current state
                // view as it is.
                if (Intrinsics.areEqual(state, ResourceState.Content.INSTANCE)) {
                    ViewBinding contentBinding = fragment.getBinding();
                    Intrinsics.checkNotNull(contentBinding);
                    ((HomePageBinding) contentBinding).refreshLayout.setRefreshing(false);
                    List homePage = (List) result.getData();
                    if (homePage != null) {
                        HomeController homeController = fragment.homeController;
                        if (homeController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("homeController");
                            throw null;
                        }
                        homeController.setHomePage(homePage);
                        DefaultStateHelper contentStateHelper = fragment.stateHelper;
                        if (contentStateHelper != null) {
                            contentStateHelper.showContent();
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                            throw null;
                        }
                    }
                } else if (Intrinsics.areEqual(state, ResourceState.Loading.INSTANCE)) {
                    DefaultStateHelper loadingStateHelper = fragment.stateHelper;
                    if (loadingStateHelper != null) {
                        loadingStateHelper.showLoading();
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                        throw null;
                    }
                } else if (state instanceof ResourceState.Error) {
                    ViewBinding errorBinding = fragment.getBinding();
                    Intrinsics.checkNotNull(errorBinding);
                    ((HomePageBinding) errorBinding).refreshLayout.setRefreshing(false);
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    ResourceState.Error error = (ResourceState.Error) result.getState();
                    String errorMessage = AnalyticsTracker.formatError(context, error.getCode(), error.getMessage());
                    HomeController homeController = fragment.homeController;
                    if (homeController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("homeController");
                        throw null;
                    } else if (homeController.getAdapter().getItemCount() == 0) {
                        DefaultStateHelper errorStateHelper = fragment.stateHelper;
                        if (errorStateHelper != null) {
                            errorStateHelper.setErrorMessage(errorMessage);
                            DefaultStateHelper shownStateHelper = fragment.stateHelper;
                            if (shownStateHelper != null) {
                                shownStateHelper.showError();
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                            throw null;
                        }
                    } else {
                        ToastKt.showToast(fragment.requireContext(), errorMessage);
                        break;
                    }
                }
                break;
            }
            // Updates the shelf delete button from the number of selected books.
            case 12: {
                LibraryFragment fragment = (LibraryFragment) target;
                Integer selectedCount = (Integer) obj;
                int defaultSourceId = LibraryFragment.defaultSourceId;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ViewBinding enableBinding = fragment.getBinding();
                Intrinsics.checkNotNull(enableBinding);
                ((LibraryShelfBinding) enableBinding).shelfDelete.setEnabled(selectedCount == null || selectedCount.intValue() != 0);
                ViewBinding textBinding = fragment.getBinding();
                Intrinsics.checkNotNull(textBinding);
                TextView textView = ((LibraryShelfBinding) textBinding).shelfDelete;
                String deleteText;
                // For example, a count of 3 fills the library_select_delete_count format with 3,
                // while 0 shows the plain delete label.
                if (selectedCount == null || selectedCount.intValue() != 0) {
                    String countFormat = fragment.getResources().getString(R.string.library_select_delete_count);
                    Intrinsics.checkNotNullExpressionValue(countFormat, "resources.getString(R.st\u2026rary_select_delete_count)");
                    deleteText = String.format(countFormat, Arrays.copyOf(new Object[]{selectedCount}, 1));
                    Intrinsics.checkNotNullExpressionValue(deleteText, "format(format, *args)");
                } else {
                    deleteText = fragment.getResources().getString(R.string.delete);
                }
                textView.setText(deleteText);
                break;
            }
            case 14: {
                // Forwards the badge to the view model's channel subject.
                MainViewModel viewModel = (MainViewModel) target;
                UserBadge userBadge = (UserBadge) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.getChannelSubject().onNext(userBadge);
                break;
            }
            case 15: {
                MineFragment fragment = (MineFragment) target;
                Unit unit = (Unit) obj;
                int initialFlag = MineFragment.INITIAL_FLAG;
                // Opens the settings screen using the fragment's context.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                context.startActivity(new Intent(context, SettingsActivity.class));
                break;
            }
            case 16: {
                RankingNewFragment fragment = (RankingNewFragment) target;
                Integer num = (Integer) obj;
                int defaultIndex = RankingNewFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only a value of 1 scrolls the ranking list back to the top; null and every other
                // value are ignored.
                if (num != null && num.intValue() == 1) {
                    ViewBinding listBinding = fragment.getBinding();
                    Intrinsics.checkNotNull(listBinding);
                    ((RankingFragmentBinding) listBinding).list.scrollToPosition(0);
                    break;
                }
                break;
            }
            // Handles the result of a comment action in the comments dialog.
            case 17: {
                CommentsListDialog dialog = (CommentsListDialog) target;
                ComponentResource result = (ComponentResource) obj;
                Regex contentFilterRegex = CommentsListDialog.CONTENT_FILTER_REGEX;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullExpressionValue(result, "it");
                ResourceState state = result.getState();
                Pair data = (Pair) result.getData();
                // On success the Pair's first element is read as an adapter position, and only
                // that row is redrawn, for example position 4 refreshes the fifth comment. Without
                // data nothing changes.
                if (state instanceof ResourceState.Content) {
                    if (data != null) {
                        dialog.getAdapter().notifyItemChanged(((Number) data.getFirst()).intValue());
                        break;
                    }
                } else if (state instanceof ResourceState.Error) {
                    Context context = dialog.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    String errorMessage = AnalyticsTracker.formatError(context, ((ResourceState.Error) state).getCode(), ((ResourceState.Error) state).getMessage());
                    ToastKt.showToast(dialog.getContext(), errorMessage);
                    break;
                }
                break;
            }
            // Toggles the vote on a comment. The Pair's second element is the comment, and the
            // whole pair is passed on to both the success and error handlers.
            case 18: {
                CommentsViewModel viewModel = (CommentsViewModel) target;
                Pair tookPair = (Pair) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullExpressionValue(tookPair, "it");
                Comment oldComment = (Comment) tookPair.getSecond();
                // The new vote state is the opposite of the current one: a voted comment is
                // unvoted and the other way round.
                boolean newVote = !oldComment.hasVoted();
                // The request's disposable joins the view model's disposables so it is cleared
                // along with them. The subscribe call's empty callbacks mean errors are handled
                // only by the doOnError consumer and never reach RxJava's global error handler.
                viewModel.disposables.add(viewModel.commentRepository.setPlaybackState(oldComment.getCommentId(), newVote).doOnSuccess(new CommentVoteAction(oldComment, viewModel, tookPair)).doOnError(new CommentVoteConsumer(oldComment, viewModel, tookPair, 1)).subscribe(result -> { }, voteError -> { }));
                break;
            }
            case 19: {
                PostProofreadViewModel viewModel = (PostProofreadViewModel) target;
                Message message = (Message) obj;
                // Any message is reported as success: the result subject gets a Content state
                // carrying TRUE, whatever the message holds.
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.resultSubject.onNext(new ComponentResource<>(ResourceState.Content.INSTANCE, Boolean.TRUE));
                break;
            }
            case 20: {
                RewardsViewModel viewModel = (RewardsViewModel) target;
                RewardConfig rewardConfig = (RewardConfig) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // Forwards the reward configuration to the view model's reward subject.
                viewModel.getRewardSubject().onNext(rewardConfig);
                break;
            }
            case 21: {
                MissionFragment fragment = (MissionFragment) target;
                UserWelfareInfo welfareInfo = (UserWelfareInfo) obj;
                int defaultFlag = MissionFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MissionController missionController = fragment.getController();
                // With no controller, the welfare info is dropped instead of being queued.
                if (missionController != null) {
                    Intrinsics.checkNotNullExpressionValue(welfareInfo, "it");
                    missionController.setUserWzInfo(welfareInfo);
                    break;
                }
                break;
            }
            case 22: {
                SearchResultFragment fragment = (SearchResultFragment) target;
                Recommend recommend = (Recommend) obj;
                int initialPosition = SearchResultFragment.initialPosition;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Shows the empty-result state with recommended books. A null recommend does
                // nothing.
                if (recommend != null) {
                    // The fragment's list is cleared before being refilled, so books from an
                    // earlier recommend do not remain.
                    fragment.getRecommendBooks().clear();
                    fragment.getRecommendBooks().addAll(recommend.getData());
                    // The recommend's id, turned into a string, becomes the fragment's keyword.
                    fragment.setKeyword(String.valueOf(recommend.getId()));
                    DefaultStateHelper stateHelper = fragment.stateHelper;
                    if (stateHelper != null) {
                        String emptyText = fragment.getString(R.string.search_result_empty);
                        Intrinsics.checkNotNullExpressionValue(emptyText, "getString(R.string.search_result_empty)");
                        String recommendTitle = recommend.getName();
                        Context context = fragment.requireContext();
                        // Recommended books are laid out in a three-column grid.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                        SearchEmptyRecommendAdapter emptyAdapter = fragment.getEmptyAdapter();
                        SearchResultClickListener searchResultClickListener = new SearchResultClickListener(recommend, fragment);
                        ShelfGridItemDecoration shelfGridItemDecoration = new ShelfGridItemDecoration();
                        Intrinsics.checkNotNullParameter(recommendTitle, "recommendTitle");
                        Intrinsics.checkNotNullParameter(emptyAdapter, "adapter");
                        StatusLayout statusLayout = stateHelper.getStatusLayout();
                        // When the state helper has no status layout, the view setup is skipped
                        // and only the adapter data below is refreshed.
                        if (statusLayout != null) {
                            ((TextView) statusLayout.getStateView(StatusLayout.State.EMPTY_RECOMMEND, R.id.state_empty_desc)).setText(emptyText);
                            ((TextView) statusLayout.getStateView(StatusLayout.State.EMPTY_RECOMMEND, R.id.state_empty_recommend_title)).setText(recommendTitle);
                            RecyclerView recyclerView = (RecyclerView) statusLayout.getStateView(StatusLayout.State.EMPTY_RECOMMEND, R.id.state_empty_recommend);
                            recyclerView.setNestedScrollingEnabled(false);
                            recyclerView.setLayoutManager(gridLayoutManager);
                            recyclerView.setAdapter(emptyAdapter);
                            // The decoration is only added when none is present, so repeated
                            // emissions do not stack extra spacing.
                            if (recyclerView.getItemDecorationCount() == 0) {
                                recyclerView.addItemDecoration(shelfGridItemDecoration);
                            }
                            ((ImageView) statusLayout.getStateView(StatusLayout.State.EMPTY_RECOMMEND, R.id.state_empty_image)).setImageResource(R.drawable.ic_search_result_empty);
                            // The click listener from the last emission is kept in the view's tag
                            // under the same id. Removing it before adding the new one leaves
                            // exactly one listener, tied to the current recommend.
                            Object oldClickListener = recyclerView.getTag(R.id.state_empty_recommend);
                            if (oldClickListener instanceof RecyclerView.OnItemTouchListener) {
                                recyclerView.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) oldClickListener);
                            }
                            recyclerView.addOnItemTouchListener(searchResultClickListener);
                            recyclerView.setTag(R.id.state_empty_recommend, searchResultClickListener);
                        }
                        fragment.getEmptyAdapter().setNewData((java.util.List) recommend.getData());
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                        throw null;
                    }
                }
                break;
            }
            case 23:
                ((SettingsFragment) target).showClearImageDialog((Unit) obj);
                break;
            case 24: {
                // Error path of the bind-email flow: the throwable becomes a Message with the
                // parsed code and description and an empty third field, pushed to the password
                // subject.
                BindEmailViewModel viewModel = (BindEmailViewModel) target;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                PublishSubject<Message> publishSubject = viewModel.getPasswordSubject();
                Intrinsics.checkNotNullExpressionValue(error, "it");
                publishSubject.onNext(new Message(ApiErrorParser.parse(error).getCode(), ApiErrorParser.parse(error).getDesc(), ""));
                break;
            }
            case 25: {
                // Reacts to each change of the verification code text.
                ResetPwdFragment fragment = (ResetPwdFragment) target;
                CharSequence code = (CharSequence) obj;
                int defaultValue = ResetPwdFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                VerifyCodeBinding verifyCodeRoot = fragment.verifyCodeRoot;
                if (verifyCodeRoot == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                    throw null;
                }
                // Continue is enabled only when exactly five characters are entered; "123"
                // disables it and "12345" enables it.
                verifyCodeRoot.btnContinue.setEnabled(code.length() == 5);
                // Below five characters the highlight and text colors are reset to the accent
                // color. At five or more they are left as they were, so any other color set
                // elsewhere stays.
                if (code.length() < 5) {
                    VerifyCodeBinding highlightRoot = fragment.verifyCodeRoot;
                    if (highlightRoot == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                        throw null;
                    }
                    highlightRoot.editEmailCode.setHighlightPaintColor(fragment.getResources().getColor(R.color.colorAccent));
                    VerifyCodeBinding textRoot = fragment.verifyCodeRoot;
                    if (textRoot == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                        throw null;
                    }
                    textRoot.editEmailCode.setTextPaintColor(fragment.getResources().getColor(R.color.colorAccent));
                    break;
                }
                break;
            }
            case 26: {
                ResetPwdViewModel viewModel = (ResetPwdViewModel) target;
                User user = (User) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // Forwards the user to the view model's send-email event subject.
                viewModel.getSendEmailEvents().onNext(user);
                break;
            }
            // Builds and loads the splash MREC banner from the ad configuration.
            default: {
                SplashFragment fragment = (SplashFragment) target;
                AdConfig adConfig = (AdConfig) obj;
                int unusedZero = SplashFragment.UNUSED_ZERO;
                Objects.requireNonNull(fragment);
                String adUnitId = adConfig.getId();
                MaxAdFormat maxAdFormat = MaxAdFormat.MREC;
                // The ad view is built with the application context instead of the fragment's.
                Context applicationContext = fragment.requireContext().getApplicationContext();
                fragment.setAdView(new MaxAdView(adUnitId, maxAdFormat, applicationContext));
                // The listener is attached right after the view is created and before loadAd, so
                // no load callback is missed.
                fragment.getAdView().setListener(new SplashAdListener(fragment));
                MaxAdView extraAdView = fragment.getAdView();
                if (extraAdView != null) {
                    // This extra parameter and stopAutoRefresh below keep the banner on one ad
                    // instead of cycling automatically.
                    extraAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
                }
                MaxAdView refreshAdView = fragment.getAdView();
                if (refreshAdView != null) {
                    refreshAdView.stopAutoRefresh();
                }
                MaxAdView layoutAdView = fragment.getAdView();
                if (layoutAdView != null) {
                    // The ad view fills its container in both directions (-1 is MATCH_PARENT).
                    layoutAdView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                }
                ViewBinding removeBinding = fragment.getBinding();
                Intrinsics.checkNotNull(removeBinding);
                ((SplashAdBinding) removeBinding).adContainer.removeAllViews();
                ViewBinding addBinding = fragment.getBinding();
                Intrinsics.checkNotNull(addBinding);
                ((SplashAdBinding) addBinding).adContainer.addView(fragment.getAdView());
                MaxAdView loadAdView = fragment.getAdView();
                if (loadAdView != null) {
                    // Loading starts only after the view is in the container; results arrive
                    // through SplashAdListener.
                    loadAdView.loadAd();
                    break;
                }
                break;
            }
        }
    }
}
