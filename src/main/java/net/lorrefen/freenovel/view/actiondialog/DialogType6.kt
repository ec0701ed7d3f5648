/*
 * Shows a horizontal, snapping list of recommended books as a DialogFragment. Each row can open a
 * book or add it to the library through ActionViewModel. setActionDetail has to be called before
 * the fragment's view is created, because onViewCreated and the view model factory read the
 * lateinit actionDetail. The set of already added books comes back from the view model's
 * idsSubject and redraws every row.
 */
package net.lorrefen.freenovel.view.actiondialog

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.richnovel.app.R
import app.binding.RecommendBookListBinding
import group.deny.free.analytics.SensorsTracker
import group.deny.free.analytics.ThirdPartyTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model2.Book
import app.model2.UserActionPopActionDetail
import snap.ItemSnapHelper
import viewmodel.ActionViewModel

class DialogType6 : DialogFragment(), ActionDialogView {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var binding: RecommendBookListBinding
    private lateinit var actionDetail: UserActionPopActionDetail
    private lateinit var adapter: BookListAdapter

    @JvmField var clickListener: View.OnClickListener? = null
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val viewModel: ActionViewModel by lazy {
        ActionViewModel.Factory(actionDetail).let {
            ViewModelProvider(this, it).get(ActionViewModel::class.java)
        }
    }

    /**
     * addedBookIds decides each row's button: for ids {3, 7}, book 7 shows the added text with a
     * disabled button, and book 5 shows the add text with the button enabled. A null item never
     * counts as added.
     */
    class BookListAdapter(val title: String, var addedBookIds: Set<Int>) : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_user_action_dialog_book) {
        override fun convert(helper: BaseViewHolder, item: Book?) {
            val isAdded = addedBookIds.contains(item?.id)
            helper
                .setText(R.id.tv_title, title)
                .setText(R.id.book_name, item?.name)
                .setText(R.id.btn_add_library, if(isAdded) R.string.reader_setting_added else R.string.reader_setting_add_library)
                .setEnabled(R.id.btn_add_library, !isAdded)
                .addOnClickListener(R.id.btn_add_library)

            val url = item?.cover?.vert
            Glide.with(helper.itemView.context).load(url)
                .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(helper.getView<View>(R.id.book_cover) as AppCompatImageView)
        }

        /**
         * The book id becomes the stable item id, so getItem must not return null for a valid
         * position.
         */
        override fun getItemId(position: Int): Long {
            return getItem(position)!!.id.toLong()
        }
    }

    /**
     * The listener is only stored in clickListener. Cancel listeners are ignored, and show does
     * nothing, so ActionDialogView callers cannot display this dialog.
     */
    override fun setConfirmListener(listener: View.OnClickListener) {
        clickListener = listener
    }

    override fun setCancelListener(listener: View.OnClickListener) {
    }

    override fun setActionDetail(actionDetail: UserActionPopActionDetail) {
        this.actionDetail = actionDetail
    }

    override fun show() {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading).apply {
            // The dialog is built with setCancelable(false) and setCanceledOnTouchOutside(true).
            setCancelable(false)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RecommendBookListBinding.bind(inflater.inflate(R.layout.dialog_user_action_type6, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        // Subscriptions end with the view, so idsSubject updates never reach an adapter whose
        // RecyclerView is gone.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The window exists only after super.onStart. Full width with wrapped height and a
        // transparent background lets the layout draw its own card centered on screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts with an empty added set, so every book shows the add button until
        // idsSubject emits.
        adapter = BookListAdapter(actionDetail.title, mutableSetOf())
        binding.rvRecommendBookList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@DialogType6.adapter
        }
        binding.rvRecommendBookList.addItemDecoration(ItemSpacingDecoration())
        // The snap helper centers the nearest book after each horizontal fling.
        ItemSnapHelper(Gravity.CENTER, true).attachToRecyclerView(binding.rvRecommendBookList)
        adapter.setNewData(actionDetail.books)
        // Row taps and add-button taps push the book id into separate view model subjects. The
        // first use of viewModel builds it lazily from actionDetail through the factory.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.id?.let {
                viewModel.bookId.onNext(it)
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btn_add_library) {
                adapter.getItem(position)?.id?.let {
                    viewModel.addLibrary.onNext(it)
                }
            }
        }
        // This list popup reports style "1" to SensorsTracker, while the cover-style dialogs
        // report "2".
        ThirdPartyTracker.trackPopupShow(actionDetail.id.toString(), actionDetail.popPosition)

        val actionName = actionDetail.id.toString()
        val type = 1
        SensorsTracker.trackPopupShow(actionName, type.toString(), actionDetail.popPosition, actionDetail.eventId, actionDetail.groupId)

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        // Reading idsSubject here creates the view model during onViewCreated, after actionDetail
        // is available.
        val idsSubject = viewModel.idsSubject
        disposables.add(
            idsSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { ids: List<Int> ->
                    adapter.addedBookIds = ids.toSet()
                    // Each emission replaces the whole added set and redraws every row on the main
                    // thread, so a book disappears from the set if a later list leaves it out.
                    adapter.notifyDataSetChanged()
                }
                .subscribe()
        )
    }
}
