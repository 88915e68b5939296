/*
 * Runs the nickname step of registration and passes a trimmed, non-empty nickname to the host
 * activity through RegisterCallback.onUserInfoCompleted. The clear icon tracks both focus and
 * text. Submitting stops at a message when the nickname is empty. onAttach requires the host to
 * implement RegisterCallback and throws otherwise.
 */
package com.jalvotro.wearfashion.app.ui.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText


import com.jalvotro.wearfashion.app.databinding.FragmentRegisterUserInfoBinding
import com.jalvotro.wearfashion.app.kotlin.showText
import com.jalvotro.wearfashion.app.kotlin.text.trimToEmpty
import com.jalvotro.wearfashion.app.ui.viewcallback.RegisterCallback
import com.jalvotro.wearfashion.app.ui.widget.TextWatcherAdapter

import dagger.hilt.android.AndroidEntryPoint

private const val TAG = "RegisterUserInfoFragment"

@AndroidEntryPoint
class RegisterUserInfoFragment : Hilt_RegisterUserInfoFragment() {

    private var _viewBinding: FragmentRegisterUserInfoBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView. Outside that
     * window the !! throws.
     */
    private val viewBinding get() = _viewBinding!!

    private var mListener: RegisterCallback? = null
    /**
     * Holds the last nickname that passed validation in onClickSubmit.
     */
    private var mNickname: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _viewBinding =
            FragmentRegisterUserInfoBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.etNickname.setOnFocusChangeListener { v, hasFocus ->
            val text = (v as EditText).text.toString()
            // On focus the icon shows only if there is text. Losing focus hides it.
            viewBinding.ivClearNickname.visibility =
                if (text.isEmpty() || !hasFocus) View.INVISIBLE else View.VISIBLE
            viewBinding.itemNickname.isActivated = hasFocus
        }
        viewBinding.etNickname.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                val text = s.toString()
                // Uses the activated flag that the focus listener sets, so the icon stays hidden
                // while typing in an unfocused field, for example when text is set in code.
                viewBinding.ivClearNickname.visibility =
                    if (!viewBinding.itemNickname.isActivated || text.isEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })
        viewBinding.ivClearNickname.setOnClickListener {
            viewBinding.etNickname.setText(null)
        }

        viewBinding.button.setOnClickListener { onClickSubmit() }
    }

    private fun onClickSubmit() {
        // The text is trimmed before the check, so a nickname made only of spaces counts as empty
        // and is rejected.
        val nickname = viewBinding.etNickname.text.toString().trimToEmpty()
        if (nickname.isEmpty()) {
            showText("请填写昵称")
            return
        }
        mNickname = nickname
        Log.d(TAG, "nickname=$nickname")
        // Uses ?., so a submit after onDetach is dropped without a callback.
        mListener?.onUserInfoCompleted(nickname)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is the only receiver of the nickname, so a host without
        // RegisterCallback fails on attach.
        if (context is RegisterCallback) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement RegisterCallback")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }
}
