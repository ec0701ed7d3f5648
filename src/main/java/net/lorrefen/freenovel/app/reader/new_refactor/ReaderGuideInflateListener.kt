/*
 * When the setting guide stub inflates, this binds the inflated view, makes the guide layout
 * visible and wires its buttons. The catalog button goes through OnClickDispatcher with a step
 * counter, and the display button goes through ReaderGuideClickListener.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.View
import android.view.ViewStub
import app.home.adapter.ReaderGuideClickListener
import kotlin.jvm.internal.Ref
import net.lorrefen.freenovel.OnClickDispatcher
import app.binding.ReaderSettingBinding as ReaderSettingGuideBinding

class ReaderGuideInflateListener(
    private val fragment: ReaderFragmentNew
) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, inflated: View) {
        val guideBinding = ReaderSettingGuideBinding.bind(inflated)
        // A new counter is created for each inflation, starting at 0, and only the catalog
        // dispatcher shares it.
        val step = Ref.IntRef()
        guideBinding.readerSettingGuideLayout.visibility = View.VISIBLE
        guideBinding.apply {
            catalogButton.setOnClickListener(OnClickDispatcher(guideBinding, fragment, step, 1))
            displayButton.setOnClickListener(ReaderGuideClickListener(fragment, guideBinding, 3))
            // Setting any click listener makes the layout clickable, so taps on the guide
            // background are consumed.
            readerSettingGuideLayout.setOnClickListener(EmptyClickListener.INSTANCE)
        }
    }
}
