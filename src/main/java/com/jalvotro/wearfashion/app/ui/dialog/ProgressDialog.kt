/*
 * Shows a progress layout with an optional message in a themed Dialog. Every constructor ends in
 * init, which inflates and sets the layout. The setMessage overloads replace the text later and
 * return the dialog for chaining.
 */
package com.jalvotro.wearfashion.app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.databinding.DialogProgressBinding

open class ProgressDialog : Dialog {

    private lateinit var viewBinding: DialogProgressBinding
    private var mProgressMessage: String? = null

    constructor(context: Context) : super(context, R.style.progress_dialog) {
        init()
    }

    constructor(context: Context, message: String?) : super(context, R.style.progress_dialog) {
        // Must be assigned before init, because init copies it into the view once.
        mProgressMessage = message
        init()
    }

    protected constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener) {
        init()
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        init()
    }

    private fun init() {
        viewBinding = DialogProgressBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.message.text = mProgressMessage
    }

    /**
     * Takes a string resource id, not a literal message.
     */
    fun setMessage(message: Int): ProgressDialog {
        viewBinding.message.setText(message)
        return this
    }

    fun setMessage(message: String?): ProgressDialog {
        viewBinding.message.text = message
        return this
    }
}
