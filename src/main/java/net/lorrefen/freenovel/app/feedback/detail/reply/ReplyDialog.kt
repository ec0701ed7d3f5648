/*
 * Shows a bottom-anchored dialog where the user writes a reply to a feedback item and attaches up
 * to four images. Tapping the grid's add entry leads through a permission check to the system
 * image picker, and each picked image comes back through onActivityResult into the grid adapter.
 * Submitting sends the text and image URIs through the view model's repository. A successful
 * result is pushed into the view model's resultSubject, whose subscriber closes the upload
 * progress dialog and then this dialog.
 */
package net.lorrefen.freenovel.app.feedback.detail.reply

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import group.deny.free.util.showToast
import com.richnovel.app.R
import app.binding.ReplyFeedbackBinding as DialogReplyFeedBackBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding3.widget.textChanges
import net.lorrefen.freenovel.BaseDialogFragment
import net.lorrefen.freenovel.app.feedback.submit.SubmitFeedBackImgAdapter
import dialog.UploadProgressDialog

class ReplyDialog : BaseDialogFragment<DialogReplyFeedBackBinding>() {

    /**
     * True when Android says a rationale should be shown for storage access, which is the case
     * after an earlier denial without "don't ask again".
     */
    fun shouldRequestPermissions() = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)

    lateinit var uploadDialog: UploadProgressDialog
    val mLoadingDialog get() = uploadDialog
    val viewImgAdapter get() = mViewImgAdapter
    val disposables3 = CompositeDisposable()
    var isReply = false
    var feedId = 0
    var feedType = 1

    override fun initViews() {
    }

    /**
     * ReplyImageClickListener fills this from the permissions still missing, then passes it to
     * requestPermissions with request code 1.
     */
    lateinit var array: Array<String?>
    /**
     * Invoked, if set, after a reply has been sent successfully and just before this dialog
     * closes.
     */
    var permissionCallback: (() -> Unit)? = null
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Code 1 is the storage request from ReplyImageClickListener. The picker opens only if
        // every requested permission was granted; otherwise an alert offers to grant it.
        if (requestCode == 1) {
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                launchImagePicker()
            } else {
                val dialog = AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.dialog_text_upload_permission))
                    .setTitle(getString(R.string.dialog_title_permission))
                    .setPositiveButton(
                        R.string.dialog_button_grant_permission, ReplyDialogPermissionListener(
                            this
                        )
                    )
                    .create()
                dialog.show()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Scoped to this dialog through ViewModelProvider(this, …), so the view model and the upload
     * it holds outlive a rebuild of the view.
     */
    val mViewModel by lazy {
        ViewModelProvider(
            this,
            ReplyViewModel.ReplyViewModelFactory()
        ).get(ReplyViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogReplyFeedBackBinding {
        return DialogReplyFeedBackBinding.bind(
            inflater.inflate(
                R.layout.dialog_reply_feed_back,
                container,
                false
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // observeOn hands each message to the main thread's handler instead of running it in
        // place, so uploadDialog is assigned below before this callback can touch it.
        val disposable = mViewModel.resultSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { uploadDialog.dismiss() }
            .subscribe {
                uploadDialog.dismiss()
                permissionCallback?.invoke()
                dismissAllowingStateLoss()
            }

        disposables3.add(disposable)

        with(mBinding as DialogReplyFeedBackBinding) {
            replyFeedBackEditInput.clearFocus()

            uploadDialog = UploadProgressDialog(requireContext()).apply {
                setMessage(getString(R.string.feed_back_img_uploading))
            }

            replyImgGrid.layoutManager = GridLayoutManager(requireContext(), 4)
            replyImgGrid.adapter = mViewImgAdapter
            // The item click listener handles the add entry and image previews, and the child
            // click listener handles each image's remove button.
            replyImgGrid.addOnItemTouchListener(ReplyImageClickListener(this@ReplyDialog))
            replyImgGrid.addOnItemTouchListener(ReplyImageRemoveListener(this@ReplyDialog))

            replyFeedBackSubmit.setOnClickListener {
                val text = replyFeedBackEditInput.text.toString()
                if (text.isBlank()) {
                    showToast(
                        requireContext(),
                        getString(R.string.written_content_can_not_be_empty)
                    )
                } else {
                    // Only picked images are sent; the add entry is filtered out.
                    val imgList = mViewImgAdapter.data.filterIsInstance<SubmitFeedBackImgAdapter.ItemImg>()
                    uploadDialog.show()
                    // The request goes into the view model's disposables, not disposables3, so it
                    // keeps running if the view is destroyed and is cancelled only in onCleared.
                    // On failure only the upload dialog closes, and this dialog stays open with
                    // its text kept.
                    mViewModel.disposables.add(
                        mViewModel.repository.replyFeedBack(feedId, feedType, text, imgList.map { it.uri })
                            .subscribe({ mViewModel.resultSubject.onNext(it) }, { uploadDialog.dismiss() })
                    )
                }
            }

            replyClose.setOnClickListener { dismissAllowingStateLoss() }

            // textChanges emits the current text on subscribe, so the image counter is set once
            // when the view is built and again on every edit.
            disposables3.add(replyFeedBackEditInput.textChanges()
                .doOnNext { updateImageCount() }
                .map {
                    it.isNullOrBlank()
                }
                .doOnNext { }
                .subscribe())
        }
    }

    var permissions: ArrayList<String> = arrayListOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    val mViewImgAdapter by lazy {
        SubmitFeedBackImgAdapter()
    }

    fun updateImageCount() {
        with(mBinding as DialogReplyFeedBackBinding) {
            val count = mViewImgAdapter.data.filterIsInstance<SubmitFeedBackImgAdapter.ItemImg>().size
            // For example, three images show "3/4" with the 3 in red; with no images the label is
            // plain "0/4".
            if (count <= 0) {
                imgGridCount.text = "0/4"
            } else {
                val countString = "$count/4"
                imgGridCount.text = SpannableStringBuilder(countString).apply {
                    this.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorFeedbackRed)),
                        0,
                        1,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
        }
    }

    // Drops the permissions already granted; true when none are left to request.
    fun removeGrantedPermissions(): Boolean {
        // Granted entries are collected first and removed afterwards, because removing from the
        // list while forEach walks it would fail.
        val grant = mutableListOf<String>()
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED) {
                grant.add(it)
            }
        }
        grant.forEach { permissions.remove(it) }
        return permissions.isEmpty()
    }


    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Full width, height fitted to content, anchored to the bottom; clearing the
            // fullscreen flag keeps the status bar shown.
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.BOTTOM)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    companion object {
        const val defaultIndex = 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Any result other than RESULT_OK, for any request code and including a cancelled picker,
        // shows the picture error toast.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                try {
                    val imagePath = intent?.data
                    if (imagePath != null) {
                        // With three images plus the add entry (four items), the last entry is
                        // removed and the image is appended, leaving four images and no add entry.
                        // Otherwise, for example with one image plus the add entry, the image is
                        // inserted at itemCount - 1, just ahead of the last entry.
                        if (mViewImgAdapter.hasAddItem() && mViewImgAdapter.itemCount >= 4) {
                            mViewImgAdapter.remove(mViewImgAdapter.itemCount - 1)
                            mViewImgAdapter.addData(SubmitFeedBackImgAdapter.ItemImg(imagePath))
                        } else {
                            mViewImgAdapter.addData(
                                mViewImgAdapter.itemCount - 1,
                                SubmitFeedBackImgAdapter.ItemImg(imagePath)
                            )
                        }
                        updateImageCount()
                    }
                } catch (e: Exception) {
                    showToast(context, getString(R.string.dialog_error_choice_picture))
                }
            }
        } else {
            showToast(context, getString(R.string.dialog_error_choice_picture))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables3.dispose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments keep the defaults: not a reply, feed id 0, feed type 1.
        arguments?.run {
            isReply = getBoolean("reply", false)
            feedId = getInt("feed_id", 0)
            feedType = getInt("feed_type", 1)
        }
        // setStyle must run before the dialog is created, which is why it is set here.
        setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Dialog_Loading)
    }

    fun launchImagePicker() {
        val intent = Intent(Intent.ACTION_PICK).apply {
            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        }
        // This code 1 is matched in onActivityResult; the permission request uses the same number
        // but returns through onRequestPermissionsResult.
        startActivityForResult(intent, 1)
    }
}
