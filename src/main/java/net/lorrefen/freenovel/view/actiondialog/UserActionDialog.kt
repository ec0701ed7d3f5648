/*
 * Full-width, top-anchored popup that presents a user-action promotion. setActionDetail fills the
 * title, description, button text and cover image, and records a popup-shown event with two
 * trackers. onCreate installs the inflated layout, makes the window span the screen width under
 * translucent system bars, and wires both buttons so each runs its listener and then dismisses the
 * dialog. The binding is inflated when the dialog is constructed, so setActionDetail can fill
 * views before show. Listeners are read at click time, so they may be set any time before the tap.
 */
package net.lorrefen.freenovel.view.actiondialog

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.binding.DialogUserActionBinding
import app.model2.UserActionPopActionDetail
import app.ui.UniqueIds
import com.richnovel.app.R
import group.deny.free.analytics.SensorsTracker
import group.deny.free.analytics.ThirdPartyTracker

class UserActionDialog(context: Context) : Dialog(context), ActionDialogView {

    companion object {
        const val DEFAULT_INT = 0
    }

    private val mBinding: DialogUserActionBinding = DialogUserActionBinding.bind(
        LayoutInflater.from(this.context).inflate(R.layout.dialog_user_action_type5, null, false)
    )
    @JvmField var confirmListener: View.OnClickListener? = null
    private var cancelListener: View.OnClickListener? = null
    @JvmField var actionDetail: UserActionPopActionDetail? = null

    override fun setConfirmListener(confirmListener: View.OnClickListener) {
        this.confirmListener = confirmListener
    }

    override fun setCancelListener(cancelListener: View.OnClickListener) {
        this.cancelListener = cancelListener
    }

    override fun setActionDetail(data: UserActionPopActionDetail) {
        actionDetail = data

        mBinding.apply {
            // setting the button text and event record
            checkButton.text = data.actionName
            userActionTitle.text = data.title
            userActionDesc.text = data.desc
            Glide.with(context).load(data.image)
                .placeholder(R.color.color_F2F2F2)
                .error(R.color.color_F2F2F2)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(userActionCover)
            // Both trackers fire on every call, so calling setActionDetail twice records two
            // impressions.
            ThirdPartyTracker.trackPopupShow(data.id.toString(), data.popPosition)
            SensorsTracker.trackPopupShow(data.id.toString(), "2", data.popPosition, data.eventId, data.groupId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        setCanceledOnTouchOutside(true)
        window?.let {
            // A ColorDrawable with no colour set is transparent, which replaces the default dialog
            // background behind the content.
            it.setBackgroundDrawable(ColorDrawable())

            // 设置宽度与父窗口一样宽
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            it.setGravity(Gravity.TOP)

            // 设置状态栏透明
            it.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            it.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }

        mBinding.root.apply {
            // Because the window draws under the translucent status bar, the top padding is
            // replaced with UniqueIds.topInset(); the other sides keep their current padding.
            setPadding(paddingLeft, UniqueIds.topInset(), paddingRight, paddingBottom)
        }

        // The listener runs before dismiss, so it sees the dialog still showing; with no listener
        // set, the tap only dismisses.
        mBinding.cancelButton.setOnClickListener {
            this.cancelListener?.onClick(it)
            this.dismiss()
        }
        mBinding.checkButton.setOnClickListener {
            this.confirmListener?.onClick(it)
            this.dismiss()
        }
    }
}
