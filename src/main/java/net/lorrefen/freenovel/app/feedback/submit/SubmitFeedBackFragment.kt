/*
 * Lets the user write feedback or a reply, pick a feedback type and attach up to four images, then
 * submits it and closes on success. Arguments read in onCreate decide reply mode, the feed id and
 * the type, and onViewCreated wires the toolbar, image grid, type list, text counter and the view
 * model's result stream. Picking goes through a storage permission check, the system picker with
 * request code 1 and onActivityResult, which fills imgAdapter. Submitting runs
 * SubmitFeedbackRunnable on a computation thread, and the outcome arrives on
 * viewModel.resultSubject.
 */
package net.lorrefen.freenovel.app.feedback.submit

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.richnovel.app.R
import app.binding.FeedbackBinding
import dialog.UploadProgressDialog
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import group.deny.free.util.showToast
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.lorrefen.freenovel.BaseFragment

class SubmitFeedBackFragment : BaseFragment<FeedbackBinding>() {

    /**
     * Created on first use with the view model factory and scoped to this fragment.
     */
    val viewModel by lazy {
        ViewModelProvider(this, SubmitFeedBackViewModel.Factory())
            .get(SubmitFeedBackViewModel::class.java)
    }

    /**
     * Built in onViewCreated, shown when submit is tapped, and dismissed by every result or by a
     * failed submit.
     */
    var loadingDialog: UploadProgressDialog? = null

    var isReply: Boolean = false

    var feedId: Int = NO_ID

    /**
     * One-based type number; selectFeedType stores a zero-based row index plus one, so row 0 is
     * type 1.
     */
    var feedType: Int = 1

    val imgAdapter by lazy { SubmitFeedBackImgAdapter() }


    lateinit var pendingPermissions: Array<String?>

    /** Whether asking again can still get the storage permission (else only the app's settings can). */
    fun shouldRequestPermissions() = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * Shrinks as hasAllPermissions drops each permission it finds granted, so once it is empty it
     * stays empty for this fragment.
     */
    var permissionsToRequest: ArrayList<String> = arrayListOf(
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * One slot per type row's selected icon, filled in list order; the type string array must have
     * at most five entries or filling slot 5 would throw.
     */
    val typeSelectedIcons: Array<AppCompatImageView?> = arrayOfNulls(5)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches pickImage; canceled results and other codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // 选择图片完成
            val uri = data?.data
            // With the add tile present and four or more grid items there are already three
            // images, so the add tile is dropped and the fourth image is appended. Otherwise the
            // image goes just before the add tile, at itemCount - 1; for example, the add tile
            // plus two images is itemCount 3, so the new image lands at index 2.
            if (uri != null) {
                // 图片总数不四不能有添加按钮
                if (imgAdapter.hasAddItem() && imgAdapter.itemCount >= 4) {
                    // drop 添加按钮,添加图片
                    imgAdapter.remove(imgAdapter.itemCount - 1)
                    imgAdapter.addData(SubmitFeedBackImgAdapter.ItemImg(uri))
                } else {
                    // 在添加按钮之前插入图片
                    imgAdapter.addData(imgAdapter.itemCount - 1, SubmitFeedBackImgAdapter.ItemImg(uri))
                }
                // Recounts only image entries, so the add tile never counts toward the x/4 label.
                updateImageCount()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isReply = it.getBoolean("reply", false)
            feedId = it.getInt("feed_id", NO_ID)
            feedType = it.getInt("feed_type", 1)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the result, text and submit subscriptions so that none of them touches this view's
        // binding after the view is gone.
        disposables.clear()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 1) {
            // all is true for an empty array, so an empty grantResults also opens the picker. A
            // denial shows a dialog whose button is handled by SubmitPermissionListener.
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                pickImage()
            } else {
                AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.dialog_text_upload_permission))
                    .setTitle(getString(R.string.dialog_title_permission))
                    .setPositiveButton(
                        R.string.dialog_button_grant_permission,
                        SubmitPermissionListener(this)
                    )
                    .create()
                    .show()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Results move to the main thread and the dialog is dismissed before the code is checked,
        // so a failure leaves the form open for another try.
        val resultSubject = viewModel.resultSubject
        disposables.add(
            resultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { loadingDialog?.dismiss() }
                .subscribe {
                    // Only code 200 is a success: the screen closes with RESULT_OK; else the server's desc shows.
                    if (it.code == 200) {
                        showToast(requireContext(), getString(if (isReply) R.string.feed_back_reply_success else R.string.feed_back_success))
                        requireActivity().setResult(Activity.RESULT_OK)
                        requireActivity().finish()
                    } else {
                        showToast(requireContext(), it.desc)
                    }
                }
        )

        mBinding.toolbar.title = getString(if (isReply) R.string.feed_back_reply_title else R.string.feed_back_title_replay)

