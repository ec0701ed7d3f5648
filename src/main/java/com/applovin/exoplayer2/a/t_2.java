/*
 * Bundles many small callbacks into one class: the object stored in target is cast to whatever
 * type the called interface method needs, and only apply reads kind to choose its branch. apply
 * maps stream items into storage results, view-model states or new reactive chains. The other
 * methods ignore kind and delegate to the target, or in onItemClick open a book page and log
 * analytics. A caller must pair each kind with a target of the matching type; a mismatch fails
 * with ClassCastException when the method runs.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.applovin.exoplayer2.l.p_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.play.core.appupdate.g_2;
import com.google.android.play.core.assetpacks.h1_2;
import com.elritix.data.BookDataRepository;
import com.elritix.data.DispatchingConsumer;
import com.elritix.data.network.model.CloudShelfModel;
import com.elritix.data.network.model.ImageModel;
import com.elritix.data.transform.CacheTransform;

import db.CloudShelfTransaction;
import db.DatabaseProvider;

import app.model2.Book;
import app.model2.Image;
import app.model2.Pagination;
import app.model2.RankingBookList;
import app.model2.UserActionPopActionDetail;

import app.model.CloudShelf;

import group.deny.free.analytics.ActionEvents;
import group.deny.free.analytics.BannerEvents;

import io.reactivex.internal.operators.single.d_2;

import j9.h_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.o_2;

import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity;
import net.lorrefen.freenovel.app.mine.MineViewModel;
import net.lorrefen.freenovel.app.ranking.RankingViewModel;
import net.lorrefen.freenovel.app.reader.ChapterListViewModel;
import net.lorrefen.freenovel.app.reader.ReaderOffsetHandler;
import net.lorrefen.freenovel.app.reader.dialog.comment.CommentsViewModel;
import net.lorrefen.freenovel.app.reader.dialog.proofread.ProofreadListDialog;
import net.lorrefen.freenovel.view.actiondialog.DialogType6;

import app.common.data.ComponentResource;
import resource.ComponentStatus;

public final class t_2 implements p_2.a_2, com.applovin.exoplayer2.e.a_2.d_2, k5.b_2, h_2, NavigationBarView.c,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Read only by apply: 3, 4, 5, 7, 8 and 9 select fixed branches, and any other value falls
     * through to the comment-pagination branch.
     */
    public final int kind;
    /**
     * Its type depends on which method is called and, in apply, on kind; it is cast afresh on each
     * call and never replaced, because the field is final.
     */
    public final Object target;

    public t_2(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Holds the provider's monitor so that registering in d and forwarding to c happen as one step
     * with respect to other code locking the same provider. The handler is added to d only while c
     * is a k5.c, and it is passed to c.a in every case.
     */
    @Override
    public void a(k5.a_2 handler) {
        h5.a_2 provider = (h5.a_2)this.target;
        synchronized (provider) {
            if (provider.c instanceof k5.c) {
                provider.d.add(handler);
            }
            provider.c.a(handler);
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            // Converts each CloudShelfModel field by field into a CloudShelf, mapping the cover
            // through h1_2.h only when it is non-null. Then it runs CloudShelfTransaction inside
            // the database's runInTransaction with the current user id and returns the set once
            // the transaction call returns.
            case 3:
                BookDataRepository bookDataRepository = (BookDataRepository)this.target;
                Iterable list = (List)obj;
                Intrinsics.checkNotNullParameter(bookDataRepository, "this$0");
                Intrinsics.checkNotNullParameter(list, "list");
                g_2 shelfDao = bookDataRepository.a.b;
                // The capacity comes from o_2.b1(list, 10), which is computed from the incoming
                // list before the loop starts.
                ArrayList shelves = new ArrayList<>(o_2.b1(list, 10));
                for (CloudShelfModel shelfModel : (Iterable<CloudShelfModel>)list) {
                    Intrinsics.checkNotNullParameter(shelfModel, "<this>");
                    ImageModel cover = shelfModel.g;
                    shelves.add(new CloudShelf(shelfModel.a, shelfModel.b, shelfModel.c, shelfModel.d, shelfModel.e, shelfModel.f,
                            cover == null ? null : h1_2.h(cover), shelfModel.h, shelfModel.i, shelfModel.j, shelfModel.k));
                }
                int userId = bookDataRepository.a.a();
                // LinkedHashSet keeps the order in which entries are added and drops duplicates;
                // the transaction is the only code that gets it before it is returned.
                LinkedHashSet set = new LinkedHashSet<>();
                ((DatabaseProvider)shelfDao.e).a.runInTransaction(new CloudShelfTransaction(shelfDao, shelves, userId, set));
                return set;
            // Error-recovery branch: whatever the Throwable is, the result is always the stored
            // target. The concatenated message is built but not kept.
            case 4:
                Object fallback = this.target;
                Throwable th = (Throwable)obj;
                Intrinsics.checkNotNullParameter(th, "it");
                Intrinsics.stringPlus("flowableRefreshBalance onErrorReturn ", fallback);
                return fallback;
            // The incoming item is only checked for non-null; the result comes from calling the
            // stored function again each time, wrapped in a fresh CacheTransform.Holder.
            case 5:
                w9.a_2 function0 = (w9.a_2)this.target;
                CacheTransform transform = CacheTransform.a;
                Intrinsics.checkNotNullParameter(function0, "$callable");
                Intrinsics.checkNotNullParameter(obj, "it");
                return new CacheTransform.Holder<>(function0.invoke());
            // The Integer is only checked for non-null, so every emitted value starts the same
            // completable built from mineViewModel.a.d() and returns the result of its f().
            case 7:
                MineViewModel mineViewModel = (MineViewModel)this.target;
                Integer num = (Integer)obj;
                Intrinsics.checkNotNullParameter(mineViewModel, "this$0");
                Intrinsics.checkNotNullParameter(num, "it");
                return new io.reactivex.internal.operators.completable.c<>(mineViewModel.a.d()).f();
            // On an empty page the state depends on d: d = 1 gives Empty, while d = 3 gives Idle,
            // so a later page with no rows does not clear what is shown. Non-empty rows are
            // appended to c, and Content carries the whole accumulated list, not just this page.
            case 8:
                RankingViewModel rankingViewModel = (RankingViewModel)this.target;
                RankingBookList rankingBookList = (RankingBookList)obj;
                Intrinsics.checkNotNullParameter(rankingViewModel, "this$0");
                Intrinsics.checkNotNullParameter(rankingBookList, "it");
                if (rankingBookList.a.size() == 0) {
                    if (rankingViewModel.d > 1) {
                        return new ComponentResource(ComponentStatus.Idle.a, null, 2);
                    }
                    return new ComponentResource(ComponentStatus.Empty.a, null, 2);
                }
                rankingViewModel.c.addAll(rankingBookList.a);
                return new ComponentResource(ComponentStatus.Content.a, rankingViewModel.c);
            // Turns each offset into a Single that asks c.b for "book_end" items of book a at that
            // offset with arguments 5 and 1. DispatchingConsumer with code 18 is attached, and the
            // mapped result goes through ReaderOffsetHandler, which also gets the same offset.
            case 9:
                ChapterListViewModel chapterListViewModel = (ChapterListViewModel)this.target;
                Integer num2 = (Integer)obj;
                Intrinsics.checkNotNullParameter(chapterListViewModel, "this$0");
                Intrinsics.checkNotNullParameter(num2, "offset");
                return new d_2<>(new io.reactivex.internal.operators.single.c<>(chapterListViewModel.c.b("book_end", chapterListViewModel.a, num2, 5, 1), new DispatchingConsumer(chapterListViewModel, 18)), new ReaderOffsetHandler(chapterListViewModel, num2));
            // Reached for kind values other than 3, 4, 5, 7, 8 and 9. b == 0 gives Empty first.
            // Otherwise, if d parses to a negative number, e is non-zero and the page has no
            // items, the result is Idle. For example, d = "-1", e = 2 and an empty a gives Idle,
            // while the same page with e = 0 gives Content.
            default:
                CommentsViewModel commentsViewModel = (CommentsViewModel)this.target;
                Pagination pagination = (Pagination)obj;
                Intrinsics.checkNotNullParameter(commentsViewModel, "this$0");
                Intrinsics.checkNotNullParameter(pagination, "it");
                if (pagination.b == 0) {
                    return new ComponentResource(ComponentStatus.Empty.a, null, 2);
                }
                String str = pagination.d;
                // Integer.parseInt throws NumberFormatException if d is non-null but not a decimal
                // integer, and that error reaches the caller of apply.
                if (str != null && Integer.parseInt(str) < 0 && commentsViewModel.e != 0 && pagination.a.isEmpty()) {
                    return new ComponentResource(ComponentStatus.Idle.a, null, 2);
                }
                return new ComponentResource(ComponentStatus.Content.a, pagination);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        DialogType6 dialogType6 = (DialogType6)this.target;
        int defaultIndex = DialogType6.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(dialogType6, "this$0");
        BookDetailActivity.Companion companion = BookDetailActivity.Companion;
        Context requireContext = dialogType6.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        BaseQuickAdapter baseQuickAdapter2 = dialogType6.getAdapter();
        if (baseQuickAdapter2 != null) {
            Object item = baseQuickAdapter2.getItem(position);
            Intrinsics.checkNotNull(item);
            // The id is cast to long before String.valueOf, so the string has no decimal part.
            String valueOf = String.valueOf((long)((Book)item).a);
            BaseQuickAdapter baseQuickAdapter3 = dialogType6.getAdapter();
            if (baseQuickAdapter3 != null) {
                // Reads the cover from getData().get(position) rather than getItem, so an
                // out-of-range position throws here rather than returning null.
                Image cover = ((Book)baseQuickAdapter3.getData().get(position)).w;
                companion.start(requireContext, valueOf, cover == null ? null : cover.a, "popup");
                UserActionPopActionDetail userActionPopActionDetail = dialogType6.getActionDetail();
                if (userActionPopActionDetail != null) {
                    String valueOf2 = String.valueOf(userActionPopActionDetail.a);
                    UserActionPopActionDetail userActionPopActionDetail2 = dialogType6.getActionDetail();
                    if (userActionPopActionDetail2 != null) {
                        ActionEvents.popupClick(valueOf2, userActionPopActionDetail2.q);
                        UserActionPopActionDetail userActionPopActionDetail3 = dialogType6.getActionDetail();
                        if (userActionPopActionDetail3 != null) {
                            String valueOf3 = String.valueOf(userActionPopActionDetail3.a);
                            UserActionPopActionDetail userActionPopActionDetail4 = dialogType6.getActionDetail();
                            if (userActionPopActionDetail4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mActionDetail");
                                throw null;
                            }
                            BannerEvents.click(valueOf3, "1", userActionPopActionDetail4.q, userActionPopActionDetail4.r, userActionPopActionDetail4.s);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mActionDetail");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mActionDetail");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mActionDetail");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }

    /**
     * Passes the stored event time and the listener supplied by the caller to a_2.p.
     */
    @Override
    public void invoke(Object obj) {
        a_2.p((b_2.a_2)this.target, (b_2)obj);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ProofreadListDialog.onLikeClick((ProofreadListDialog)this.target, baseQuickAdapter, view, position);
    }

    /**
     * Converts the time by calling a on the stored object, with no change to the value on either
     * side.
     */
    @Override
    public long timeUsToTargetTime(long timeUs) {
        return ((com.applovin.exoplayer2.e.p_2)this.target).a(timeUs);
    }
}
