/*
 * Shows one full cover image in which AreaClickView maps touches to a confirm rectangle and a
 * cancel rectangle taken from the action detail. All click wiring happens in setActionDetail, so
 * initListeners is empty. Show and confirm events go to both trackers with style "2".
 */
package net.lorrefen.freenovel.view.actiondialog

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.richnovel.app.R
import app.binding.UserActionCoverBinding
import group.deny.free.analytics.SensorsTracker
import group.deny.free.analytics.ThirdPartyTracker
import group.deny.free.widgets.AreaClickView
import app.model2.UserActionPopActionDetail

class ActionDialogType3(context: Context) : ActionDialog(context) {

    private lateinit var binding: UserActionCoverBinding

    override fun setConfirmListener(listener: View.OnClickListener) {
        confirmListener = listener
    }

    override fun setCancelListener(listener: View.OnClickListener) {
        cancelListener = listener
    }

    override fun setActionDetail(actionDetail: UserActionPopActionDetail) {
        super.actionDetail = actionDetail
        // The listener is created here because it needs this actionDetail, so the tap areas exist
        // only after setActionDetail has been called.
        binding.coverArea.setAreas(object : AreaClickView.AreaClickListener {
            override fun onConfirm() {
                // confirm dismisses and calls the confirm listener before the click is logged, so
                // logging still runs even if the listener starts another screen.
                confirm(binding.coverArea)
                ThirdPartyTracker.trackPopupClick(actionDetail.id.toString(), actionDetail.popPosition)

                val actionName = actionDetail.id.toString()
                val actionStyleId = 2
                SensorsTracker.trackPopupClick(actionName, actionStyleId.toString(), actionDetail.popPosition, actionDetail.eventId, actionDetail.groupId)
            }

            // cancel only notifies the listener, so dismiss closes the dialog afterwards.
            override fun onCancel() {
                cancel(binding.coverArea)
                dismiss()
            }

            // A tap outside both rectangles is ignored and the dialog stays open.
            override fun onMiss() {
            }
        }, actionDetail.cancelRectF, actionDetail.confirmRectF)
        // The image loads into the same AreaClickView that handles the taps, with a color
        // placeholder and no error image.
        Glide.with(binding.root.context).load(actionDetail.image).placeholder(R.color.placeholder_color).transition(DrawableTransitionOptions.withCrossFade()).into(binding.coverArea)
        ThirdPartyTracker.trackPopupShow(actionDetail.id.toString(), actionDetail.popPosition)

        val actionName = actionDetail.id.toString()
        val actionStyleId = 2
        SensorsTracker.trackPopupShow(actionName, actionStyleId.toString(), actionDetail.popPosition, actionDetail.eventId, actionDetail.groupId)
    }

    override fun initListeners() {
    }

    override fun inflateView() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_user_action_type3, null, false)
        binding = UserActionCoverBinding.bind(view)
        createDialog(view)
    }
}
