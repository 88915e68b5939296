/*
 * Exposes four phone-number account flows (register SMS code, reset-password SMS code, password
 * reset and registration) as observable LiveData states. Each public method launches a coroutine
 * in viewModelScope that collects a flow from RegisterRepository. It posts loading when collection
 * starts, success for each emitted Boolean, or a failure state if the flow throws. The getters
 * return the mutable backing LiveData itself, and repeated calls to one method share one state
 * holder, so its latest value wins.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvotro.wearfashion.app.repository.RegisterRepository
import com.jalvotro.wearfashion.app.repository.vo.UiState
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart

/**
 * 注册模块viewModel
 */
class RegisterViewModel @Inject constructor(
    private val registerRepository: RegisterRepository
) : ViewModel() {
    /**
     * Backing holders, one per flow; each has no value until its method is first called.
     */
    private val _registerSmsCodeState = MutableLiveData<UiState<Boolean>>()
    private val _resetPasswordState = MutableLiveData<UiState<Boolean>>()
    private val _resetPasswordSmsCodeState = MutableLiveData<UiState<Boolean>>()
    private val _registerState = MutableLiveData<UiState<Boolean>>()

    /**
     * 注册发送验证码状态
     */
    val registerSmsCodeState get() = _registerSmsCodeState

    /**
     * 注册发送验证码
     */
    fun getRegisterSmsCode(phoneNumber: String) {
        // Collection is cancelled with viewModelScope when the ViewModel is cleared, leaving the
        // last posted state in place.
        viewModelScope.launch {
            // onStart runs before the upstream flow begins, so observers see loading first; catch
            // handles only exceptions thrown upstream, not inside collect.
            registerRepository.getRegisterSmsCode(phoneNumber).onStart {
                _registerSmsCodeState.value = UiState.loading()
            }.catch { e ->
                _registerSmsCodeState.value = UiState.fail(e)
            }.collect {
                // Setting value directly works because viewModelScope runs on the main dispatcher;
                // this runs once per emission.
                _registerSmsCodeState.value = UiState.success(it)
            }
        }
    }
    val resetPasswordState get() = _resetPasswordState
    fun submitResetPassword(
        phoneNumber:String,
        password: String, smsCode: String
    ) {
        // Same loading, fail and success sequence as the SMS code request, applied to the password
        // reset flow.
        viewModelScope.launch {
            registerRepository.resetPassword(phoneNumber, password, smsCode).onStart {
                _resetPasswordState.value = UiState.loading()
            }.catch { e ->
                _resetPasswordState.value = UiState.fail(e)
            }.collect {
                _resetPasswordState.value = UiState.success(it)
            }
        }
    }

    val resetPasswordSmsCodeState get() = _resetPasswordSmsCodeState

    /**
     * 获取重置账号密码的验证码
     */
    fun getResetPasswordSmsCode(phoneNumber: String) {
        viewModelScope.launch {
            registerRepository.getResetPasswordSmsCode(phoneNumber).onStart {
                _resetPasswordSmsCodeState.value = UiState.loading()
            }.catch { e ->
                _resetPasswordSmsCodeState.value = UiState.fail(e)
            }.collect {
                _resetPasswordSmsCodeState.value = UiState.success(it)
            }
        }
    }

    /**
     * Observed for the outcome of submitRegister.
     */
    val registerState get() = _registerState

    /**
     * 注册账号
     */
    fun submitRegister(phoneNumber: String, password: String, smsCode: String, nickname: String) {
        viewModelScope.launch {
            // All four arguments go to the repository unchanged, with no input checks here.
            registerRepository.register(phoneNumber, password, smsCode, nickname).onStart {
                _registerState.value = UiState.loading()
            }.catch { e ->
                _registerState.value = UiState.error(e)
            }.collect {
                _registerState.value = UiState.success(it)
            }
        }
    }


}
