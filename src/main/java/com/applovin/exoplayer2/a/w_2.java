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

import action.ActionRequest;
import action.ActionViewModel;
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
import dispatch.ListenerHolder;
import app.model.UserEntity;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import imageloader.GlideRequestBuilder;
import imageloader.GlideRequests;
import listeners.EventListener;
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
import rx.CommentSingle;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import scheduling.AppSchedulers;
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent;
import tracking.AdTracker;
import transition.TransitionConfig;
import analytics.AnalyticsTracker;

import group.deny.free.util.ToastKt;
import kotlin.jvm.internal.Intrinsics;
import com.applovin.exoplayer2.l.p;
import com.bumptech.glide.request.e;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.inmobi.media.cw;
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
public final class w_2 implements p.a, EventListener, com.inmobi.media.x_2, com.facebook.applinks.AppLinkData.CompletionHandler, SingleOnSubscribe,
        BottomNavigationView.OnNavigationItemReselectedListener, Function, Toolbar.OnMenuItemClickListener, BaseQuickAdapter.OnItemChildClickListener, Consumer {
    public final int type;
    public final Object target;

    /**
     * type picks the branch in every method, and target is cast to the class that branch expects.
     * The same number means different things in accept and apply. For example, 6 is
     * DiscoverFragment in accept and RankingViewModel in apply. A mismatched type and target fails
     * with ClassCastException.
     */
    public w_2(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onEvent(String name, Bundle bundle) {
        ((ListenerHolder) target).listener.onEvent(name, bundle);
    }

    @Override
    public final void accept(Object obj) {
        // JSONObject.put declares the checked JSONException, but accept declares nothing. Every
        // Throwable from any branch is rethrown unchanged through sneakyThrow instead of being
        // wrapped.
        try {
            switch (this.type) {
                case 0: {
                    BenefitsDataRepository this$0 = (BenefitsDataRepository) this.target;
                    // The Boolean is not read. Any emission marks the stored user as checked in.
                    Boolean it = (Boolean) obj;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.localSource.prepare();
                    // prepare() runs before the database is reached. With no stored user, nothing
                    // is written.
                    UserDao userDao = ((AppDatabaseHolder) this$0.localSource.store.databaseHolder).database.userDao();
                    UserEntity user = userDao.getLatestUser();
                    if (user != null) {
                        user.setCheckedIn(true);
                        userDao.updateUser(user);
                    }
                    return;
                }
                case 1: {
                    BookDetailFragment this$0 = (BookDetailFragment) this.target;
                    Book it = (Book) obj;
                    // The view_book_details event is sent only for the first Book delivered.
                    // bookDetail is assigned just below, so later emissions for the same fragment
                    // skip tracking and only refresh the views. Moving that assignment above this
                    // check would stop the event from ever firing.
                    if (this$0.getBookDetail() == null) {
                        String value = this$0.getSourcePage();
                        Intrinsics.checkNotNullExpressionValue(value, "sourcePage");
                        String bookId = this$0.getMBookId();
                        String status = String.valueOf(it.getStatus());
                        SensorsDataAPI currentApi = SensorsTracker.INSTANCE.getSensorsApi();
                        Intrinsics.checkNotNullParameter(bookId, "bookId");
                        Intrinsics.checkNotNullParameter(status, "status");
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("source_page", value);
                        jSONObject.put("book_id", bookId);
                        jSONObject.put("book_status", status);
                        jSONObject.put("is_preview_page", false);
                        SensorsDataAPI sensorsApi = SensorsTracker.INSTANCE.getSensorsApi();
                        if (sensorsApi != null) {
                            sensorsApi.track("view_book_details", jSONObject);
                        }
                    }
                    this$0.setBookDetail(it);
                    ViewBinding viewBinding = this$0.getBinding();
                    Intrinsics.checkNotNull(viewBinding);
                    View view = ((BookDetailBinding2) viewBinding).bookDetailCover;
                    Intrinsics.checkNotNullExpressionValue(view, "mBinding.bookDetailCover");
                    view.setVisibility(0);
                    ViewBinding viewBinding2 = this$0.getBinding();
                    Intrinsics.checkNotNull(viewBinding2);
                    View view2 = ((BookDetailBinding2) viewBinding2).bottomContainer;
                    Intrinsics.checkNotNullExpressionValue(view2, "mBinding.bottomContainer");
                    view2.setVisibility(0);
                    ViewBinding viewBinding3 = this$0.getBinding();
                    Intrinsics.checkNotNull(viewBinding3);
                    ((BookDetailBinding2) viewBinding3).toolbar.setTitle(it.getName());
                    ViewBinding viewBinding4 = this$0.getBinding();
                    Intrinsics.checkNotNull(viewBinding4);
                    ((BookDetailBinding2) viewBinding4).bookDetailTitle.setText(it.getName());
                    ViewBinding viewBinding5 = this$0.getBinding();
                    Intrinsics.checkNotNull(viewBinding5);
                    ((BookDetailBinding2) viewBinding5).bookDetailCategory.setText(it.getSubclassName());
                    GlideRequests requests = (GlideRequests) com.bumptech.glide.c.d(this$0.getContext()).g(this$0);
                    Image image = it.getCover();
                    // A null cover requests a null model, and Glide then shows the fallback
                    // drawable.
                    GlideRequestBuilder<Drawable> requestBuilder = requests.load(image == null ? null : image.getVert());
                    TransitionConfig transition = new TransitionConfig();
                    transition.crossFade();
                    com.bumptech.glide.g_2 request = requestBuilder.S(transition)
                            .T(((e) new e().t(R.drawable.place_holder_cover)).k(R.drawable.default_cover));
                    ViewBinding viewBinding6 = this$0.getBinding();
                    Intrinsics.checkNotNull(viewBinding6);
                    request.M(((BookDetailBinding2) viewBinding6).bookDetailCover);
                    ViewBinding viewBinding7 = this$0.getBinding();
                    Intrinsics.checkNotNull(viewBinding7);
                    TextView textView = ((BookDetailBinding2) viewBinding7).bookDetailStar;
                    // One decimal in the default locale. For example, 4.56 is shown as "4.6".
                    String format = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(it.getScore())}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                    textView.setText(format);
                    ViewBinding viewBinding8 = this$0.getBinding();
                    Intrinsics.checkNotNull(viewBinding8);
                    View view3 = ((BookDetailBinding2) viewBinding8).bookDetailStar;
                    Intrinsics.checkNotNullExpressionValue(view3, "mBinding.bookDetailStar");
                    // The star rating is shown only when the score is positive. A score of 0 or
                    // below hides it (8 is View.GONE).
                    view3.setVisibility(it.getScore() > 0.0f ? 0 : 8);
                    ViewBinding viewBinding9 = this$0.getBinding();
                    Intrinsics.checkNotNull(viewBinding9);
                    TextView textView2 = ((BookDetailBinding2) viewBinding9).chaptersTotal;
                    String string = this$0.getString(R.string.detail_complete_and_chapter);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.detail_complete_and_chapter)");
                    String format2 = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(it.getChapterCount())}, 1));
                    Intrinsics.checkNotNullExpressionValue(format2, "format(this, *args)");
                    textView2.setText(format2);
                    // Only status 2 counts as finished. Every other status shows the publishing
                    // text.
                    if (it.getStatus() == 2) {
                        ViewBinding viewBinding10 = this$0.getBinding();
                        Intrinsics.checkNotNull(viewBinding10);
                        ((BookDetailBinding2) viewBinding10).tvSerialStatus.setText(this$0.getString(R.string.book_finished_briefness));
                    } else {
                        ViewBinding viewBinding10 = this$0.getBinding();
                        Intrinsics.checkNotNull(viewBinding10);
                        ((BookDetailBinding2) viewBinding10).tvSerialStatus.setText(this$0.getString(R.string.book_publishing_briefness));
                    }
                    ViewBinding viewBinding12 = this$0.getBinding();
                    Intrinsics.checkNotNull(viewBinding12);
                    ((BookDetailBinding2) viewBinding12).bookDetailDesc.setText(it.getIntro().length() == 0 ? this$0.getString(R.string.detail_no_intro) : it.getIntro());
                    ViewBinding viewBinding13 = this$0.getBinding();
                    Intrinsics.checkNotNull(viewBinding13);
                    View view4 = ((BookDetailBinding2) viewBinding13).detailCopyrightInfo;
                    Intrinsics.checkNotNullExpressionValue(view4, "mBinding.detailCopyrightInfo");
                    view4.setVisibility(0);
                    DefaultStateHelper defaultStateHelper = this$0.getDetailStateHelper();
                    if (defaultStateHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                        throw null;
                    }
                    defaultStateHelper.showContent();
                    // An empty ageClass hides both the age icon and the age label.
                    if (it.getAgeClass().length() > 0) {
                        ViewBinding viewBinding14 = this$0.getBinding();
                        Intrinsics.checkNotNull(viewBinding14);
                        View view5 = ((BookDetailBinding2) viewBinding14).bookDetailAgeImage;
                        Intrinsics.checkNotNullExpressionValue(view5, "mBinding.bookDetailAgeImage");
                        view5.setVisibility(0);
                        ViewBinding viewBinding15 = this$0.getBinding();
                        Intrinsics.checkNotNull(viewBinding15);
                        View view6 = ((BookDetailBinding2) viewBinding15).bookDetailAgeClass;
                        Intrinsics.checkNotNullExpressionValue(view6, "mBinding.bookDetailAgeClass");
                        view6.setVisibility(0);
                        ViewBinding viewBinding16 = this$0.getBinding();
                        Intrinsics.checkNotNull(viewBinding16);
                        AppCompatImageView appCompatImageView = ((BookDetailBinding2) viewBinding16).bookDetailAgeImage;
                        String ageClass = it.getAgeClass();
                        int ageIcon = R.drawable.ic_age_class_18;
                        // The switch on hashCode only narrows the candidates and equals confirms
                        // the match. For example, "10+" hashes to 49*961 + 48*31 + 43 = 48620. Any
                        // ageClass that matches none of the cases, "18+" included, keeps the 18+
                        // icon set above.
                        switch (ageClass.hashCode()) {
                            case 48620:
                                if (!ageClass.equals("10+")) {
                                    break;
                                }
                                ageIcon = R.drawable.ic_age_class_10;
                                break;
                            case 48713:
                                if (!ageClass.equals("13+")) {
                                    break;
                                }
                                ageIcon = R.drawable.ic_age_class_13;
                                break;
                            case 48837:
                                if (!ageClass.equals("17+")) {
                                    break;
                                }
                                ageIcon = R.drawable.ic_age_class_17;
                                break;
                            case 48868:
                                ageClass.equals("18+");
                                break;
                            default:
                                break;
                        }
                        appCompatImageView.setImageResource(ageIcon);
                        ViewBinding viewBinding17 = this$0.getBinding();
                        Intrinsics.checkNotNull(viewBinding17);
                        TextView textView3 = ((BookDetailBinding2) viewBinding17).bookDetailAgeClass;
                        String string2 = this$0.getString(R.string.book_detail_age);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.book_detail_age)");
                        String format3 = String.format(string2, Arrays.copyOf(new Object[]{it.getAgeClass()}, 1));
                        Intrinsics.checkNotNullExpressionValue(format3, "format(this, *args)");
                        textView3.setText(format3);
                    } else {
                        ViewBinding viewBinding18 = this$0.getBinding();
                        Intrinsics.checkNotNull(viewBinding18);
                        View view7 = ((BookDetailBinding2) viewBinding18).bookDetailAgeImage;
                        Intrinsics.checkNotNullExpressionValue(view7, "mBinding.bookDetailAgeImage");
                        view7.setVisibility(8);
                        ViewBinding viewBinding19 = this$0.getBinding();
                        Intrinsics.checkNotNull(viewBinding19);
                        View view8 = ((BookDetailBinding2) viewBinding19).bookDetailAgeClass;
                        Intrinsics.checkNotNullExpressionValue(view8, "mBinding.bookDetailAgeClass");
                        view8.setVisibility(8);
                    }
                    return;
                }
                case 2: {
                    BookDetailViewModel2 this$0 = (BookDetailViewModel2) this.target;
                    ComponentResource it = (ComponentResource) obj;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.getReportResultSubject().onNext(it);
                    return;
                }
                case 3: {
                    BookIndexFragment this$0 = (BookIndexFragment) this.target;
                    Unit it = (Unit) obj;
                    int defaultIndex = BookIndexFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    DefaultStateHelper defaultStateHelper = this$0.getStateHelper();
                    if (defaultStateHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                        throw null;
                    }
                    defaultStateHelper.showContent();
                    return;
                }
                case 4: {
                    CommentFragment this$0 = (CommentFragment) this.target;
                    ComponentResource it = (ComponentResource) obj;
                    int defaultPosition = CommentFragment.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    ResourceState resourceState = it.getState();
                    Pair pair = (Pair) it.getData();
                    // For Content, only the row at the Pair's first value is refreshed. A null
                    // Pair refreshes nothing.
                    if (resourceState instanceof ResourceState.Content) {
                        if (pair != null) {
                            this$0.getCommentAdapter().notifyItemChanged(((Number) pair.getFirst()).intValue());
                        }
                    } else if (resourceState instanceof ResourceState.Error) {
                        Context requireContext = this$0.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        ResourceState.Error error = (ResourceState.Error) resourceState;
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
                case 6: {
                    BaseFragment this$0 = (DiscoverFragment) this.target;
                    // isHide is not read. Every emission makes the same call on the app bar.
                    Boolean isHide = (Boolean) obj;
                    int defaultFlag = DiscoverFragment.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    ViewBinding viewBinding = this$0.getBinding();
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
                case 8: {
                    FeedBackDetailFragment this$0 = (FeedBackDetailFragment) this.target;
                    Unit it = (Unit) obj;
                    int defaultIndex = FeedBackDetailFragment.DEFAULT_INT;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.getMStateHelper().showContent();
                    return;
                }
                case 9: {
                    ReplyDialog this$0 = (ReplyDialog) this.target;
                    TextViewAfterTextChangeEvent it = (TextViewAfterTextChangeEvent) obj;
                    int defaultIndex = ReplyDialog.defaultIndex;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Editable editable = it.getEditable();
                    int length = editable == null ? 0 : editable.length();
                    // The counter reads like "12/500". The red span runs from 0 to format.length()
                    // - 4, so for "12/500" it covers 6 - 4 = 2 characters and colours only the
                    // count. "/500" keeps the default colour.
                    String format = String.format("%s/500", Arrays.copyOf(new Object[]{Integer.valueOf(length)}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format);
                    // An empty or null editable gives "0/500" with no span. Flag 18 is
                    // Spanned.SPAN_INCLUSIVE_INCLUSIVE.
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
                case 11: {
                    HomeMoreFragment this$0 = (HomeMoreFragment) this.target;
                    ComponentResource componentResource = (ComponentResource) obj;
                    int defaultPosition = HomeMoreFragment.defaultPosition;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullExpressionValue(componentResource, "it");
                    ResourceState resourceState = componentResource.getState();
                    // Loading and Content are compared as singletons, while Error is matched by
                    // type because it carries a code and message. Any other state is ignored.
                    if (Intrinsics.areEqual(resourceState, ResourceState.Loading.INSTANCE)) {
                        DefaultStateHelper defaultStateHelper = this$0.getStateHelper();
                        if (defaultStateHelper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                            throw null;
                        }
                        defaultStateHelper.showLoading();
                    } else if (Intrinsics.areEqual(resourceState, ResourceState.Content.INSTANCE)) {
                        ViewBinding viewBinding = this$0.getBinding();
                        Intrinsics.checkNotNull(viewBinding);
                        Toolbar toolbar = ((HomeMoreBinding) viewBinding).toolbar;
                        StoreRecommend storeRecommend = (StoreRecommend) componentResource.getData();
                        toolbar.setTitle(storeRecommend == null ? null : storeRecommend.getName());
                        ViewBinding viewBinding2 = this$0.getBinding();
                        Intrinsics.checkNotNull(viewBinding2);
                        ((HomeMoreBinding) viewBinding2).homeMoreRefresh.setRefreshing(false);
                        StoreRecommend storeRecommend2 = (StoreRecommend) componentResource.getData();
                        Collection collection;
                        if (storeRecommend2 == null) {
                            collection = null;
                        } else {
                            collection = storeRecommend2.getBooks();
                        }
                        // An empty page means different things. With no data shown yet, the screen
                        // shows the empty state and load-more is turned off. With data already
                        // shown, paging is marked as finished and the existing content stays.
                        if (collection == null || collection.isEmpty()) {
                            if (this$0.getMAdapter().getData().isEmpty()) {
                                DefaultStateHelper defaultStateHelper = this$0.getStateHelper();
                                if (defaultStateHelper == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                                    throw null;
                                }
                                defaultStateHelper.showEmpty();
                                this$0.getMAdapter().setEnableLoadMore(false);
                            } else {
                                DefaultStateHelper defaultStateHelper = this$0.getStateHelper();
                                if (defaultStateHelper == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                                    throw null;
                                }
                                defaultStateHelper.showContent();
                                this$0.getMAdapter().loadMoreEnd();
                            }
                        } else {
                            // While the adapter is loading more, the page is appended to the
                            // existing list. Otherwise the list is replaced. A null book list is
                            // appended as an empty list.
                            if (this$0.getMAdapter().isLoading()) {
                                BaseQuickAdapter adapter = this$0.getMAdapter();
                                StoreRecommend storeRecommend3 = (StoreRecommend) componentResource.getData();
                                List<Book> list;
                                if (storeRecommend3 == null) {
                                    list = null;
                                } else {
                                    list = storeRecommend3.getBooks();
                                }
                                adapter.addData(list == null ? EmptyList.INSTANCE : list);
                            } else {
                                BaseQuickAdapter adapter = this$0.getMAdapter();
                                StoreRecommend storeRecommend3 = (StoreRecommend) componentResource.getData();
                                adapter.setNewData(storeRecommend3 == null ? null : storeRecommend3.getBooks());
                            }
                            this$0.getMAdapter().loadMoreComplete();
                            DefaultStateHelper defaultStateHelper = this$0.getStateHelper();
                            if (defaultStateHelper == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                                throw null;
                            }
                            defaultStateHelper.showContent();
                        }
                    } else if (resourceState instanceof ResourceState.Error) {
                        ViewBinding viewBinding = this$0.getBinding();
                        Intrinsics.checkNotNull(viewBinding);
                        ((HomeMoreBinding) viewBinding).homeMoreRefresh.setRefreshing(false);
                        Context requireContext = this$0.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        ResourceState.Error error = (ResourceState.Error) componentResource.getState();
                        String message = AnalyticsTracker.getErrorMessage(requireContext, error.getCode(), error.getMessage());
                        DefaultStateHelper defaultStateHelper = this$0.getStateHelper();
                        if (defaultStateHelper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                            throw null;
                        }
                        defaultStateHelper.setErrorMessage(message);
                        DefaultStateHelper defaultStateHelper2 = this$0.getStateHelper();
                        if (defaultStateHelper2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                            throw null;
                        }
                        defaultStateHelper2.showError();
                    }
                    return;
                }
                case 12: {
                    LibraryFragment this$0 = (LibraryFragment) this.target;
                    Integer it = (Integer) obj;
                    int defaultSourceId = LibraryFragment.defaultSourceId;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    int intValue = it;
                    if (intValue != 2) {
                        // Value 3 syncs the select bar, the adapter's edit flag and the fragment
                        // with isEditing. The selection is cleared on every switch. All other
                        // values are ignored.
                        if (intValue == 3) {
                            ViewBinding viewBinding = this$0.getBinding();
                            Intrinsics.checkNotNull(viewBinding);
                            View view = ((LibraryShelfBinding) viewBinding).selectGroup;
                            Intrinsics.checkNotNullExpressionValue(view, "mBinding.selectGroup");
                            view.setVisibility(this$0.getEditStatusViewModel().isEditMode() ? 0 : 8);
                            ShelfAdapter adapter = this$0.getAdapter();
                            adapter.setEditMode(this$0.getEditStatusViewModel().isEditMode());
                            adapter.clearSelection();
                            this$0.setEditMode(this$0.getEditStatusViewModel().isEditMode());
                        }
                    } else {
                        // Value 2 toggles selection. When every item is already selected, the
                        // selection is cleared; otherwise everything is selected. An empty shelf
                        // has 0 == 0, so it clears.
                        if (this$0.getAdapter().getSelectedCount() == this$0.getAdapter().getData().size()) {
                            this$0.getAdapter().clearSelection();
                        } else {
                            this$0.getAdapter().selectAll();
                        }
                        this$0.getAdapter().notifyDataSetChanged();
                    }
                    return;
                }
                case 13: {
                    BookShelfFragment this$0 = (BookShelfFragment) this.target;
                    Boolean it = (Boolean) obj;
                    int initialMode = BookShelfFragment.INITIAL_MODE;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // The Boolean is not read. Any emission clears the selection and ends edit
                    // mode.
                    this$0.getAdapter().clearSelection();
                    this$0.getEditStatusViewModel().cancelEdit();
                    com.airbnb.epoxy.n0_2.A();
                    return;
                }
                case 14: {
                    BaseFragment this$0 = (MainFragment) this.target;
                    Boolean it = (Boolean) obj;
                    int initialPosition = MainFragment.initialPosition;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    ViewBinding viewBinding = this$0.getBinding();
                    Intrinsics.checkNotNull(viewBinding);
                    FrameLayout frameLayout = ((MainHomeBinding) viewBinding).bottomNavigation;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    // The overlay is visible for true and gone (8) for false.
                    frameLayout.setVisibility(it.booleanValue() ? 0 : 8);
                    return;
                }
                case 15:
                    MineFragment.onEventReceived((MineFragment) this.target, (Unit) obj);
                    return;
                case 16: {
                    EndActivity this$0 = (EndActivity) this.target;
                    Book it = (Book) obj;
                    int defaultIndex = EndActivity.defaultIndex;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    BookDetailBinding bookDetailBinding = this$0.getMBinding();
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
                    // Status 2 uses the finished texts. Any other status uses the to-be-continued
                    // texts.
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
                case 18: {
                    CommentsViewModel this$0 = (CommentsViewModel) this.target;
                    ComponentResource componentResource = (ComponentResource) obj;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // The resource is forwarded before nextPage is updated. A subscriber reading
                    // nextPage during onNext still sees the previous value.
                    this$0.resultSubject.onNext(componentResource);
                    // nextPage falls back to 0 when the data is null, its nextToken is null, or
                    // j_2.J returns null for the token.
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
                    this$0.nextPage = nextPage;
                    return;
                }
                case 19: {
                    RewardsFragment this$0 = (RewardsFragment) this.target;
                    ComponentResource it = (ComponentResource) obj;
                    int defaultTabIndex = RewardsFragment.DEFAULT_TAB_INDEX;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Triple triple = (Triple) it.getData();
                    // A null Triple skips both the toast and the reward tracking further down, but
                    // the stored time, the refresh and the page reinit still run.
                    if (triple != null) {
                        ToastKt.showToast(this$0.requireContext(), ((MessageHolder) triple.getSecond()).getMessage());
                    }
                    SharedPreferences sharedPreferences = com.facebook.share.internal.m_2.j;
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreferences");
                        throw null;
                    }
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    Intrinsics.checkNotNullExpressionValue(edit, "editor");
                    // This stores the current time in milliseconds under last_show_open_ad_time.
                    // apply() writes it asynchronously.
                    edit.putLong("last_show_open_ad_time", System.currentTimeMillis());
                    edit.apply();
                    RewardsViewModel rewardsViewModel = this$0.getRewardsViewModel();
                    io.reactivex.disposables.CompositeDisposable disposables = rewardsViewModel.getDisposables();
                    CommentSingle single = rewardsViewModel.getRepository().fetchData();
                    com.applovin.exoplayer2.m.p_2 callback = new com.applovin.exoplayer2.m.p_2(rewardsViewModel, 14);
                    Objects.requireNonNull(single);
                    // The reward data is fetched again, and the subscription is held in the view
                    // model's disposables.
                    disposables.add(new io.reactivex.internal.operators.single.d_2<>(single, callback).n());
                    Iterable fragments = this$0.getChildFragmentManager().getFragments();
                    Intrinsics.checkNotNullExpressionValue(fragments, "childFragmentManager.fragments");
                    // Every ExternalWebFragment child gets cashHomeInit run in its page. Other
                    // child fragments are skipped.
                    for (Fragment fragment : (Iterable<Fragment>) fragments) {
                        if (fragment instanceof ExternalWebFragment) {
                            ViewBinding viewBinding = ((ExternalWebFragment) fragment).getBinding();
                            Intrinsics.checkNotNull(viewBinding);
                            WebView webView = ((WebPageBinding) viewBinding).webView;
                            webView.loadUrl("JavaScript:cashHomeInit()");
                            SensorsDataAutoTrackHelper.loadUrl2(webView, "JavaScript:cashHomeInit()");
                        }
                    }
                    Triple rewardTriple = (Triple) it.getData();
                    if (rewardTriple != null) {
                        Reward reward = (Reward) rewardTriple.getThird();
                        if (reward != null) {
                            SensorsTracker.trackRewardEvent("start_app", reward.getRewardUnit(), reward.getRewardType(), reward.getRewardValue(), reward.getAdsTimes(), null, null, 96);
                        }
                    }
                    return;
                }
                case 20: {
                    MissionFragment this$0 = (MissionFragment) this.target;
                    ComponentResource it = (ComponentResource) obj;
                    int defaultIndex = MissionFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    ResourceState resourceState = it.getState();
                    if (Intrinsics.areEqual(resourceState, ResourceState.Content.INSTANCE)) {
                        // The mission page is reloaded and the toast uses pendingRewardCount as it
                        // stands when Content arrives.
                        this$0.getViewModel().loadMissionPage();
                        ToastKt.showToast(this$0.requireContext(), this$0.getString(R.string.normal_toast_reward, Integer.valueOf(this$0.getPendingRewardCount())));
                        WelfareSignItem welfareSignItem = this$0.getPendingAward();
                        if (welfareSignItem != null) {
                            int premium = welfareSignItem.getPremium();
                            Pair pair = (Pair) it.getData();
                            int signDays;
                            Integer second;
                            // signDays defaults to 1 when the data pair or its second value is
                            // null.
                            if (pair != null && (second = (Integer) pair.getSecond()) != null) {
                                signDays = second;
                            } else {
                                signDays = 1;
                            }
                            SensorsTracker.trackRewardEvent("offer_checkin", 1, 0, premium, signDays, null, null, 96);
                            // Clearing pendingAward makes sure this check-in is tracked only once,
                            // even if Content arrives again.
                            this$0.setPendingAward(null);
                        }
                    } else if (resourceState instanceof ResourceState.Error) {
                        ResourceState errorState = it.getState();
                        Context requireContext = this$0.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        ResourceState.Error error = (ResourceState.Error) errorState;
                        String message = AnalyticsTracker.getErrorMessage(requireContext, error.getCode(), error.getMessage());
                        ToastKt.showToast(this$0.requireContext(), message);
                    }
                    return;
                }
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
                    // The Integer is not read. A null input text is searched as an empty string,
                    // and focus is then cleared.
                    this$0.showSearchResult(text == null ? "" : text);
                    SearchActivityBinding searchActivityBinding2 = this$0.getMBinding();
                    if (searchActivityBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    searchActivityBinding2.searchView.clearFocus();
                    return;
                }
                case 22:
                    SettingsFragment.handleUpdateState((SettingsFragment) this.target, (ComponentResource) obj);
                    return;
                case 23: {
                    AccountSettingViewModel this$0 = (AccountSettingViewModel) this.target;
                    Throwable it = (Throwable) obj;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    PublishSubject<ComponentResource<List<AccountList>>> publishSubject = this$0.getLinkStates();
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    // The Throwable is parsed twice, once for the code and once for the
                    // description. The Error resource carries no data.
                    int code = ApiErrorParser.parse(it).getCode();
                    String desc = ApiErrorParser.parse(it).getDesc();
                    Intrinsics.checkNotNullParameter(desc, "desc");
                    publishSubject.onNext(new ComponentResource<>(new ResourceState.Error(code, desc), null, 2));
                    return;
                }
                case 24: {
                    ChangeEmailFragment this$0 = (ChangeEmailFragment) this.target;
                    User it = (User) obj;
                    int defaultValue = ChangeEmailFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    // This keeps the email from the latest User emission.
                    this$0.setCurrentEmail(it.getEmail());
                    return;
                }
                case 25: {
                    ChangeEmailViewModel this$0 = (ChangeEmailViewModel) this.target;
                    Message it = (Message) obj;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.messageSubject.onNext(it);
                    return;
                }
                case 26: {
                    Fragment this$0 = (ResetPwdFragment) this.target;
                    // Any emission finishes the hosting activity.
                    Boolean it = (Boolean) obj;
                    int defaultValue = ResetPwdFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.requireActivity().finish();
                    return;
                }
                case 27: {
                    WebReportViewModel this$0 = (WebReportViewModel) this.target;
                    ComponentResource it = (ComponentResource) obj;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.getReports().onNext(it);
                    return;
                }
                default: {
                    DialogType6 this$0 = (DialogType6) this.target;
                    List it = (List) obj;
                    int defaultIndex = DialogType6.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    DialogType6.BookListAdapter bookListAdapter = this$0.mAdapter;
                    if (bookListAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    Set selected = kotlin.collections.t_2.x1(it);
                    // The current selection is replaced, not merged. Because the ids go through a
                    // Set, duplicates in the list count once.
                    bookListAdapter.selectedIds.clear();
                    bookListAdapter.selectedIds.addAll(selected);
                    bookListAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } catch (Throwable thrown) {
            // The original exception object is rethrown, not a wrapper, so callers see its real
            // type.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 6: {
                RankingViewModel this$0 = (RankingViewModel) this.target;
                Throwable it = (Throwable) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                int page = this$0.getPage();
                // A failed load moves the page counter back by one, but never below 1. For
                // example, page 3 fails and page becomes 2, while page 1 stays 1.
                if (page > 1) {
                    this$0.setPage(page - 1);
                }
                int code = ApiErrorParser.parse(it).getCode();
                String desc = android.support.v4.media.d_2.f(it, "desc");
                // The error becomes a resource on the stream instead of being thrown, so the
                // subscriber receives it as an Error state.
                return new ComponentResource<>(new ResourceState.Error(code, desc), null, 2);
            }
            case 7: {
                ReaderBackgroundViewModel this$0 = (ReaderBackgroundViewModel) this.target;
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(pair, "it");
                // The Pair's first value is the int array of chapters and its second is the
                // String. A failed load is turned into a value by onErrorReturn instead of ending
                // the stream.
                return this$0.repository.loadChapters(kotlin.collections.j_2.r0((int[]) pair.getFirst()), (String) pair.getSecond())
                        .map(androidx.constraintlayout.core.state.b_2.z).onErrorReturn(androidx.constraintlayout.core.state.d_2.B);
            }
            case 8: {
                ProofreadListViewModel this$0 = (ProofreadListViewModel) this.target;
                Pagination it = (Pagination) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                ComponentResource result;
                // A total of 0 means Empty, whatever the token says.
                if (it.getTotal() == 0) {
                    result = new ComponentResource<>(ResourceState.Empty.INSTANCE, null, 2);
                } else {
                    String nextToken = it.getNextToken();
                    // The result is NoMore only when the token parses to a negative number and
                    // nextPage is not 0. Integer.parseInt throws NumberFormatException on a
                    // non-numeric token, and that escapes this mapper.
                    result = nextToken != null && Integer.parseInt(nextToken) < 0 && this$0.nextPage != 0
                            ? new ComponentResource<>(ResourceState.NoMore.INSTANCE, null, 2)
                            : new ComponentResource<>(ResourceState.Content.INSTANCE, it);
                }
                return result;
            }
            default: {
                MissionViewModel this$0 = (MissionViewModel) this.target;
                Integer it = (Integer) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                CommentSingle single = this$0.rewardsRepository.showReward();
                Objects.requireNonNull(single);
                // The Integer is not read. Each emission starts a new showReward call.
                return new io.reactivex.internal.operators.completable.c<>(single).f();
            }
        }
    }

    @Override
    public final void onDeferredAppLinkDataFetched(com.facebook.applinks.AppLinkData appLinkData) {
        FreeNovelApp this$0 = (FreeNovelApp) this.target;
        kotlin.reflect.j_2<Object>[] properties = FreeNovelApp.delegatedProperties;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (appLinkData != null) {
            Uri uri = appLinkData.getTargetUri();
            if (uri != null) {
                uri.getQueryParameter("refer");
                // Three query parameters are added to the incoming link before it is posted. A
                // null link or a link without a Uri does nothing.
                Uri build = uri.buildUpon().appendQueryParameter("shield", "true").appendQueryParameter("auto_add_library", "true").appendQueryParameter("ddl_type", "ddl_type_fb").build();
                // The Uri is posted before handleDeepLink runs and the tracking event is sent.
                this$0.getDeepLinkUri().postValue(build);
                AdTracker.INSTANCE.trackEvent(this$0.getApplicationContext(), "11000", "");
                this$0.handleDeepLink();
            }
        }
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        DialogType6 this$0 = (DialogType6) this.target;
        int defaultIndex = DialogType6.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only the add-to-library button reacts. Clicks on other child views are ignored.
        if (view.getId() == R.id.btn_add_library) {
            ActionViewModel actionViewModel = (ActionViewModel) this$0.viewModel.getValue();
            BaseQuickAdapter bookListAdapter = this$0.mAdapter;
            if (bookListAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            // The position must be valid in the adapter. The same item is read again for each
            // tracking call that follows.
            Object item = bookListAdapter.getItem(position);
            Intrinsics.checkNotNull(item);
            // The int id sent to the library request keeps only the low 32 bits of the long Book
            // id. The tracking calls below use the full long value.
            int bookId = (int) (long) ((Book) item).getId();
            Objects.requireNonNull(actionViewModel);
            ActionRequest actionRequest = new ActionRequest(actionViewModel, bookId);
            // Both the request and the add-to-library call are added to the view model's
            // disposables, so disposing that container cancels them together.
            io.reactivex.disposables.b_2 requestDisposable = new io.reactivex.internal.operators.completable.b_2(actionRequest).i(AppSchedulers.computationScheduler).g();
            actionViewModel.disposables.b(requestDisposable);
            CommentSingle addLibrary = actionViewModel.bookRepository.addToLibrary(bookId).onErrorResume(androidx.emoji2.text.flatbuffer.a_2.c);
            io.reactivex.disposables.b_2 addDisposable = new io.reactivex.internal.operators.completable.c<>(addLibrary).g();
            actionViewModel.disposables.b(addDisposable);
            BaseQuickAdapter bookListAdapter2 = this$0.mAdapter;
            if (bookListAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            Object item2 = bookListAdapter2.getItem(position);
            Intrinsics.checkNotNull(item2);
            ThirdPartyTracker.trackAddToWishlist(String.valueOf((long) ((Book) item2).getId()));
            BaseQuickAdapter bookListAdapter3 = this$0.mAdapter;
            if (bookListAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            Object item3 = bookListAdapter3.getItem(position);
            Intrinsics.checkNotNull(item3);
            String bid = String.valueOf((long) ((Book) item3).getId());
            BaseQuickAdapter bookListAdapter4 = this$0.mAdapter;
            if (bookListAdapter4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            SensorsTracker.trackAddLibrary(bid, String.valueOf(((Book) bookListAdapter4.getData().get(position)).getStatus()), true, "0");
            UserActionPopActionDetail userActionPopActionDetail = this$0.mActionDetail;
            if (userActionPopActionDetail == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActionDetail");
                throw null;
            }
            String valueOf = String.valueOf(userActionPopActionDetail.getId());
            UserActionPopActionDetail userActionPopActionDetail2 = this$0.mActionDetail;
            if (userActionPopActionDetail2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActionDetail");
                throw null;
            }
            ThirdPartyTracker.trackPopupAction(valueOf, userActionPopActionDetail2.getActionName());
            UserActionPopActionDetail userActionPopActionDetail3 = this$0.mActionDetail;
            if (userActionPopActionDetail3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActionDetail");
                throw null;
            }
            String valueOf2 = String.valueOf(userActionPopActionDetail3.getId());
            UserActionPopActionDetail userActionPopActionDetail4 = this$0.mActionDetail;
            if (userActionPopActionDetail4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActionDetail");
                throw null;
            }
            SensorsTracker.trackPopupClick(valueOf2, "1", userActionPopActionDetail4.getActionName(), userActionPopActionDetail4.actionType, userActionPopActionDetail4.actionSource);
        }
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        RecommendDialogViewModel this$0 = (RecommendDialogViewModel) this.target;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // The emitter gets cachedValue as it is at subscription time.
        emitter.onSuccess(this$0.cachedValue);
    }

    @Override
    public final void finish() {
        cw.a((cw) this.target);
    }

    @Override
    public final void invoke(Object obj) {
        a_2.m((b_2.a_2) this.target, (b_2) obj);
    }

    /** MainFragment's bottom bar (kind 5): a tap on the tab already shown keeps it as it is. */
    @Override
    public final void onNavigationItemReselected(MenuItem item) {
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ExternalWebFragment.onMenuItemClick((ExternalWebFragment) this.target, menuItem);
        // Always returns true, so every menu click counts as handled here.
        return true;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
