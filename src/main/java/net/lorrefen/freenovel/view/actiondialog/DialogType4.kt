/*
 * Shows a popup with a title and a vertical list of recommended books taken from a
 * UserActionPopActionDetail. inflateView must run before the other overrides because they all use
 * the lateinit binding. setActionDetail stores the detail, sets up the list and its click
 * handling, loads the books and reports a popup-show event to both trackers. Tapping a book opens
 * its detail page and reports a popup click with the same identifiers.
 */
package net.lorrefen.freenovel.view.actiondialog

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActionDialogBinding
import app.model2.Book
import app.model2.UserActionPopActionDetail
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.richnovel.app.R
import group.deny.free.analytics.SensorsTracker
import group.deny.free.analytics.ThirdPartyTracker
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import net.lorrefen.freenovel.app.bookdetail.BookDetailClickListener
import session.UserSession

class DialogType4(context: Context) : ActionDialog(context) {

    /**
     * This is assigned in inflateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActionDialogBinding

    override fun inflateView() {
        mBinding =
            ActionDialogBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_user_action_type4, null, false))
        createDialog(mBinding.root)
    }

    override fun initListeners() {
        mBinding.dialogActionCancel.setOnClickListener(BookDetailClickListener(this, 14))
    }

    /**
     * The listener is only stored in the base-class field; nothing here attaches it to a view.
     */
    override fun setConfirmListener(listener: View.OnClickListener) {
        confirmListener = listener
    }

    override fun setCancelListener(listener: View.OnClickListener) {
        cancelListener = listener
    }

    override fun setActionDetail(detail: UserActionPopActionDetail) {
        actionDetail = detail
        mBinding.userActionTitle.text = detail.title
        val linearLayoutManager = LinearLayoutManager(context)
        mBinding.dialogType4List.layoutManager = linearLayoutManager
        val exitDialogUserActionPopActionDetailAdapter = ExitDialogUserActionPopActionDetailAdapter()
        // A tap finds the book by its position in the adapter's current data, so the positions
        // must match the list passed to setNewData.
        mBinding.dialogType4List.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                // getItem gives a nullable Book, and the cast throws if the position has no item.
                val data = exitDialogUserActionPopActionDetailAdapter.getItem(position) as Book
                BookDetailActivity.start(
                    context,
                    data.id.toString(),
                    exitDialogUserActionPopActionDetailAdapter.data[position].cover?.vert,
                    "popup"
                )
                UserSession.recordBookOpen()
                mapOf("book_id" to data.id.toString())
                // Both trackers get the popup id as a string and its pop position, the same values
                // used for the show events below.
                ThirdPartyTracker.trackPopupClick(detail.id.toString(), detail.popPosition)
                SensorsTracker.trackPopupClick(detail.id.toString(), "1", detail.popPosition, detail.eventId, detail.groupId)
            }
        })
        // The data is set before the adapter is attached, so the first layout pass already has
        // every book.
        exitDialogUserActionPopActionDetailAdapter.setNewData(detail.books)
        mBinding.dialogType4List.adapter = exitDialogUserActionPopActionDetailAdapter
        // The show events fire each time setActionDetail runs, not when the dialog becomes
        // visible.
        ThirdPartyTracker.trackPopupShow(detail.id.toString(), detail.popPosition)
        SensorsTracker.trackPopupShow(detail.id.toString(), "1", detail.popPosition, detail.eventId, detail.groupId)
    }

    class ExitDialogUserActionPopActionDetailAdapter :
        BaseQuickAdapter<Book, BaseViewHolder>(R.layout.dialog_recommend_grid_lite) {

        override fun convert(helper: BaseViewHolder, book: Book) {
            // While the cover loads a placeholder is shown, and default_cover is shown if the load
            // fails; the image cross-fades in when it arrives.
            Glide
                .with(helper.itemView.context)
                .load(book.cover!!.vert)
                .apply(
                    RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                        .error(R.drawable.default_cover)
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(helper.getView<View>(R.id.dialog_item_book_cover) as AppCompatImageView)
            helper.setText(R.id.dialog_item_book_name, book.name)
                .setText(R.id.dialog_item_book_category, book.subclassName)
        }

        /**
         * A book's id becomes its row id, so two books with the same id get equal item ids.
         */
        override fun getItemId(position: Int): Long {
            return getItem(position)!!.id.toLong()
        }
    }
}
