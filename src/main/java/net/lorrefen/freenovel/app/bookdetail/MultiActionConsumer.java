/*
 * Routes emissions from many reactive streams across the app to their handlers through one
 * Consumer class. The selector given at construction picks the branch, and that branch casts the
 * target object to the type it expects. Some branches forward the value to a view-model subject,
 * some update the views of a fragment or activity, and one starts a further request for a comment
 * vote. If the target or value has the wrong type for the selector, the first cast throws
 * ClassCastException. Selectors 0 to 20 each have their own branch, and every other value falls to
 * the default branch, which turns a book list into a list of ids.
 */
package net.lorrefen.freenovel.app.bookdetail;

import group.deny.free.util.ToastKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.richnovel.app.R;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import viewmodel.ActionViewModel;

import app.binding.BookDetailBinding;
import app.binding.ChapterIndexBinding;
import app.binding.EditEmailBinding;
import app.binding.LibraryListBinding;
import app.binding.MainHomeBinding;
import app.binding.ReportDialogBinding;
import app.binding.SetPasswordBinding;
import app.binding.SettingsBinding;

import app.common.data.ComponentResource;
import app.common.data.ResourceState;

import errors.ApiErrorParser;

import io.reactivex.functions.Consumer;

import group.deny.free.analytics.SensorsTracker;

import app.model2.ActOperationList;
import app.model2.ApplyInfo;
import app.model2.BenefitItem;
import app.model2.Book;
import app.model2.BookAndExtension;
import app.model2.Comment;
import app.model2.EndPageBook;
import app.model2.Message;
import app.model2.Pagination;
import app.model2.Speed;

import net.lorrefen.freenovel.BaseDialogFragment;
import net.lorrefen.freenovel.BaseFragment;
import net.lorrefen.freenovel.app.bookdetail.index.BookIndexFragment;
import net.lorrefen.freenovel.app.comment.CommentFragment;
import net.lorrefen.freenovel.app.comment.CommentViewModel;
import net.lorrefen.freenovel.app.comment.CommentVoteConsumer;
import net.lorrefen.freenovel.app.comment.CommentProofreadVoteConsumer;
import net.lorrefen.freenovel.app.home.AnalyticsViewModel;
import net.lorrefen.freenovel.app.home.ItemSensorData;
import net.lorrefen.freenovel.app.library.LibraryRecommendViewModel;
import net.lorrefen.freenovel.app.library.shelf.BookShelfFragment;
import net.lorrefen.freenovel.app.library.shelf.ShelfAdapter;
import net.lorrefen.freenovel.app.main.MainFragment;
import net.lorrefen.freenovel.app.mine.MineViewModel;
import net.lorrefen.freenovel.app.reader.EndActivity;
import net.lorrefen.freenovel.app.reader.dialog.proofread.ProofreadListViewModel;
import net.lorrefen.freenovel.app.rewards.RewardsFragment;
import net.lorrefen.freenovel.app.rewards.dialog.CashOutDialog;
import net.lorrefen.freenovel.app.rewards.mission.MissionController;
import net.lorrefen.freenovel.app.rewards.mission.MissionFragment;
import net.lorrefen.freenovel.app.search.SearchViewModel;
import net.lorrefen.freenovel.app.settings.SettingsFragment;
import net.lorrefen.freenovel.app.settings.email.bindemail.BindEmailOrForgotPwdFragment;
import net.lorrefen.freenovel.app.settings.email.changeemail.ChangeEmailFragment;
import net.lorrefen.freenovel.app.settings.email.changeemail.ChangeEmailViewModel;
import net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdFragment;
import net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdViewModel;
import net.lorrefen.freenovel.app.web.WebReportDialog;
import net.lorrefen.freenovel.widgets.DefaultStateHelper;

import io.reactivex.Single;

import analytics.AnalyticsTracker;

import util.ListUtils;

public final class MultiActionConsumer implements Consumer {
    /**
     * Fixed once per instance, so each subscription builds its own consumer with the selector that
     * matches its stream.
     */
    public final int selector;
    /**
     * The object the branch acts on; its runtime type must match the selector, e.g. selector 0
     * needs a BookDetailViewModel and selector 6 needs a BookShelfFragment.
     */
    public final Object target;

