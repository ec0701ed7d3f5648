package net.lorrefen.freenovel.app.search

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.richnovel.app.R
import app.model2.Book

class SearchEmptyRecommendAdapter :
    BaseQuickAdapter<@JvmSuppressWildcards Any, BaseViewHolder>(R.layout.item_empty_search_recommend) {
    /**
     * Every item must be a Book. Any other type throws ClassCastException.
     */
    override fun convert(helper: BaseViewHolder, item: Any) {
        (item as Book).run {
            helper.setText(com.appsflyer.R.id.title, name)
            (nd.a_2.a(mContext)
                .k()
                .P(
                    cover?.vert ?: ""
                ) as nd.c<*>)
                .k(R.drawable.default_cover)
                .t(R.drawable.place_holder_cover)
                .S(t.c.d())
                .M(helper.getView<ImageView>(R.id.cover))

            // setGone shows the tag only when it is non-empty and hides it otherwise.
            helper.setText(R.id.book_tag, bookTag)
                .setGone(R.id.book_tag, bookTag.isNotEmpty())
        }
    }
}
