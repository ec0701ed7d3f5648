/*
 * Routes one captured object through whichever callback interface a caller hands this class to.
 * Callers include RxJava operators, Google Play task listeners, OkHttp and list adapters, and each
 * interface method either ignores the kind code or switches on it. The kind code and target are
 * fixed at construction, and each branch casts the target to the type it expects. Most branches
 * connect an RxJava stream to a fragment, dialog or view model, turning a loading, content or
 * error resource into view changes, toasts or subject emissions. A few branches adapt task results
 * or errors into return values instead.
 */
package com.applovin.exoplayer2.i;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import group.deny.free.util.ToastKt;
import kotlin.jvm.internal.Intrinsics;
import com.airbnb.epoxy.n0_2;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.crashlytics.internal.common.i0_2;
import com.google.firebase.crashlytics.internal.common.z_2;
import com.richnovel.app.R;
import com.elritix.data.AdsRepository;
import com.elritix.data.SwitchingCallback;
import com.elritix.data.network.model.AdRewardModel;
import com.elritix.data.network.model.ChapterDetailNewModel;
import com.elritix.data.transform.CacheTransform;
import com.elritix.data.transform.DisposeOrReadAction;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.home.adapter.GenresAdapter;
import app.home.adapter.GridTypeAdapter;
import app.home.adapter.RecommendGridAdapter;
import app.home.adapter.StreamerAdapter;
import app.home.adapter.StreamerBannerAdapter;
import app.home.adapter.TypeListAdapter;
import app.home.adapter.TypeMixedListAdapter;
import app.home.adapter.TypeOneNAdapter;
import app.home.adapter.TypeThreeNAdapter;

import app.common.data.ComponentResource;
import app.common.data.ResourceState;

import app.model.BookEntity;

import app.model2.Book;
import app.model2.DiscoverChannel;
import app.model2.Message;
import app.model2.Pagination;
import app.model2.PopupAct;
import app.model2.StoreRecommend;
import app.model2.SubRecommend;
import app.model2.UserWelfareInfo;
import app.model2.WzAuth;
import app.model2.WzInfo;

import app.binding.ChapterIndexBinding;
import app.binding.CommentListBinding;
import app.binding.GenreListBinding;
import app.binding.ListPageBinding;
import app.binding.MineFragmentBinding;
import app.binding.VerifyCodeBinding;

import com.google.android.play.core.tasks.OnCompleteListener;

import review.ReviewHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;


import io.reactivex.functions.Action;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;


import net.lorrefen.freenovel.ads.AdDelegateFragment;
import net.lorrefen.freenovel.app.bookdetail.BookDetailActionViewModel;
import net.lorrefen.freenovel.app.bookdetail.BookDetailFragment;
import net.lorrefen.freenovel.app.bookdetail.BookDetailViewModel;
import net.lorrefen.freenovel.app.bookdetail.CommentDialogFragment;
import net.lorrefen.freenovel.app.bookdetail.index.BookIndexFragment;
import net.lorrefen.freenovel.app.bookdetail.index.BookIndexViewModel;
import net.lorrefen.freenovel.app.comment.CommentFragment;
import net.lorrefen.freenovel.app.featured.FeaturedFragment;
import net.lorrefen.freenovel.app.featured.FeaturedViewModel;
import net.lorrefen.freenovel.app.featured.PopupActDialog;
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyViewModel;
import net.lorrefen.freenovel.app.feedback.user.UserFeedBackFragment;
import net.lorrefen.freenovel.app.genre.more.GenreMoreFragment;
import net.lorrefen.freenovel.app.history.HistoryFragment;
import net.lorrefen.freenovel.app.home.channel.ChannelRecommendFragment;
import net.lorrefen.freenovel.app.home.recommend.SubRecommendFragment;
import net.lorrefen.freenovel.app.library.LibraryEditViewModel;
import net.lorrefen.freenovel.app.main.MainViewModel;
import net.lorrefen.freenovel.app.mine.MineFragment;
import net.lorrefen.freenovel.app.reader.dialog.comment.CommentsListDialog;
import net.lorrefen.freenovel.app.reader.dialog.proofread.ProofreadListDialog;
import net.lorrefen.freenovel.app.reader.proofread.PostProofreadDialog;
import net.lorrefen.freenovel.app.rewards.activitycenter.ActivityCenterFragment;
import net.lorrefen.freenovel.app.search.SearchHintFragment;
import net.lorrefen.freenovel.app.settings.account.AccountSettingFragment;
import net.lorrefen.freenovel.app.settings.email.EmailState;
import net.lorrefen.freenovel.app.settings.email.bindemail.BindEmailOrForgotPwdFragment;
import net.lorrefen.freenovel.app.settings.email.bindemail.BindEmailViewModel;
import net.lorrefen.freenovel.app.settings.email.changeemail.ChangeEmailFragment;
import net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdViewModel;
import net.lorrefen.freenovel.app.web.WebReportDialog;
import net.lorrefen.freenovel.widgets.DefaultStateHelper;


import dialog.UploadProgressDialog;
import util.ListUtils;
import analytics.AnalyticsTracker;
import kotlin.jvm.functions.Function1;
import errors.ApiErrorParser;

/**
 * Implements many callback interfaces so one small class can stand in for many lambdas. The same
 * kind number means different things in different methods: kind 9 is a FeaturedFragment in accept
 * but a UserFeedBackFragment in onLoadMoreRequested, and kind 1 groups cursor rows in apply but
 * runs a Function1 in accept.
 */
public final class n_2 implements io.reactivex.functions.Function, Continuation, okhttp3.Interceptor, ObservableOnSubscribe, Predicate, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, OnCompleteListener, Consumer {
    /**
     * Branch selector read by apply, then, accept and onLoadMoreRequested; subscribe, test,
     * onComplete and onItemClick never read it. Any value a switch has no case for falls into that
     * switch's default branch. For example, in accept every value other than 0 to 24 is handled as
     * a WebReportDialog.
     */
    public final int c_3;
    /**
     * Object the chosen branch works on, such as a fragment, view model, cache key, task or
     * function. It is cast to the branch's expected type on use, so pairing a kind with the wrong
     * target fails there with a ClassCastException. Most branches then reject a null target
     * through the Kotlin parameter check.
     */
    public final Object d;

