/*
 * Maps each comment of the page, in order, through d_2.k0 into a Comment when invoked; an empty
 * page gives an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.CommentModel
import com.elritix.data.network.model.PaginationModel
import app.model2.Comment

internal class NewCommentsMapper(
    private val page: PaginationModel<CommentModel>
) : () -> List<Comment> {
    override fun invoke(): List<Comment> {
        return page.data.map { com.google.android.play.core.appupdate.d_2.k0(it) }
    }
}
