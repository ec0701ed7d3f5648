/*
 * Shows a full-width prompt at the bottom of the screen for a locked chapter. It is filled from
 * the fragment arguments "chapter_title" and "unlock_price", and it reports the user's choice to
 * an UnlockListener set by the host. Each of the three buttons first dismisses the dialog and then
 * calls the listener. The overrides marked @SensorsDataInstrumented call super and then only
 * forward the fragment's visibility changes to the Sensors Data tracking helper.
 */
package net.lorrefen.freenovel.app.reader.dialog

import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import app.binding.ChapterEndCompactBinding

class UnlockDialog : DialogFragment() {
    private val chapterTitle: String? by lazy {
        arguments?.getString("chapter_title")
    }
    /**
     * Read once, on first access. When the "unlock_price" key is absent, getInt returns
     * DEFAULT_ARG (0). When arguments itself is null, the value is null.
     */
    private val unlockPrice: Int? by lazy {
        arguments?.getInt(
            "unlock_price",
            DEFAULT_ARG
        )
    }

    /**
     * Set by the host. If it is null, button taps still dismiss the dialog but nothing else
     * happens.
     */
    var listener: UnlockListener? = null

    /**
     * Set in onCreateView. onViewCreated dereferences it with !!, relying on the fragment
     * lifecycle to run onCreateView first.
     */
    internal var binding: ChapterEndCompactBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChapterEndCompactBinding.bind(
            inflater.inflate(
                R.layout.fragment_reader_chapter_unlock_layout,
                container,
                false
            )
        )
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // The edited attributes are assigned back to the window, because assigning
        // Window.attributes is what makes the shown window apply the new gravity and width.
        dialog?.window?.let {
            val windowParams = it.attributes
            windowParams?.run {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            it.attributes = windowParams
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.chapterName.text = chapterTitle
        // The price is formatted into the string resource, so a missing "unlock_price" key shows
        // as 0 coins.
        binding!!.subscribeCoinButton.text =
            binding!!.root.context.getString(R.string.reader_chapter_end_with_coin, unlockPrice)
        binding!!.toPointStoreButton.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        // Watching an ad and paying coins both lead to onUnlock, so the listener cannot tell which
        // of the two buttons was pressed.
        binding!!.watchAdButton.setOnClickListener {
            dismiss()
            listener?.onUnlock()
        }

        binding!!.subscribeCoinButton.setOnClickListener {
            dismiss()
            listener?.onUnlock()
        }

        binding!!.toPointStoreButton.setOnClickListener {
            dismiss()
            listener?.onRecharge()
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    interface UnlockListener {
        fun onCancel()
        fun onUnlock()
        fun onRecharge()
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}
