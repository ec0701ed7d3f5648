package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout whose direct children act as one radio group: checking one, by a tap or by
 * [setChecked], unchecks the others (a child that is not Checkable is shown selected instead).
 * A tap reports the child's id to the listener.
 */
class RadioGroupConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(group: RadioGroupConstraintLayout?, checkId: Int)

        fun onCheckedCleared() {}
    }

    private var listener: OnCheckedChangeListener? = null

    var checkedId: Int = View.NO_ID
        private set

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    fun setChecked(id: Int) {
        checkedId = id
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is Checkable) child.isChecked = child.id == id else child.isSelected = child.id == id
        }
    }

    fun clearCheck() {
        setChecked(View.NO_ID)
        listener?.onCheckedCleared()
    }

    override fun onViewAdded(view: View) {
        super.onViewAdded(view)
        view.setOnClickListener {
            setChecked(it.id)
            listener?.onCheckedChanged(this, it.id)
        }
    }
}
