/*
 * Shows an invite dialog at 90% of the screen width. Its editable share text is a random entry of
 * the "content" argument followed by the "link" argument, and its buttons hand the text to
 * ShareUtilsImpl. Copy, Instagram and the other-apps button use the text as currently edited.
 * Facebook and Messenger send only the link and do nothing when it is absent. Every share button
 * is ignored while the dialog has no activity.
 */
package net.lorrefen.freenovel.app.rewards.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.richnovel.app.R
import app.binding.ShareDialogBinding
import net.lorrefen.freenovel.BaseDialogFragment

class InviteFriendsDialog : BaseDialogFragment<ViewBinding>() {

    companion object {
        const val DEFAULT_INT = 0
    }
    val position: String by lazy { arguments?.getString("position") ?: "" }
    private val title: String by lazy { arguments?.getString("title") ?: "" }
    /**
     * Missing arguments fall back to an empty list, and link and imageUrl stay null.
     */
    val contentList: ArrayList<String> by lazy { arguments?.getStringArrayList("content") ?: arrayListOf() }
    val link: String? by lazy { arguments?.getString("link") }
    val imageUrl: String? by lazy { arguments?.getString("image_url") }

    @JvmField var contentSize = 0
    @JvmField var randomIndex = 0

    override fun initViews() {

        contentSize = contentList.size
        // The guard keeps random() off an empty range, which would throw, and keeps the modulo off
        // a zero size. With no entries, the text is never set and the change button gets no
        // listener.
        if (contentSize > 0) {
            // Start from a random share text; the change button cycles through the rest
            randomIndex = (0 until contentSize).random()
            (binding as ShareDialogBinding).contentInput.setText("${contentList[randomIndex % contentSize]}${link ?: ""}")
            (binding as ShareDialogBinding).changeContent.setOnClickListener {
                // Wraps around by modulo: with 3 entries and a start at index 2, the first tap
                // shows entry 0.
                randomIndex++
                (binding as ShareDialogBinding).contentInput.setText("${contentList[randomIndex % contentSize]}${link ?: ""}")
            }
        }
        (binding as ShareDialogBinding).copyButton.setOnClickListener {
            activity?.let {
                ShareUtilsImpl.copyText(
                    it,
                    (binding as ShareDialogBinding).contentInput.text.toString()
                )
            }
        }
        (binding as ShareDialogBinding).facebookButton.setOnClickListener {
            activity?.let {
                if (link != null) {
                    // link is a lazy val and cannot be smart-cast, so !! only restates the null
                    // check just above.
                    ShareUtilsImpl.shareFacebook(it, link!!)
                }
            }
        }
        (binding as ShareDialogBinding).instagramButton.setOnClickListener {
            activity?.let {
                ShareUtilsImpl.shareInstagram(
                    it,
                    (binding as ShareDialogBinding).contentInput.text.toString()
                )
            }
        }
        (binding as ShareDialogBinding).messengerButton.setOnClickListener {
            activity?.let {
                if (link != null) {
                    ShareUtilsImpl.shareMessenger(it, link!!)
                }
            }
        }
        (binding as ShareDialogBinding).otherButton.setOnClickListener {
            activity?.let {
                ShareUtilsImpl.shareOthers(
                    it,
                    "Text",
                    (binding as ShareDialogBinding).contentInput.text.toString()
                )
            }
        }
        (binding as ShareDialogBinding).closeIcon.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Returns a ShareDialogBinding, which is why every cast in initViews holds.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ShareDialogBinding.bind(inflater.inflate(R.layout.dialog_invite_friend, container, false))
    }

    override fun onStart() {
        super.onStart()
        val dm = requireContext().resources.displayMetrics
        dialog?.window?.setLayout((dm.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
