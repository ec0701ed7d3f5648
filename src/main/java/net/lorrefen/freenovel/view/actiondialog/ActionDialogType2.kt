/*
 * Same flow as the first variant, but with a layout that has a close icon, a text action and a
 * cover image. Details fill the views, the image loads with a placeholder, and each
 * setActionDetail call logs a show event with style "2".
 */
package net.lorrefen.freenovel.view.actiondialog

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.richnovel.app.R
import app.binding.UserActionDialogBinding2
import group.deny.free.analytics.SensorsTracker
import group.deny.free.analytics.ThirdPartyTracker
import app.model2.UserActionPopActionDetail

class ActionDialogType2(context: Context) : ActionDialog(context) {

    private lateinit var binding: UserActionDialogBinding2

    override fun setConfirmListener(listener: View.OnClickListener) {
        confirmListener = listener
    }

    override fun setCancelListener(listener: View.OnClickListener) {
        cancelListener = listener
    }

    /**
     * Writes straight into the binding, so it relies on inflateView having run in the base
     * constructor.
     */
    override fun setActionDetail(actionDetail: UserActionPopActionDetail) {
        super.actionDetail = actionDetail
        binding.checkText.text = actionDetail.actionName
        binding.titleText.text = actionDetail.title
        binding.descText.text = actionDetail.desc
        // Unlike the first variant, the placeholder drawable is shown while loading and again on
        // error, rather than as a thumbnail request.
        Glide.with(binding.root.context).load(actionDetail.image).placeholder(R.drawable.banner_placeholder).error(R.drawable.banner_placeholder).transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.coverImage)
        // Logged on every call, so one show event is recorded for each time details are set.
        ThirdPartyTracker.trackPopupShow(actionDetail.id.toString(), actionDetail.popPosition)

        val actionName = actionDetail.id.toString()
        val type = 2
        SensorsTracker.trackPopupShow(actionName, type.toString(), actionDetail.popPosition, actionDetail.eventId, actionDetail.groupId)
    }

    override fun initListeners() {
        // cancel only notifies the listener, so dismiss follows to close the dialog.
        binding.cancelIcon.setOnClickListener {
            cancel(it)
            dismiss()
        }
        // The action text and the cover image both lead to confirm, which dismisses and then calls
        // the confirm listener.
        binding.checkText.setOnClickListener {
            confirm(it)
        }
        binding.coverImage.setOnClickListener {
            confirm(it)
        }
    }

    override fun inflateView() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_user_action_type2, null, false)
        binding = UserActionDialogBinding2.bind(view)
        createDialog(view)
    }
}
