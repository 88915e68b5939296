package com.jalvotro.wearfashion.app.ui.widget

import android.text.Editable
import android.text.TextWatcher

/**
 * Empty TextWatcher, so a listener overrides only the callbacks it needs.
 */
open class TextWatcherAdapter : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
    }
}
