/*
 * Wraps the injected ServiceApi's SMS-code, registration and password-reset calls so that each one
 * becomes a cold Flow emitting that call's Boolean result once.
 */
package com.jalvotro.wearfashion.app.repository

import com.jalvotro.wearfashion.app.repository.api.ServiceApi

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class RegisterRepository @Inject constructor(
    private val serviceApi: ServiceApi
) {
    /**
     * The API call runs only when the flow is collected, and again on every collection. Any
     * exception it throws goes to the collector and is not caught here.
     */
    fun getRegisterSmsCode(phoneNumber: String): Flow<Boolean> = flow {
        emit(serviceApi.getRegisterSmsCode(phoneNumber))
    }

    fun getResetPasswordSmsCode(phoneNumber: String): Flow<Boolean> = flow {
        emit(serviceApi.getResetPasswordSmsCode(phoneNumber))
    }

    fun register(
        phoneNumber: String,
        password: String,
        smsCode: String,
        nickname: String,
    ): Flow<Boolean> = flow {
        emit(serviceApi.register(phoneNumber, password, smsCode, nickname))
    }

    fun resetPassword(
        phoneNumber: String,
        password: String,
        smsCode: String
    ): Flow<Boolean> = flow {
        emit(serviceApi.resetPassword(phoneNumber, password, smsCode))
    }
}
