/*
 * Shows a PopupAct image in a dialog whose width is a fixed share of the screen. Callers must use
 * showPopupAct, which stores the act before show. onViewCreated then loads the image with Glide
 * and gives the cover the act's cancel and confirm rectangles along with a listener for them.
 */
package net.lorrefen.freenovel.app.featured

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding.DialogPopupBinding
import app.model2.PopupAct
import com.airbnb.epoxy.n0_2
import com.richnovel.app.R
import group.deny.free.widgets.AreaClickView
import com.bumptech.glide.Glide
import net.lorrefen.freenovel.BaseDialogFragment
import action.ActionPopupTracker

class PopupActDialog : BaseDialogFragment<DialogPopupBinding>() {

    /**
     * Set only by showPopupAct and never saved, so a dialog that the FragmentManager restores
     * comes back without it.
     */
    lateinit var mPopupAct: PopupAct

    override fun initViews() {

    }

    override fun createBinding(inflater: LayoutInflater, p1: ViewGroup?): DialogPopupBinding {
        return DialogPopupBinding.bind(
            inflater.inflate(
                R.layout.dialog_popup_act,
                p1,
                false
            )
        )
    }

    fun showPopupAct(fragmentManager: FragmentManager, popupAct: PopupAct) {
        this.mPopupAct = popupAct
        super.show(fragmentManager, "popup_act")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =
            Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val width = requireContext().resources.displayMetrics.widthPixels
        // Width is 75.2% of the screen, for example (1080 × 0.752).toInt() = 812 px for a 1080 px
        // screen, and the height follows the content.
        dialog?.window?.setLayout((width * 0.752).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Without an act there is nothing to show, so the dialog closes itself.
        if (::mPopupAct.isInitialized) {
            binding!!.cover.setAreas(object : AreaClickView.AreaClickListener {
                override fun onConfirm() {
                   val tracker= ActionPopupTracker()
                    // handle gets the act's url with source popup; true closes the dialog, while
                    // false calls n0_2.u() and leaves it open.
                    if (tracker.handle(
                            context = requireContext(),
                            deepLink = mPopupAct.url,
                            from="popup"
                        )
                    ) {
                        dismiss()
                    } else {
                        n0_2.u()
                    }
                }

                override fun onCancel() {
                    dismiss()
                }

                // Left empty, so this event neither closes the dialog nor does anything else.
                override fun onMiss() {
                }
            }, mPopupAct.cancelRectF, mPopupAct.confirmRectF)

            // The placeholder cover shows until the act's image has loaded.
            Glide.with(requireContext()).load(mPopupAct.image)
                .placeholder(R.drawable.place_holder_cover)
                .into(binding!!.cover)
        } else {
            dismiss()
        }
    }
}
