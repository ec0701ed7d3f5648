/*
 * Acts as one RxJava Consumer and pull-to-refresh listener for many screens, repositories and view
 * models. The constructor fixes a target object and an integer kind. Each call to accept or
 * onRefresh switches on kind, casts target to the type that branch expects and applies the
 * incoming value to it. Values such as fetched ad configs, text-change events, user profiles,
 * keyword lists and ComponentResource results come in, and leave as database writes, view updates,
 * adapter paging calls or onNext calls on view-model subjects. The two final fields are the only
 * state held here; whatever else a branch reads or writes belongs to its target.
 */
package com.elritix.data;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import group.deny.free.util.ToastKt;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.richnovel.app.R;

import app.binding.CommentListBinding;
import app.binding.CommentsDialogBinding;
import app.binding.EditEmailBinding;
import app.binding.FeedbackBinding;
import app.binding.MineFragmentBinding;
import app.binding.ProofreadDialogBinding;
import app.binding.ProofreadDialogBinding;
import app.binding.RefreshListBinding;
import app.binding.ReportIssueBinding;
import app.binding.SearchHintBinding;
import app.common.data.ComponentResource;
import app.common.data.ResourceState;
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent;
import io.reactivex.functions.Consumer;
import app.model.AdsConfigEntity;
import app.model2.AdConfig;
import app.model2.Book;
import app.model2.BookAndExtension;
import app.model2.DiscoverChannel;
import app.model2.DiscoverChannelList;
import app.model2.ItemsHolder;
import app.model2.Message;
import app.model2.Pagination;
import app.model2.Recommend;
import app.model2.StoreRecommend;
import app.model2.User;
import session.UserSession;
import analytics.AnalyticsTracker;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

import net.lorrefen.freenovel.app.bookdetail.CommentDialogFragment;
import net.lorrefen.freenovel.app.bookdetail.ScoreView;
import net.lorrefen.freenovel.app.bookdetail.index.BookDetailViewModel;
import net.lorrefen.freenovel.app.bookdetail.index.BookIndexFragment;
import net.lorrefen.freenovel.app.comment.CommentFragment;
import net.lorrefen.freenovel.app.exclusive.ExclusiveViewModel;
import net.lorrefen.freenovel.app.feedback.submit.SubmitFeedBackFragment;
import net.lorrefen.freenovel.app.genre.more.GenreMoreFragment;
import net.lorrefen.freenovel.app.history.HistoryViewModel;
import net.lorrefen.freenovel.app.home.HomeViewModel;
import net.lorrefen.freenovel.app.home.discount.DiscountFragment;
import net.lorrefen.freenovel.app.home.more.HomeMoreViewModel;
import net.lorrefen.freenovel.app.library.LibraryRecommendViewModel;
import net.lorrefen.freenovel.app.library.RecommendDialogViewModel;
import net.lorrefen.freenovel.app.main.MainViewModel;
import net.lorrefen.freenovel.app.message.MessageFragment;
import net.lorrefen.freenovel.app.message.MessageViewModel;
import net.lorrefen.freenovel.app.mine.MineFragment;
import net.lorrefen.freenovel.app.ranking.RankingViewModel;
import net.lorrefen.freenovel.app.reader.IssueReportDialog;
import net.lorrefen.freenovel.app.reader.dialog.proofread.ProofreadListDialog;
import net.lorrefen.freenovel.app.reader.proofread.PostProofreadDialog;
import net.lorrefen.freenovel.app.rewards.activitycenter.ActivityCenterViewModel;
import net.lorrefen.freenovel.app.rewards.mission.MissionViewModel;
import net.lorrefen.freenovel.app.search.HintKeywordClickListener;
import net.lorrefen.freenovel.app.search.HistoryClickListener;
import net.lorrefen.freenovel.app.search.SearchHintFragment;
import net.lorrefen.freenovel.app.search.SearchViewModel;
import net.lorrefen.freenovel.app.search.SearchViewModel2;
import net.lorrefen.freenovel.app.settings.account.AccountSettingFragment;
import net.lorrefen.freenovel.app.settings.email.EmailState;
import net.lorrefen.freenovel.app.settings.email.bindemail.BindEmailOrForgotPwdFragment;
import net.lorrefen.freenovel.app.settings.email.bindemail.BindEmailViewModel;
import net.lorrefen.freenovel.app.settings.email.changeemail.ChangeEmailFragment;
import net.lorrefen.freenovel.app.settings.email.changeemail.ChangeEmailViewModel;
import net.lorrefen.freenovel.widgets.DefaultStateHelper;

