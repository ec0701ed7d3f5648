package listener

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.richnovel.app.R
import net.lorrefen.freenovel.app.featured.FeaturedFragment
import net.lorrefen.freenovel.app.message.MessageActivity

/** Toolbar menu clicks; type selects the screen that target is. 4: FeaturedFragment, whose notification item opens the messages. */
class MenuItemClickDispatcher(val target: Any, val type: Int) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (type) {
            4 -> {
                val fragment = target as FeaturedFragment
                if (item.itemId == R.id.notification) {
                    fragment.whenSessionReady { MessageActivity.start(fragment.requireContext()) }
                    return true
                }
            }
        }
        return false
    }
}
