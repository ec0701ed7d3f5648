/*
 * Bottom sheet for the web screen with back, refresh, forward, report and close buttons above a
 * horizontal list of extra items. The items and title come from a MenuViewModel shared with the
 * host activity, so whatever fills that view model drives the list. The host sets onItemClick and
 * onActionClick. Each action button invokes its callback and then dismisses, while a list tap
 * passes the item's Bundle on without dismissing.
 */
package net.lorrefen.freenovel.app.web

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.WebMenuBinding
import com.bumptech.glide.Glide

class MenuDialog : DialogFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var mBinding: WebMenuBinding

    /**
     * Created on first use; the lambda reads onItemClick at click time, so the callback may be
     * assigned after the adapter exists.
     */
    val externalAdapter by lazy {
        MenuAdapter { bundle ->
            onItemClick?.invoke(bundle)
        }
    }

    /**
     * Scoped to the activity, so values the host posts before or after the dialog opens reach it.
     */
    private val viewModel: MenuViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), com.richnovel.app.R.style.BottomSheetEditStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = WebMenuBinding.bind(
            inflater.inflate(
                com.richnovel.app.R.layout.external_web_menu_dialog,
                container,
                false
            )
        )
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window is set up by then; the sheet spans the full
        // width, sits at the bottom and drops the window's default background.
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding.back.setOnClickListener {
            onActionClick?.invoke(Action.BACK)
            dismiss()
        }
        mBinding.refresh.setOnClickListener {
            onActionClick?.invoke(Action.REFRESH)
            dismiss()
        }
        mBinding.forward.setOnClickListener {
            onActionClick?.invoke(Action.FORWARD)
            dismiss()
        }
        mBinding.report.setOnClickListener {
            onActionClick?.invoke(Action.REPORT)
            dismiss()
        }
        mBinding.close.setOnClickListener { dismiss() }
        mBinding.externalMenuList.adapter = externalAdapter
        mBinding.externalMenuList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Each emission replaces the whole list and rebinds every row.
        viewModel.menuItems.observe(this) { items ->
            externalAdapter.items.clear()
            externalAdapter.items.addAll(items)
            externalAdapter.notifyDataSetChanged()
        }
        viewModel.title.observe(this) { title ->
            mBinding.webMenuTitle.text = title
        }
    }

    /**
     * Both callbacks are null until the host assigns them; with a null callback, a button tap only
     * dismisses.
     */
    var onItemClick: ((Bundle) -> Unit)? = null

    var onActionClick: ((Action) -> Unit)? = null

    class MenuAdapter(val onItemClick: (Bundle) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Filled by the observer in onViewCreated, which clears and refills it on every update.
         */
        @JvmField val items = mutableListOf<Bundle>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return MenuViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(com.richnovel.app.R.layout.external_web_menu_item, parent, false),
                onItemClick
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as MenuViewHolder
            // Each Bundle supplies an "icon" string that Glide loads and a "title" string.
            val item = items[position]
            holder.item = item
            Glide.with(holder.icon)
                .load(item.getString("icon"))
                .into(holder.icon)
            holder.title.text = item.getString("title")
        }

        override fun getItemCount(): Int = items.size
    }

    class MenuViewHolder(
        itemview: View,
        val onClick: (Bundle) -> Unit
    ) : RecyclerView.ViewHolder(itemview) {
        val icon: ImageView = itemview.findViewById(com.richnovel.app.R.id.icon)!!
        val title: TextView = itemview.findViewById(com.richnovel.app.R.id.title)!!
        /**
         * Set in onBindViewHolder; while it is null, taps on the row are ignored.
         */
        var item: Bundle? = null

        init {
            itemview.setOnClickListener {
                item?.let { onClick.invoke(it) }
            }
        }
    }
}
