/*
 * Attaches a TextWatcher that passes the text after each change to the callback as a String,
 * turning a null Editable into an empty string, and returns nothing useful.
 */
package ui.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

public inline fun EditText.bindTextChanged(crossinline c: (String) -> Unit) = addTextChangedListener(
    object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) = c.invoke(editable?.toString().orEmpty())
    },
)
