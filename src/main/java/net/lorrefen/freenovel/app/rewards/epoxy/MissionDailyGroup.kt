/*
 * Shows a titled card that holds its own nested RecyclerView of daily mission rows. The models
 * prop is only stored when set. bindData pushes the models into the inner EpoxyController, which
 * rebuilds the nested list, and also picks the background and the coin progress text. bindData
 * must therefore run after the props are set.
 */
package net.lorrefen.freenovel.app.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.richnovel.app.R
import app.binding.DailyMissionBinding
import app.model2.BenefitItem

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class MissionDailyGroup(
    context: Context
) : FrameLayout(context, null, 0) {

    private val bindingLazy = lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_mission_daily_group_layout, this, false)
        addView(view)
        DailyMissionBinding.bind(view)
    }
    private val binding get() = bindingLazy.value

    @ModelProp
    lateinit var title: String

    @ModelProp
    lateinit var coinsProgress: String

    /**
     * buildModels adds the last list passed to setModels. currentModels stays null until then, so
     * a build before setModels throws from the !! operator.
     */
    private val controller = object : EpoxyController() {
        private var currentModels: List<EpoxyModel<*>>? = null
        override fun buildModels() {
            add(currentModels!!)
        }

        fun setModels(models: List<EpoxyModel<*>>) {
            this.currentModels = models
            requestModelBuild()
        }
    }

    private var models: List<EpoxyModel<*>> = emptyList()

    private var isRound: Boolean = false

    @ModelProp
    var dailyListener: ((BenefitItem) -> Unit)? = null

    /**
     * Accessing binding here inflates the layout during construction, so the nested list gets its
     * layout manager and controller once per view.
     */
    init {
        binding.dailyList.layoutManager = LinearLayoutManager(context)
        binding.dailyList.setController(controller)
    }

    @ModelProp
    fun setModels(models: List<EpoxyModel<*>>) {
        this.models = models
    }

    @ModelProp
    fun setIsRound(isRound: Boolean) {
        this.isRound = isRound
    }

    fun bindData() {
        // isRound true gives a fully rounded background. Otherwise only the bottom corners are
        // rounded.
        binding.root.setBackgroundResource(if (isRound) R.drawable.bg_dialog_rounded_white else R.drawable.bg_bottom_rounded_white)
        binding.missionTitle.text = title
        binding.coinProgress.text = coinsProgress
        // An empty progress string hides the label instead of showing a blank line.
        binding.coinProgress.visibility = if (coinsProgress.isNotEmpty()) VISIBLE else GONE
        controller.setModels(models)
    }
}
