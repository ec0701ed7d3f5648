package net.lorrefen.freenovel.app.bookdetail;

import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.viewbinding.ViewBinding;

import app.binding.ReplyFeedbackBinding;

import kotlin.jvm.internal.Intrinsics;

import functions.Action;

import image.BitmapEncoder;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyDialog;
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyViewModel;
import net.lorrefen.freenovel.app.feedback.submit.SubmitFeedBackImgAdapter;

import rx.CommentSingle;

/**
 * Type 0 drops a book's catalog. Any other type sends a feedback reply with its attached images.
 */
public final class FeedbackSubmitAction implements Action {
    public final Object target;
    public final int type;

    public FeedbackSubmitAction(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void run() throws FileNotFoundException {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                BookDetailViewModel bookDetailViewModel = (BookDetailViewModel) obj;
                Intrinsics.checkNotNullParameter(bookDetailViewModel, "this$0");
                // Both the stored catalog and its cache are cleared, so the next load must fetch
                // it again.
                bookDetailViewModel.bookRepository.clearCatalog(bookDetailViewModel.bookId);
                bookDetailViewModel.bookRepository.clearCatalogCache(bookDetailViewModel.bookId);
                return;
            default:
                ReplyDialog replyDialog = (ReplyDialog) obj;
                int defaultIndex = ReplyDialog.defaultIndex;
                Intrinsics.checkNotNullParameter(replyDialog, "this$0");
                ReplyViewModel replyViewModel = (ReplyViewModel) replyDialog.viewModel$delegate.getValue();
                ViewBinding binding = replyDialog.binding;
                Intrinsics.checkNotNull(binding);
                String content = kotlin.text.m_2.s0(String.valueOf(((ReplyFeedbackBinding) binding).feedbackInput.getText())).toString();
                // A new feedback (not a reply) sends 0 as the feed id.
                int feedId = replyDialog.isReply ? replyDialog.feedId : 0;
                int fromWhere = replyDialog.fromWhere;
                // Despite the name, this holds the Android release version.
                String DEVICE = Build.VERSION.RELEASE;
                Intrinsics.checkNotNullExpressionValue(DEVICE, "RELEASE");
                Iterable data = replyDialog.getMViewImgAdapter().getData();
                Intrinsics.checkNotNullExpressionValue(data, "mViewImgAdapter.data");
                ArrayList arrayList = new ArrayList();
                // Only image entries are kept. Other adapter rows, such as an add button, are
                // skipped.
                for (Object item : data) {
                    if (item instanceof SubmitFeedBackImgAdapter.ItemImg) {
                        arrayList.add(item);
                    }
                }
                ArrayList arrayList2 = new ArrayList(kotlin.collections.o_2.b1(arrayList, 10));
                Iterator iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    // Each image is read through the content resolver. A missing uri throws
                    // FileNotFoundException out of run.
                    arrayList2.add(BitmapEncoder.encode(BitmapFactory.decodeStream(replyDialog.requireContext().getContentResolver()
                            .openInputStream(((SubmitFeedBackImgAdapter.ItemImg) iterator.next()).uri))));
                }
                Objects.requireNonNull(replyViewModel);
                Intrinsics.checkNotNullParameter(content, "content");
                CommentSingle single = replyViewModel.repository.replyFeedback(content, feedId, fromWhere, DEVICE, arrayList2).map(androidx.constraintlayout.core.state.e.v);
                com.applovin.exoplayer2.i.n_2 callbackDispatcher = new com.applovin.exoplayer2.i.n_2(replyViewModel, 10);
                io.reactivex.disposables.b_2 disposable = new io.reactivex.internal.operators.single.d_2<>(single, callbackDispatcher).n();
                // The subscription is kept in the view model's disposables so it is tied to that
                // view model.
                replyViewModel.disposables.b(disposable);
                return;
        }
    }
}