    /**
     * The target comes first and the kind second, the reverse of the field order. Both are final,
     * so an instance keeps one behavior for its whole life.
     */
    public n_2(Object target, int kind) {
        this.c_3 = kind;
        this.d = target;
    }

    /**
     * Builds a per-key cache stream. It emits CacheTransform.EMPTY_VALUE at once, then reacts
     * whenever the shared CacheTransform subject publishes a string equal to the key held in d.
     */
    @Override
    public void subscribe(ObservableEmitter emitter) {
        String str = (String) this.d;
        CacheTransform cacheTransform = CacheTransform.INSTANCE;
        Intrinsics.checkNotNullParameter(str, "$key");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // Skips all wiring when the downstream has already disposed before subscribe ran, so no
        // subscription to the shared subject is opened for a dead emitter.
        if (!emitter.isDisposed()) {
            PublishSubject<String> publishSubject = CacheTransform.subject;
            // str::equals keeps only subject items equal to this key. With key "shelf", publishing
            // "shelf" passes and "history" is dropped. hide() keeps downstream code from casting
            // back to the subject and publishing on it.
            Observable merge = publishSubject.hide().filter(str::equals); // then .map(KeyMapper(key)): KeyMapper is in no class of the tree; nothing subscribes here
            SwitchingCallback switchingCallback = new SwitchingCallback(emitter, 2);
            Consumer<Object> emptyConsumer = Functions.emptyConsumer();
            Action emptyAction = Functions.EMPTY_ACTION;
            // Every matching key reaches SwitchingCallback, built with the emitter and mode 2.
            // Disposables.fromAction runs the DisposeOrReadAction wrapping that inner subscription
            // when the emitter is disposed, which ties the inner subscription's lifetime to this
            // emitter.
            emitter.setDisposable(Disposables.fromAction(new DisposeOrReadAction(merge.doOnNext(switchingCallback).subscribe(), 0)));
        }
        // Checked again because registering the disposable can coincide with disposal. The initial
        // EMPTY_VALUE gives subscribers a value before any key has been published.
        if (!emitter.isDisposed()) {
            emitter.onNext(CacheTransform.EMPTY_VALUE);
        }
    }

    /**
     * Acts as an RxJava mapping function. Kind 1 groups cursor rows, kind 5 turns an error into a
     * fallback Single, and every other kind maps any error to the fixed value in d.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.c_3) {
            case 1:
                Map map = (Map) this.d;
                Cursor cursor = (Cursor) obj;
                // moveToNext walks from the cursor's current position, so rows before that
                // position are not grouped. The loop ends when the cursor is exhausted, and an
                // empty cursor leaves the map untouched.
                while (cursor.moveToNext()) {
                    long j = cursor.getLong(0);
                    Set set = (Set) map.get(Long.valueOf(j));
                    // The first row with a given key creates that key's set, and later rows with
                    // the same key reuse it. Keys 7, 7, 9 give two entries, 7 and 9, each with its
                    // own set. A key already present in the caller's map keeps its existing set.
                    if (set == null) {
                        set = new HashSet();
                        map.put(Long.valueOf(j), set);
                    }
                    // set.add(Contact(name column 1, number column 2)): ContactLoader is in no class of the tree; nothing creates kind 1
                }
                // The grouping is delivered only through the map held in d. The return value is
                // null.
                return null;
            // Error recovery for a book lookup. With a non-null cached BookEntity in d, the error
            // is swallowed and a Single of that entity is returned. With a null entity, a Single
            // that fails with the same throwable is returned, so the original error reaches the
            // subscriber unchanged.
            case 5:
                BookEntity bookEntity = (BookEntity) this.d;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(th, "it");
                return bookEntity != null ? io.reactivex.Single.just(bookEntity) : io.reactivex.Single.error(th);
            // Treats the input as a Throwable and always answers with d, whatever the error was. A
            // null throwable is rejected by the Kotlin parameter check before d is returned.
            default:
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                return this.d;
        }
    }

    /**
     * Filter predicate for comment text sent from a CommentDialogFragment. Returning false drops
     * the text from the stream, so matching text is never posted.
     */
    @Override
    public boolean test(Object obj) {
        CommentDialogFragment commentDialogFragment = (CommentDialogFragment) this.d;
        String str = (String) obj;
        CommentDialogFragment.Companion companion = CommentDialogFragment.Companion;
        Intrinsics.checkNotNullParameter(commentDialogFragment, "this$0");
        Intrinsics.checkNotNullParameter(str, "it");
        // Kotlin's Regex.matches requires the whole string to match the pattern, not just a part
        // of it. On a match the user gets the rule-error string as a toast; if the fragment has no
        // context, the toast text is null.
        if (CommentDialogFragment.spamRegex.matches((CharSequence) str)) {
            Context context2 = commentDialogFragment.getContext();
            Context context3 = commentDialogFragment.getContext();
            ToastKt.showToast(context2, context3 == null ? null : context3.getString(R.string.message_comment_error_rule));
            return false;
        }
        return true;
    }

    public void releaseOutputBuffer(Object outputBuffer) {
        // ExoPlayer's decoder and output buffer (c.i_2, d_2, k_2) are in no jar of the build; nothing hands n_2 a buffer
    }

