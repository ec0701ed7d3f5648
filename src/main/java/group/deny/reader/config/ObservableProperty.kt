/*
 * Property delegate that runs the canNotify callback after each write whose new value does not
 * equal the old one.
 */
package group.deny.reader.config

import kotlin.reflect.KProperty

class ObservableProperty<T>(
    defaultValue: T,
    private val canNotify: () -> Unit
) : kotlin.properties.ObservableProperty<T>(defaultValue) {
    override fun afterChange(
        property: KProperty<*>, oldValue: T, newValue: T
    ) {
        if (oldValue == newValue) {
            return
        }
        canNotify()
    }
}
