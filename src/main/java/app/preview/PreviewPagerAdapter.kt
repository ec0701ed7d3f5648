/*
 * Feeds the preview pager with one page per entry of types, each a new PreviewFragment that
 * receives its entry as the image URL.
 */
package app.preview

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class PreviewPagerAdapter(activity: FragmentActivity, val types: Array<String>) :
    FragmentStateAdapter(activity) {

    override fun getItemCount() = types.size

    override fun createFragment(position: Int): Fragment {
        val type = types[position]
        val fragment = PreviewFragment()
        val b = Bundle().apply {
            // This key must match the one PreviewFragment reads in onAttach.
            putString("url", type)
        }
        fragment.arguments = b
       return fragment
    }

}