        // 配置工具栏
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black)
        mBinding.toolbar.setNavigationOnClickListener { ActivityCompat.finishAfterTransition(requireActivity()) }
        loadingDialog = UploadProgressDialog(requireContext())
        loadingDialog?.setMessage(getString(R.string.feed_back_img_uploading))
        // 配置提交按钮文案
        mBinding.feedBackSubmit.text =
            getString(if (isReply) R.string.feed_back_commit_reply else R.string.feed_back_commit)

        // 回复反馈时候不能选类型
        mBinding.typeGroup.visibility = if (isReply) View.GONE else View.VISIBLE

        mBinding.imgGrid.layoutManager = GridLayoutManager(requireContext(), 4)
        mBinding.imgGrid.adapter = imgAdapter
        mBinding.imgGrid.addOnItemTouchListener(SubmitFeedBackItemClickListener(this))
        mBinding.imgGrid.addOnItemTouchListener(SubmitFeedBackChildClickListener(this))
        mBinding.typeTitleContainer.setOnClickListener {
            // Each click toggles the type list and turns the arrow to match.
            val open = mBinding.typeListGroup.visibility != View.VISIBLE
            mBinding.typeListGroup.visibility = if (open) View.VISIBLE else View.GONE
            val drawable = ContextCompat.getDrawable(requireContext(), if (open) R.drawable.ic_feedback_arrow_up else R.drawable.ic_feedback_arrow_down)!!
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            mBinding.curType.setCompoundDrawables(null, null, drawable, null)
        }
        mBinding.feedBackSubmit.setOnClickListener {
            // The images are read and encoded off the main thread; the answer comes on resultSubject.
            loadingDialog?.show()
            // An exception from the runnable dismisses the dialog and shows the picture error
            // toast; a normal finish leaves the dialog showing until resultSubject emits.
            disposables.add(Completable.fromAction(SubmitFeedbackRunnable(this, 0)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { loadingDialog?.dismiss(); showToast(requireContext(), getString(R.string.dialog_error_choice_picture)) }))
        }

        // 配置反馈类型列表
        mBinding.typeListGroup.removeAllViews()
        // index numbers the rows from 0, so the click listener and typeSelectedIcons share the
        // same zero-based position.
        var index = 0
        for (item in resources.getStringArray(R.array.use_feed_items)) {
            val view = layoutInflater.inflate(R.layout.item_feedback_type, mBinding.typeListGroup, false)
            val tvTypeName = view.findViewById<TextView>(R.id.item_type_name)!!
            val tvSelected = view.findViewById<AppCompatImageView>(R.id.item_type_selected)
            typeSelectedIcons[index] = tvSelected
            tvTypeName.text = item
            view.setOnClickListener(
                SubmitImageClickListener(
                    this,
                    index,
                    item
                )
            )
            mBinding.typeListGroup.addView(view)
            index++
        }
        // Marks the row for the current type. A feedType of 1 selects row 0 with the first name,
        // and a type outside the array shows an empty name with no row marked.
        selectFeedType(this.feedType - 1, resources.getStringArray(R.array.use_feed_items).getOrElse(this.feedType - 1) { "" })

        // Only edits that push the text past 500 characters reach SubmitTextConsumer.trimmer;
        // shorter ones just update the counter.
        disposables.add(mBinding.feedBackEditInput.afterTextChangeEvents()
            .doOnNext {
                // The typed count out of 500, the count in red once there is text.
                val length = it.editable?.length ?: 0
                val countText = SpannableStringBuilder("$length/500")
                // The span covers only the digits before "/500". For 12 characters the text is
                // "12/500", length 6, so characters 0 to 2 turn red.
                if (length > 0) countText.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorFeedbackRed)), 0, countText.length - 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                mBinding.feedBackEditCount.text = countText
            }
            .filter { (it.editable?.length ?: 0) > 500 }
            .subscribe(SubmitTextConsumer.trimmer))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FeedbackBinding {
        return FeedbackBinding.bind(inflater.inflate(R.layout.feed_back_frag, container, false))
    }

    /**
     * Returns true once every listed permission is granted, and removes granted ones from
     * permissionsToRequest as a side effect.
     */
    fun hasAllPermissions(): Boolean {
        // 读取相册权限
        val removes = ArrayList<String>()
        for (permission in permissionsToRequest) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission)
                == PackageManager.PERMISSION_GRANTED
            ) {
                removes.add(permission)
            }
        }
        // Removal happens in a second loop because removing from the list while iterating over it
        // would throw ConcurrentModificationException.
        for (permission in removes) {
            permissionsToRequest.remove(permission)
        }
        return permissionsToRequest.isEmpty()
    }

    fun pickImage() {
        // 图片选择消息,走系统的选择功能
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // Request code 1 ties the picked image back to onActivityResult.
        startActivityForResult(intent, 1)
    }

    /**
     * index is the zero-based row. Null icon slots are skipped, and an index that matches no row
     * leaves every row unselected.
     */
    fun selectFeedType(index: Int, type: String) {
        feedType = index + 1
        mBinding.curType.text = type
        for ((idx, item) in typeSelectedIcons.withIndex()) {
            item?.setImageResource(if (idx == index) R.drawable.ic_feedback_item_selected else R.drawable.ic_feedback_item_unselected)
        }
    }

    fun updateImageCount() {
        val items = imgAdapter.data.filterIsInstance<SubmitFeedBackImgAdapter.ItemImg>()
        val size = items.size
        // Zero shows a plain "0/4". Otherwise the span from 0 to 1 colors the single count digit,
        // so "3/4" makes only "3" red.
        if (size <= 0) {
            mBinding.imgGridCount.text = "0/4"
        } else {
            val text = "$size/4"
            val spanSize = SpannableStringBuilder(text)
            spanSize.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorFeedbackRed)),
                0,
                1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            mBinding.imgGridCount.text = spanSize
        }
    }

    companion object {
        /**
         * Default feed id when the caller passes none.
         */
        const val NO_ID = 0
    }
}
