/*
 * Runs three account operations for the UI and publishes each one's progress as a UiState in its
 * own LiveData. Each public method launches a coroutine in viewModelScope, so the work is
 * cancelled when the ViewModel is cleared. It collects the Flow returned by AccountRepository and
 * maps the Flow's events onto UiState values in order: loading when collection starts, then
 * success for each emitted value, or fail if the Flow throws.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvotro.wearfashion.app.repository.AccountRepository
import com.jalvotro.wearfashion.app.repository.dto.DTOErrorResult
import com.jalvotro.wearfashion.app.repository.vo.UiState

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart

class AccountViewModel @Inject constructor(private val accountRepository: AccountRepository) :
    ViewModel() {

    /**
     * Each operation has its own holder, so observers of one operation never see another
     * operation's states.
     */
    private val _changePasswordState: MutableLiveData<UiState<Boolean>> = MutableLiveData()
    private val _changePhoneNumberSmsCodeState: MutableLiveData<UiState<DTOErrorResult>> =
        MutableLiveData()
    private val _changePhoneNumberState: MutableLiveData<UiState<DTOErrorResult>> = MutableLiveData()

    val changePasswordState: MutableLiveData<UiState<Boolean>> get() = _changePasswordState


    fun changePassword(oldPassword: String, newPassword: String) {
        viewModelScope.launch {
            accountRepository.changePassword(oldPassword, newPassword)
                .onStart {
                    _changePasswordState.value = UiState.loading()
                }.catch {
                    _changePasswordState.value = UiState.fail(it)
                }.collect {
                    // Each emitted value overwrites the previous state; if the Flow completes
                    // without emitting, the state stays at loading.
                    _changePasswordState.value = UiState.success(data = it)
                }
        }
    }

    val changePhoneNumberSmsCodeState get() = _changePhoneNumberSmsCodeState

    // 获取短信验证码
    fun getChangePhoneNumberSmsCode(phoneNumber: String) {
        viewModelScope.launch {
            accountRepository.changePhoneNumberSmsCode(phoneNumber)
                .onStart {
                    _changePhoneNumberSmsCodeState.value = UiState.loading()
                }.catch {
                    _changePhoneNumberSmsCodeState.value = UiState.fail(it)
                }.collect {
                    _changePhoneNumberSmsCodeState.value = UiState.success(it)
                }
        }
    }

    val changePhoneNumberState get() = _changePhoneNumberState

    // 提交修改手机号
    fun submitChangePhoneNumber(phoneNumber: String, smsCode: String) {
        viewModelScope.launch {
            accountRepository.changePhoneNumber(phoneNumber, smsCode)
                .onStart {
                    _changePhoneNumberState.value = UiState.loading()
                }.catch {
                    _changePhoneNumberState.value = UiState.fail(it)
                }.collect {
                    _changePhoneNumberState.value = UiState.success(it)
                }
        }
    }
}
