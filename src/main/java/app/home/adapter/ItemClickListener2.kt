/*
 * Callback for item clicks, carrying a kind, a position and an optional tag.
 */
package app.home.adapter

interface ItemClickListener2 {
    fun onItemClick(kind: Int, position: Int, tag: Any? = null)
}
