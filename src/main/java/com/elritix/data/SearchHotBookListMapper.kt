/*
 * Produces the SearchBook list for one page by converting each data element in order; with no
 * elements it returns an empty list.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.d_2
import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import app.model2.SearchBook

private class SearchHotBookListMapper(private val page: PaginationModel<SearchBookModel>) : () -> List<SearchBook> {
    override fun invoke(): List<SearchBook> = page.data.map { d_2.r0(it) }
}