    /**
     * Play core review listener. It caches the ReviewInfo in ReviewHelper once the review-info
     * request completes successfully, and a failed task leaves the cached info as it was.
     */
    @Override
    public void onComplete(com.google.android.play.core.tasks.Task task) {
        com.google.android.play.core.tasks.Task reviewTask = (com.google.android.play.core.tasks.Task) this.d;
        Intrinsics.checkNotNullParameter(reviewTask, "$it");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            // Success is checked on the task passed in, but the result is read from the task
            // captured in d. The two are expected to be the same request task.
            ReviewHelper.INSTANCE.setReviewInfo((ReviewInfo) reviewTask.getResult());
        }
    }

    /**
     * Google task continuation. Kind 2 reduces a task to a Boolean success flag, and every other
     * kind turns a result Bundle into a registration string or an IOException.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) throws Exception {
        boolean result = false;
        switch (this.c_3) {
            // The i0_2 target is only null-checked and not used further. On success the code calls
            // c() on the result and deletes the File returned by b(); a failed task yields false
            // without touching any file.
            case 2:
                Objects.requireNonNull((i0_2) this.d);
                if (task.isSuccessful()) {
                    z_2 reportResult = (z_2) task.getResult();
                    reportResult.c();
                    File file = reportResult.b();
                    if (file.delete()) {
                        file.getPath();
                    } else {
                        file.getPath();
                    }
                    // True is returned after any successful task, whether or not the file delete
                    // succeeded, because both delete branches only read the path.
                    result = true;
                } else {
                    task.getException();
                }
                return Boolean.valueOf(result);
            // The Bundle keys are checked in a fixed order. A registration id wins over
            // "unregistered", and either wins over an "error" entry present in the same bundle.
            default:
                Object tokenClient = this.d; // TokenClient, the instance-id RPC client, is in no jar of the build
                Objects.requireNonNull(tokenClient);
                // Task.getResult(Class) rethrows an IOException failure of the task as that
                // IOException, so the caller of the continuation sees it directly.
                Bundle bundle = (Bundle) ((Task<?>) task).getResult(IOException.class);
                if (bundle != null) {
                    String string = bundle.getString("registration_id");
                    if (string != null) {
                        return string;
                    }
                    String string2 = bundle.getString("unregistered");
                    if (string2 != null) {
                        return string2;
                    }
                    String string3 = bundle.getString("error");
                    // The error code "RST" becomes the distinct message INSTANCE_ID_RESET. Any
                    // other non-null code is passed through verbatim as the exception message, for
                    // example "TIMEOUT" becomes IOException("TIMEOUT").
                    if ("RST".equals(string3)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }
                    if (string3 != null) {
                        throw new IOException(string3);
                    }
                    String.valueOf(bundle);
                    new Throwable();
                    // This is reached when the bundle has none of the three keys, and a null
                    // bundle ends the same way below. Both cases surface as SERVICE_NOT_AVAILABLE.
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                throw new IOException("SERVICE_NOT_AVAILABLE");
        }
    }

    /**
     * Any request routed through this interceptor fails at once, so the OkHttp call reports the
     * exception instead of producing a response.
     */
    @Override
    public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) {
        // FriendshipApi (base URL, client, headers, options) and UrlBuilder are in no class or jar of
        // the build; nothing creates an n_2 over one.
        throw new UnsupportedOperationException("friendship/v1/status: FriendshipApi is not in the build");
    }

    /**
     * RxJava consumer for the value or error of many screens. Kinds 0 to 24 each name their target
     * type in the cast, and the default branch handles every other kind as a WebReportDialog.
     */
    @Override
    public void accept(Object obj) {
        switch (this.c_3) {
            // The emitted reward model is ignored. Any reward event triggers a points refresh and
            // then a balance refresh on the repository's store.
            case 0:
                AdsRepository adsRepository = (AdsRepository) this.d;
                AdRewardModel adRewardModel = (AdRewardModel) obj;
                Intrinsics.checkNotNullParameter(adsRepository, "this$0");
                adsRepository.getStore().refreshPoints();
                adsRepository.getStore().refreshBalance();
                return;
            // Passes each chapter detail to the captured success callback. The expression check
            // rejects a null item before the callback runs.
            case 1:
                Function1 function1 = (Function1) this.d;
                ChapterDetailNewModel chapterDetailNewModel = (ChapterDetailNewModel) obj;
                Intrinsics.checkNotNullParameter(function1, "$handleSuccess");
                Intrinsics.checkNotNullExpressionValue(chapterDetailNewModel, "it");
                function1.invoke(chapterDetailNewModel);
                return;
            // Hands the loading-state pair straight to the ad fragment. A null pair is rejected by
            // the expression check first.
            case 2:
                AdDelegateFragment adDelegateFragment = (AdDelegateFragment) this.d;
                int i = AdDelegateFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(adDelegateFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue((Pair) obj, "it");
                adDelegateFragment.notifyLoadingState((Pair) obj);
                return;
            // Toasts the description of the resource's Message whatever the resource state is, and
            // a resource with no data toasts null text. requireContext throws if the fragment is
            // detached.
            case 3:
                BookDetailFragment bookDetailFragment = (BookDetailFragment) this.d;
                int i2 = BookDetailFragment.defaultPosition;
                Intrinsics.checkNotNullParameter(bookDetailFragment, "this$0");
                Context requireContext = bookDetailFragment.requireContext();
                ComponentResource resource = (ComponentResource) obj;
                Message message = (Message) resource.getData();
                ToastKt.showToast(requireContext, message != null ? message.getDesc() : null);
                return;
            // The error itself is ignored. Each failure pushes a fresh Object onto the refresh
            // subject, so any listener on it reloads the book detail.
            case 4:
                BookDetailViewModel bookDetailViewModel = (BookDetailViewModel) this.d;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(bookDetailViewModel, "this$0");
                bookDetailViewModel.getRefreshSubject().onNext(new Object());
                return;
            // Ignores the incoming value and publishes a Content resource with an empty string,
            // signalling completion with no message text.
            case 5:
                BookDetailActionViewModel bookDetailActionViewModel = (BookDetailActionViewModel) this.d;
                Intrinsics.checkNotNullParameter(bookDetailActionViewModel, "this$0");
                bookDetailActionViewModel.getMessageSubject().onNext(new ComponentResource(ResourceState.Content.INSTANCE, ""));
                return;
            // Titles the chapter index toolbar with the current catalog book's name. Without a
            // catalog the title is set to null, and a missing binding throws at the checkNotNull.
            case 6:
                BookIndexFragment bookIndexFragment = (BookIndexFragment) this.d;
                int i3 = BookIndexFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(bookIndexFragment, "this$0");
                ViewBinding viewBinding = bookIndexFragment.getBinding();
                Intrinsics.checkNotNull(viewBinding);
                Toolbar toolbar = ((ChapterIndexBinding) viewBinding).toolbar;
                Book book = bookIndexFragment.getCatalogState();
                toolbar.setTitle(book != null ? book.getName() : null);
                return;
            case 7:
                BookIndexViewModel bookIndexViewModel = (BookIndexViewModel) this.d;
                Intrinsics.checkNotNullParameter(bookIndexViewModel, "this$0");
                Set selection = (Set) obj; // BookIndexViewModel has no selection subject (its subject carries a User); nothing creates kind 7
                return;
            // Switches the comment list to sort order 0, which the "latest" selector stands for.
            // Order matters: setSortOrder runs before changeSort so the view model receives the
            // new order from getSortOrder.
            case 8:
                CommentFragment commentFragment = (CommentFragment) this.d;
                int i4 = CommentFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(commentFragment, "this$0");
                ViewBinding viewBinding2 = commentFragment.getBinding();
                Intrinsics.checkNotNull(viewBinding2);
                // A tap while "latest" is already selected does nothing, which keeps repeated taps
                // from reloading the list.
                if (!((CommentListBinding) viewBinding2).commentSortLatest.isSelected()) {
                    commentFragment.setSortOrder(0);
                    ViewBinding viewBinding3 = commentFragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding3);
                    ((CommentListBinding) viewBinding3).commentSortLatest.setSelected(true);
                    ViewBinding viewBinding4 = commentFragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding4);
                    ((CommentListBinding) viewBinding4).commentSortLiked.setSelected(false);
                    // Auto-refresh is switched on before the sort change, so the reload the view
                    // model starts can refresh the list.
                    commentFragment.setAutoRefresh(true);
                    commentFragment.getViewModel().changeSort(commentFragment.getSortOrder());
                    return;
                }
                return;
            // Shows a promotional popup from the featured screen and records when it was shown.
            case 9:
                FeaturedFragment featuredFragment = (FeaturedFragment) this.d;
                int i5 = FeaturedFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(featuredFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue((PopupAct) obj, "it");
                // The stored subscription is disposed before the resumed check. A popup that
                // arrives while the fragment is not resumed is therefore neither shown nor
                // recorded, and the disposed subscription delivers no more.
                Disposable disposable = featuredFragment.featuredDisposable;
                if (disposable != null) {
                    disposable.dispose();
                }
                if (featuredFragment.isResumed()) {
                    PopupActDialog popupActDialog = new PopupActDialog();
                    FragmentManager parentFragmentManager = featuredFragment.getParentFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
                    popupActDialog.showPopupAct(parentFragmentManager, (PopupAct) obj);
                    FeaturedViewModel featuredViewModel = featuredFragment.getFeaturedViewModel();
                    // Copy of the popup with only the last-shown time replaced by the current time in seconds.
                    PopupAct act = (PopupAct) obj, popupAct = act.copy(act.getId(), act.getTitle(), act.getDesc(), act.getImage(), act.getUrl(), act.getStartTime(), act.getEndTime(), act.getPopPosition(), act.getIcon(), act.getCancelRectF(), act.getConfirmRectF(), System.currentTimeMillis() / 1000);
                    Objects.requireNonNull(featuredViewModel);
                    featuredViewModel.getRepository().deleteBatch(popupAct); // deleteBatch is the repository's save of a popup
                    return;
                }
                return;
            // Relays the reply result Message to the view model's result subject without changing
            // it.
            case 10:
                ReplyViewModel replyViewModel = (ReplyViewModel) this.d;
                Intrinsics.checkNotNullParameter(replyViewModel, "this$0");
                replyViewModel.getResultSubject().onNext((Message) obj);
                return;
            // Drives the genre list from one resource state at a time: empty, loading, content or
            // error. Any other state is ignored. A stateHelper that was never set raises Kotlin's
            // uninitialized-property error.
            case 11:
                GenreMoreFragment genreMoreFragment = (GenreMoreFragment) this.d;
                resource = (ComponentResource) obj;
                int i6 = 0; // GenreMoreFragment keeps no initial-page constant
                Intrinsics.checkNotNullParameter(genreMoreFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(resource, "it");
                ResourceState resourceState = resource.getState();
                // An empty page means different things by list state. With no books yet, the whole
                // screen shows the empty view. With earlier pages loaded, the content stays and
                // load-more is marked ended, so paging stops.
                if (Intrinsics.areEqual(resourceState, ResourceState.Empty.INSTANCE)) {
                    if (!genreMoreFragment.getController().hasBooks()) {
                        DefaultStateHelper defaultStateHelper = genreMoreFragment.stateHelper;
                        if (defaultStateHelper != null) {
                            defaultStateHelper.showEmpty();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                            throw null;
                        }
                    }
                    DefaultStateHelper defaultStateHelper2 = genreMoreFragment.stateHelper;
                    if (defaultStateHelper2 != null) {
                        defaultStateHelper2.showContent();
                        genreMoreFragment.getController().showLoadMoreEnded();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                        throw null;
                    }
                } else if (Intrinsics.areEqual(resourceState, ResourceState.Loading.INSTANCE)) {
                    ViewBinding viewBinding5 = genreMoreFragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding5);
                    ((GenreListBinding) viewBinding5).genreListState.showLoading();
                    return;
                } else if (Intrinsics.areEqual(resourceState, ResourceState.Content.INSTANCE)) {
                    ViewBinding viewBinding6 = genreMoreFragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding6);
                    ((GenreListBinding) viewBinding6).genreListRefresh.setRefreshing(false);
                    Pagination pagination = (Pagination) resource.getData();
                    List books = pagination != null ? pagination.getData() : null;
                    if (books != null) {
                        // Later pages are appended. A first page replaces the list, hides the
                        // load-more row and scrolls to the top so the new result starts at
                        // position 0.
                        if (genreMoreFragment.getController().hasBooks()) {
                            genreMoreFragment.getController().addBooks(books);
                        } else {
                            genreMoreFragment.getController().setBooks(books);
                            genreMoreFragment.getController().setShowLoadMore(false);
                            ViewBinding viewBinding7 = genreMoreFragment.getBinding();
                            Intrinsics.checkNotNull(viewBinding7);
                            ((GenreListBinding) viewBinding7).genreListList.scrollToPosition(0);
                        }
                    }
                    ViewBinding viewBinding8 = genreMoreFragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding8);
                    ((GenreListBinding) viewBinding8).genreListRefresh.setRefreshing(false);
                    DefaultStateHelper defaultStateHelper3 = genreMoreFragment.stateHelper;
                    if (defaultStateHelper3 != null) {
                        defaultStateHelper3.showContent();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                        throw null;
                    }
                } else if (resource.getState() instanceof ResourceState.Error) {
                    ViewBinding viewBinding9 = genreMoreFragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding9);
                    ((GenreListBinding) viewBinding9).genreListRefresh.setRefreshing(false);
                    Context requireContext2 = genreMoreFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                    ResourceState.Error errorState = (ResourceState.Error) resource.getState();
                    String errorMessage = AnalyticsTracker.getErrorMessage(requireContext2, errorState.getCode(), errorState.getMessage());
                    genreMoreFragment.getController().showLoadMoreFailed();
                    // The error is shown full screen only when no books are shown yet. Otherwise
                    // the loaded books stay and the error arrives as a toast.
                    if (!genreMoreFragment.getController().hasBooks()) {
                        DefaultStateHelper defaultStateHelper4 = genreMoreFragment.stateHelper;
                        if (defaultStateHelper4 != null) {
                            defaultStateHelper4.setErrorMessage(errorMessage);
                            DefaultStateHelper defaultStateHelper5 = genreMoreFragment.stateHelper;
                            if (defaultStateHelper5 != null) {
                                defaultStateHelper5.showError();
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                                throw null;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                        throw null;
                    }
                    ToastKt.showToast(genreMoreFragment.requireContext(), errorMessage);
                    return;
                } else {
                    return;
                }
            // The emitted value is ignored. Each event flips the library's select-all flag, then
            // pushes action code 2 so the edit view redraws from the new flag.
            case 12:
                HistoryFragment historyFragment = (HistoryFragment) this.d;
                Objects.requireNonNull(historyFragment);
                LibraryEditViewModel libraryViewModel = historyFragment.getLibraryViewModel();
                libraryViewModel.setAllSelected(!libraryViewModel.isAllSelected());
                libraryViewModel.getActionSubject().onNext(2);
                return;
            // Renders a channel's recommendations. Loading shows the loading view, content fills
            // the controller, and error shows the full-screen error. Other states are ignored.
            case 13:
                ChannelRecommendFragment channelRecommendFragment = (ChannelRecommendFragment) this.d;
                resource = (ComponentResource) obj;
                int i7 = 0; // ChannelRecommendFragment keeps no such constant
                Intrinsics.checkNotNullParameter(channelRecommendFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(resource, "it");
                ResourceState resourceState2 = resource.getState();
                if (Intrinsics.areEqual(resourceState2, ResourceState.Loading.INSTANCE)) {
                    DefaultStateHelper defaultStateHelper6 = channelRecommendFragment.stateHelper;
                    if (defaultStateHelper6 != null) {
                        defaultStateHelper6.showLoading();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                        throw null;
                    }
                } else if (Intrinsics.areEqual(resourceState2, ResourceState.Content.INSTANCE)) {
                    ViewBinding viewBinding10 = channelRecommendFragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding10);
                    Toolbar toolbar2 = ((ListPageBinding) viewBinding10).toolbar;
                    SubRecommend subRecommend = (SubRecommend) resource.getData();
                    // The toolbar takes the subrecommend's title, or null when the resource
                    // carries no data.
                    toolbar2.setTitle(subRecommend != null ? subRecommend.getTitle() : null);
                    SubRecommend subRecommend2 = (SubRecommend) resource.getData();
                    if (subRecommend2 != null) {
                        List<StoreRecommend> recommends = subRecommend2.getRecommends();
                        // The controller and the content view are updated only when
                        // recommendations exist. Content with a null list therefore leaves the
                        // previous view, such as the loading view, in place.
                        if (recommends != null) {
                            channelRecommendFragment.getChannelController().setRecommends(recommends);
                            DefaultStateHelper defaultStateHelper7 = channelRecommendFragment.stateHelper;
                            if (defaultStateHelper7 != null) {
                                defaultStateHelper7.showContent();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                                throw null;
                            }
                        }
                    }
                    // Runs on every content result, including one with no data, so the
                    // pull-to-refresh spinner always stops.
                    ViewBinding viewBinding11 = channelRecommendFragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding11);
                    ((ListPageBinding) viewBinding11).refreshLayout.setRefreshing(false);
                    return;
                } else if (resource.getState() instanceof ResourceState.Error) {
                    ViewBinding viewBinding12 = channelRecommendFragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding12);
                    ((ListPageBinding) viewBinding12).refreshLayout.setRefreshing(false);
                    Context requireContext3 = channelRecommendFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                    ResourceState.Error errorState2 = (ResourceState.Error) resource.getState();
                    String errorMessage2 = AnalyticsTracker.getErrorMessage(requireContext3, errorState2.getCode(), errorState2.getMessage());
                    DefaultStateHelper defaultStateHelper8 = channelRecommendFragment.stateHelper;
                    if (defaultStateHelper8 != null) {
                        defaultStateHelper8.setErrorMessage(errorMessage2);
                        DefaultStateHelper defaultStateHelper9 = channelRecommendFragment.stateHelper;
                        if (defaultStateHelper9 != null) {
                            defaultStateHelper9.showError();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                            throw null;
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                    throw null;
                } else {
                    return;
                }
            // Same state handling as the channel screen, except that content rebuilds the whole
            // DelegateAdapter section by section. mAdapter or stateHelper being unset raises
            // Kotlin's uninitialized-property error.
            case 14:
                SubRecommendFragment subRecommendFragment = (SubRecommendFragment) this.d;
                resource = (ComponentResource) obj;
                int i8 = SubRecommendFragment.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(subRecommendFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(resource, "it");
                ResourceState resourceState3 = resource.getState();
                if (Intrinsics.areEqual(resourceState3, ResourceState.Loading.INSTANCE)) {
                    DefaultStateHelper defaultStateHelper10 = subRecommendFragment.stateHelper;
                    if (defaultStateHelper10 != null) {
                        defaultStateHelper10.showLoading();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                        throw null;
                    }
                } else if (Intrinsics.areEqual(resourceState3, ResourceState.Content.INSTANCE)) {
                    ViewBinding viewBinding13 = subRecommendFragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding13);
                    Toolbar toolbar3 = ((ListPageBinding) viewBinding13).toolbar;
                    SubRecommend subRecommend3 = (SubRecommend) resource.getData();
                    toolbar3.setTitle(subRecommend3 != null ? subRecommend3.getTitle() : null);
                    DelegateAdapter delegateAdapter = subRecommendFragment.mAdapter;
                    if (delegateAdapter != null) {
                        // The adapter is cleared before the data is checked. Content with no data
                        // or no recommends ends as an empty list shown as content.
                        delegateAdapter.clear();
                        SubRecommend subRecommend4 = (SubRecommend) resource.getData();
                        if (subRecommend4 != null) {
                            List<StoreRecommend> recommends2 = subRecommend4.getRecommends();
                            if (recommends2 != null) {
                                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(recommends2, 10));
                                Iterator<StoreRecommend> iterator = recommends2.iterator();
                                while (iterator.hasNext()) {
                                    StoreRecommend recommend = iterator.next();
                                    DelegateAdapter delegateAdapter2 = subRecommendFragment.mAdapter;
                                    if (delegateAdapter2 != null) {
                                        Intrinsics.checkNotNullParameter(recommend, "recommend");
                                        int type = recommend.getType();
                                        // Section adapter chosen by recommend type; unknown types fall back to the grid.
                                        delegateAdapter2.addAdapter(type != 101 ? type != 102 ? type != 103 ? type != 105 ? type != 109 ? type != 112 ? type != 123 ? type != 128 ? type != 131 ? type != 132 ? new GridTypeAdapter(recommend, subRecommendFragment) : new GenresAdapter(recommend, subRecommendFragment) : new TypeMixedListAdapter(recommend, subRecommendFragment) : new StreamerBannerAdapter(2, recommend, subRecommendFragment) : new GridTypeAdapter(recommend, subRecommendFragment) /* 123: TypeTwoNAdapter is in no class of the tree; a grid, as SubRecommendFragment shows it */ : new TypeThreeNAdapter(recommend, subRecommendFragment) : new StreamerAdapter(recommend, subRecommendFragment) : new RecommendGridAdapter(recommend, subRecommendFragment) : new TypeOneNAdapter(recommend, subRecommendFragment) : new TypeListAdapter(recommend, subRecommendFragment) : new GridTypeAdapter(recommend, subRecommendFragment));
                                        arrayList.add(Unit.INSTANCE);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                                        throw null;
                                    }
                                }
                            }
                        }
                        // notifyDataSetChanged runs once after all sections are added, so the list
                        // redraws a single time rather than once per section.
                        DelegateAdapter delegateAdapter3 = subRecommendFragment.mAdapter;
                        if (delegateAdapter3 != null) {
                            delegateAdapter3.notifyDataSetChanged();
                            DefaultStateHelper defaultStateHelper11 = subRecommendFragment.stateHelper;
                            if (defaultStateHelper11 != null) {
                                defaultStateHelper11.showContent();
                                ViewBinding viewBinding14 = subRecommendFragment.getBinding();
                                Intrinsics.checkNotNull(viewBinding14);
                                ((ListPageBinding) viewBinding14).refreshLayout.setRefreshing(false);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                } else if (resource.getState() instanceof ResourceState.Error) {
                    ViewBinding viewBinding15 = subRecommendFragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding15);
                    ((ListPageBinding) viewBinding15).refreshLayout.setRefreshing(false);
                    Context requireContext4 = subRecommendFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
                    ResourceState.Error errorState3 = (ResourceState.Error) resource.getState();
                    String errorMessage3 = AnalyticsTracker.getErrorMessage(requireContext4, errorState3.getCode(), errorState3.getMessage());
                    DefaultStateHelper defaultStateHelper12 = subRecommendFragment.stateHelper;
                    if (defaultStateHelper12 != null) {
                        defaultStateHelper12.setErrorMessage(errorMessage3);
                        DefaultStateHelper defaultStateHelper13 = subRecommendFragment.stateHelper;
                        if (defaultStateHelper13 != null) {
                            defaultStateHelper13.showError();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                            throw null;
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                    throw null;
                } else {
                    return;
                }
            // The emitted value is ignored. Each event publishes the same two-item channel list,
            // ranking then home, in that order.
            case 15:
                MainViewModel mainViewModel = (MainViewModel) this.d;
                Intrinsics.checkNotNullParameter(mainViewModel, "this$0");
                mainViewModel.getChannelsSubject().onNext(CollectionsKt.listOf(new DiscoverChannel[]{new DiscoverChannel("ranking", "Ranking"), new DiscoverChannel("home", "Home")}));
                return;
            // Applies the user's welfare flags to the "mine" page. Visibility value 0 is VISIBLE
            // and 8 is GONE, and a null auth hides every invite entry.
            case 16:
                MineFragment mineFragment = (MineFragment) this.d;
                int i10 = MineFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(mineFragment, "this$0");
                UserWelfareInfo userWelfareInfo = (UserWelfareInfo) obj;
                Intrinsics.checkNotNullExpressionValue(userWelfareInfo, "it");
                ViewBinding viewBinding16 = mineFragment.getBinding();
                Intrinsics.checkNotNull(viewBinding16);
                View view = ((MineFragmentBinding) viewBinding16).line1;
                Intrinsics.checkNotNullExpressionValue(view, "mBinding.line1");
                WzAuth auth = userWelfareInfo.getAuth();
                // The divider and the invite-code entry both follow buttonInviteCode, so they
                // appear and disappear together. The invite-friend entry follows the separate
                // buttonInviteFriend flag.
                view.setVisibility((auth == null ? false : auth.getButtonInviteCode()) ? 0 : 8);
                ViewBinding viewBinding17 = mineFragment.getBinding();
                Intrinsics.checkNotNull(viewBinding17);
                View view2 = ((MineFragmentBinding) viewBinding17).enterInviteCode;
                Intrinsics.checkNotNullExpressionValue(view2, "mBinding.enterInviteCode");
                WzAuth auth2 = userWelfareInfo.getAuth();
                view2.setVisibility((auth2 == null ? false : auth2.getButtonInviteCode()) ? 0 : 8);
                ViewBinding viewBinding18 = mineFragment.getBinding();
                Intrinsics.checkNotNull(viewBinding18);
                View view3 = ((MineFragmentBinding) viewBinding18).enterInviteFriend;
                Intrinsics.checkNotNullExpressionValue(view3, "mBinding.enterInviteFriend");
                WzAuth auth3 = userWelfareInfo.getAuth();
                view3.setVisibility((auth3 == null ? false : auth3.getButtonInviteFriend()) ? 0 : 8);
                ViewBinding viewBinding19 = mineFragment.getBinding();
                Intrinsics.checkNotNull(viewBinding19);
                TextView inviteDescView = ((MineFragmentBinding) viewBinding19).enterInviteFriendDesc1;
                // The pattern pads the number with a space on each side and groups thousands. A
                // stored invite_total of 12345 displays as " 12,345 ", and a missing key shows " 0
                // ".
                DecimalFormat decimalFormat = new DecimalFormat(" #,### ");
                SharedPreferences sharedPreferences = com.facebook.share.internal.m_2.j;
                if (sharedPreferences != null) {
                    inviteDescView.setText(decimalFormat.format(Float.valueOf(sharedPreferences.getInt("invite_total", 0))));
                    WzAuth auth4 = userWelfareInfo.getAuth();
                    boolean withdrawalEnabled;
                    // A missing auth counts as withdrawal disabled.
                    if (auth4 == null) {
                        withdrawalEnabled = false;
                    } else {
                        withdrawalEnabled = auth4.getPageWithdrawal();
                    }
                    ViewBinding viewBinding20 = mineFragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding20);
                    View view4 = ((MineFragmentBinding) viewBinding20).headerWallet.cashGroup;
                    Intrinsics.checkNotNullExpressionValue(view4, "mBinding.headerWallet.cashGroup");
                    // Cash group and coin arrow show only with withdrawal. The user id shows only
                    // without it, so exactly one of the two appears.
                    view4.setVisibility(withdrawalEnabled ? 0 : 8);
                    ViewBinding viewBinding21 = mineFragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding21);
                    View view5 = ((MineFragmentBinding) viewBinding21).headerWallet.userId;
                    Intrinsics.checkNotNullExpressionValue(view5, "mBinding.headerWallet.userId");
                    view5.setVisibility(!withdrawalEnabled ? 0 : 8);
                    ViewBinding viewBinding22 = mineFragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding22);
                    View view6 = ((MineFragmentBinding) viewBinding22).headerWallet.coinRight;
                    Intrinsics.checkNotNullExpressionValue(view6, "mBinding.headerWallet.coinRight");
                    view6.setVisibility(withdrawalEnabled ? 0 : 8);
                    ViewBinding viewBinding23 = mineFragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding23);
                    TextView inviteCodeView = ((MineFragmentBinding) viewBinding23).enterInviteFriendCode;
                    WzInfo info = userWelfareInfo.getInfo();
                    Object inviteCode;
                    // A missing info or invite code formats the invite string with 0.
                    if (info == null || (inviteCode = info.getInviteCode()) == null) {
                        inviteCode = 0;
                    }
                    inviteCodeView.setText(mineFragment.getString(R.string.invite_friends_code, inviteCode));
                    n0_2.r();
                    return;
                }
                // Reached when the preferences object was never set. The three invite visibilities
                // above were already applied before this throw.
                Intrinsics.throwUninitializedPropertyAccessException("mPreferences");
                throw null;
            // Refreshes one proofread row after a change. The first element of the resource's pair
            // is the adapter position to redraw.
            case 17:
                ProofreadListDialog proofreadListDialog = (ProofreadListDialog) this.d;
                resource = (ComponentResource) obj;
                int i11 = ProofreadListDialog.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(proofreadListDialog, "this$0");
                Intrinsics.checkNotNullExpressionValue(resource, "it");
                ResourceState resourceState4 = resource.getState();
                Pair pair = (Pair) resource.getData();
                if (resourceState4 instanceof ResourceState.Content) {
                    if (pair != null) {
                        // Only the changed row is redrawn, for example a pair of (3, x) redraws
                        // position 3. Content without a pair does nothing, and loading states are
                        // ignored.
                        proofreadListDialog.getAdapter().notifyItemChanged(((Number) pair.getFirst()).intValue());
                        return;
                    }
                    return;
                } else if (resourceState4 instanceof ResourceState.Error) {
                    Context requireContext5 = proofreadListDialog.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext5, "requireContext()");
                    ResourceState.Error errorState4 = (ResourceState.Error) resourceState4;
                    String errorMessage4 = AnalyticsTracker.getErrorMessage(requireContext5, errorState4.getCode(), errorState4.getMessage());
                    ToastKt.showToast(proofreadListDialog.getContext(), errorMessage4);
                    return;
                } else {
                    return;
                }
            // Closes the proofread dialog whatever value arrived.
            case 18:
                PostProofreadDialog postProofreadDialog = (PostProofreadDialog) this.d;
                int i12 = PostProofreadDialog.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(postProofreadDialog, "this$0");
                postProofreadDialog.dismiss();
                return;
            // The keyword list is cleared and refilled rather than replaced, so anything holding
            // the same list instance sees the new keywords.
            case 19:
                SearchHintFragment searchHintFragment = (SearchHintFragment) this.d;
                int i13 = SearchHintFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(searchHintFragment, "this$0");
                searchHintFragment.getHotKeywords().clear();
                searchHintFragment.getHotKeywords().addAll((List) obj);
                Intrinsics.checkNotNullExpressionValue((List) obj, "strings");
                return;
            // Shows account-linking progress through the loading dialog. Loading shows the dialog,
            // content dismisses it and refreshes the linked accounts, and error dismisses it and
            // toasts the message.
            case 20:
                AccountSettingFragment accountSettingFragment = (AccountSettingFragment) this.d;
                resource = (ComponentResource) obj;
                int i14 = AccountSettingFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(accountSettingFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(resource, "it");
                ResourceState resourceState5 = resource.getState();
                // The message is set before show so the dialog never appears with stale text.
                if (Intrinsics.areEqual(resourceState5, ResourceState.Loading.INSTANCE)) {
                    UploadProgressDialog uploadProgressDialog = accountSettingFragment.loadingDialog;
                    if (uploadProgressDialog != null) {
                        String string4 = accountSettingFragment.getString(R.string.account_linking);
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.account_linking)");
                        uploadProgressDialog.setMessage(string4);
                        UploadProgressDialog uploadProgressDialog2 = accountSettingFragment.loadingDialog;
                        if (uploadProgressDialog2 != null) {
                            uploadProgressDialog2.show();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                            throw null;
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                    throw null;
                } else if (Intrinsics.areEqual(resourceState5, ResourceState.Content.INSTANCE)) {
                    Dialog dialog = accountSettingFragment.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        com.facebook.share.internal.m_2.q();
                        ToastKt.showToast(accountSettingFragment.requireContext(), "Bind account successful");
                        accountSettingFragment.updateLinkedAccounts((List) resource.getData());
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                    throw null;
                } else if (resource.getState() instanceof ResourceState.Error) {
                    Dialog dialog2 = accountSettingFragment.loadingDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                        Context requireContext6 = accountSettingFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext6, "requireContext()");
                        ResourceState.Error errorState5 = (ResourceState.Error) resource.getState();
                        String errorMessage5 = AnalyticsTracker.getErrorMessage(requireContext6, errorState5.getCode(), errorState5.getMessage());
                        ToastKt.showToast(accountSettingFragment.requireContext(), errorMessage5);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                    throw null;
                } else {
                    return;
                }
            // The verification step has finished, so the spinner is hidden, the button is made
            // clickable again, and the flow moves to the set-password state.
            case 21:
                BindEmailOrForgotPwdFragment bindEmailOrForgotPwdFragment = (BindEmailOrForgotPwdFragment) this.d;
                int i15 = BindEmailOrForgotPwdFragment.DEFAULT_INDEX2;
                Intrinsics.checkNotNullParameter(bindEmailOrForgotPwdFragment, "this$0");
                View view7 = bindEmailOrForgotPwdFragment.getMVerifyCodeRoot().continueLoadingProgress;
                Intrinsics.checkNotNullExpressionValue(view7, "mVerifyCodeRoot.continueLoadingProgress");
                view7.setVisibility(8);
                bindEmailOrForgotPwdFragment.getMVerifyCodeRoot().btnContinue.setClickable(true);
                bindEmailOrForgotPwdFragment.getMViewModel().setState(EmailState.SET_PWD);
                return;
            // Turns a password request failure into a Message carrying the parsed code and
            // description with an empty third field, then publishes it to the password subject.
            case 22:
                BindEmailViewModel bindEmailViewModel = (BindEmailViewModel) this.d;
                Intrinsics.checkNotNullParameter(bindEmailViewModel, "this$0");
                bindEmailViewModel.getPasswordSubject().onNext(new Message(ApiErrorParser.parse((Throwable) obj).getCode(), ApiErrorParser.parse((Throwable) obj).getDesc(), ""));
                return;
            // Validates the verification code as the user types. A missing verifyCodeRoot raises
            // Kotlin's uninitialized-property error.
            case 23:
                ChangeEmailFragment changeEmailFragment = (ChangeEmailFragment) this.d;
                int i16 = ChangeEmailFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(changeEmailFragment, "this$0");
                VerifyCodeBinding verifyCodeBinding = changeEmailFragment.verifyCodeRoot;
                if (verifyCodeBinding != null) {
                    // Continue is enabled only at exactly 5 characters, so "1234" and "123456"
                    // both leave it disabled.
                    verifyCodeBinding.btnContinue.setEnabled(((CharSequence) obj).length() == 5);
                    // Shorter input resets the highlight and text colors to the primary text
                    // color. A 5-character or longer entry keeps whatever colors are current.
                    if (((CharSequence) obj).length() < 5) {
                        VerifyCodeBinding verifyCodeBinding2 = changeEmailFragment.verifyCodeRoot;
                        if (verifyCodeBinding2 != null) {
                            verifyCodeBinding2.editEmailCode.setHighlightPaintColor(ContextCompat.getColor(changeEmailFragment.requireContext(), R.color.text_color_primary));
                            VerifyCodeBinding verifyCodeBinding3 = changeEmailFragment.verifyCodeRoot;
                            if (verifyCodeBinding3 != null) {
                                verifyCodeBinding3.editEmailCode.setTextPaintColor(ContextCompat.getColor(changeEmailFragment.requireContext(), R.color.text_color_primary));
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                                throw null;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                        throw null;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                throw null;
            // Same error-to-Message conversion as the password branch, published to the resend
            // events instead.
            case 24:
                ResetPwdViewModel resetPwdViewModel = (ResetPwdViewModel) this.d;
                Intrinsics.checkNotNullParameter(resetPwdViewModel, "this$0");
                resetPwdViewModel.getResendEvents().onNext(new Message(ApiErrorParser.parse((Throwable) obj).getCode(), ApiErrorParser.parse((Throwable) obj).getDesc(), ""));
                return;
            // Reports the outcome of a web report. The description is toasted for every state,
            // including loading, and a null message toasts null text.
            default:
                WebReportDialog webReportDialog = (WebReportDialog) this.d;
                resource = (ComponentResource) obj;
                int i17 = WebReportDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(webReportDialog, "this$0");
                ResourceState resourceState6 = resource.getState();
                Message message2 = (Message) resource.getData();
                ToastKt.showToast(webReportDialog.requireContext(), message2 != null ? message2.getDesc() : null);
                // Only a content result closes the dialog, so after an error or while loading the
                // user stays on the report form.
                if (Intrinsics.areEqual(resourceState6, ResourceState.Content.INSTANCE)) {
                    webReportDialog.dismiss();
                    return;
                }
                return;
        }
    }

    /**
     * Load-more callback for paged lists. Kind 9 pages feedback, kind 12 pages reader comments,
     * and any other kind re-runs the activity-center search.
     */
    @Override // com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener
    public void onLoadMoreRequested() {
        switch (this.c_3) {
            case 9:
                // The number of items already loaded serves as the next page's offset. For
                // example, 20 loaded items request loadPage(20), and an empty list requests
                // loadPage(0).
                UserFeedBackFragment userFeedBackFragment = (UserFeedBackFragment) this.d;
                int i = UserFeedBackFragment.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(userFeedBackFragment, "this$0");
                userFeedBackFragment.getViewModel().loadPage(userFeedBackFragment.getAdapter().getData().size());
                return;
            case 12:
                CommentsListDialog commentsListDialog = (CommentsListDialog) this.d;
                Regex regex = CommentsListDialog.CONTENT_FILTER_REGEX;
                Intrinsics.checkNotNullParameter(commentsListDialog, "this$0");
                // The dialog's view model decides which comments come next. Nothing is passed from
                // the list here.
                commentsListDialog.getMViewModel().loadMoreComment();
                return;
            default:
                ActivityCenterFragment activityCenterFragment = (ActivityCenterFragment) this.d;
                int i2 = ActivityCenterFragment.DEFAULT_INT2;
                Intrinsics.checkNotNullParameter(activityCenterFragment, "this$0");
                // The search is re-run with the current keyword, so the view model decides what a
                // further page is.
                activityCenterFragment.getViewModel().search(activityCenterFragment.getKeyword());
                return;
        }
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        MineFragment mineFragment = (MineFragment) this.d; // MineFragment.onDownMenuItemClick is in no class of the tree (its down menu handles clicks inline); nothing creates an n_2 over a MineFragment
    }
}
