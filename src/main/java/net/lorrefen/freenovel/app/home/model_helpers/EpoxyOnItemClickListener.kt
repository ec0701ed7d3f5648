/*
 * Click callback for Epoxy list items. Only position is required, and the other arguments default
 * to null.
 */
package net.lorrefen.freenovel.app.home.model_helpers

import net.lorrefen.freenovel.app.home.ItemSensorData

interface EpoxyOnItemClickListener {

    fun onClick(position: Int, data: Any? = null, actionText: String? = null, sensorData: ItemSensorData? = null)
}
