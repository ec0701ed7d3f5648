/*
 * Opens a book detail screen by collecting a book id, cover URL and source page from either a deep
 * link or intent extras, then hosting a BookDetailFragment that receives them as arguments.
 */
package net.lorrefen.freenovel.app.bookdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.BaseActivity
import java.util.regex.Pattern

@SensorsDataIgnoreTrackAppViewScreen
class BookDetailActivity : BaseActivity() {
    private var bookId: String = ""
    private var coverUrl: String = ""
    private var sourcePage = "other"

    companion object {
        // 便捷启动方法
        fun start(
            context: Context,
            bookId: String,
            coverUrl: String? = null,
            source: String = "other"
        ) {
            val intent = Intent(context, BookDetailActivity::class.java).apply {
                putExtra("book_id", bookId)
                putExtra("extra_book_cover_url", coverUrl)
                putExtra("source_page", source)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 首先检查是否通过 Deep Link 启动
        intent.data?.let { uri ->
            // 从 Deep Link URL 中提取 book_id
            val matcher = Pattern.compile("/novel/detail/(\\d+)")
                .matcher(uri.toString())
            if (matcher.find()) {
                bookId = matcher.group(1) ?: ""
            }
            sourcePage = uri.getQueryParameter("source_page") ?: sourcePage
            mutableMapOf("book_id" to bookId)
        } ?: run {
            // 如果不是通过 Deep Link，则从 Intent 获取参数
            bookId = intent.getStringExtra("book_id") ?: ""
            coverUrl = intent.getStringExtra("extra_book_cover_url") ?: ""
            // Outside deep links a missing source page becomes an empty string, not the field's
            // default.
            sourcePage = intent.getStringExtra("source_page") ?: ""
        }
        // The fragment replaces the activity's content view and gets the same three keys as
        // arguments.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, BookDetailFragment().apply {
            arguments = bundleOf("book_id" to bookId, "source_page" to sourcePage).also {
                it.putString("extra_book_cover_url", coverUrl)
            }
        }).commit()
    }
}
