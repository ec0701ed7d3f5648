package com.elritix.data

import com.google.android.play.core.appupdate.r0
import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import model.SearchBook

internal class SearchBookListMapper(private val page: PaginationModel<SearchBookModel>) : () -> List<SearchBook> {
    /**
     * Converts every page item with r0(). An empty page gives an empty list.
     */
    override fun invoke(): List<SearchBook> = page.data.map { it.r0() }
}
