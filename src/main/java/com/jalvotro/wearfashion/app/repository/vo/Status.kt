/*
 * The states that UiState carries in its status field.
 */
package com.jalvotro.wearfashion.app.repository.vo

//UI状态
enum class Status(){
    SUCCESS,
    LOADING,
    ERROR;
}
