package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

/**
 * The image button of the reader settings' radio rows (the settings panel restyles it by its selected
 * state for the night theme).
 */
class CheckableImageButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageButton(context, attrs)