    public MultiActionConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.selector) {
            case 0:
                BookDetailViewModel detailViewModel = (BookDetailViewModel) this.target;
                ComponentResource bookInfo = (ComponentResource) value;
                // Forwards the resource unchanged, whatever its state, to the book info subject of
                // the detail view model.
                detailViewModel.bookInfoSubject.onNext(bookInfo);
                return;
            case 1:
                ScoreView scoreView = (ScoreView) this.target;
                Unit unit = (Unit) value;
                int scoreDefault = ScoreView.DEFAULT_VALUE;
                // The Unit value carries no data, so any emission triggers the score submission.
                scoreView.submitScore();
                return;
            case 2:
                BaseFragment indexFragment = (BookIndexFragment) this.target;
                Unit unit2 = (Unit) value;
                int indexDefault = BookIndexFragment.DEFAULT_INDEX;
                ViewBinding indexBinding = indexFragment.getBinding();
                ((ChapterIndexBinding) indexBinding).indexListRefresh.setRefreshing(false);
                return;
            case 3:
                CommentFragment commentFragment = (CommentFragment) this.target;
                Pair pair = (Pair) value;
                int defaultPosition = CommentFragment.DEFAULT_POSITION;
                // The pair holds the adapter position first and the comment second; the comment is
                // marked selected and only that one row is redrawn.
                int intValue = ((Number) pair.component1()).intValue();
                ((Comment) pair.component2()).setSelected(true);
                commentFragment.getCommentAdapter().notifyItemChanged(intValue);
                Activity activity = commentFragment.getActivity();
                if (activity != null) {
                    // -1 is Activity.RESULT_OK, so the host activity reports a successful result
                    // to its caller.
                    activity.setResult(-1);
                }
                return;
            case 4:
                CommentViewModel commentViewModel = (CommentViewModel) this.target;
                Pair pair2 = (Pair) value;
                Comment comment = (Comment) pair2.getSecond();
                // isVote() equal to 0 yields true, so a comment without a vote requests one and a
                // voted comment passes false, e.g. isVote() 1 passes false.
                io.reactivex.Single vote = commentViewModel.getRepository().setPlaybackState(comment.getCommentId(), comment.isVote() == 0);
                CommentVoteConsumer voteConsumer = new CommentVoteConsumer(comment, commentViewModel, pair2, 0);
                CommentProofreadVoteConsumer stateConsumer = new CommentProofreadVoteConsumer(comment, commentViewModel, pair2, 0);
                // Success goes to voteConsumer and failure goes to stateConsumer; both get the
                // same comment, view model and pair.
                io.reactivex.disposables.Disposable disposable = vote.subscribe(voteConsumer, stateConsumer);
                // Registering the disposable with the view model lets this request be disposed
                // together with the view model's other subscriptions.
                commentViewModel.getDisposables().add(disposable);
                return;
            case 5:
                LibraryRecommendViewModel recommendViewModel = (LibraryRecommendViewModel) this.target;
                ActOperationList actOperationList = (ActOperationList) value;
                recommendViewModel.getResultSubject().onNext(actOperationList);
                return;
            case 6:
                BookShelfFragment shelfFragment = (BookShelfFragment) this.target;
                Integer mode = (Integer) value;
                int initialMode = BookShelfFragment.INITIAL_MODE;
                // Only modes 2 and 3 have an effect; any other value returns without touching the
                // shelf.
                int intValue2 = mode;
                if (intValue2 == 2) {
                    // Toggle between selecting every book and clearing the selection.
                    if (shelfFragment.getAdapter().getSelectedCount() == shelfFragment.getAdapter().getData().size()) {
                        shelfFragment.getAdapter().clearSelection();
                    } else {
                        shelfFragment.getAdapter().selectAll();
                    }
                    // A full redraw is needed because the checked state of every row may have
                    // changed.
                    shelfFragment.getAdapter().notifyDataSetChanged();
                    return;
                } else if (intValue2 != 3) {
                    return;
                } else {
                    ViewBinding shelfBinding = shelfFragment.getMBinding();
                    View selectGroup = ((LibraryListBinding) shelfBinding).selectGroup;
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the select group appears
                    // only in edit mode.
                    selectGroup.setVisibility(shelfFragment.getEditStatusViewModel().isEditMode() ? 0 : 8);
                    ShelfAdapter adapter = shelfFragment.getAdapter();
                    adapter.setEditMode(shelfFragment.getEditStatusViewModel().isEditMode());
                    // The selection is cleared on every mode change, so entering or leaving edit
                    // mode always starts with nothing selected.
                    adapter.clearSelection();
                    return;
                }
            case 7:
                MainFragment mainFragment = (MainFragment) this.target;
                Pair pair3 = (Pair) value;
                int initialPosition = MainFragment.initialPosition;
                // The pair gives the tab index first and an int second. The index picks the tag
                // from getTabTags(), and the second value is passed on to showTab unchanged.
                mainFragment.showTab(mainFragment.getTabTags()[((Number) pair3.getFirst()).intValue()],
                        ((Number) pair3.getSecond()).intValue());
                ViewBinding mainBinding = mainFragment.getMBinding();
                // The bottom navigation is set only when its selected item differs from the menu
                // id of the tab, so an item that is already selected is not set again.
                if (((MainHomeBinding) mainBinding).bottomNavigation.getSelectedItemId()
                        != mainFragment.getTabMenuIds()[((Number) pair3.getFirst()).intValue()].intValue()) {
                    ViewBinding mainBinding2 = mainFragment.getMBinding();
                    ((MainHomeBinding) mainBinding2).bottomNavigation
                            .setSelectedItemId(mainFragment.getTabMenuIds()[((Number) pair3.getFirst()).intValue()]);
                }
                return;
            case 8:
                MineViewModel mineViewModel = (MineViewModel) this.target;
                List banners = (List) value;
                mineViewModel.getBannerListSubject().onNext(banners);
                return;
            case 9:
                EndActivity endActivity = (EndActivity) this.target;
                ComponentResource endResource = (ComponentResource) value;
                int endDefault = EndActivity.defaultIndex;
                ResourceState state = endResource.getState();
                // Content and Empty are singletons compared by equality, while Error is matched by
                // type because each error carries its own code and message.
                if (Intrinsics.areEqual(state, ResourceState.Content.INSTANCE)) {
                    BookDetailBinding bookDetailBinding = endActivity.getMBinding();
                    bookDetailBinding.readNow.setVisibility(View.VISIBLE);
                    DefaultStateHelper defaultStateHelper = endActivity.stateHelper;
                    defaultStateHelper.showContent();
                    // The adapter receives the whole list, and then the first entry is selected
                    // and bound to the page's book details.
                    endActivity.getAdapter().setNewData((List) endResource.getData());
                    List endBooks = (List) endResource.getData();
                    // A null list skips the selection, and so does a list whose first element is
                    // null.
                    if (endBooks != null && endBooks.get(0) != null) {
                        endActivity.updateSelected(0);
                        endActivity.bindBook((EndPageBook) ((List) endResource.getData()).get(0));
                    }
                    Iterable iterable = (List) endResource.getData();
                    if (iterable != null) {
                        int index = 0;
                        for (Object item : iterable) {
                            int nextIndex = index + 1;
                            // The index goes negative only after more than Integer.MAX_VALUE
                            // items; in that case the helper throws instead of reporting a
                            // negative position.
                            if (index < 0) {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            EndPageBook endPageBook = (EndPageBook) item;
                            AnalyticsViewModel analytics = (AnalyticsViewModel) endActivity.getSaViewModel();
                            String bookId = String.valueOf(endPageBook.getBookId());
                            // Each book is reported once, with its list position in both position
                            // fields, e.g. the third book is sent with 2 and 2. After the loop,
                            // one recommend event follows for the whole list.
                            analytics.scheduleBookEvent(true, "reader_end",
                                    new ItemSensorData(bookId, index, index, null, null, null, null, null));
                            index = nextIndex;
                        }
                    }
                    ((AnalyticsViewModel) endActivity.getSaViewModel())
                            .scheduleRecommendEvent(true, "10001", "reader_end", 0);
                } else if (Intrinsics.areEqual(state, ResourceState.Empty.INSTANCE)) {
                    // An empty result shows the empty state and hides the read-now button, as the
                    // error branch also does.
                    DefaultStateHelper defaultStateHelper2 = endActivity.stateHelper;
                    defaultStateHelper2.showEmpty();
                    BookDetailBinding bookDetailBinding2 = endActivity.getMBinding();
                    bookDetailBinding2.readNow.setVisibility(View.GONE);
                } else if (state instanceof ResourceState.Error) {
                    BookDetailBinding bookDetailBinding3 = endActivity.getMBinding();
                    bookDetailBinding3.readNow.setVisibility(View.GONE);
                    DefaultStateHelper defaultStateHelper3 = endActivity.stateHelper;
                    defaultStateHelper3.showError();
                    ResourceState.Error loadError = (ResourceState.Error) endResource.getState();
                    // The toast text comes from AnalyticsTracker.getErrorMessage with the error's
                    // code and message. Any state other than these three changes nothing.
                    ToastKt.showToast(endActivity,
                            AnalyticsTracker.getErrorMessage(endActivity, loadError.getCode(), loadError.getMessage()));
                }
                return;
            case 10:
                ProofreadListViewModel proofreadViewModel = (ProofreadListViewModel) this.target;
                ComponentResource resource = (ComponentResource) value;
                // The resource is published before the page field is updated, so observers that
                // run synchronously inside onNext still see the previous page.
                proofreadViewModel.pageState.onNext(resource);
                int page = 0;
                Pagination pagination = (Pagination) resource.getData();
                if (pagination != null) {
                    String nextToken = pagination.getNextToken();
                    if (nextToken != null) {
                        // The next token is parsed as a decimal page number, e.g. "3" stores 3. A
                        // null pagination or a null token resets the page to 0, and a token that
                        // is not numeric throws NumberFormatException.
                        page = Integer.parseInt(nextToken);
                    }
                }
                proofreadViewModel.page = page;
                return;
            case 11:
                Fragment rewardsFragment = (RewardsFragment) this.target;
                ApplyInfo applyInfo = (ApplyInfo) value;
                int defaultTabIndex = RewardsFragment.DEFAULT_TAB_INDEX;
                int money = applyInfo.getMoney();
                String tipsTitle = applyInfo.getTipsTitle();
                String tipsDesc = applyInfo.getTipsDesc();
                Speed speed = applyInfo.getSpeed();
                // Without speed data the dialog gets a max progress of 0, a progress of 0 and an
                // empty note. For example, a speed with target 100 and current 40 passes 100 and
                // 40 to setMaxProgress and setProgress.
                int maxProgress = 0;
                if (speed != null) {
                    maxProgress = speed.getTarget();
                }
                float current = speed == null ? 0.0F : speed.getCurrent();
                String speedText;
                if (speed == null || (speedText = speed.getText()) == null) {
                    speedText = "";
                }
                boolean isCashOut = applyInfo.isApply();
                CashOutDialog cashOutDialog = new CashOutDialog();
                cashOutDialog.setCashAmount(money);
                cashOutDialog.setRuleText(tipsTitle);
                cashOutDialog.setTipText(tipsDesc);
                cashOutDialog.setMaxProgress(maxProgress);
                cashOutDialog.setProgress(current);
                cashOutDialog.setNoteText(speedText);
                cashOutDialog.setCashOut(isCashOut);
                // The dialog is shown through the fragment's child fragment manager under the tag
                // "CashOutDialog".
                cashOutDialog.show(rewardsFragment.getChildFragmentManager(), "CashOutDialog");
                return;
            case 12:
                MissionFragment missionFragment = (MissionFragment) this.target;
                ComponentResource missionResource = (ComponentResource) value;
                int missionDefault = 0;
                ResourceState missionState = missionResource.getState();
                if (Intrinsics.areEqual(missionState, ResourceState.Content.INSTANCE)) {
                    // On success the toast shows the pending reward total inserted into the
                    // normal_toast_reward string.
                    ToastKt.showToast(missionFragment.requireContext(),
                            missionFragment.getString(R.string.normal_toast_reward,
                                    Integer.valueOf(missionFragment.getPendingRewardTotal())));
                    MissionController missionController = missionFragment.getController();
                    if (missionController != null) {
                        // The first element of the pair is the finished task id; a null pair or a
                        // null id marks task 0.
                        int taskId = 0;
                        Pair finishedTask = (Pair) missionResource.getData();
                        if (finishedTask != null) {
                            Integer first = (Integer) finishedTask.getFirst();
                            if (first != null) {
                                taskId = first;
                            }
                        }
                        missionController.markFinished(taskId);
                    }
                    BenefitItem benefitItem = missionFragment.getPendingWelfareTask();
                    if (benefitItem != null) {
                        int rewardValue = benefitItem.getRewardValue();
                        Pair claimResult = (Pair) missionResource.getData();
                        // The claim count is the benefit item's times only when the pair's second
                        // element equals "1", and 1 otherwise. For example, times 3 with "1"
                        // reports 3, while "0" or null reports 1.
                        SensorsTracker.INSTANCE.trackRewardClaimed("offer_completed_task", 1, 0, rewardValue,
                                Intrinsics.areEqual(claimResult == null ? null : (String) claimResult.getSecond(), "1")
                                        ? benefitItem.getTimes() : 1,
                                String.valueOf(benefitItem.getId()), String.valueOf(benefitItem.getTaskType()));
                        // The pending task is cleared after tracking, so a later success cannot
                        // report the same claim again.
                        missionFragment.setPendingWelfareTask(null);
                    }
                } else if (missionState instanceof ResourceState.Error) {
                    ResourceState missionErrorState = missionResource.getState();
                    Context requireContext = missionFragment.requireContext();
                    ResourceState.Error missionError = (ResourceState.Error) missionErrorState;
                    // A failure shows the mapped error text only; it neither marks a task finished
                    // nor tracks a claim.
                    String errorMessage = AnalyticsTracker.getErrorMessage(requireContext, missionError.getCode(),
                            missionError.getMessage());
                    ToastKt.showToast(missionFragment.requireContext(), errorMessage);
                }
                return;
            case 13:
                SearchViewModel searchViewModel = (SearchViewModel) this.target;
                List list = (List) value;
                // The history list is forwarded as it is to the search history subject.
                searchViewModel.historySubject.onNext(list);
                return;
            case 14:
                BaseFragment settingsFragment = (SettingsFragment) this.target;
                String cacheSize = (String) value;
                int requestCode = SettingsFragment.REQUEST_CODE;
                ViewBinding settingsBinding = settingsFragment.getMBinding();
                ((SettingsBinding) settingsBinding).settingsImageCacheSize.setText(cacheSize);
                return;
            case 15:
                BindEmailOrForgotPwdFragment bindEmailFragment = (BindEmailOrForgotPwdFragment) this.target;
                CharSequence email = (CharSequence) value;
                int bindEmailDefault = BindEmailOrForgotPwdFragment.DEFAULT_INDEX2;
                View clearText = bindEmailFragment.getMInputEmailRoot().clearTextButton;
                // 0 is View.VISIBLE and 8 is View.GONE, so an empty field hides the clear button
                // and disables sending a code.
                clearText.setVisibility(email.length() > 0 ? 0 : 8);
                bindEmailFragment.getMInputEmailRoot().sendCodeButton.setEnabled(email.length() > 0);
                return;
            case 16:
                ChangeEmailFragment changeEmailFragment = (ChangeEmailFragment) this.target;
                CharSequence email2 = (CharSequence) value;
                int changeEmailDefault = ChangeEmailFragment.DEFAULT_VALUE;
                EditEmailBinding editEmailBinding = changeEmailFragment.getMInputEmailRoot();
                View clearText2 = editEmailBinding.clearText;
                clearText2.setVisibility(email2.length() > 0 ? 0 : 8);
                EditEmailBinding editEmailBinding2 = changeEmailFragment.getMInputEmailRoot();
                ViewGroup sendCodeButton = editEmailBinding2.btnSendCode;
                // Sending needs both the current and the new address.
                boolean sendEnabled = true;
                // For example, text in the watched field while newEmailInput is empty keeps the
                // button disabled. An empty watched field also keeps it disabled, and only two
                // non-empty fields enable it.
                if (email2.length() > 0) {
                    EditEmailBinding editEmailBinding3 = changeEmailFragment.getMInputEmailRoot();
                    if (String.valueOf(editEmailBinding3.newEmailInput.getText()).length() <= 0) {
                        sendEnabled = false;
                    }
                } else {
                    sendEnabled = false;
                }
                sendCodeButton.setEnabled(sendEnabled);
                return;
            case 17:
                ChangeEmailViewModel changeEmailViewModel = (ChangeEmailViewModel) this.target;
                Throwable throwable = (Throwable) value;
                PublishSubject<Message> resendEvents = changeEmailViewModel.getResendEvents();
                // The throwable is parsed into a code and a description. These are sent as a
                // Message with an empty third field on the resend events subject.
                int code = ApiErrorParser.parse(throwable).getCode();
                String desc = ApiErrorParser.parse(throwable).getDesc();
                resendEvents.onNext(new Message(code, desc, ""));
                return;
            case 18:
                ResetPwdFragment resetPwdFragment = (ResetPwdFragment) this.target;
                CharSequence pwd = (CharSequence) value;
                int resetPwdDefault = ResetPwdFragment.DEFAULT_VALUE;
                SetPasswordBinding passwordBinding = resetPwdFragment.getMSetPwdRoot();
                ViewGroup completeButton = passwordBinding.btnComplete;
                // Any non-empty password enables the complete button; no length or format rule is
                // applied here.
                completeButton.setEnabled(pwd.length() > 0);
                return;
            case 19:
                ResetPwdViewModel resetPwdViewModel = (ResetPwdViewModel) this.target;
                Message verifyMessage = (Message) value;
                // Verification messages pass unchanged to the verify code events of the view
                // model.
                resetPwdViewModel.getVerifyCodeEvents().onNext(verifyMessage);
                return;
            case 20:
                BaseDialogFragment reportDialog = (WebReportDialog) this.target;
                Unit unit3 = (Unit) value;
                int reportDefault = WebReportDialog.DEFAULT_VALUE;
                ViewBinding reportBinding = reportDialog.getBinding();
                View screenshot = ((ReportDialogBinding) reportBinding).screenshot;
                ViewBinding reportBinding2 = reportDialog.getBinding();
                // Any emission reads the errorCheck box again, and the screenshot view is shown
                // only while the box is checked.
                screenshot.setVisibility(((ReportDialogBinding) reportBinding2).errorCheck.isChecked() ? 0 : 8);
                return;
            default:
                ActionViewModel actionViewModel = (ActionViewModel) this.target;
                Iterable datas = (List) value;
                io.reactivex.subjects.BehaviorSubject subject = actionViewModel.getIdsSubject();
                // collectionSizeOrDefault returns the size of a Collection and 10 for any other
                // iterable; the result is the initial capacity of the mapped list.
                int booksSize = kotlin.collections.CollectionsKt.collectionSizeOrDefault(datas, 10);
                ArrayList books = new ArrayList<>(booksSize);
                for (BookAndExtension bookAndExtension : (Iterable<BookAndExtension>) datas) {
                    books.add(bookAndExtension.getBook());
                }
                int idsSize = kotlin.collections.CollectionsKt.collectionSizeOrDefault(books, 10);
                ArrayList bookIds = new ArrayList<>(idsSize);
                // For example, two entries whose books have ids 7 and 9 produce [7, 9]. The list
                // is emitted on a BehaviorSubject, so later subscribers also receive the latest
                // ids.
                for (Book book : (ArrayList<Book>) books) {
                    bookIds.add(Integer.valueOf(book.getId()));
                }
                subject.onNext(bookIds);
                return;
        }
    }
}
