/*
 * Shows recommended books in a dialog fragment that fills the screen width and is centered.
 * onCreateDialog builds the dialog from a loading theme. onCreateView inflates and binds the
 * layout. onStart sizes the window once the dialog exists. BookListAdapter renders each Book with
 * a title, name, cover and add-to-shelf button, showing books already in addedBookIds as added and
 * disabled.
 */
package net.lorrefen.freenovel.app.library

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.richnovel.app.R

import app.model2.Book

import app.binding.RecommendBookListBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

class LibraryRecommendDialog : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RecommendBookListBinding

    //设置对话框宽度
    override fun onStart() {
        super.onStart()
        // The window belongs to the dialog, which exists by onStart, so full width, content
        // height, a transparent background and centering are applied here.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    //对话框样式
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading).apply {
            setCancelable(false)
            // Dialog turns cancelable back on when outside-touch canceling is enabled, so after
            // this line the earlier setCancelable(false) no longer holds.
            setCanceledOnTouchOutside(true)
        }
    }

    //对话框布局
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated with attachToRoot set to false because the fragment attaches the
        // returned root itself.
        binding = RecommendBookListBinding.bind(inflater.inflate(R.layout.dialog_user_action_type6, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    // 推荐书籍列表使用的适配器
    class BookListAdapter protected constructor() : BaseQuickAdapter<Book, BaseViewHolder>(0) {
        /**
         * The same title is written into every row's tv_title.
         */
        var title: String? = null
        /**
         * Must be assigned before the first row binds, or convert throws
         * UninitializedPropertyAccessException.
         */
        lateinit var addedBookIds: Set<Int>
        override fun convert(helper: BaseViewHolder, data: Book?) {
            // A null book gives a null id, which is never in the set, so that row shows an enabled
            // add button.
            val addedBook = addedBookIds.contains(data?.id)
            helper
                    .setText(R.id.tv_title, title)
                    .setText(R.id.book_name, data?.name)
                    .setText(R.id.btn_add_library, if (addedBook) R.string.reader_setting_added else R.string.reader_setting_add_library)
                    .setEnabled(R.id.btn_add_library, !addedBook)
                    .addOnClickListener(R.id.btn_add_library)

            // Glide shows place_holder_cover while the vertical cover loads and default_cover if
            // the load fails.
            Glide.with(helper.itemView.context)
                    .load(data?.cover?.vert)
                    .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(helper.getView<View>(R.id.book_cover) as AppCompatImageView)
        }

        override fun getItemId(position: Int): Long {
            // Row ids come from the book id, so two rows for the same book share an id, and a
            // position with no item throws on the !!.
            return getItem(position)!!.id.toLong()
        }
    }
}
