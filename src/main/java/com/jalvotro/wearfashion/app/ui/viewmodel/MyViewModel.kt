/*
 * Holds the UI state for an account screen as LiveData of UiState values. Update and delete
 * actions run only when called, in viewModelScope, and write into private MutableLiveData fields.
 * Statistics and profile loads start on their own once observed. Every flow is mapped the same
 * way: loading before the first value, fail on an upstream exception, and success for each emitted
 * value.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.jalvotro.wearfashion.app.repository.AccountRepository
import com.jalvotro.wearfashion.app.repository.MyRepository
import com.jalvotro.wearfashion.app.repository.db.entity.MyInfoEntity
import com.jalvotro.wearfashion.app.repository.db.entity.MyStatisticsInfoEntity
import com.jalvotro.wearfashion.app.repository.vo.UiState

import javax.inject.Inject

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class MyViewModel @Inject constructor(
    private val myInfoRepository: MyRepository,
    private val accountRepository: AccountRepository
) : ViewModel() {

    private val _updateMyInfoState = MutableLiveData<UiState<Boolean>>()

    /**
     * The getter hands out the same MutableLiveData instance, so its inferred type is
     * MutableLiveData rather than LiveData.
     */
    val updateMyInfoState
        get() = _updateMyInfoState

    fun update(
        myInfoEntity: MyInfoEntity
    ) {
        // viewModelScope runs on the main dispatcher, which setting .value needs, and cancels the
        // work when the ViewModel is cleared. Each call starts a separate collection, so repeated
        // calls can interleave their state updates.
        viewModelScope.launch {
            myInfoRepository.updateMyInfo(myInfoEntity)
                .onStart {
                    _updateMyInfoState.value = UiState.loading()
                }
                .catch {
                    // catch only sees exceptions from the repository flow and onStart, not from
                    // the collect block below.
                    _updateMyInfoState.value = UiState.fail(it)
                }
                .collect {
                    _updateMyInfoState.value = UiState.success(it)
                }
        }
    }

    private val _deleteAccountState = MutableLiveData<UiState<Boolean>>()

    val deleteAccountState
        get() = _deleteAccountState

    fun deleteAccount() {
        viewModelScope.launch {
            accountRepository.deleteAccount()
                .onStart {
                    _deleteAccountState.value = UiState.loading()
                }
                .catch {
                    _deleteAccountState.value = UiState.fail(it)
                }
                .collect {
                    _deleteAccountState.value = UiState.success(it)
                }
        }
    }

    /**
     * The liveData block runs when the first observer becomes active and can be cancelled once no
     * observers remain.
     */
    val myStatisticsInfo: LiveData<UiState<MyStatisticsInfoEntity>> = liveData {
        myInfoRepository.loadMyStatisticsInfo()
            .onStart {
                emit(UiState.loading())
            }
            .catch {
                emit(UiState.fail(it))
            }
            .collect {
                emit(UiState.success(it))
            }
    }

    val myInfo: LiveData<UiState<MyInfoEntity>> = liveData {
        myInfoRepository.loadMyInfo()
            .onStart {
                emit(UiState.loading())
            }
            .catch {
                emit(UiState.fail(it))
            }
            .collect {
                emit(UiState.success(it))
            }
    }
}
