/*
 * The holder keeps the item view it receives in bindView and gives out delegates that find child
 * views by id. A delegate runs findViewById on its first read and then keeps that result. Reading
 * a delegate before bindView fails on the lateinit view, and an id that is not found throws with
 * the property name.
 */
package net.lorrefen.freenovel.app.home.model_helpers

import android.view.View
import androidx.annotation.IdRes
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * An EpoxyHolder whose views are looked up by id on first access.
 */
abstract class KotlinEpoxyHolder : EpoxyHolder() {
    lateinit var view: View
        private set

    fun <V : View> bind(@IdRes id: Int): ReadOnlyProperty<KotlinEpoxyHolder, V> {
        return Lazy { holder, prop ->
            holder.view.findViewById(id)
                ?: throw IllegalStateException("View ID $id for '${prop.name}' not found.")
        }
    }

    override fun bindView(itemView: View) {
        view = itemView
    }

    class Lazy<out V>(private val initializer: (KotlinEpoxyHolder, KProperty<*>) -> V) :
        ReadOnlyProperty<KotlinEpoxyHolder, V> {

        /**
         * The EMPTY marker, rather than null, shows that the lookup has not run yet.
         */
        private var value: Any? = EMPTY

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: KotlinEpoxyHolder, property: KProperty<*>): V {
            if (value == EMPTY) {
                value = initializer(thisRef, property)
            }
            return value as V
        }

        object EMPTY
    }
}
