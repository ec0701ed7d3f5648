package com.elritix.data

import com.google.android.play.core.appupdate.r0
import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import app.model2.SearchBook

private class SearchHotBookListMapper(private val page: PaginationModel<SearchBookModel>) : () -> List<SearchBook> {
    /**
     * Item count and order follow page.data. Empty data returns an empty list.
     */
    override fun invoke(): List<SearchBook> = page.data.map { it.r0() }
}
