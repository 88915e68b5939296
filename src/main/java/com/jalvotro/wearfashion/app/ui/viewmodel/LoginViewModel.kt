/*
 * Runs three kinds of login (phone and password, WeChat code, anonymous) and reports each one's
 * progress through its own LiveData of UiState. Each public method launches a coroutine in
 * viewModelScope and collects the flow from LoginRepository. It publishes LOADING before the flow
 * starts, ERROR with the exception message if the flow fails, and SUCCESS with the LoginInfo for
 * each emitted value.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvotro.wearfashion.app.beans.LoginInfo
import com.jalvotro.wearfashion.app.repository.LoginRepository
import com.jalvotro.wearfashion.app.repository.vo.Status
import com.jalvotro.wearfashion.app.repository.vo.UiState
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart

class LoginViewModel @Inject constructor(
    private val loginRepository: LoginRepository
) : ViewModel() {

    //登陆
    private val _phoneNumberLogin = MutableLiveData<UiState<LoginInfo>>()
    /**
     * Delegating to the private field means both names refer to the same LiveData instance.
     */
    val phoneNumberLogin: MutableLiveData<UiState<LoginInfo>> by this::_phoneNumberLogin
    fun phoneLogin(phone: String, password: String) {
        viewModelScope.launch {
            // catch only handles exceptions thrown upstream of it, so an exception thrown inside
            // the collect block is not turned into ERROR.
            loginRepository.phoneNumberLogin(phone, password)
                .onStart {
                    // onStart runs before the repository flow begins, so observers always see
                    // LOADING before any result.
                    _phoneNumberLogin.value = UiState(Status.LOADING, null, null)
                }.catch { e ->
                    _phoneNumberLogin.value = UiState(Status.ERROR, e.message, null)
                }.collect {
                    // If the flow emits more than once, each emission replaces the previous
                    // SUCCESS value.
                    _phoneNumberLogin.value = UiState(Status.SUCCESS, null, it)
                }
        }
    }

    //微信登陆
    private val _wechatLogin = MutableLiveData<UiState<LoginInfo>>()
    val wechatLogin: MutableLiveData<UiState<LoginInfo>> by this::_wechatLogin
    fun doWechatLogin(code: String) {
        viewModelScope.launch {
            loginRepository.wechatLogin(code)
                .onStart {
                    _wechatLogin.value = UiState(Status.LOADING, null, null)
                }.catch { e ->
                    _wechatLogin.value = UiState(Status.ERROR, e.message, null)
                }.collect {
                    _wechatLogin.value = UiState(Status.SUCCESS, null, it)
                }
        }
    }

    //匿名登陆
    private val _anonymousLogin = MutableLiveData<UiState<LoginInfo>>()

    val anonymousLogin: MutableLiveData<UiState<LoginInfo>> by this::_anonymousLogin

    /**
     * Takes no input, so repeated calls start independent, concurrent collections on the same
     * LiveData.
     */
    fun doAnonymousLogin() {
        viewModelScope.launch {
            loginRepository.anonymousLogin()
                .onStart {
                    _anonymousLogin.value = UiState(Status.LOADING, null, null)
                }.catch { e ->
                    _anonymousLogin.value = UiState(Status.ERROR, e.message, null)
                }.collect {
                    _anonymousLogin.value = UiState(Status.SUCCESS, null, it)
                }
        }
    }
}
