/*
 * Puts the like photo list into a failed state holding the error.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import com.jalvotro.wearfashion.app.repository.vo.UiState

internal fun PhotoViewModel.likePhotoListFailure(e: Throwable) {
    _likePhotoList.value = UiState.fail(e)
}
