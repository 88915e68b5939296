/*
 * Hosts a single text field so a caller can edit one value and get it back as an activity result.
 * A caller starts it through one of the companion `open` overloads, which pack the settings into
 * Intent extras and launch through the caller's ActivityResultLauncher. `onCreate` reads those
 * extras into fields and `initView` applies them to the EditText, its length counter and its tip.
 * When the completion menu item is tapped, `onClickCompleted` checks the emptiness and
 * minimum-length rules and then returns the key and entered text with RESULT_OK.
 */
package com.jalvotro.wearfashion.app.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.databinding.ActivityEditBinding
import com.jalvotro.wearfashion.app.kotlin.showText
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@Suppress("PropertyName", "SpellCheckingInspection")
@AndroidEntryPoint
class EditActivity : Hilt_EditActivity() {

    private  var editTitle: String? = null
    private  var key: String? = null
    private var inputType: Int = InputType.TYPE_CLASS_TEXT
    private  var text: String? = null
    private  var tipText: String? = null
    /**
     * Upper bound passed to the EditText's LengthFilter and shown in the counter; it defaults to 0
     * when the extra is absent, and a LengthFilter of 0 accepts no typed characters.
     */
    private  var maxLength: Int = 0
    /**
     * Stays 0 when the caller uses an overload without `minLength`, which turns the minimum-length
     * check in `onClickCompleted` off.
     */
    private var minLength: Int = 0
    /**
     * When false, an empty field blocks completion with an inline error.
     */
    private var allowEmpty = false

    private lateinit var viewBinding: ActivityEditBinding

