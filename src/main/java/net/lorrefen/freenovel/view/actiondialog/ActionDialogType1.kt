package net.lorrefen.freenovel.view.actiondialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.richnovel.app.R
import app.binding.UserActionDialogBinding
import group.deny.free.analytics.SensorsTracker
import group.deny.free.analytics.ThirdPartyTracker
import image.ImageLoader
import app.model2.UserActionPopActionDetail
import transition.Transitions

/**
 * Banner popup. setActionDetail fills the texts and image and also records a popup show. Each call
 * is counted, whether or not show() follows.
 */
class ActionDialogType1(context: Context) : ActionDialog(context) {

    private lateinit var binding: UserActionDialogBinding

    override fun setConfirmListener(listener: View.OnClickListener) {
        confirmListener = listener
    }

    override fun setCancelListener(listener: View.OnClickListener) {
        cancelListener = listener
    }

    override fun setActionDetail(actionDetail: UserActionPopActionDetail) {
        super.actionDetail = actionDetail
        binding.userActionTitle.text = actionDetail.title
        binding.userActionDesc.text = actionDetail.desc
        binding.dialogActionCheck.text = actionDetail.actionName
        ImageLoader.with(binding.root.context).load(actionDetail.image)
            .I(ImageLoader.with(context).k().N(ContextCompat.getDrawable(context, R.drawable.banner_placeholder))).d().t(R.drawable.banner_placeholder).S(Transitions.create())
            .into(binding.userActionCover)
        ThirdPartyTracker.trackPopupShow(actionDetail.id.toString(), actionDetail.popPosition)

        val actionName = actionDetail.id.toString()
        val type = 2
        // Popup type "2" is shared by all three ActionDialog styles.
        SensorsTracker.trackPopupShow(actionName, type.toString(), actionDetail.popPosition, actionDetail.eventId, actionDetail.groupId)
    }

    override fun initListeners() {
        // cancel() does not close the dialog, so it is dismissed here after the cancel listener
        // runs.
        binding.dialogActionCancel.setOnClickListener {
            cancel(it)
            dismiss()
        }
        // Both the action button and the cover confirm, and confirm closes the dialog first.
        binding.dialogActionCheck.setOnClickListener {
            confirm(it)
        }
        binding.userActionCover.setOnClickListener {
            confirm(it)
        }
    }

    override fun inflateView() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_user_action_type1, null, false)
        binding = UserActionDialogBinding.bind(view)
        createDialog(view)
    }
}
