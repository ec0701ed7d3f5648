package net.lorrefen.freenovel.app.home.model_helpers

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

/** An Epoxy model bound through a view binding: the subclass writes `T.bind()`. */
abstract class ViewBindingEpoxyModelWithHolder<T : ViewBinding> : EpoxyModelWithHolder<ViewBindingHolder>() {

    abstract fun T.bind()

    @Suppress("UNCHECKED_CAST")
    override fun bind(holder: ViewBindingHolder) {
        (holder.viewBinding as T).bind()
    }

    override fun createNewHolder(parent: android.view.ViewParent): ViewBindingHolder = ViewBindingHolder(javaClass)
}

/** Holds the binding of the model class's type argument, made with the binding class's static bind(View). */
class ViewBindingHolder(private val modelClass: Class<*>) : EpoxyHolder() {

    lateinit var viewBinding: ViewBinding

    override fun bindView(itemView: View) {
        var type = modelClass.genericSuperclass
        var cls: Class<*>? = modelClass
        while (type !is java.lang.reflect.ParameterizedType || type.rawType != ViewBindingEpoxyModelWithHolder::class.java) {
            cls = cls!!.superclass
            type = cls.genericSuperclass
        }
        val bindingClass = type.actualTypeArguments[0] as Class<*>
        viewBinding = bindingClass.getMethod("bind", View::class.java).invoke(null, itemView) as ViewBinding
    }
}
