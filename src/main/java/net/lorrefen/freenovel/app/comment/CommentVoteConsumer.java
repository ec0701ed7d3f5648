/*
 * Applies a comment vote response to the Comment it was made for and reports to CommentViewModel
 * through likeResultSubject. On success it clears the selected flag, flips the vote between 1 and
 * 0, moves voteNum by one to match, and then emits the pair as content. On failure it clears
 * selection and emits the unchanged pair as content. It then emits an error resource built from
 * ApiErrorParser's code and description. This is the same sequence as the type-0 branch of
 * CommentProofreadVoteConsumer.
 */
package net.lorrefen.freenovel.app.comment;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.subjects.PublishSubject;

import java.io.PrintStream;
import java.util.Objects;

import kotlin.Pair;


import app.common.data.ComponentResource;
import app.common.data.ResourceState;
import errors.ApiErrorParser;
import app.model2.Comment;
import app.model2.Message;

/**
 * Handles the result of a comment vote. With type 0 the argument must be a Message and viewModel a
 * CommentViewModel (success). With any other type they must be a Throwable and a
 * CommentViewModel (failure). A mismatched pair fails on the cast.
 */
public final class CommentVoteConsumer implements io.reactivex.functions.Consumer<Object> {
    public final int type;
    public final Comment comment;
    public final Object viewModel;
    public final Pair pair;

    /**
     * The comment is stored with its own type, while the view model is kept as Object and cast to
     * CommentViewModel in each branch.
     */
    public CommentVoteConsumer(Comment comment, ViewModel viewModel, Pair pair, int type) {
        this.type = type;
        this.comment = comment;
        this.viewModel = viewModel;
        this.pair = pair;
    }

    @Override
    public final void accept(Object param) {
        switch (this.type) {
            case 0:
                {
                    Comment comment = this.comment;
                    CommentViewModel viewModel = (CommentViewModel) this.viewModel;
                    Pair pair = this.pair;
                    Message message = (Message) param;

                    Intrinsics.checkNotNullParameter(comment, "$comment");
                    Intrinsics.checkNotNullParameter(viewModel, "this$0");
                    Intrinsics.checkNotNullParameter(pair, "$pair");
                    // Both branches clear selected before anything else, so the comment ends up
                    // unselected whichever way the request went.
                    comment.setSelected(false);
                    PrintStream out = System.out;
                    Intrinsics.stringPlus("origin voteNum-->", comment.getVoteNum());
                    Objects.requireNonNull(out);
                    // Toggle the vote locally once the server accepted it
                    if (comment.hasVoted()) {
                        comment.setVote(0);
                        // Example: a voted comment with voteNum 12 becomes vote 0 and voteNum 11,
                        // and an unvoted one with voteNum 12 becomes vote 1 and voteNum 13.
                        comment.setVoteNum(comment.getVoteNum() - 1);
                    } else {
                        comment.setVote(1);
                        comment.setVoteNum(comment.getVoteNum() + 1);
                    }

                    PrintStream resultOut = System.out;
                    Intrinsics.stringPlus("res voteNum-->", comment.getVoteNum());
                    Objects.requireNonNull(resultOut);
                    // The pair is emitted after the count changes, so observers redraw with the
                    // updated voteNum.
                    viewModel.likeResultSubject.onNext(new ComponentResource<>(ResourceState.Content.INSTANCE, pair));
                    return;
                }
            default:
                {
                    Comment comment = this.comment;
                    CommentViewModel viewModel = (CommentViewModel) this.viewModel;
                    Pair pair = this.pair;
                    Throwable error = (Throwable) param;
                    Intrinsics.checkNotNullParameter(comment, "$comment");
                    Intrinsics.checkNotNullParameter(viewModel, "this$0");
                    Intrinsics.checkNotNullParameter(pair, "$pair");
                    comment.setSelected(false);
                    // On failure the count is left untouched, and this content event lets
                    // observers redraw the comment as it was before the error follows.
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
        }
    }
}
