/*
 * Maps each entry of the page, in order, through d_2.r0 into a SearchBook when invoked; an empty
 * page gives an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import app.model2.SearchBook

internal class GenreBookListMapper(
    private val page: PaginationModel<SearchBookModel>
) : () -> List<SearchBook> {
    override fun invoke(): List<SearchBook> {
        return page.data.map { com.google.android.play.core.appupdate.d_2.r0(it) }
    }
}
