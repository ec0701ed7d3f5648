/*
 * Maps every SearchBookModel on a pagination page into a SearchBook list, preserving order; a page
 * with no data gives an empty list.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.d_2
import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import app.model2.SearchBook

private class SearchFreeBookListMapper(private val page: PaginationModel<SearchBookModel>) : () -> List<SearchBook> {
    override fun invoke(): List<SearchBook> = page.data.map { d_2.r0(it) }
}
