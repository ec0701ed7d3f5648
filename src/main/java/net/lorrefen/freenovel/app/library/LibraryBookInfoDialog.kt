/*
 * Bottom-sheet dialog that shows one library book's details and routes four buttons to
 * caller-supplied callbacks. The caller assigns the callbacks, then calls setBook, which fills the
 * views from the book and its extension and shows the dialog. The plain show() throws, so the
 * dialog cannot open without a book. onCreate only sets the content view and makes the window
 * transparent, full width and bottom aligned.
 */
package net.lorrefen.freenovel.app.library

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.richnovel.app.R
import app.binding.BookManageItemBinding
import com.bumptech.glide.Glide
import app.model2.BookAndExtension

class LibraryBookInfoDialog(context: Context) : Dialog(context, R.style.BottomDialog) {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * Lazy, so the same binding is filled by setBook and attached in onCreate, whichever runs
     * first.
     */
    val mBinding: BookManageItemBinding by lazy {
        BookManageItemBinding.bind(layoutInflater.inflate(R.layout.dialog_book_info, null, false))
    }

    /**
     * Each callback defaults to a no-op and is read only when its button is tapped, so it can be
     * set before or after setBook.
     */
    var onOpenDetail: (bookExtensionInfo: BookAndExtension) -> Unit = {}

    var onOpenCatelog: (bookExtensionInfo: BookAndExtension) -> Unit = {}

    var onDelete: (bookExtensionInfo: BookAndExtension) -> Unit = {}

    var onReadNow: (bookExtensionInfo: BookAndExtension) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        setCanceledOnTouchOutside(true)
        window!!.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setBackgroundColor(Color.TRANSPARENT)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    fun setBook(bookExtension: BookAndExtension) {
        with(mBinding) {
            bookTitle.text = bookExtension.book.name
            // Status 2 picks the finished text and badge. Any other status picks the publishing
            // ones.
            mBinding.serialStatus.text = if (bookExtension.book.status == 2) context.getString(R.string.book_finished_briefness) else context.getString(R.string.book_publishing_briefness)
            mBinding.serialStatus.background = AppCompatResources.getDrawable(context, if (bookExtension.book.status == 2) R.drawable.bg_book_detail_serial_status_done else R.drawable.bg_book_detail_serial_status_ing)
            bookCategory.text = bookExtension.book.subclassName
            // indexPosition is shown one-based: a stored 0 displays as 1.
            latestReading.text = String.format(context.getString(R.string.dialog_book_info_latest_read), bookExtension.extension.indexPosition + 1)
            Glide.with(context).load(bookExtension.book.cover?.vert).transition(DrawableTransitionOptions().crossFade()).apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover)).into(bookCover)
            detailAction.setOnClickListener { onOpenDetail.invoke(bookExtension) }
            catalogAction.setOnClickListener { onOpenCatelog.invoke(bookExtension) }
            deleteAction.setOnClickListener { onDelete.invoke(bookExtension) }
            readNow.setOnClickListener { onReadNow.invoke(bookExtension) }
        }
        // super.show() is needed because this class's own show() always throws.
        super.show()
    }

    override fun show() {
        throw(NullPointerException("please use the method show(Book)."))
    }
}
