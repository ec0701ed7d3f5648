/*
 * Holds a container that is assigned later and a NotifierView that is created on first access and
 * then reused.
 */
package net.lorrefen.freenovel.widgets.swipedismiss

import android.content.Context
import android.view.ViewGroup

class Notifier(context: Context) {
    lateinit var container: ViewGroup
    val notifierViewLazy:Lazy<NotifierView> = lazy { NotifierView(context) }
    val notifierView: NotifierView
        get() = notifierViewLazy.value
}
