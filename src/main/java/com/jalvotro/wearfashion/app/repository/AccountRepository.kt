/*
 * Wraps account operations on the service API, each in a cold Flow that makes one call and emits
 * its single result. Nothing runs until a caller collects, and each new collection repeats the
 * call. Exceptions from the API reach the collector.
 */
package com.jalvotro.wearfashion.app.repository

import com.jalvotro.wearfashion.app.repository.api.ServiceApi
import com.jalvotro.wearfashion.app.repository.dto.DTOErrorResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * One instance is shared per injection component, and it holds no state besides serviceApi.
 */
@Singleton
class AccountRepository @Inject constructor(private val serviceApi: ServiceApi) {

    fun logout(): Flow<Boolean> {
        return flow {
            emit(serviceApi.logout())
        }
    }

    fun changePhoneNumberSmsCode(phoneNumber: String): Flow<DTOErrorResult> {
        return flow {
            emit(serviceApi.getChangePhoneNumberSmsCode(phoneNumber))
        }
    }

    fun changePhoneNumber(phoneNumber: String, smsCode: String): Flow<DTOErrorResult> {
        return flow {
            emit(serviceApi.changePhoneNumber(phoneNumber, smsCode))
        }
    }

    fun changePassword(password: String, newPassword: String): Flow<Boolean> {
        return flow {
            emit(serviceApi.updatePassword(password, newPassword))
        }
    }

    fun deleteAccount(): Flow<Boolean> {
        return flow {
            emit(serviceApi.deleteAccount())
        }
    }
}
