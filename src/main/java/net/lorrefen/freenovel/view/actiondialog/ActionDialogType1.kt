/*
 * Shows a title, description, action button and cover image from a UserActionPopActionDetail in an
 * ActionBaseDialog. Both the button and the cover confirm, the cancel button cancels and closes,
 * and each call to setActionDetail records one show event.
 */
package net.lorrefen.freenovel.view.actiondialog

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.richnovel.app.R
import app.binding.UserActionDialogBinding
import group.deny.free.analytics.SensorsTracker
import group.deny.free.analytics.ThirdPartyTracker
import app.model2.UserActionPopActionDetail

class ActionDialogType1(context: Context) : ActionDialog(context) {

    private lateinit var binding: UserActionDialogBinding

    override fun setConfirmListener(listener: View.OnClickListener) {
        confirmListener = listener
    }

    override fun setCancelListener(listener: View.OnClickListener) {
        cancelListener = listener
    }

    /**
     * Must run after inflateView, which the constructor already guarantees, because it writes into
     * the bound views.
     */
    override fun setActionDetail(actionDetail: UserActionPopActionDetail) {
        super.actionDetail = actionDetail
        binding.userActionTitle.text = actionDetail.title
        binding.userActionDesc.text = actionDetail.desc
        binding.dialogActionCheck.text = actionDetail.actionName
        // The placeholder drawable is loaded as a low-priority thumbnail and reused as the error
        // image, so a failed or missing image URL still shows the banner placeholder.
        Glide.with(binding.root.context).load(actionDetail.image)
            .thumbnail(Glide.with(context).load(ContextCompat.getDrawable(context, R.drawable.banner_placeholder))).centerCrop().error(R.drawable.banner_placeholder).transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.userActionCover)
        // Both trackers are called on every setActionDetail, so setting details twice logs two
        // show events. The popup style is reported as the string "2".
        ThirdPartyTracker.trackPopupShow(actionDetail.id.toString(), actionDetail.popPosition)

        val actionName = actionDetail.id.toString()
        val type = 2
        SensorsTracker.trackPopupShow(actionName, type.toString(), actionDetail.popPosition, actionDetail.eventId, actionDetail.groupId)
    }

    override fun initListeners() {
        // cancel only calls the listener, so dismiss has to follow it here.
        binding.dialogActionCancel.setOnClickListener {
            cancel(it)
            dismiss()
        }
        binding.dialogActionCheck.setOnClickListener {
            confirm(it)
        }
        binding.userActionCover.setOnClickListener {
            confirm(it)
        }
    }

    override fun inflateView() {
        // Inflated without a parent, so the dialog window supplies the layout parameters once
        // createDialog attaches it.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_user_action_type1, null, false)
        binding = UserActionDialogBinding.bind(view)
        createDialog(view)
    }
}
