/*
 * Offers phone-and-password, WeChat-code and anonymous login, each as a cold Flow emitting the
 * LoginInfo from one ServiceApi call.
 */
package com.jalvotro.wearfashion.app.repository

import com.jalvotro.wearfashion.app.beans.LoginInfo
import com.jalvotro.wearfashion.app.repository.api.ServiceApi
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class LoginRepository @Inject constructor(
    private val serviceApi: ServiceApi,
) {

    /**
     * 手机号密码登录
     * */
    fun phoneNumberLogin(phoneNumber: String, password: String): Flow<LoginInfo> {
        // Runs the call only on collection, once per collector; a thrown error reaches the
        // collector with nothing emitted.
        return flow {
            emit(serviceApi.login(phoneNumber, password))
        }
    }

    /**
     * 微信登录
     * */
    fun wechatLogin(code: String): Flow<LoginInfo> {
        return flow {
            emit(serviceApi.loginWx(code))
        }
    }

    /**
     * 匿名登录
     * */
    fun anonymousLogin(): Flow<LoginInfo> {
        return flow {
            emit(serviceApi.loginAnonymous())
        }
    }

}
