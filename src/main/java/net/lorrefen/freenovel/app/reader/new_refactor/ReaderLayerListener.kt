package net.lorrefen.freenovel.app.reader.new_refactor

class ReaderLayerListener(private val fragment: ReaderFragmentNew) : per.goweii.anylayer.d_2.d_3 {
    /**
     * Only a forwards to the interaction API; b ignores its layer.
     */
    override fun a(layer: per.goweii.anylayer.d_2) {
         fragment.readerInteractionApi.onLayerEvent()
    }

    override fun b(layer: per.goweii.anylayer.d_2) {}
}
