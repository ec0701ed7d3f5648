/*
 * Acts as a single RxJava Action that does one of two jobs, chosen by kind. Kind 0 gathers the
 * feedback form from a SubmitFeedBackFragment: trimmed text, parent id, feed type, OS release and
 * each picked image encoded as Base64. It submits these through the fragment's view model
 * repository and pushes the resulting Message into the view model's result subject. A failed
 * request is also turned into a Message rather than an error. Any other kind refreshes the user on
 * an AccountSettingViewModel without forcing.
 */
package net.lorrefen.freenovel.app.feedback.submit;

import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.viewbinding.ViewBinding;


import app.binding.FeedbackBinding;

import io.reactivex.disposables.Disposable;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import net.lorrefen.freenovel.app.settings.account.AccountSettingViewModel;

import io.reactivex.Single;
import io.reactivex.functions.Action;
import utils.BitmapUtils;
import app.model2.Message;
import errors.ApiErrorParser;

public final class SubmitFeedbackRunnable implements Action {

    /**
     * The kind decides how target is cast in run. A target of the wrong type fails with
     * ClassCastException when run is called.
     */
    public SubmitFeedbackRunnable(Object obj, int i) {
        kind = i;
        this.target = obj;
    }

    public final int kind;
    public final Object target;

    @Override
    public final void run() throws FileNotFoundException {
        switch (kind) {
            case 0 -> {
                SubmitFeedBackFragment submitFeedBackFragment = (SubmitFeedBackFragment) target;
                SubmitFeedBackViewModel viewModel = submitFeedBackFragment.getViewModel();
                ViewBinding viewBinding = submitFeedBackFragment.getBinding();
                String textContent = StringsKt.trim(String.valueOf(((FeedbackBinding) viewBinding).feedBackEditInput.getText())).toString();
                // A parent id is sent only when replying to existing feedback. A new feedback item
                // uses 0.
                int pid = submitFeedBackFragment.isReply() ? submitFeedBackFragment.getFeedId() : 0;
                int type = submitFeedBackFragment.getFeedType();
                // The Android OS release string of the device goes with the feedback.
                String str = Build.VERSION.RELEASE;
                Iterable typeItemList = submitFeedBackFragment.getImgAdapter().getData();
                // Only the picked images are sent, other adapter items are skipped
                ArrayList<SubmitFeedBackImgAdapter.ItemImg> itemImgs = new ArrayList<>();
                for (Object item : typeItemList) {
                    if (item instanceof SubmitFeedBackImgAdapter.ItemImg) {
                        itemImgs.add((SubmitFeedBackImgAdapter.ItemImg) item);
                    }
                }
                // The list is presized to the number of picked images, or 10 when the size can't
                // be known.
                ArrayList<String> images = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(itemImgs, 10));
                for (SubmitFeedBackImgAdapter.ItemImg itemImg : itemImgs) {
                    // This runs synchronously inside run, before the request is built. If any URI
                    // cannot be opened, FileNotFoundException ends run, and nothing is submitted.
                    InputStream in = submitFeedBackFragment.requireContext().getContentResolver()
                            .openInputStream(itemImg.getUri());
                    try {
                        // The stream is fully decoded into a bitmap and then encoded. Images are
                        // sent in the order they appear in the adapter.
                        images.add(BitmapUtils.toBase64(BitmapFactory.decodeStream(in)));
                    } finally {
                        // An error on close is ignored, so an image that was already encoded is
                        // still kept.
                        try {
                            if (in != null) {
                                in.close();
                            }
                        } catch (IOException ignored) {
                        }
                    }
                }
                // onErrorReturn turns any failure into a Message carrying the parsed error code
                // and description plus an empty third field. Subscribers therefore only ever see
                // success.
                Single<Message> single = viewModel.getRepository().submitFeedBack(textContent, pid, type, str, images)
                        .onErrorReturn(error -> new Message(ApiErrorParser.parse(error).getCode(), ApiErrorParser.parse(error).getDesc(), ""));
                // subscribe() has no error callback. It relies on the onErrorReturn above so that
                // nothing arrives as an error.
                Disposable disposable = single.doOnSuccess(message -> viewModel.getResultSubject().onNext(message)).subscribe();
                // Adds the subscription to the view model's disposables. The pending request is
                // then held in that container.
                viewModel.getDisposables().add(disposable);
            }
            // Every kind other than 0 ends up here. The argument false is passed to refreshUser.
            default -> {
                AccountSettingViewModel accountSettingViewModel = (AccountSettingViewModel) target;
                accountSettingViewModel.refreshUser(false);
            }
        }
    }
}
