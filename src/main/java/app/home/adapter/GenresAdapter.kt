/*
 * Shows a section's categories as an optional title row followed by one row that holds every
 * category name in a flow container. Whether the section has a name sets the row layout: with a
 * name, position 0 is the title (type 5) and position 1 holds the categories (type 20); without
 * one, the category row is the only row. onCreateViewHolder attaches click listeners once per
 * holder. Each bind rebuilds the container's children from section.category. The layout helper
 * stacks the rows in one column on a grey background.
 */
package app.home.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model2.StoreRecommend
import app.store.StoreTitleViewHolder
import app.ui.DimenUtils
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.richnovel.app.R
import elritix.io.component.widget.FlowLayout

/**
 * 类型分类的adapter
 */
class GenresAdapter(val section: StoreRecommend, val listener: ItemClickListener2) :
    BookSectionAdapter() {
    override fun getMoreAction(): String {
        return section.action
    }

    override fun getItemCount(): Int {
        // No categories hides the whole section, title included; otherwise one category row plus a
        // title row when the name is non-empty, e.g. a named section with 12 categories gives 2
        // rows, with all 12 names in the second.
        return if (section.category.isEmpty()) {
            0
        } else {
            if (section.name.isEmpty()) 1 else 2
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Must agree with getItemCount: type 5 is used only at position 0 of a named section, and
        // every other position is the category row.
        return if (position == 0 && section.name.isNotEmpty()) {
            5
        } else {
            20
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is StoreTitleViewHolder -> holder.bind(section)
            is GenresViewHolder -> {
                // Holders are recycled, so old children are cleared first; without this each
                // rebind would append another full set of category views.
                holder.genresContainer.removeAllViews()
                // One view per category, in list order, inflated without attaching so the flow
                // container places it when it is added.
                section.category.forEach { genres ->
                    val view = LayoutInflater.from(holder.view.context).inflate(
                        R.layout.item_home_genres, holder.genresContainer, false
                    )
                    view.findViewById<TextView>(R.id.genres_tv).apply {
                        text = genres.name
                    }
                    holder.genresContainer.addView(view)
                }
            }
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Pixel sizes come from dp: side padding is twice the 8dp margin (16dp), top 20dp, bottom
        // 8dp, and the gap between title and categories is 12dp.
        val helper = GridLayoutHelper(1)
        val gridMargin = DimenUtils.dipToPxFloat(8f).toInt()
        val gridPadding = DimenUtils.dipToPxFloat(6f).toInt()
        helper.setBgColor(Color.parseColor("#F8F8F8"))
        helper.setPadding(
            gridMargin * 2,
            DimenUtils.dipToPxFloat(20f).toInt(),
            gridMargin * 2,
            gridMargin
        )
        helper.setVGap(gridPadding * 2)
        return helper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            5 -> {
                val v = inflater.inflate(R.layout.item_home_recommend_title, parent, false)
                StoreTitleViewHolder(v).apply {
                    // Attached at creation rather than in bind, so a recycled title holder keeps
                    // its listener.
                    more.setOnClickListener(ItemClickListener(this@GenresAdapter, this, 0))
                }
            }
            20 -> {
                val v = inflater.inflate(R.layout.recommend_home_genres, parent, false)
                val genresHolder: GenresViewHolder = GenresViewHolder(v)
                // The listener sits on the flow container itself rather than on each child, so it
                // survives the removeAllViews done on every bind.
                v.findViewById<FlowLayout>(R.id.home_category_container)
                    .setItemClickListener(FlowItemClickListener(this, genresHolder))
                genresHolder
            }
            else -> throw IllegalArgumentException("数据类型错误: viewType=$viewType")
        }
    }

    /**
     * Looks the container up once per holder, so binding does not search the view tree each time.
     */
    class GenresViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val genresContainer: FlowLayout =
            view.findViewById(R.id.home_category_container)
    }
}
