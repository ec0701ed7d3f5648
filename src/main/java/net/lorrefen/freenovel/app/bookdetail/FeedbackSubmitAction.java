/*
 * RxJava action with two jobs chosen by the type fixed at construction. Type 0 removes the note
 * for the detail view model's book id. Any other type submits a feedback reply from a ReplyDialog.
 * The submission gathers the trimmed input text, the feed id when replying, the feed type, the OS
 * release string and every attached image encoded as Base64. It sends them through the reply view
 * model's repository and pushes the returned message onto the view model's result stream, keeping
 * the subscription in the view model's disposables.
 */
package net.lorrefen.freenovel.app.bookdetail;

import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.viewbinding.ViewBinding;

import app.binding.ReplyFeedbackBinding;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;

import utils.BitmapUtils;
import app.model2.Message;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyDialog;
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyViewModel;
import net.lorrefen.freenovel.app.feedback.submit.SubmitFeedBackImgAdapter;

import io.reactivex.Single;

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
                bookDetailViewModel.bookRepository.removeNote(bookDetailViewModel.bookId);
                return;
            default:
                ReplyDialog replyDialog = (ReplyDialog) obj;
                int defaultIndex = ReplyDialog.defaultIndex;
                Intrinsics.checkNotNullParameter(replyDialog, "this$0");
                ReplyViewModel replyViewModel = replyDialog.getMViewModel();
                ViewBinding binding = replyDialog.getBinding();
                Intrinsics.checkNotNull(binding);
                // Leading and trailing whitespace is removed from the input before sending.
                String content = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(((ReplyFeedbackBinding) binding).replyFeedBackEditInput.getText())).toString();
                // A new feedback that is not a reply is sent with feed id 0.
                int feedId = replyDialog.isReply() ? replyDialog.getFeedId() : 0;
                int fromWhere = replyDialog.getFeedType();
                String DEVICE = Build.VERSION.RELEASE;
                Intrinsics.checkNotNullExpressionValue(DEVICE, "RELEASE");
                Iterable data = replyDialog.getMViewImgAdapter().getData();
                Intrinsics.checkNotNullExpressionValue(data, "mViewImgAdapter.data");
                ArrayList arrayList = new ArrayList();
                // Only image items are kept and other adapter entries are skipped, so a submission
                // with no images attached sends an empty list.
                for (Object item : data) {
                    if (item instanceof SubmitFeedBackImgAdapter.ItemImg) {
                        arrayList.add(item);
                    }
                }
                ArrayList<String> arrayList2 = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    // Images are opened, decoded and encoded one at a time on the calling thread,
                    // and each stream is closed in finally even if decoding throws.
                    // openInputStream throws FileNotFoundException for a URI it cannot open, which
                    // aborts the whole submission because run declares that exception.
                    InputStream inputStream = replyDialog.requireContext().getContentResolver()
                            .openInputStream(((SubmitFeedBackImgAdapter.ItemImg) iterator.next()).getUri());
                    try {
                        arrayList2.add(BitmapUtils.toBase64(BitmapFactory.decodeStream(inputStream)));
                    } finally {
                        closeQuietly(inputStream);
                    }
                }
                Objects.requireNonNull(replyViewModel);
                Intrinsics.checkNotNullParameter(content, "content");
                Single<Message> single = replyViewModel.getRepository().submitFeedBack(content, feedId, fromWhere, DEVICE, arrayList2);
                // A success is pushed to the result subject in doOnSuccess. An error is only
                // printed, so a failed submission emits nothing on the result stream.
                io.reactivex.disposables.Disposable disposable = single.doOnSuccess(message -> replyViewModel.getResultSubject().onNext(message))
                        .subscribe(message -> { }, Throwable::printStackTrace);
                replyViewModel.getDisposables().add(disposable);
                return;
        }
    }

    /**
     * Skips null and swallows an IOException from close, so cleanup cannot replace an exception
     * already thrown inside the try block.
     */
    private static void closeQuietly(InputStream inputStream) {
        if (inputStream == null) {
            return;
        }
        try {
            inputStream.close();
        } catch (IOException ignored) {
        }
    }
}
