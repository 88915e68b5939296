/*
 * Runs account logout for the settings screen and publishes its progress as a UiState in LiveData.
 * The state moves from loading to either success, carrying the repository's Boolean, or failure,
 * carrying the thrown error.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvotro.wearfashion.app.repository.AccountRepository
import com.jalvotro.wearfashion.app.repository.vo.UiState
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * 設定
 */
class SettingViewModel @Inject constructor(
    private val accountRepository: AccountRepository
) : ViewModel() {

    private val _logoutState = MutableLiveData<UiState<Boolean>>()

    val logoutState: MutableLiveData<UiState<Boolean>>
        get() = _logoutState

    fun logout() {
        viewModelScope.launch {
            // onStart posts loading before any value arrives; catch only sees errors thrown
            // upstream of it, so a failed logout replaces loading with fail; every emitted value
            // becomes a success state.
            accountRepository.logout()
                .onStart { _logoutState.value = UiState.loading() }
                .catch { e -> _logoutState.value = UiState.fail(e) }
                .collect { data ->
                    _logoutState.value = UiState.success(data)
                }
        }
    }
}
