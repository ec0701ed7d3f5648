/*
 * When invoked, pushes its stored position and comment as a pair into the fragment view model's
 * likeSubject.
 */
package net.lorrefen.freenovel.app.comment

import kotlin.Pair

import app.model2.Comment

internal class CommentFragmentAddLike1(
    private val fragment: CommentFragment,
    private val position: Int,
    private val comment: Comment
) : () -> Unit {
        override fun invoke() {
            fragment.viewModel.likeSubject.onNext(Pair(position, comment))
        }

}
