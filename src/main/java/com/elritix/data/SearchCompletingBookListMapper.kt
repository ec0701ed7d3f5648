/*
 * Converts each SearchBookModel in the page's data into a SearchBook, keeping their order; an
 * empty data list gives an empty result.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.d_2
import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import app.model2.SearchBook

private class SearchCompletingBookListMapper(private val page: PaginationModel<SearchBookModel>) : () -> List<SearchBook> {
    override fun invoke(): List<SearchBook> = page.data.map { d_2.r0(it) }
}
