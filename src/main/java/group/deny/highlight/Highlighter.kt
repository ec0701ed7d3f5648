package group.deny.highlight

import androidx.fragment.app.Fragment

/**
 * Holds one HighlightImpl built for the given fragment.
 */
class Highlighter(fragment: Fragment) {
    val impl = HighlightImpl(fragment)
}