/**
 * Each instance plays a single role chosen by kind, and target must be of the type the matching
 * branch casts to. A mismatch is not caught at construction; it fails with ClassCastException on
 * the first accept or onRefresh call.
 */
public final class BookListConsumer implements Consumer, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Selects the branch. accept handles 0 to 28 explicitly and sends every other value to the
     * email-change branch at the end. onRefresh handles only 0 and sends every other value to the
     * message branch, so one number can mean different targets in the two methods.
     */
    public final int kind;
    /**
     * Kept as Object so one class can serve unrelated targets; every branch casts it before use.
     */
    public final Object target;

    public BookListConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The expected type of object also depends on kind. Branch 6 and the final default branch
     * never read it, so any value, even null, reaches them unharmed.
     */
    @Override
    public void accept(Object object) {
        switch (this.kind) {
            case 0: {
                // Replaces the current user's stored ad configs with the fetched set, while
                // keeping each page's last show time from the rows already saved.
                AdsRepository repository = (AdsRepository) this.target;
                ItemsHolder adsConfigs = (ItemsHolder) object;
                // The time is taken before any database work, so it records when the response was
                // handled, not when the save finished.
                long updateTime = System.currentTimeMillis();
                DataStore store = repository.getStore();
                com.bytedance.sdk.component.b.a.e cacheStore = store.keyValueCache;
                int userId = store.getUserId();
                // The key is the prefix joined with the user id, e.g. user 42 gives
                // "ads_config_update_time:42", so values for different users use different keys.
                cacheStore.l(Intrinsics.stringPlus("ads_config_update_time:", userId), updateTime);
                com.google.android.play.core.appupdate.g_2 databaseHolder = repository.getStore().database;
                // Reading, deleting and inserting rows below all use this id.
                int userId2 = repository.getStore().getUserId();
                Iterable<AdsConfigEntity> savedConfigs =
                        databaseHolder.e.database.adsConfigDao().getAdsConfigs(userId2);

                // Only the values of the items map are used and its keys are dropped; toList takes
                // a snapshot of those values for the loop.
                Iterable<AdConfig> iterable = kotlin.collections.CollectionsKt.toList(adsConfigs.getItems().values());
                // collectionSizeOrDefault takes the size from a Collection and uses 10 only when
                // the iterable is not one.
                ArrayList<AdsConfigEntity> localAdsConfigs = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));

                for (AdConfig adConfig : iterable) {
                    // Every fetched config becomes an entity for this user with last show time 0;
                    // the next loop overwrites that 0 when a saved row for the same page exists.
                    localAdsConfigs.add(new AdsConfigEntity(adConfig.getId(), adConfig.getIds(), userId2, adConfig.getPlatform(),
                            adConfig.getPage(), adConfig.getPageTitle(), adConfig.getDesc(), adConfig.getReward(), adConfig.getShowNum(),
                            adConfig.getTotalNum(), adConfig.getInterval(), 0L, adConfig.getTimeReward(), adConfig.getLoopUnit(),
                            adConfig.getLoopNum(), adConfig.getVersionId(), adConfig.getPageId(), adConfig.getEachChapterAdNum()));
                }

                // Keep the last show time of the config already stored for the same page
                for (AdsConfigEntity entity : localAdsConfigs) {
                    Object obj;
                    // Linear search for the first saved row with the same page. With n fetched and
                    // m saved configs this is up to n×m comparisons, e.g. 10 and 10 give up to
                    // 100.
                    Iterator<AdsConfigEntity> odsIterator = savedConfigs.iterator();
                    while (true) {
                        if (!odsIterator.hasNext()) {
                            obj = null;
                            break;
                        }
                        obj = odsIterator.next();
                        // areEqual accepts nulls, so a fetched config and a saved row that both
                        // have a null page count as a match.
                        if (Intrinsics.areEqual(((AdsConfigEntity) obj).getPage(), entity.getPage())) {
                            break;
                        }
                    }
                    AdsConfigEntity oldItem = (AdsConfigEntity) obj;
                    // With no saved row for the page, the show time stays at 0.
                    if (oldItem != null) {
                        entity.setLastShowTime(oldItem.getLastShowTime());
                    }
                }
                // The carry-over loop has already run, so dropping the old rows here loses no show
                // times. Delete then insert makes the fetched set the whole stored set, so a page
                // missing from the response loses its row.
                databaseHolder.e.database.adsConfigDao().deleteByUser(userId2);
                databaseHolder.e.database.adsConfigDao().insertAdsConfigs(localAdsConfigs);
                return;
            }
            case 1: {
                BenefitsDataRepository repository = (BenefitsDataRepository) this.target;
                // Both unread counters are cleared together.
                // its target (BenefitsDataRepository.store) is in no class of the tree
                return;
            }
            case 2: {
                CommentDialogFragment fragment = (CommentDialogFragment) this.target;
                // Shows the current length of the comment text and darkens the counter once any
                // text is present.
                TextViewAfterTextChangeEvent event = (TextViewAfterTextChangeEvent) object;
                app.binding.CommentEditBinding binding = fragment.getMBinding();
                // A null binding means the view is not set up; the Kotlin helper throws
                // UninitializedPropertyAccessException, so the following throw is never reached.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                TextView countView = binding.commentCount;
                Editable text = event.getEditable();
                // A null editable counts as length 0.
                countView.setText(String.valueOf(text == null ? 0 : text.length()));
                app.binding.CommentEditBinding binding2 = fragment.getMBinding();
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                TextView countView2 = binding2.commentCount;
                Editable text2 = event.getEditable();
                // Dark when the length is above 0 and grey at 0; typing one letter turns it dark
                // and deleting it turns it grey again.
                countView2.setTextColor(Color.parseColor((text2 != null ? text2.length() : 0) > 0 ? "#1B1B1B" : "#898989"));
                // Called on every text change so the submit control is re-evaluated after each
                // edit, after the counter is updated.
                fragment.updateSubmitEnabled();
                return;
            }
            case 3: {
                ScoreView scoreView = (ScoreView) this.target;
                ComponentResource resource = (ComponentResource) object;
                // its target (ScoreView.hideOnSuccess, ScoreView.listener) is in no class of the tree
                return;
            }
            case 4: {
                BookIndexFragment fragment = (BookIndexFragment) this.target;
                // Only stores the emitted book on the fragment; nothing is redrawn here.
                fragment.book = (Book) object;
                return;
            }
            case 5: {
                BookDetailViewModel viewModel = (BookDetailViewModel) this.target;
                // its target (BookDetailViewModel.dataSubject) is in no class of the tree
                return;
            }
            case 6: {
                // Switches the comment list to the latest tab. When that tab is already selected
                // nothing happens, so a repeated tap starts no new sort change.
                CommentFragment fragment = (CommentFragment) this.target;
                ViewBinding binding = fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                if (!((CommentListBinding) binding).commentSortLatest.isSelected()) {
                    fragment.setSortOrder(1);
                    ViewBinding binding2 = fragment.getBinding();
                    Intrinsics.checkNotNull(binding2);
                    ((CommentListBinding) binding2).commentSortLatest.setSelected(true);
                    ViewBinding binding3 = fragment.getBinding();
                    Intrinsics.checkNotNull(binding3);
                    ((CommentListBinding) binding3).commentSortLiked.setSelected(false);
                    // The flag is set before changeSort, so it already reads true while the view
                    // model handles the change.
                    fragment.sortChanged = true;
                    // Reads the order back through the getter, so it passes the value set just
                    // above.
                    fragment.getViewModel().changeSort(fragment.getSortOrder());
                }
                return;
            }
            case 7: {
                ExclusiveViewModel viewModel = (ExclusiveViewModel) this.target;
                // Passes the resource to the subject unchanged; subscribers receive it during this
                // onNext call.
                viewModel.dataSubject.onNext((ComponentResource) object);
                return;
            }
            case 8: {
                SubmitFeedBackFragment fragment = (SubmitFeedBackFragment) this.target;
                TextViewAfterTextChangeEvent event = (TextViewAfterTextChangeEvent) object;
                Editable text = event.getEditable();
                int length;
                if (text == null) {
                    length = 0;
                } else {
                    length = text.length();
                }
                // Builds "count/500", e.g. 12 characters gives "12/500". Arrays.copyOf only copies
                // the one-element argument array.
                String countText = String.format("%s/500", Arrays.copyOf(new Object[]{Integer.valueOf(length)}, 1));
                SpannableStringBuilder builder = new SpannableStringBuilder(countText);
                // The span ends 4 characters before the end, the length of "/500"; for "12/500" (6
                // characters) it covers positions 0 to 2, the "12". At length 0 the text is left
                // uncolored.
                if (length > 0) {
                    // Color only the typed count, not the "/500" suffix
                    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(fragment.requireContext(),
                            R.color.colorFeedbackRed)), 0, countText.length() - 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                ViewBinding binding = fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                ((FeedbackBinding) binding).feedBackEditCount.setText(builder);
                return;
            }
            case 9: {
                HistoryViewModel viewModel = (HistoryViewModel) this.target;
                List<BookAndExtension> items = (List<BookAndExtension>) object;
                // Keeps only history entries owned by the signed-in user. Entries with a null
                // owner are dropped, e.g. owners [3, null, 5] with current user 3 keep only the
                // first.
                io.reactivex.subjects.BehaviorSubject historySubject = viewModel.getBookListSubject();
                ArrayList<BookAndExtension> userItems = new ArrayList<>();
                for (BookAndExtension item : items) {
                    Integer ownerId = item.getExtension().getUserId();
                    int currentUserId = UserSession.getUserId();
                    if (ownerId != null && ownerId.intValue() == currentUserId) {
                        userItems.add(item);
                    }
                }
                // An empty list is still emitted, so subscribers learn when the user has no
                // entries.
                historySubject.onNext(userItems);
                return;
            }
            case 10: {
                HomeViewModel viewModel = (HomeViewModel) this.target;
                // Passes the resource to the home subject unchanged.
                viewModel.dataSubject.onNext((ComponentResource) object);
                return;
            }
            case 11: {
                DiscountFragment fragment = (DiscountFragment) this.target;
                // Maps the resource state onto the fragment's state helper, toolbar, refresh
                // spinner and paging adapter. Any state other than Loading, Content and Error
                // matches none of the branches and changes nothing.
                ComponentResource resource = (ComponentResource) object;
                ResourceState resourceState = resource.getState();
                // Loading shows the loading view even when rows are already listed.
                if (Intrinsics.areEqual(resourceState, ResourceState.Loading.INSTANCE)) {
                    DefaultStateHelper defaultStateHelper = fragment.getStateHelper();
                    if (defaultStateHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                        throw null;
                    }
                    defaultStateHelper.showLoading();
                } else if (Intrinsics.areEqual(resourceState, ResourceState.Content.INSTANCE)) {
                    ViewBinding binding = fragment.getBinding();
                    Intrinsics.checkNotNull(binding);
                    Toolbar toolbar = ((RefreshListBinding) binding).toolbar;
                    StoreRecommend recommend = (StoreRecommend) resource.getData();
                    // A null recommend gives a null toolbar title.
                    toolbar.setTitle(recommend == null ? null : recommend.getName());
                    // Every Content result, empty or not, stops the pull-to-refresh spinner.
                    ViewBinding binding2 = fragment.getBinding();
                    Intrinsics.checkNotNull(binding2);
                    ((RefreshListBinding) binding2).refreshLayout.setRefreshing(false);
                    StoreRecommend recommend2 = (StoreRecommend) resource.getData();
                    Collection books;
                    if (recommend2 == null) {
                        books = null;
                    } else {
                        books = recommend2.getBooks();
                    }
                    // With no books on the page and nothing listed, the empty view is shown and
                    // load-more is switched off. With rows already listed they stay, and paging is
                    // marked finished. E.g. an empty first page shows the empty view; an empty
                    // page after 40 rows calls loadMoreEnd.
                    if (books == null || books.isEmpty()) {
                        if (fragment.getAdapter().getData().isEmpty()) {
                            DefaultStateHelper defaultStateHelper = fragment.getStateHelper();
                            if (defaultStateHelper == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                                throw null;
                            }
                            defaultStateHelper.showEmpty();
                            fragment.getAdapter().setEnableLoadMore(false);
                        } else {
                            DefaultStateHelper defaultStateHelper = fragment.getStateHelper();
                            if (defaultStateHelper == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                                throw null;
                            }
                            defaultStateHelper.showContent();
                            fragment.getAdapter().loadMoreEnd();
                        }
                    } else {
                        // isLoading tells whether this result answers a pending load-more. Then
                        // the books are appended; otherwise they replace the list, as after a
                        // first load or a refresh.
                        if (fragment.getAdapter().isLoading()) {
                            BaseQuickAdapter adapter = fragment.getAdapter();
                            StoreRecommend recommend3 = (StoreRecommend) resource.getData();
                            List<Book> list;
                            if (recommend3 == null) {
                                list = null;
                            } else {
                                list = recommend3.getBooks();
                            }
                            adapter.addData(list == null ? EmptyList.INSTANCE : list);
                        } else {
                            BaseQuickAdapter adapter = fragment.getAdapter();
                            StoreRecommend recommend3 = (StoreRecommend) resource.getData();
                            adapter.setNewData(recommend3 == null ? null : recommend3.getBooks());
                        }
                        // loadMoreComplete lets the adapter ask for the next page again. This
                        // branch never ends paging, so paging stops only when a page with no books
                        // arrives.
                        fragment.getAdapter().loadMoreComplete();
                        DefaultStateHelper defaultStateHelper = fragment.getStateHelper();
                        if (defaultStateHelper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                            throw null;
                        }
                        defaultStateHelper.showContent();
                    }
                } else if (resourceState instanceof ResourceState.Error) {
                    // An error stops the spinner. With an empty list it shows a full-screen error;
                    // with rows listed it shows a toast and calls loadMoreFail, so those rows stay
                    // visible.
                    ViewBinding binding = fragment.getBinding();
                    Intrinsics.checkNotNull(binding);
                    ((RefreshListBinding) binding).refreshLayout.setRefreshing(false);
                    Context requireContext = fragment.requireContext();
                    ResourceState.Error error = (ResourceState.Error) resource.getState();
                    // The text comes from resolveMessage with the error's code and message; it is
                    // computed once and used by whichever path follows.
                    String messageSource = AnalyticsTracker.resolveMessage(requireContext, error.getCode(), error.getMessage());
                    if (fragment.getAdapter().getData().isEmpty()) {
                        DefaultStateHelper defaultStateHelper = fragment.getStateHelper();
                        if (defaultStateHelper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                            throw null;
                        }
                        defaultStateHelper.setErrorMessage(messageSource);
                        DefaultStateHelper defaultStateHelper2 = fragment.getStateHelper();
                        if (defaultStateHelper2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                            throw null;
                        }
                        defaultStateHelper2.showError();
                    } else {
                        ToastKt.showToast(fragment.requireContext(), messageSource);
                        fragment.getAdapter().loadMoreFail();
                    }
                }
                return;
            }
            case 12: {
                HomeMoreViewModel viewModel = (HomeMoreViewModel) this.target;
                // its target (HomeMoreViewModel.dataSubject) is in no class of the tree
                return;
            }
            case 13: {
                LibraryRecommendViewModel viewModel = (LibraryRecommendViewModel) this.target;
                // The list is passed on as emitted, without copying or filtering.
                viewModel.getBooksSubject().onNext((List) object);
                return;
            }
            case 14: {
                RecommendDialogViewModel viewModel = (RecommendDialogViewModel) this.target;
                // Reduces the entries to book ids in a first pass for books and a second for ids,
                // e.g. entries for books 7 and 9 emit [7, 9]. Order follows the input and
                // duplicates are kept.
                List<BookAndExtension> datas = (List<BookAndExtension>) object;
                ArrayList<Book> books = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(datas, 10));
                for (BookAndExtension item : datas) {
                    books.add(item.getBook());
                }
                ArrayList<Integer> bookIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(books, 10));
                for (Book book : books) {
                    bookIds.add(Integer.valueOf(book.getId()));
                }
                viewModel.getSelectedIdsSubject().onNext(bookIds);
                return;
            }
            case 15: {
                MainViewModel viewModel = (MainViewModel) this.target;
                DiscoverChannelList channelList = (DiscoverChannelList) object;
                // Two fixed channels come first, so the result is Ranking, Home, then the fetched
                // channels in their order; two fetched channels give four entries. Fetched
                // channels with the same keys are not removed.
                ArrayList<DiscoverChannel> channels = new ArrayList<>();
                channels.add(new DiscoverChannel("ranking", "Ranking"));
                channels.add(new DiscoverChannel("home", "Home"));
                channels.addAll(channelList.getList());
                viewModel.getChannelsSubject().onNext(channels);
                return;
            }
            case 16: {
                MineFragment fragment = (MineFragment) this.target;
                User user = (User) object;
                // While logged out nothing is written, so the header keeps whatever it showed
                // before.
                if (UserSession.isLoggedIn()) {
                    // The ID line is "ID: " plus the user id, e.g. "ID: 42".
                    ViewBinding binding = fragment.getBinding();
                    Intrinsics.checkNotNull(binding);
                    ((MineFragmentBinding) binding).headerWallet.userId.setText(Intrinsics.stringPlus("ID: ", Integer.valueOf(user.getId())));
                    ViewBinding binding2 = fragment.getBinding();
                    Intrinsics.checkNotNull(binding2);
                    TextView coinView = ((MineFragmentBinding) binding2).headerWallet.tvCoins;
                    // The coin count goes through a string and a double so DecimalFormat can group
                    // it by thousands: 1234567 becomes "1,234,567".
                    String coins = String.valueOf(user.getCoin());
                    coinView.setText(new DecimalFormat(",###").format(Double.parseDouble(coins)));
                    ViewBinding binding3 = fragment.getBinding();
                    Intrinsics.checkNotNull(binding3);
                    TextView bonusView = ((MineFragmentBinding) binding3).headerWallet.tvCash;
                    // The premium value is divided by 100, cut down rather than rounded to at most
                    // two decimals, and trailing zeros are dropped: 12345 gives "123.45", 12340
                    // gives "123.4", 12300 gives "123".
                    DecimalFormat format = new DecimalFormat("0.##");
                    format.setRoundingMode(RoundingMode.FLOOR);
                    bonusView.setText(format.format(user.getPremium() / 100.0));
                }
                return;
            }
            case 17: {
                RankingViewModel viewModel = (RankingViewModel) this.target;
                viewModel.dataSubject.onNext((ComponentResource) object);
                return;
            }
            case 18: {
                IssueReportDialog dialog = (IssueReportDialog) this.target;
                TextViewAfterTextChangeEvent event = (TextViewAfterTextChangeEvent) object;
                ViewBinding binding = dialog.getBinding();
                Intrinsics.checkNotNull(binding);
                // Same counter logic as the comment editor: shows the length, with 0 for a null
                // editable.
                TextView countView = ((ReportIssueBinding) binding).editCount;
                Editable text = event.getEditable();
                countView.setText(String.valueOf(text == null ? 0 : text.length()));
                ViewBinding binding2 = dialog.getBinding();
                Intrinsics.checkNotNull(binding2);
                TextView countView2 = ((ReportIssueBinding) binding2).editCount;
                Editable text2 = event.getEditable();
                // The accent color when text is present and grey at 0.
                countView2.setTextColor((text2 != null ? text2.length() : 0) > 0
                        ? ContextCompat.getColor(dialog.requireContext(), R.color.colorAccent)
                        : Color.parseColor("#898989"));
                return;
            }
            case 19: {
                ProofreadListDialog dialog = (ProofreadListDialog) this.target;
                ComponentResource resource = (ComponentResource) object;
                // The state is examined below in order: Content, Complete, Error, Loading, Empty;
                // any other state changes nothing.
                ResourceState resourceState = resource.getState();
                // The page is read before the state check and may be null; only the Content branch
                // uses it, and a null page there only hides the loading layout and shows content.
                Pagination page = (Pagination) resource.getData();
                if (Intrinsics.areEqual(resourceState, ResourceState.Content.INSTANCE)) {
                    CommentsDialogBinding binding = dialog.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    View loadingLayout = binding.loadingLayout;
                    loadingLayout.setVisibility(View.GONE);
                    DefaultStateHelper stateHelper = dialog.getStateHelper();
                    if (stateHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                        throw null;
                    }
                    stateHelper.showContent();
                    if (page != null) {
                        List items = page.getData();
                        int total = page.getTotal();
                        // Appends during a pending load-more and replaces the rows otherwise, as
                        // in the discount list.
                        if (dialog.getAdapter().isLoading()) {
                            dialog.getAdapter().addData(items);
                        } else {
                            dialog.getAdapter().setNewData(items);
                        }
                        // Paging ends once the adapter holds at least total rows. With total 25
                        // and 20 rows listed it asks for more; after 5 more rows, 25 ≤ 25 ends it.
                        if (total <= dialog.getAdapter().getData().size()) {
                            dialog.getAdapter().loadMoreEnd();
                        } else {
                            dialog.getAdapter().loadMoreComplete();
                        }
                    }
                } else if (resourceState instanceof ResourceState.Complete) { // NoMore is Complete in ResourceState.kt
                    // Complete always ends paging, and picks the empty or content view by whether
                    // any rows are listed.
                    if (dialog.getAdapter().getData().size() == 0) {
                        DefaultStateHelper stateHelper = dialog.getStateHelper();
                        if (stateHelper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                            throw null;
                        }
                        stateHelper.showEmpty();
                    } else {
                        DefaultStateHelper stateHelper = dialog.getStateHelper();
                        if (stateHelper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                            throw null;
                        }
                        stateHelper.showContent();
                    }
                    dialog.getAdapter().loadMoreEnd();
                } else if (resourceState instanceof ResourceState.Error) {
                    // The error view appears only for an empty list, but load-more is marked
                    // failed and the message is shown as a toast in both cases.
                    if (dialog.getAdapter().getData().isEmpty()) {
                        DefaultStateHelper stateHelper = dialog.getStateHelper();
                        if (stateHelper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                            throw null;
                        }
                        stateHelper.showError();
                    }
                    dialog.getAdapter().loadMoreFail();
                    Context context = dialog.requireContext();
                    ResourceState.Error error = (ResourceState.Error) resourceState;
                    String message = AnalyticsTracker.resolveMessage(context, error.getCode(), error.getMessage());
                    ToastKt.showToast(dialog.getContext(), message);
                } else if (Intrinsics.areEqual(resourceState, ResourceState.Loading.INSTANCE)) {
                    // Loading with nothing listed switches to the content view; with rows listed
                    // it changes nothing.
                    if (dialog.getAdapter().getData().isEmpty()) {
                        DefaultStateHelper stateHelper = dialog.getStateHelper();
                        if (stateHelper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                            throw null;
                        }
                        stateHelper.showContent();
                    }
                } else if (Intrinsics.areEqual(resourceState, ResourceState.Empty.INSTANCE)) {
                    // Empty shows the empty view without changing the adapter's paging state.
                    DefaultStateHelper stateHelper = dialog.getStateHelper();
                    if (stateHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                        throw null;
                    }
                    stateHelper.showEmpty();
                }
                return;
            }
            case 20: {
                PostProofreadDialog dialog = (PostProofreadDialog) this.target;
                ComponentResource resource = (ComponentResource) object;
                // Submit and close are re-enabled on every result before the state is examined, so
                // after an error the dialog can be used again.
                ProofreadDialogBinding binding = dialog.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                binding.submit.setEnabled(true);
                ProofreadDialogBinding binding2 = dialog.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                binding2.close.setEnabled(true);
                ResourceState resourceState = resource.getState();
                // An error keeps the dialog open with a toast; Content shows a success toast and
                // dismisses; every other state only re-enables the buttons.
                if (resourceState instanceof ResourceState.Error) {
                    Context context = dialog.requireContext();
                    ResourceState.Error error = (ResourceState.Error) resource.getState();
                    String message = AnalyticsTracker.resolveMessage(context, error.getCode(), error.getMessage());
                    ToastKt.showToast(dialog.getContext(), message);
                } else if (Intrinsics.areEqual(resourceState, ResourceState.Content.INSTANCE)) {
                    ToastKt.showToast(dialog.getContext(),
                            dialog.getResources().getString(R.string.dialog_post_proofread_successful));
                    dialog.dismiss();
                }
                return;
            }
            case 21: {
                ActivityCenterViewModel viewModel = (ActivityCenterViewModel) this.target;
                // Passes the resource to the activity-center subject unchanged.
                viewModel.getDataSubject().onNext((ComponentResource) object);
                return;
            }
            case 22: {
                MissionViewModel viewModel = (MissionViewModel) this.target;
                // Passes the resource to the mission page subject unchanged.
                viewModel.getMissionPageSubject().onNext((ComponentResource) object);
                return;
            }
            case 23: {
                SearchHintFragment fragment = (SearchHintFragment) this.target;
                List list = (List) object;
                // The stored keywords and the row views are both rebuilt from scratch, so the
                // previous emission leaves nothing behind.
                fragment.getRecentKeywords().clear();
                fragment.getRecentKeywords().addAll(list);
                ViewBinding binding = fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                ((SearchHintBinding) binding).searchHistoryContainer.removeAllViews();
                // An empty list hides the history section; otherwise the section is shown and rows
                // are inflated.
                if (!list.isEmpty()) {
                    ViewBinding binding2 = fragment.getBinding();
                    Intrinsics.checkNotNull(binding2);
                    ((SearchHintBinding) binding2).searchHintHistory.setVisibility(View.VISIBLE);
                    int size = list.size();
                    int next;
                    // next is computed before the check, so rows are built for positions 0 to 4
                    // and the method returns at position 5. With 8 keywords, 5 rows appear while
                    // recentKeywords still holds all 8.
                    for (int position = 0; position < size; position = next) {
                        next = position + 1;
                        // At most five history words are shown
                        if (position >= 5) {
                            return;
                        }
                        LayoutInflater layoutInflater = fragment.getLayoutInflater();
                        ViewBinding binding3 = fragment.getBinding();
                        Intrinsics.checkNotNull(binding3);
                        // The intended parent gives the row its layout params, but attachToRoot is
                        // false; the row is added to searchHistoryContainer instead.
                        View view = layoutInflater.inflate(R.layout.item_history_search,
                                ((SearchHintBinding) binding3).searchHintHistory, false);
                        TextView wordView = (TextView) view.findViewById(R.id.item_history_word);
                        View clearView = view.findViewById(R.id.item_history_clear);
                        wordView.setText((CharSequence) list.get(position));
                        // Each row's listeners receive the whole list plus the row's index rather
                        // than the word itself.
                        view.setOnClickListener(new HistoryClickListener(list, position));
                        clearView.setOnClickListener(new HintKeywordClickListener(fragment, list, position));
                        ViewBinding binding4 = fragment.getBinding();
                        Intrinsics.checkNotNull(binding4);
                        ((SearchHintBinding) binding4).searchHistoryContainer.addView(view, -1);
                    }
                    return;
                }
                ViewBinding binding2 = fragment.getBinding();
                Intrinsics.checkNotNull(binding2);
                ((SearchHintBinding) binding2).searchHintHistory.setVisibility(View.GONE);
                return;
            }
            case 24: {
                SearchViewModel viewModel = (SearchViewModel) this.target;
                // Passes the recommendation to the subject unchanged.
                viewModel.recommendSubject.onNext((Recommend) object);
                return;
            }
            case 25: {
                SearchViewModel2 viewModel = (SearchViewModel2) this.target;
                // Same as the previous branch, for the second search view model.
                viewModel.recommendSubject.onNext((Recommend) object);
                return;
            }
            case 26: {
                AccountSettingFragment fragment = (AccountSettingFragment) this.target;
                // Hands the emitted list straight to the fragment.
                fragment.updateLinkedAccounts((List) object);
                return;
            }
            case 27: {
                BindEmailOrForgotPwdFragment fragment = (BindEmailOrForgotPwdFragment) this.target;
                CharSequence sequence = (CharSequence) object;
                // Continue is enabled only at exactly 5 characters, so 4 or 6 disable it. Below 5
                // both paint colors go back to the primary text color; at 5 or more the colors are
                // left unchanged.
                fragment.getVerifyCodeRoot().btnContinue.setEnabled(sequence.length() == 5);
                if (sequence.length() < 5) {
                    fragment.getVerifyCodeRoot().editEmailCode.setHighlightPaintColor(
                            ContextCompat.getColor(fragment.requireContext(), R.color.text_color_primary));
                    fragment.getVerifyCodeRoot().editEmailCode.setTextPaintColor(
                            ContextCompat.getColor(fragment.requireContext(), R.color.text_color_primary));
                }
                return;
            }
            case 28: {
                BindEmailViewModel viewModel = (BindEmailViewModel) this.target;
                // Passes the message to the subject unchanged.
                viewModel.messageSubject.onNext((Message) object);
                return;
            }
            default: {
                // Runs for every kind other than 0 to 28 and ignores the emitted value. It resets
                // the new-email form: hides the progress bar, makes send-code clickable again,
                // restores its label and background, then moves the state to VERIFY_CODE.
                ChangeEmailFragment fragment = (ChangeEmailFragment) this.target;
                EditEmailBinding root = fragment.inputMailRoot;
                if (root == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                    throw null;
                }
                View progress = root.progressBar;
                progress.setVisibility(View.GONE);
                EditEmailBinding root2 = fragment.inputMailRoot;
                if (root2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                    throw null;
                }
                root2.btnSendCode.setClickable(true);
                EditEmailBinding root3 = fragment.inputMailRoot;
                if (root3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                    throw null;
                }
                root3.sendCodeText.setText(fragment.getString(R.string.email_send_code));
                EditEmailBinding root4 = fragment.inputMailRoot;
                if (root4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                    throw null;
                }
                root4.newEmailInputContainer.setBackgroundResource(R.drawable.bg_email_edit);
                ChangeEmailViewModel viewModel = fragment.getViewModel();
                EmailState state = EmailState.VERIFY_CODE;
                // The state is changed last, after every view reset above.
                viewModel.getState().postValue(state);
                return;
            }
        }
    }

    /**
     * Pull-to-refresh callback. Kind 0 reloads the genre list; every other kind casts target to
     * MessageFragment.
     */
    @Override
    public void onRefresh() {
        switch (this.kind) {
            case 0: {
                GenreMoreFragment fragment = (GenreMoreFragment) this.target;
                // The data is cleared before page 0 is requested, so rows from the old list are
                // not mixed with the reloaded first page.
                fragment.getController().clearData();
                fragment.getGenreViewModel().loadPage(0);
                return;
            }
            default: {
                MessageFragment messageFragment = (MessageFragment) this.target;
                MessageViewModel viewModel = messageFragment.getViewModel();
                // its target (MessageViewModel.pager) is in no class of the tree
                return;
            }
        }
    }
}