    companion object {
        private const val tag = "EditActivity"

        const val EXTRA_TEXT = "EXTRA_TEXT"
        const val EXTRA_KEY = "EXTRA_KEY"

        private const val ARG_EDIT_TITLE = "ARG_EDIT_TITLE"
        private const val ARG_KEY = "ARG_KEY"
        private const val ARG_INPUT_TYPE = "ARG_INPUT_TYPE"
        private const val ARG_TEXT = "ARG_TEXT"
        private const val ARG_TIP_TEXT = "ARG_TIP_TEXT"
        private const val ARG_MAX_LENGTH = "ARG_MAX_LENGTH"
        private const val ARG_MIN_LENGTH = "ARG_MIN_LENGTH"
        private const val ARG_SINGLE_LINE = "ARG_SINGLE_LINE"
        private const val ARG_TEXT_LINE = "ARG_TEXT_LINE"
        private const val ARG_ALLOW_EMPTY = "ARG_ALLOW_EMPTY"

        /**
         * The four overloads differ only in whether they send `inputType` and `minLength`; any
         * extra left out falls back to the defaults read in `onCreate`.
         */
        fun open(activity: Activity,
                 resultLauncher: ActivityResultLauncher<Intent>,
                 settingTitle: String?,
                 key: String?,
                 text: String?,
                 tipText: String?,
                 maxLength: Int,
                 singleLine:Boolean,
                 line: Int,
                 allowEmpty: Boolean) {
            val intent = Intent(activity, EditActivity::class.java)
            intent.putExtra(ARG_EDIT_TITLE, settingTitle)
            intent.putExtra(ARG_KEY, key)
            intent.putExtra(ARG_TEXT, text)
            intent.putExtra(ARG_TIP_TEXT, tipText)
            intent.putExtra(ARG_MAX_LENGTH, maxLength)
            intent.putExtra(ARG_SINGLE_LINE, singleLine)
            intent.putExtra(ARG_TEXT_LINE, line)
            intent.putExtra(ARG_ALLOW_EMPTY, allowEmpty)
            resultLauncher.launch(intent)
        }

        fun open(activity: Activity,
                 resultLauncher: ActivityResultLauncher<Intent>,
                 settingTitle: String?,
                 key: String?,
                 inputType: Int,
                 text: String?,
                 tipText: String?,
                 maxLength: Int,
                 singleLine:Boolean,
                 line: Int,
                 allowEmpty: Boolean) {
            val intent = Intent(activity, EditActivity::class.java)
            intent.putExtra(ARG_EDIT_TITLE, settingTitle)
            intent.putExtra(ARG_KEY, key)
            intent.putExtra(ARG_INPUT_TYPE, inputType)
            intent.putExtra(ARG_TEXT, text)
            intent.putExtra(ARG_TIP_TEXT, tipText)
            intent.putExtra(ARG_MAX_LENGTH, maxLength)
            intent.putExtra(ARG_SINGLE_LINE, singleLine)
            intent.putExtra(ARG_TEXT_LINE, line)
            intent.putExtra(ARG_ALLOW_EMPTY, allowEmpty)
            resultLauncher.launch(intent)
        }

        fun open(activity: Activity,
                 resultLauncher: ActivityResultLauncher<Intent>,
                 settingTitle: String?,
                 key: String?,
                 text: String?,
                 tipText: String?,
                 maxLength: Int,
                 minLength: Int,
                 singleLine:Boolean,
                 line: Int,
                 allowEmpty: Boolean) {
            val intent = Intent(activity, EditActivity::class.java)
            intent.putExtra(ARG_EDIT_TITLE, settingTitle)
            intent.putExtra(ARG_KEY, key)
            intent.putExtra(ARG_TEXT, text)
            intent.putExtra(ARG_TIP_TEXT, tipText)
            intent.putExtra(ARG_MAX_LENGTH, maxLength)
            intent.putExtra(ARG_MIN_LENGTH, minLength)
            intent.putExtra(ARG_SINGLE_LINE, singleLine)
            intent.putExtra(ARG_TEXT_LINE, line)
            intent.putExtra(ARG_ALLOW_EMPTY, allowEmpty)
            resultLauncher.launch(intent)
        }

        fun open(activity: Activity,
                 resultLauncher: ActivityResultLauncher<Intent>,
                 settingTitle: String?,
                 key: String?,
                 inputType: Int,
                 text: String?,
                 tipText: String?,
                 maxLength: Int,
                 minLength: Int,
                 singleLine:Boolean,
                 line: Int,
                 allowEmpty: Boolean) {
            val intent = Intent(activity, EditActivity::class.java)
            intent.putExtra(ARG_EDIT_TITLE, settingTitle)
            intent.putExtra(ARG_KEY, key)
            intent.putExtra(ARG_INPUT_TYPE, inputType)
            intent.putExtra(ARG_TEXT, text)
            intent.putExtra(ARG_TIP_TEXT, tipText)
            intent.putExtra(ARG_MAX_LENGTH, maxLength)
            intent.putExtra(ARG_MIN_LENGTH, minLength)
            intent.putExtra(ARG_SINGLE_LINE, singleLine)
            intent.putExtra(ARG_TEXT_LINE, line)
            intent.putExtra(ARG_ALLOW_EMPTY, allowEmpty)
            resultLauncher.launch(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityEditBinding.inflate(layoutInflater)
        setContentView(viewBinding)

        editTitle = intent.getStringExtra(ARG_EDIT_TITLE)
        key = intent.getStringExtra(ARG_KEY)
        // Overloads that omit the input type get plain text input.
        inputType = intent.getIntExtra(ARG_INPUT_TYPE, InputType.TYPE_CLASS_TEXT)
        text = intent.getStringExtra(ARG_TEXT)
        tipText = intent.getStringExtra(ARG_TIP_TEXT)
        maxLength = intent.getIntExtra(ARG_MAX_LENGTH, 0)
        minLength = intent.getIntExtra(ARG_MIN_LENGTH, 0)
        val singleLine = intent.getBooleanExtra(ARG_SINGLE_LINE, true)
        var textLine = intent.getIntExtra(ARG_TEXT_LINE, 1)
        // Every shown `open` overload writes this extra, so the `true` default applies only to an
        // Intent built elsewhere.
        allowEmpty = intent.getBooleanExtra(ARG_ALLOW_EMPTY, true)

        setupBackButton()
        // Sets a generic title first; `initView` replaces it when a non-blank edit title was
        // passed.
        setupTitle("设置")
        setMenu1Text(R.string.action_completed) { onClickCompleted() }

        if (!singleLine && textLine == 0) {
            textLine = 1
        }
        Log.d(tag, "textLine - $textLine")

        initView()
    }

    private fun initView() {
        // A null or blank title keeps the generic title set in `onCreate`.
        editTitle?.let {
            if (it.isNotBlank()) {
                setupTitle(getString(R.string.title_activity_edit_template, it))
            }
        }

        viewBinding.contentView.etText.inputType = inputType
        viewBinding.contentView.etText.setText(text)
        // Replaces any filters the layout defined, so the length limit is the only filter on the
        // field.
        viewBinding.contentView.etText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        viewBinding.contentView.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Keeps the counter in step with each edit, e.g. 5 characters with `maxLength` 20
            // shows "5/20".
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                viewBinding.contentView.tvRemain.text = String.format("%s/%s",
                    s.length,
                    maxLength)
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        // Puts the cursor after the prefilled text so typing continues at the end.
        viewBinding.contentView.etText.setSelection(viewBinding.contentView.etText.text.length)

        viewBinding.contentView.tvTip.text = tipText
        // The watcher is attached after `setText`, so it does not fire for the initial text; this
        // line writes the first counter value itself.
        viewBinding.contentView.tvRemain.text =
            String.format("%s/%s", viewBinding.contentView.etText.text.length, maxLength)
    }

    private fun onClickCompleted() {
        // Runs first, so with `allowEmpty` false an empty field gets the inline error rather than
        // the minimum-length message.
        if (!allowEmpty && viewBinding.contentView.etText.length() == 0) {
            viewBinding.contentView.etText.error = "不能为空"
            return
        }

        // Text exactly `minLength` long passes; e.g. with `minLength` 6, 5 characters shows the
        // message and keeps the activity open, while 6 characters continues.
        if (minLength > 0 && viewBinding.contentView.etText.text.length < minLength) {
            val msg = String.format(Locale.CANADA, "长度必须大于%d", minLength)
            showText(this, msg)
            return
        }

        val intent = Intent()
        intent.putExtra(EXTRA_KEY, key)
        // The EditText's Editable is stored as a CharSequence extra, together with the key the
        // caller passed in, so the caller can tell which value was edited.
        intent.putExtra(EXTRA_TEXT, viewBinding.contentView.etText.text)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
