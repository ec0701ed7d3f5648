/*
 * Handles the outcome of a like or vote request for either a comment or a proofread entry. The
 * type given at construction picks the branch, the item's class and the view model's class. Type 0
 * is the failure path for a Comment in CommentViewModel: it clears the selected flag, re-emits the
 * original pair as content, then emits the parsed API error on likeResultSubject. Any other type
 * is the success path for a ProofreadInfo in ProofreadListViewModel: it clears the selected flag,
 * flips the vote, adjusts the count and emits the pair on likeStateSubject.
 */
package net.lorrefen.freenovel.app.comment;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.subjects.PublishSubject;

import java.io.PrintStream;
import java.util.Objects;

import kotlin.Pair;

import net.lorrefen.freenovel.app.reader.dialog.proofread.ProofreadListViewModel;

import app.common.data.ComponentResource;
import app.common.data.ResourceState;
import errors.ApiErrorParser;
import app.model2.Comment;
import app.model2.Message;
import app.model2.ProofreadInfo;

public final class CommentProofreadVoteConsumer implements io.reactivex.functions.Consumer<Object> {
    public final int type;
    public final Object item;
    public final Object viewModel;
    public final Pair pair;

    /**
     * The item and the view model must match the type: a Comment with a CommentViewModel for 0,
     * and a ProofreadInfo with a ProofreadListViewModel for any other value. Otherwise accept
     * fails at the cast.
     */
    public CommentProofreadVoteConsumer(Object item, ViewModel viewModel, Pair pair, int type) {
        this.type = type;
        this.item = item;
        this.viewModel = viewModel;
        this.pair = pair;
    }

    @Override
    public final void accept(Object param) {
        switch (this.type) {
            case 0:
                {
                    Comment comment = (Comment) this.item;
                    CommentViewModel viewModel = (CommentViewModel) this.viewModel;
                    Pair pair = this.pair;
                    Throwable error = (Throwable) param;
                    Intrinsics.checkNotNullParameter(comment, "$comment");
                    Intrinsics.checkNotNullParameter(viewModel, "this$0");
                    Intrinsics.checkNotNullParameter(pair, "$pair");
                    // Selection is cleared before anything is emitted, so observers already see
                    // the item unselected.
                    comment.setSelected(false);
                    // Emitting the unchanged pair as content first lets observers redraw the item
                    // before the error event follows, so two events reach likeResultSubject on
                    // failure.
                    viewModel.likeResultSubject.onNext(new ComponentResource<>(ResourceState.Content.INSTANCE, pair));
                    PublishSubject<ComponentResource<Pair<Integer, Comment>>> likeResultSubject = viewModel.likeResultSubject;
                    Intrinsics.checkNotNullExpressionValue(error, "it");
                    int code = ApiErrorParser.parse(error).getCode();
                    String desc = ApiErrorParser.parse(error).getDesc();
                    Intrinsics.checkNotNullParameter(desc, "desc");
                    // The error resource carries null data in place of the pair.
                    likeResultSubject.onNext(new ComponentResource<>(new ResourceState.Error(code, desc), null, 2));
                    return;
                }
            default:
                {
                    ProofreadInfo proofreadInfo = (ProofreadInfo) this.item;
                    ProofreadListViewModel viewModel = (ProofreadListViewModel) this.viewModel;
                    Pair pair = this.pair;
                    Message message = (Message) param;
                    Intrinsics.checkNotNullParameter(proofreadInfo, "$proofreadInfo");
                    Intrinsics.checkNotNullParameter(viewModel, "this$0");
                    Intrinsics.checkNotNullParameter(pair, "$pair");
                    proofreadInfo.setSelected(false);
                    PrintStream out = System.out;
                    Intrinsics.stringPlus("origin voteNum-->", proofreadInfo.getVoteNum());
                    Objects.requireNonNull(out);
                    // Toggle the vote locally once the server accepted it
                    if (proofreadInfo.hasVoted()) {
                        proofreadInfo.setVote(0);
                        proofreadInfo.setVoteNum(proofreadInfo.getVoteNum() - 1);
                    } else {
                        proofreadInfo.setVote(1);
                        proofreadInfo.setVoteNum(proofreadInfo.getVoteNum() + 1);
                    }

                    PrintStream resultOut = System.out;
                    Intrinsics.stringPlus("res voteNum-->", proofreadInfo.getVoteNum());
                    Objects.requireNonNull(resultOut);
                    // The pair goes out only after the vote and count have changed, so the
                    // observer reads the new voteNum from the same ProofreadInfo.
                    viewModel.likeStateSubject.onNext(new ComponentResource<>(ResourceState.Content.INSTANCE, pair));
                    return;
                }
        }
    }
}
