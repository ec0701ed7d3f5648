/*
 * A FrameLayout holding title and coins strings, whose item_mission_title layout is inflated and
 * attached the first time binding is read.
 */
package net.lorrefen.freenovel.app.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.richnovel.app.R
import app.binding.MissionProgressBinding

class MissionTitleItem(
        context: Context
) : FrameLayout(context, null, 0) {
    private val binding: MissionProgressBinding by lazy {
        MissionProgressBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_mission_title, this, false).also {
            addView(it)
        })
    }

    /**
     * Reading either before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var title: String
    lateinit var coins: String
}
