/*
 * Holds the app-level screen state and exposes repository data to the UI as LiveData. Version info
 * and client parameters are repository flows converted with asLiveData. The four actions share one
 * pattern: launch a coroutine in viewModelScope, collect a repository flow, and publish loading,
 * then fail or success, into a private MutableLiveData that a getter exposes.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.jalvotro.wearfashion.app.repository.AppRepository
import com.jalvotro.wearfashion.app.repository.db.entity.AppVersionInfoEntity
import com.jalvotro.wearfashion.app.repository.db.entity.ClientParamItemEntity
import com.jalvotro.wearfashion.app.repository.dto.DTODeviceLocation
import com.jalvotro.wearfashion.app.repository.vo.UiState
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class AppViewModel @Inject constructor(private val appRepository: AppRepository) : ViewModel() {

    //检查APP应用版本更新信息
    val appVersionInfo: LiveData<AppVersionInfoEntity?> = appRepository.loadAppUpdateInfo().asLiveData()

    //根据名称获取客户端应用设置参数实体信息
    fun loadClientParam(varName: String): LiveData<ClientParamItemEntity?> = appRepository.loadClientParam(varName).asLiveData()

    //更新设备位置
    private val _updateLocationState = MutableLiveData<UiState<Boolean>>()
    /**
     * The getter returns the backing instance itself, typed as MutableLiveData, so observers share
     * one state object.
     */
    val updateLocationState: MutableLiveData<UiState<Boolean>>
        get() {
            return _updateLocationState
        }

    fun updateLocation(dtoDeviceLocation: DTODeviceLocation) {
        viewModelScope.launch {
            // onStart sets loading before the upstream runs; catch sees only upstream errors and
            // then ends the flow, so no success follows a fail.
            appRepository.updateDeviceLocation(dtoDeviceLocation).onStart {
                _updateLocationState.value = UiState.loading()
            }.catch {
                _updateLocationState.value = UiState.fail(it)
            }.collect {
                // Every emission overwrites the state, and a late observer sees only the latest
                // value. Setting value directly is fine because viewModelScope runs on the main
                // dispatcher.
                _updateLocationState.value = UiState.success(it)
            }
        }
    }


    //提交反馈意见信息
    private val _feedbackState = MutableLiveData<UiState<Boolean>>()
    val feedbackState: MutableLiveData<UiState<Boolean>>
        get() {
            return _feedbackState
        }

    fun submitFeedback(text: String) {
        viewModelScope.launch {
            appRepository.addFeedback(text).onStart {
                _feedbackState.value = UiState.loading()
            }.catch {
                _feedbackState.value = UiState.fail(it)
            }.collect {
                _feedbackState.value = UiState.success(it)
            }
        }
    }

    //获取服务图形验证码
    private val _captchaImage = MutableLiveData<UiState<String>>()
    val captchaImage: MutableLiveData<UiState<String>>
        get() {
            return _captchaImage
        }

    /**
     * Without this name, this method would clash on the JVM with getCaptchaImage(), the generated
     * getter of captchaImage.
     */
    @JvmName("requestCaptchaImage")
    fun getCaptchaImage() {
        viewModelScope.launch {
            appRepository.getCaptcha().onStart {
                _captchaImage.value = UiState.loading()
            }.catch {
                _captchaImage.value = UiState.fail(it)
            }.collect {
                _captchaImage.value = UiState.success(it)
            }
        }
    }

    //检查服务图形验证码
    private val _checkCaptchaState = MutableLiveData<UiState<Boolean>>()
    val checkCaptchaState: MutableLiveData<UiState<Boolean>>
        get() {
            return _checkCaptchaState
        }

    /**
     * Repeated calls launch independent coroutines, so whichever finishes last sets the final
     * state.
     */
    fun checkCaptcha(code: String) {
        viewModelScope.launch {
            appRepository.checkCaptcha(code).onStart {
                _checkCaptchaState.value = UiState.loading()
            }.catch {
                _checkCaptchaState.value = UiState.fail(it)
            }.collect {
                _checkCaptchaState.value = UiState.success(it)
            }
        }
    }
}
