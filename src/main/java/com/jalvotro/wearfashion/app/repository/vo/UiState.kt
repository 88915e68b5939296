/*
 * Wraps a UI result as a status plus an optional message or payload. The companion factories build
 * each state, so callers need not pair status and fields by hand.
 */
package com.jalvotro.wearfashion.app.repository.vo

/**
 * DESCRIPTION：业务成功数据 or 错误信息的封装
 */
data class UiState<out T>(
    val status: Status,
    val msg: String? = null,
    val data: T? = null
) {

    companion object {

        fun <T> loading(): UiState<T> {
            return UiState(Status.LOADING)
        }

        fun <T> error(error: String): UiState<T> {
            return UiState(Status.ERROR, msg = error)
        }

        /**
         * Both Throwable overloads copy only throwable.message, which can be null, so an ERROR
         * state may have no msg.
         */
        fun <T> error(throwable: Throwable): UiState<T> {
            return UiState(Status.ERROR, msg = throwable.message)
        }

        fun <T> fail(throwable: Throwable): UiState<T> {
            return UiState(Status.ERROR, msg = throwable.message)
        }

        /**
         * data defaults to null, so success() gives SUCCESS with no payload.
         */
        fun <T> success(data: T? = null): UiState<T> {
            return UiState(Status.SUCCESS, data = data)
        }

    }

}
