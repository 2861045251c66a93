package app.common.ui.text.listener

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher whose hooks do nothing, so a caller overrides only the one it needs. */
open class SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {}
}
