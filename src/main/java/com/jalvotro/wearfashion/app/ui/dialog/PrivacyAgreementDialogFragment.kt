/*
 * Shows a consent dialog whose prompt text has two coloured, clickable links and two buttons. The
 * host activity must implement OnPrivacyAgreementListener, which onAttach enforces. One button
 * reports refusal and the other reports acceptance, each after dismissing. The links are placed by
 * searching the prompt string for the agreement and privacy names. The dialog cannot be cancelled,
 * so only a button closes it.
 */
package com.jalvotro.wearfashion.app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.databinding.DialogPrivacyAgreementBinding
import com.jalvotro.wearfashion.app.ui.listeners.OnPrivacyAgreementListener
import com.jalvotro.wearfashion.app.ui.listeners.UserAgreementPrivacyClickListener
import com.jalvotro.wearfashion.app.utils.UIHelper

class PrivacyAgreementDialogFragment : DialogFragment() {

    /**
     * Set only between onAttach and onDetach; after detach the button callbacks become no-ops.
     */
    private var mListener: OnPrivacyAgreementListener? = null
    private var _viewBinding: DialogPrivacyAgreementBinding? = null
    private val viewBinding get() = _viewBinding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time, not at the first click, when the host does not implement the
        // listener.
        if (context is OnPrivacyAgreementListener) mListener = context
        else throw RuntimeException("$context must implement OnPrivacyAgreementListener")
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _viewBinding = DialogPrivacyAgreementBinding.inflate(inflater, container, false)
        // 添加用户协议与隐私政策Activity链接
        val promptText = getString(R.string.permissions_prompt_text)
        val userAgreement = getString(R.string.user_agreement_file_name)
        val userPrivacy = getString(R.string.user_privacy_file_name)
        val agreementLen = userAgreement.length
        val privacyLen = userPrivacy.length
        // The prompt string must contain both names; otherwise lastIndexOf returns -1 and setSpan
        // throws. For example, if the agreement name of length 6 is last found at index 10, its
        // span covers [10, 16).
        val agreementStart = promptText.lastIndexOf(userAgreement)
        val privacyStart = promptText.lastIndexOf(userPrivacy)
        val agreementBuilder = SpannableStringBuilder()
        agreementBuilder.append(promptText)
        // The second argument, AGREEMENT or PRIVACY, tells the two clickable spans apart.
        agreementBuilder.setSpan(
            UserAgreementPrivacyClickListener(requireActivity(), UserAgreementPrivacyClickListener.AGREEMENT),
            agreementStart,
            agreementStart + agreementLen,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Uses the same range rules as the agreement span, with the privacy name's position and
        // length.
        agreementBuilder.setSpan(
            UserAgreementPrivacyClickListener(requireActivity(), UserAgreementPrivacyClickListener.PRIVACY),
            privacyStart,
            privacyStart + privacyLen,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 设置自定义样式
        agreementBuilder.setSpan(
            ForegroundColorSpan(requireContext().getColor(R.color.link_text_color)),
            agreementStart,
            agreementStart + agreementLen,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The colour spans cover exactly the same ranges as the click spans, so only the two link
        // names are recoloured.
        agreementBuilder.setSpan(
            ForegroundColorSpan(requireContext().getColor(R.color.link_text_color)),
            privacyStart,
            privacyStart + privacyLen,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod routes taps inside the text to the click spans set above.
        viewBinding.tvText.movementMethod = LinkMovementMethod.getInstance() //这句不能少
        viewBinding.tvText.text = agreementBuilder
        // 设置按钮事件
        viewBinding.button0.setOnClickListener {
            // The refusal path: the dialog is dismissed first, then the host gets
            // onPrivacyAgreementCancel.
            dismiss()
            mListener?.onPrivacyAgreementCancel()
        }
        viewBinding.button1.setOnClickListener {
            // The acceptance path: the dialog is dismissed, then the host gets
            // onPrivacyAgreementOk.
            dismiss()
            mListener?.onPrivacyAgreementOk()
        }
        return viewBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Back press and outside taps are ignored, so the user must press one of the two
            // buttons.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onResume() {
        UIHelper.setDialogWidthDefault(this)
        super.onResume()
    }
}
