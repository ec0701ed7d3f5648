/*
 * When an anylayer Layer is dismissed, runs the reader menu toggle through a new
 * ReaderInteractionCallback; showing does nothing.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

class ReaderLayerListener(private val fragment: ReaderFragmentNew) : per.goweii.anylayer.Layer.OnVisibleChangeListener {
    override fun onDismiss(layer: per.goweii.anylayer.Layer) {
         ReaderInteractionCallback(fragment).onMenuToggle()
    }

    override fun onShow(layer: per.goweii.anylayer.Layer) {}
}
